/*
 * Home screen that shows the main layout and, from its buttons, starts the chapter list, the
 * reader or the about page. It does not finish itself, so Back from any of them returns here.
 */
package com.cytedor.socialmediamarketing;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
    }

    /**
     * Opens the chapter list, where picking a row chooses the page the reader opens at.
     */
    public void chapters(View view) {
        startActivity(new Intent(this, chapters.class));
    }

    // No start page is passed, so the reader resumes at the saved page.
    public void readbook(View view) {
        startActivity(new Intent(this, read_book.class));
    }

    public void about(View view) {
        startActivity(new Intent(this, aboutus.class));
    }
}
