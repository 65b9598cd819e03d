/*
 * Robolectric tests of the reader, driven by button clicks and synthetic touch gestures on its PDF
 * view. The PDF view posts its book load to the main looper, so every action is followed by idling
 * the looper before any assertion. Two preference files carry state between openings:
 * "savepagenumber" holds the resume page and "savefile"/"pagenumber" holds the bookmark. Several
 * buttons finish the reader and start a new one, which reopened() follows.
 */
package com.cytedor.socialmediamarketing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.github.barteksc.pdfviewer.PDFView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class ReadBookTest {
    /**
     * Lists every floating button, the main one first; the long-press test checks that each one
     * hides and reappears.
     */
    private static final int[] FABS = {R.id.fab, R.id.fab1, R.id.fab2, R.id.fab3, R.id.fab4, R.id.fab5, R.id.fab6, R.id.fab7};

    /**
     * Runs the full start-up, then idles the looper so the posted load runs: page count, load
     * callback, then the default page. Before that, getCurrentPage is 0.
     */
    private static read_book open(Intent intent) {
        read_book reader = Robolectric.buildActivity(read_book.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return reader;
    }

    private static read_book openAt(int page) {
        return open(new Intent().putExtra("viewpager_position", page));
    }

    // The reader must have finished itself and started a new reader; returns that one, opened.
    private static read_book reopened(read_book reader) {
        assertTrue(reader.isFinishing());
        // Opening the started intent itself keeps whatever extras the reader put on it.
        return open(shadowOf(reader).getNextStartedActivity());
    }

    private static int page(read_book reader) {
        return reader.pdfView.getCurrentPage();
    }

    /**
     * Returns -1 when the key was never written, so a missing save fails the equality checks.
     */
    private static int saved(String file, String key) {
        return RuntimeEnvironment.getApplication().getSharedPreferences(file, Context.MODE_PRIVATE).getInt(key, -1);
    }

    private static void click(read_book reader, int id) {
        reader.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Every event of one gesture must share downTime for GestureDetector to treat them as one
     * gesture; only the event time moves on.
     */
    private static void touch(View view, int action, long downTime, float x, float y) {
        view.dispatchTouchEvent(MotionEvent.obtain(downTime, SystemClock.uptimeMillis(), action, x, y, 0));
    }

    /**
     * A 300-pixel move over about 20 ms is read as a fling, with the velocity's sign following dx
     * or dy. In vertical mode, dy = -300 gives a negative vertical velocity, which the view turns
     * into the next page; +300 goes back one page.
     */
    private static void fling(View view, float dx, float dy) {
        long down = SystemClock.uptimeMillis();
        touch(view, MotionEvent.ACTION_DOWN, down, 300, 300);
        // These pauses give the velocity tracker distinct event times to measure speed from.
        SystemClock.sleep(10);
        touch(view, MotionEvent.ACTION_MOVE, down, 300 + dx / 2, 300 + dy / 2);
        SystemClock.sleep(10);
        touch(view, MotionEvent.ACTION_UP, down, 300 + dx, 300 + dy);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void longPress(View view) {
        long down = SystemClock.uptimeMillis();
        touch(view, MotionEvent.ACTION_DOWN, down, 300, 300);
        // Two seconds of looper time passes the long-press timeout, so onLongPress fires before
        // the up event arrives.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        touch(view, MotionEvent.ACTION_UP, down, 300, 300);
    }

    @Test
    public void opensAtTheGivenPageElseTheResumePageWithTheSpinnerUntilLoaded() {
        // Only create has run, so the posted load has not; the spinner must be on until the load
        // completes.
        ActivityController<read_book> created = Robolectric.buildActivity(read_book.class,
                new Intent().putExtra("viewpager_position", 12)).create();
        assertTrue(created.get().swiprefresh.isRefreshing());
        created.start().resume().visible();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(created.get().swiprefresh.isRefreshing());
        assertEquals(12, page(created.get()));

        // With no extra and nothing saved, the reader opens at page 0.
        assertEquals(0, page(open(new Intent())));
        // commit writes synchronously, so the next open reads 7.
        RuntimeEnvironment.getApplication().getSharedPreferences("savepagenumber", Context.MODE_PRIVATE)
                .edit().putInt("savepagenumber", 7).commit();
        assertEquals(7, page(open(new Intent())));
    }

    @Test
    public void backAndFab1SaveTheCurrentPageForTheNextOpening() {
        read_book reader = openAt(12);
        reader.onBackPressed();
        assertTrue(reader.isFinishing());
        assertEquals(12, saved("savepagenumber", "savepagenumber"));

        reader = openAt(3);
        // An upward fling turns page 3 into page 4, so fab1 saves 4 as the resume page.
        fling(reader.pdfView, 0, -300);
        click(reader, R.id.fab1);
        assertTrue(reader.isFinishing());
        assertEquals(4, page(open(new Intent())));
    }

    @Test
    public void fab5BookmarksTheCurrentPageAndTheIconShowsOnlyThere() {
        read_book reader = openAt(3);
        click(reader, R.id.fab5);
        assertEquals("Bookmarked", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, reader.bookmar.getVisibility());
        // The bookmark uses its own file and key, separate from the resume page.
        assertEquals(3, saved("savefile", "pagenumber"));
        fling(reader.pdfView, 0, -300);
        assertEquals(4, page(reader));
        assertEquals(View.INVISIBLE, reader.bookmar.getVisibility());
        fling(reader.pdfView, 0, 300);
        assertEquals(View.VISIBLE, reader.bookmar.getVisibility());
    }

    @Test
    public void fab6ReopensAtTheBookmark() {
        read_book reader = openAt(20);
        click(reader, R.id.fab5);
        // The second reader starts at page 2, so reaching page 20 can only come from the bookmark.
        reader = openAt(2);
        click(reader, R.id.fab6);
        assertEquals(20, page(reopened(reader)));
    }

    @Test
    public void fab3ShowsThePageFieldAndASearchedPageReopensThere() {
        read_book reader = openAt(0);
        EditText field = reader.editsearch;
        click(reader, R.id.fab3);
        assertEquals(View.VISIBLE, field.getVisibility());
        // Turning a page hides the field again.
        fling(reader.pdfView, 0, -300);
        assertEquals(View.GONE, field.getVisibility());
        click(reader, R.id.fab3);
        // An empty search neither finishes nor reopens the reader.
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertFalse(reader.isFinishing());
        // Typed pages count from 1, so "5" is saved and reopened as index 4.
        field.setText("5");
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals(4, saved("savepagenumber", "savepagenumber"));
        assertEquals(4, page(reopened(reader)));
    }

    @Test
    public void fab4TurnsNightModeOnAndOff() {
        read_book reader = openAt(0);
        click(reader, R.id.fab4);
        assertEquals(Color.BLACK, ((ColorDrawable) reader.pdfView.getBackground()).getColor());
        click(reader, R.id.fab4);
        assertEquals(Color.WHITE, ((ColorDrawable) reader.pdfView.getBackground()).getColor());
    }

    @Test
    public void fab2AndFab7ReopenTurningPagesHorizontallyOrVertically() {
        read_book reader = openAt(0);
        click(reader, R.id.fab2);
        reader = reopened(reader);
        // After fab2, only horizontal flings turn pages: the upward fling stays on page 0 and the
        // leftward one reaches page 1.
        fling(reader.pdfView, 0, -300);
        assertEquals(0, page(reader));
        fling(reader.pdfView, -300, 0);
        assertEquals(1, page(reader));

        // fab7 switches back, so the roles of the two flings swap.
        click(reader, R.id.fab7);
        reader = reopened(reader);
        fling(reader.pdfView, -300, 0);
        assertEquals(0, page(reader));
        fling(reader.pdfView, 0, -300);
        assertEquals(1, page(reader));
    }

    @Test
    public void fabFansTheMenuOutAndDimsThePageThenClosesIt() {
        read_book reader = openAt(0);
        View page = reader.findViewById(R.id.drawer_layout2);
        // Menu buttons fan out by this dimension: fab1 moves up one step and fab5 moves right one
        // step.
        float step = reader.getResources().getDimension(R.dimen.standard_55);
        click(reader, R.id.fab);
        // One second of looper time lets the open and close animations finish before their end
        // values are checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(0.5f, page.getAlpha(), 0);
        assertEquals(-step, reader.fab1.getTranslationY(), 0.01);
        assertEquals(step, reader.fab5.getTranslationX(), 0.01);
        click(reader, R.id.fab);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(1f, page.getAlpha(), 0);
        assertEquals(0, reader.fab1.getTranslationY(), 0);
        assertEquals(0, reader.fab5.getTranslationX(), 0);
    }

    @Test
    public void longPressHidesAllButtonsAndAnotherShowsThem() {
        read_book reader = openAt(0);
        longPress(reader.pdfView);
        for (int id : FABS) {
            assertEquals(View.GONE, reader.findViewById(id).getVisibility());
        }
        longPress(reader.pdfView);
        for (int id : FABS) {
            assertEquals(View.VISIBLE, reader.findViewById(id).getVisibility());
        }
    }

    @Test
    public void pullToRefreshOnlyHidesTheSpinner() throws Exception {
        read_book reader = openAt(2);
        SwipeRefreshLayout refresh = reader.swiprefresh;
        // The spinner is turned on by hand so the test can see the listener turn it off.
        refresh.setRefreshing(true);
        // A pull ends in the listener, called at the end of a spinner animation that Robolectric does not run.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        // mListener is private to SwipeRefreshLayout, so this test depends on that field name.
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(refresh)).onRefresh();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(refresh.isRefreshing());
        // The refresh leaves the page where it was.
        assertEquals(2, page(reader));
    }
}
