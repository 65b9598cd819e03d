/*
 * Displays the bundled PDF book and keeps the reader's place across launches. onCreate takes the
 * opening page from the viewpager_position extra and falls back to the index saved under
 * savepagenumber. It then loads the asset named by the bookname string resource into PDFView, with
 * the swipe direction from the swipescroll extra. Two preference files hold the shared state:
 * savepagenumber keeps the last reading position, written on back, by the close button and by page
 * search, and savefile keeps a single bookmark. Changing direction, jumping to the bookmark and
 * searching all work by starting a new instance with fresh extras and finishing this one.
 */
package com.cytedor.socialmediamarketing;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.github.barteksc.pdfviewer.PDFView;
import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener;
import com.github.barteksc.pdfviewer.listener.OnLongPressListener;
import com.github.barteksc.pdfviewer.listener.OnPageChangeListener;
import com.github.barteksc.pdfviewer.util.FitPolicy;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public class read_book extends AppCompatActivity  {

    AdView mAdView;
    PDFView pdfView;
    EditText editsearch;
    Context context;
    /**
     * Floating buttons: fab toggles the menu, fab1 saves and closes, fab2 and fab7 switch to
     * horizontal and vertical paging, fab3 shows the search field, fab4 toggles night mode, fab5
     * sets the bookmark and fab6 jumps to it.
     */
    FloatingActionButton fab1,fab2,fab3,fab4,fab5,fab6,fab7;
    /**
     * isFABOpen tracks whether showFABMenu has spread the buttons out, and isNightMode mirrors the
     * PDFView night setting; both start false in every new instance, including the restarts this
     * screen uses, so night mode is not carried across them.
     */
    Boolean isFABOpen =false,isNightMode=false;
    SwipeRefreshLayout swiprefresh;
    ImageView bookmar;


    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_read_book);

        pdfView=findViewById(R.id.pdfView);
        swiprefresh= findViewById( R.id.refresh );

        bookmar=findViewById(R.id.bookmar);
        editsearch=findViewById(R.id.edit_seach);
        fab1=findViewById(R.id.fab1);
        fab2=findViewById(R.id.fab2);
        fab3=findViewById(R.id.fab3);
        fab5=findViewById(R.id.fab5);
        fab7=findViewById(R.id.fab7);
        fab6=findViewById(R.id.fab6);
        fab4=findViewById(R.id.fab4);


        // The refresh spinner shows while the PDF loads, and loadComplete below hides it; a pull
        // only hides it again, since nothing is reloaded.
        swiprefresh.setRefreshing(true);
        swiprefresh.setOnRefreshListener( new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {

                swiprefresh.setRefreshing(false);


            }
        } );

// Dimmed to half opacity while the menu is open and restored to full when it closes.
final LinearLayout pageLayout = findViewById(R.id.drawer_layout2);
       final FloatingActionButton fab =  findViewById(R.id.fab);
        // The listener ignores the initialization result; the banner request below is sent right
        // away.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);


        // Last reading position, 0 when nothing has been saved yet; it is only the fallback,
        // because a viewpager_position extra from chapters or fab6 takes precedence.
        SharedPreferences savepagenumber = getSharedPreferences("savepagenumber", MODE_PRIVATE);
        int defaultValue = 0;
        int pagevalue = savepagenumber.getInt("savepagenumber", defaultValue);

        Intent intent = getIntent();
        int viewpager_position = intent.getIntExtra( "viewpager_position" ,pagevalue);

         boolean swiperscroll;
         // True gives horizontal paging; a launch without the extra, such as from chapters, pages
         // vertically.
         swiperscroll = intent.getBooleanExtra("swipescroll", false);



        // Copies the intVariableName extra, 0 when absent, into valueofarrayfile on every launch.
        int valueofarray = getIntent().getIntExtra("intVariableName",0);
        SharedPreferences savevalue = getSharedPreferences("valueofarrayfile", MODE_PRIVATE);
        SharedPreferences.Editor editor = savevalue.edit();
        editor.putInt("valueofarray", valueofarray);
        editor.apply();
        editor.commit();

        // The chained options take effect only at load(), so the listeners and the default page
        // must be set before that call.
        pdfView.fromAsset(getResources().getString(R.string.bookname))
                .enableSwipe(true)
                .enableDoubletap(true)
                .defaultPage(viewpager_position)
                .swipeHorizontal(swiperscroll)
                .pageSnap(true)
                .autoSpacing(true)
                .pageFling(true)
                .onLongPress(new OnLongPressListener() {
                    @Override
                    public void onLongPress(MotionEvent e) {

                        // Long press shows or hides the whole button set at once: only when all
                        // eight are gone does it show them all, and if any one is visible it hides
                        // them all. Alpha returns to 1 in both branches, while isFABOpen keeps its
                        // value.
                        if (fab.getVisibility()==View.GONE&&fab1.getVisibility()==View.GONE&&
                                fab2.getVisibility()==View.GONE&&
                                fab3.getVisibility()==View.GONE&&
                                fab4.getVisibility()==View.GONE&&
                                fab5.getVisibility()==View.GONE&&
                                fab6.getVisibility()==View.GONE&&fab7.getVisibility()==View.GONE){

                            fab.setVisibility(View.VISIBLE);
                            fab1.setVisibility(View.VISIBLE);
                            fab2.setVisibility(View.VISIBLE);
                            fab3.setVisibility(View.VISIBLE);
                            fab4.setVisibility(View.VISIBLE);
                            fab5.setVisibility(View.VISIBLE);
                            fab6.setVisibility(View.VISIBLE);
                            fab7.setVisibility(View.VISIBLE);
                            pageLayout.setAlpha(1.0f);
                        }else {

                            fab.setVisibility(View.GONE);
                            fab1.setVisibility(View.GONE);
                            fab2.setVisibility(View.GONE);
                            fab3.setVisibility(View.GONE);
                            fab4.setVisibility(View.GONE);
                            fab5.setVisibility(View.GONE);
                            fab6.setVisibility(View.GONE);
                            fab7.setVisibility(View.GONE);
                            pageLayout.setAlpha(1.0f);
                        }




                    }
                })
                .pageFitPolicy(FitPolicy.WIDTH)
                .fitEachPage(true)
                .onPageChange(new OnPageChangeListener() {
                    @Override
                    public void onPageChanged(int page, int pageCount) {
                        // Every page change hides the search field again.
                        editsearch.setVisibility(View.GONE);


                        // Shows the bookmark icon only on the bookmarked page; with no bookmark
                        // saved the default is 0, so the first page shows it. The page argument is
                        // not used; getCurrentPage is read instead.
                        SharedPreferences savefile = getSharedPreferences("savefile", MODE_PRIVATE);
                        int defaultValue = 0;
                        int pagevalue = savefile.getInt("pagenumber", defaultValue);

                        if(pdfView.getCurrentPage()==pagevalue){
                            bookmar.setVisibility(View.VISIBLE);

                        }else {
                            bookmar.setVisibility(View.INVISIBLE);
                        }



                    }
                })
                .onLoad(new OnLoadCompleteListener() {
                    @Override
                    public void loadComplete(int nbPages) {
                        swiprefresh.setRefreshing(false);
                    }
                })
                .load();


        fab5.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Keeps a single bookmark: saving again overwrites the earlier page in savefile.
                bookmar.setVisibility(View.VISIBLE);

                int currentpage = pdfView.getCurrentPage();
                SharedPreferences savefile = getSharedPreferences("savefile", MODE_PRIVATE);
                SharedPreferences.Editor editor = savefile.edit();
                editor.putInt("pagenumber", currentpage);
                editor.apply();
                editor.commit();

                Toast.makeText( read_book.this, "Bookmarked", Toast.LENGTH_LONG ).show();
            }
        } );


        // Jumps by restarting at the bookmarked page, or at page 0 if none was saved, in the same
        // swipe direction.
        fab6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                    SharedPreferences savefile = getSharedPreferences("savefile", MODE_PRIVATE);
                    int defaultValue = 0;
                    int pagevalue = savefile.getInt("pagenumber", defaultValue);

                    Intent intent=new Intent(read_book.this,read_book.class);

                    intent.putExtra( "viewpager_position" ,pagevalue);
                    // Keeps the current swipe direction; the listener can read swiperscroll
                    // because it is never reassigned after its first value.
                    intent.putExtra( "swipescroll" ,swiperscroll);
                    startActivity(intent);
                finish();

            }
        } );
        fab3.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Toggles the page-number field; the search itself runs from the keyboard action
                // handled further down.
                if(editsearch.getVisibility()==View.GONE){
                    editsearch.setVisibility(View.VISIBLE);
                }else {
                    editsearch.setVisibility(View.GONE);
                }



            }
        } );

        fab.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // isFABOpen decides the direction: when closed, the buttons spread and the page
                // dims; when open, they pull back and the page is restored.
                if(!isFABOpen){
                    showFABMenu();
                    pageLayout.setAlpha(0.5f);
                }else{
                    closeFABMenu();
                    pageLayout.setAlpha(1.0f);
                }

            }
        } );
        fab4.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Night mode toggles; shownight and showlight keep isNightMode in step with the
                // view.
                if(!isNightMode){
                    shownight();
                }
                else {

                    showlight();
                }
            }
        } );
        fab2.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Switches to horizontal paging by restarting; no viewpager_position is sent, so
                // the new instance opens at the index last stored under savepagenumber rather than
                // the page now shown.
                Intent intent=new Intent(read_book.this,read_book.class);
                intent.putExtra( "swipescroll" ,true);
                startActivity(intent);
                finish();
            }
        } );
        fab7.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Same restart as fab2 but with vertical paging, and the same rule for the opening
                // page.
                Intent intent=new Intent(read_book.this,read_book.class);
                intent.putExtra( "swipescroll" ,false);
                startActivity(intent);
                finish();
            }
        } );
        fab1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Saves the current page as the reading position before closing, with the same
                // steps as onBackPressed.
                int currentpage = pdfView.getCurrentPage();
                SharedPreferences savepagenumber = getSharedPreferences("savepagenumber", MODE_PRIVATE);
                SharedPreferences.Editor editor = savepagenumber.edit();
                editor.putInt("savepagenumber", currentpage);
                editor.apply();
                editor.commit();

            finish();
            }
        });


        editsearch.setOnEditorActionListener( new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // The field holds a 1-based page number, so typing 5 stores index 4. Empty or
                    // non-numeric text is ignored and the reader stays open.
                    int pagesearch;
                    try {
                        pagesearch =Integer.parseInt(editsearch.getText().toString())-1;
                    } catch (NumberFormatException e) {
                        return true;
                    }

                    SharedPreferences savepagenumber = getSharedPreferences("savepagenumber", MODE_PRIVATE);
                    SharedPreferences.Editor editor = savepagenumber.edit();
                    editor.putInt("savepagenumber", pagesearch);
                    editor.apply();
                    editor.commit();


                    SharedPreferences savevalue = getSharedPreferences("valueofarrayfile", MODE_PRIVATE);
                    int defaultValue = 0;
                    savevalue.getInt("valueofarray", defaultValue);

                    // The restart carries no "viewpager_position", so the new instance opens at
                    // the index just saved, in the same swipe direction.
                    Intent intent=new Intent(read_book.this,read_book.class);
                    // Resets intVariableName to 0, which the new instance writes back into
                    // valueofarrayfile.
                    intent.putExtra( "intVariableName" ,0);
                    intent.putExtra( "swipescroll" ,swiperscroll);
                    startActivity(intent);
                    finish();


                    return true;
                }

                // Returning false for any other action leaves it to the editor's default handling.
                return false;
            }
        } );


    }



    private void shownight() {
        isNightMode = true;
        pdfView.setNightMode(true);

    }
    private void showlight() {
        isNightMode = false;
        pdfView.setNightMode(false);
    }

    /**
     * Spreads the menu: fab1 to fab4 slide up to the offsets in the standard_55 to standard_156
     * dimension resources, and fab5 to fab7 slide right to standard_55, standard_105 and
     * standard_155.
     */
    private void showFABMenu(){
        isFABOpen=true;

        fab1.animate().translationY(-getResources().getDimension(R.dimen.standard_55));
        fab2.animate().translationY(-getResources().getDimension(R.dimen.standard_105));
        fab3.animate().translationY(-getResources().getDimension(R.dimen.standard_155));
        fab4.animate().translationY(-getResources().getDimension(R.dimen.standard_156));
        fab5.animate().translationX(getResources().getDimension(R.dimen.standard_55));
        fab6.animate().translationX(getResources().getDimension(R.dimen.standard_105));
        fab7.animate().translationX(getResources().getDimension(R.dimen.standard_155));
    }

    /**
     * Animates every button back to translation 0, its laid-out position; visibility is left
     * unchanged.
     */
    private void closeFABMenu(){
        isFABOpen=false;
        fab1.animate().translationY(0);
        fab2.animate().translationY(0);
        fab3.animate().translationY(0);
        fab4.animate().translationY(0);
        fab5.animate().translationX(0);
        fab6.animate().translationX(0);
        fab7.animate().translationX(0);
    }




    /**
     * Back saves the current page as the reading position and finishes without calling the
     * superclass, so the next launch without a viewpager_position extra resumes here.
     */
    @Override
    public void onBackPressed() {

        int currentpage = pdfView.getCurrentPage();
        SharedPreferences savepagenumber = getSharedPreferences("savepagenumber", MODE_PRIVATE);
        SharedPreferences.Editor editor = savepagenumber.edit();
        editor.putInt("savepagenumber", currentpage);
        editor.apply();
        editor.commit();



        finish();
    }
}
