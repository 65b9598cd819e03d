/*
 * Lists the book's seventeen sections and opens the reader at the chosen one. Three parallel
 * arrays supply the name, subtitle and number for each row through CustomList. A tap on a row
 * starts read_book with a fixed page index in the viewpager_position extra, which read_book uses
 * as its opening page ahead of any saved reading position. This screen finishes after each launch,
 * so it is no longer on the back stack behind the reader.
 */
package com.cytedor.socialmediamarketing;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

public class chapters extends AppCompatActivity {
    /**
     * Filled from the layout in onCreate, where it also gets the adapter and the click listener.
     */
    ListView lists;
    /**
     * Row titles; its 17 entries set the row count and feed the toast on tap, so its order must
     * match chapterdes, chapternum and the position branches in onItemClick.
     */
    String[] chapternam = {
            "Introduction",
            "Chapter One",
            "Chapter Two",
            "Chapter Three",
            "Chapter Four",
            "Chapter Five",
            "Chapter Six",
            "Chapter Seven",
            "Chapter Eight",
            "Chapter Nine",
            "Chapter Ten",
            "Chapter Eleven",
            "Chapter Twelve",
            "Chapter Thirteen",
            "Chapter Fourteen",
            "Chapter Fifteen",
            "Conclusion"
    };

    /**
     * Subtitle for each row, read by CustomList at the same index as chapternam; it needs at least
     * as many entries (17 here), or drawing a later row throws.
     */
    String[] chapterdes={
            "Introduction",
            "Social Media Marketing \u2013 An Overview",
            "8 Reasons Why SM Marketing is Essential",
            "Manage SM Marketing Campaign Depending on Your Online Business",
            "The Classic Way to Do Social Media Marketing",
            "Steps to Quicker and Easier Modern SM Marketing",
            "Niche Research and Targeting it the Right Way",
            "Your secret Social Media Marketing Weapon: Content Curation",
            "Reverse Engineer Your Competitors' Top Content",
            "Fine Tune Your Payload Content",
            "Market Your List Right",
            "Unlock the Power of Repurposed Content",
            "Use Automatic Content Sharing",
            "Scale Up Your Targeting",
            "Sell to Your List Differently",
            "Reinvest Your Profits the Right Way",
            "Conclusion"

    };

    /**
     * Row numbers as text, 0 through 16, one for each entry of chapternam; the trailing comma adds
     * no element.
     */
    String[] chapternum ={
            "0",
            "1",
            "2",
            "3",
            "4",
            "5",
            "6",
            "7",
            "8",
            "9",
            "10",
            "11",
            "12",
            "13",
            "14",
            "15",
            "16" ,

    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chapters);

        // The adapter keeps references to these arrays, so each row shows whatever the arrays hold
        // at the moment it is drawn.
        CustomList adapter = new CustomList(chapters.this, chapternam,chapterdes,chapternum);
        // The layout must contain a ListView with id list; otherwise setAdapter below fails on
        // null.
        lists= findViewById(R.id.list);
        // Keeps the display awake while this screen is visible and locks it to portrait.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        lists.setAdapter(adapter);

        // Maps the tapped row to a page index: position 0 sends 1, position 1 sends 8, and so on
        // up to position 16, which sends 80; for example, tapping Chapter Three (position 3) opens
        // read_book at page index 20.
        lists.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Names the chosen row from chapternam before any launch, so the toast still shows
                // while this screen finishes.
                Toast.makeText(chapters.this, "you choosed "+chapternam[position], Toast.LENGTH_SHORT).show();
                // Each branch builds the same intent and differs only in the page index; a new row
                // needs a matching branch, or tapping it only shows the toast.
                if (position == 0) {
                    Intent intent = new Intent(chapters.this, read_book.class);
                    intent.putExtra("viewpager_position", 1);
                    startActivity(intent);
                    // Finishing removes the list, so leaving the reader does not come back to it.
                    finish();
                }else if (position == 1){
                    Intent intent = new Intent(chapters.this,read_book.class);
                    intent.putExtra( "viewpager_position" ,8);
                    startActivity( intent );
                    finish();
                }
                else if (position == 2){
                    Intent intent = new Intent(chapters.this,read_book.class);
                    intent.putExtra( "viewpager_position" ,12);
                    startActivity( intent );
                    finish();
                }
                else if (position == 3){
                    Intent intent = new Intent(chapters.this,read_book.class);
                    intent.putExtra( "viewpager_position" ,20);
                    startActivity( intent );
                    finish();
                }
                else if (position == 4){
                    Intent intent = new Intent(chapters.this,read_book.class);
                    intent.putExtra( "viewpager_position" ,25);
                    startActivity( intent );
                    finish();
                }
                else if (position == 5){
                    Intent intent = new Intent(chapters.this,read_book.class);
                    intent.putExtra( "viewpager_position" ,30);
                    startActivity( intent );
                    finish();
                }
                else if (position == 6){
                    Intent intent = new Intent(chapters.this,read_book.class);
                    intent.putExtra( "viewpager_position" ,32);
                    startActivity( intent );
                    finish();
                }
                else if (position == 7){
                    Intent intent = new Intent(chapters.this,read_book.class);
                    intent.putExtra( "viewpager_position" ,36);
                    startActivity( intent );
                    finish();
                }
                else if (position == 8){
                    Intent intent = new Intent(chapters.this,read_book.class);
                    intent.putExtra( "viewpager_position" ,41);
                    startActivity( intent );
                    finish();
                }
                else if (position == 9){
                    Intent intent = new Intent(chapters.this,read_book.class);
                    intent.putExtra( "viewpager_position" ,45);
                    startActivity( intent );
                    finish();
                }
                else if (position == 10){
                    Intent intent = new Intent(chapters.this,read_book.class);
                    intent.putExtra( "viewpager_position" ,49);
                    startActivity( intent );
                    finish();
                }
                else if (position == 11){
                    Intent intent = new Intent(chapters.this,read_book.class);
                    intent.putExtra( "viewpager_position" ,55);
                    startActivity( intent );
                    finish();
                }
                else if (position == 12){
                    Intent intent = new Intent(chapters.this,read_book.class);
                    intent.putExtra( "viewpager_position" ,58);
                    startActivity( intent );
                    finish();
                }
                else if (position == 13){
                    Intent intent = new Intent(chapters.this,read_book.class);
                    intent.putExtra( "viewpager_position" ,62);
                    startActivity( intent );
                    finish();
                }
                else if (position == 14){
                    Intent intent = new Intent(chapters.this,read_book.class);
                    intent.putExtra( "viewpager_position" ,66);
                    startActivity( intent );
                    finish();
                }
                else if (position == 15){
                    Intent intent = new Intent(chapters.this,read_book.class);
                    intent.putExtra( "viewpager_position" ,74);
                    startActivity( intent );
                    finish();
                }
                else if (position == 16){
                    Intent intent = new Intent(chapters.this,read_book.class);
                    // The last row, Conclusion, opens at index 80, the highest index this table
                    // sends.
                    intent.putExtra( "viewpager_position" ,80);
                    startActivity( intent );
                    finish();
                }

            }
        });

    }




}
