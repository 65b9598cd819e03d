/*
 * Robolectric test that starts whatever activity the manifest marks as launcher and clicks the
 * first three children of its layout root in order. It checks that those clicks start chapters,
 * read_book and aboutus, and that each started activity then sets up without error.
 */
package com.cytedor.socialmediamarketing;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Test
    @SuppressWarnings("unchecked")
    public void launcherOpensChaptersReaderAndAbout() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Looking up the launcher rather than naming MainActivity also checks the manifest entry.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity main = Robolectric.buildActivity(
                (Class<Activity>) Class.forName(launch.getComponent().getClassName()), launch).setup().get();
        ViewGroup buttons = (ViewGroup) ((ViewGroup) main.findViewById(android.R.id.content)).getChildAt(0);
        String[] opened = {"chapters", "read_book", "aboutus"};
        for (int i = 0; i < opened.length; i++) {
            buttons.getChildAt(i).performClick();
            Intent started = shadowOf(main).getNextStartedActivity();
            // Expected class names are built from this test's package, which must equal the app's.
            assertEquals(getClass().getPackage().getName() + "." + opened[i], started.getComponent().getClassName());
            // Each activity is set up with the intent it was started with, so it runs create,
            // start and resume on its real extras.
            Robolectric.buildActivity((Class<Activity>) Class.forName(started.getComponent().getClassName()), started).setup();
        }
    }
}
