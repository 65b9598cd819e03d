/*
 * Robolectric tests of the about page, whose layout root holds, in order, a close button, a
 * privacy-policy link and an email button. The tests click each button and check the intent it
 * starts, or, when no mail app can take the intent, the toast shown instead.
 */
package com.cytedor.socialmediamarketing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AboutTest {
    /**
     * Returns the layout root, the first child of the content frame. Buttons are found by
     * position, so reordering the layout breaks these tests.
     */
    private static ViewGroup buttons(aboutus about) {
        return (ViewGroup) ((ViewGroup) about.findViewById(android.R.id.content)).getChildAt(0);
    }

    @Test
    public void buttonsCloseOpenThePrivacyPageAndWriteAnEmail() {
        aboutus about = Robolectric.buildActivity(aboutus.class).setup().get();
        buttons(about).getChildAt(1).performClick();
        // Started intents come back in start order, so each click is checked before the next
        // click.
        Intent web = shadowOf(about).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, web.getAction());
        assertEquals(about.getString(R.string.privacy), web.getDataString());

        buttons(about).getChildAt(2).performClick();
        Intent mail = shadowOf(about).getNextStartedActivity();
        assertEquals("mailto:" + about.getString(R.string.emailme), mail.getDataString());
        assertEquals("Come from pdf book App", mail.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals("put your message here", mail.getStringExtra(Intent.EXTRA_TEXT));

        // Close is clicked last, after the other intents have been read.
        buttons(about).getChildAt(0).performClick();
        assertTrue(about.isFinishing());
    }

    @Test
    public void withNoEmailAppItSaysSo() {
        aboutus about = Robolectric.buildActivity(aboutus.class).setup().get();
        // With checkActivities on, Robolectric throws ActivityNotFoundException for a start no
        // installed activity resolves, such as this mailto intent. The page must catch it and show
        // a toast.
        shadowOf(about.getApplication()).checkActivities(true);
        buttons(about).getChildAt(2).performClick();
        assertNull(shadowOf(about).getNextStartedActivity());
        assertEquals("Please install email app to contact us ", ShadowToast.getTextOfLatestToast());
    }
}
