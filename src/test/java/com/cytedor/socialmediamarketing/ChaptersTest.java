/*
 * Robolectric test of the chapter list. For each of its 17 rows it checks the row's number, name
 * and description against the activity's arrays. It then clicks the row and expects a toast, a
 * reader started at that chapter's page, and the list finishing itself.
 */
package com.cytedor.socialmediamarketing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ChaptersTest {
    // The reader's start page for each row, from the book's layout.
    private static final int[] PAGES = {1, 8, 12, 20, 25, 30, 32, 36, 41, 45, 49, 55, 58, 62, 66, 74, 80};

    /**
     * PAGES is indexed by row and its length drives the loop, so it must keep one entry per row.
     */
    @Test
    public void eachRowShowsItsChapterAndOpensTheReaderAtItsPage() {
        for (int row = 0; row < PAGES.length; row++) {
            // A fresh activity is built for each row, because the click at the end of each pass
            // finishes the list.
            chapters list = Robolectric.buildActivity(chapters.class).setup().get();
            ListView view = list.findViewById(R.id.list);
            assertEquals(17, view.getAdapter().getCount());
            View rowView = view.getAdapter().getView(row, null, view);
            // Shown row numbers start at 0 and equal the position; for example, row 3 shows "3".
            assertEquals(String.valueOf(row), ((TextView) rowView.findViewById(R.id.chpnum)).getText().toString());
            assertEquals(list.chapternam[row], ((TextView) rowView.findViewById(R.id.chpnam)).getText().toString());
            assertEquals(list.chapterdes[row], ((TextView) rowView.findViewById(R.id.chapdes)).getText().toString());

            shadowOf(view).performItemClick(row);
            assertEquals("you choosed " + list.chapternam[row], ShadowToast.getTextOfLatestToast());
            Intent started = shadowOf(list).getNextStartedActivity();
            assertEquals(read_book.class.getName(), started.getComponent().getClassName());
            // The -1 default makes a missing extra fail, since no chapter page is -1.
            assertEquals(PAGES[row], started.getIntExtra("viewpager_position", -1));
            assertTrue(list.isFinishing());
        }
    }
}
