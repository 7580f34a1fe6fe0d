/*
 * Launches the app once and checks where start-up leaves it. The launchpad shows 24 pad views, and
 * the sound engine is told to begin with 20 sounds at bpm 90 over 4 bars. It then loads each tone
 * file from the external files directory in index order, and the run counter is stored as 1.
 */
package com.telredex.launchpad.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.util.Log;

import com.badlogic.gdx.Gdx;
import com.telredex.launchpad.AndroidLauncher;

import java.io.File;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/** The app starts, loads the hip hop preset into the sound engine and shows the launchpad. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void launchLoadsThePresetAndShowsTheLaunchpad() {
        // Echoes the log, engine calls included, to standard output so the run can be read in the
        // test output.
        ShadowLog.stream = System.out;
        LaunchedApp app = new LaunchedApp();

        int pads = app.game.launchpadScreen.launchpadView.padViews.length;
        Log.i("StartTest", "the launchpad shows " + pads + " pads");
        assertEquals(24, pads);
        List<String> calls = LaunchedApp.engineCalls();
        assertEquals("begin 20 sounds, bpm 90, bars 4", calls.get(0));
        File dir = app.activity.getExternalFilesDir(null);
        for (int i = 0; i < 20; i++) {
            File sound = new File(dir, "tone_" + i + ".ogg");
            // Each load message carries the file's length, so it matches only if the file still
            // has that size when checked, and the next line requires that size to be non-zero.
            assertEquals("loadSound " + i + " " + sound + " (" + sound.length() + " bytes)", calls.get(1 + i));
            assertTrue(sound.length() > 0);
        }
        // nRuns counts launches, and each test starts with fresh preferences, so one launch stores
        // 1.
        assertEquals(1, Gdx.app.getPreferences("Preferences").getInteger("nRuns"));
    }
}
