/*
 * Shows the about screen and handles its button clicks: one closes the screen, one opens the
 * privacy address held in a string resource, and one starts an email to the address held in
 * another resource.
 */
package com.cytedor.socialmediamarketing;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

public class aboutus extends AppCompatActivity {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_aboutus );}

    public void fin(View view) {
        finish();
    }

    public void privacy(View view) {
        Uri webpage = Uri.parse(getResources().getString(R.string.privacy));
        Intent webIntent = new Intent(Intent.ACTION_VIEW, webpage);
        startActivity(webIntent);
    }
    /**
     * Prefills the subject and body; if no app can take the mailto intent, startActivity throws
     * ActivityNotFoundException and a long toast asks the user to install an email app instead.
     */
    public void contactusviaemail(View view) {
try{
    Intent intent = new Intent(Intent.ACTION_VIEW);
    intent.setData(Uri.parse("mailto:"+getResources().getString(R.string.emailme))); // only email apps should handle this

    intent.putExtra(Intent.EXTRA_SUBJECT, "Come from pdf book App");
    intent.putExtra(Intent.EXTRA_TEXT, "put your message here");

    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

    startActivity(intent);
}catch (ActivityNotFoundException e){
    Toast.makeText(this, "Please install email app to contact us ", Toast.LENGTH_LONG).show();
}


    }

}
