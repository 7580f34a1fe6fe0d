package com.telredex.launchpad.view;

import static android.view.MotionEvent.ACTION_DOWN;
import static android.view.MotionEvent.ACTION_MOVE;
import static android.view.MotionEvent.ACTION_UP;
import static com.telredex.launchpad.view.LaunchedApp.engineCalls;
import static java.util.Arrays.asList;
import static java.util.Collections.emptyList;
import static java.util.Collections.nCopies;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.badlogic.gdx.Gdx;
import com.telredex.launchpad.util.TextureManager;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/** Each thing a player does, driven as a player would on the launched app. */
@RunWith(RobolectricTestRunner.class)
public class JobsTest {

    @Test
    public void loopPadsToggleAndKeepOneLoopPerChannel() {
        LaunchedApp app = new LaunchedApp();
        ShadowLog.clear();
        // Pad (1,2) is index 2*4+1 = 9, so it plays loop 9 on channel 2 and sets that channel to
        // the pad's volume.
        app.tapPad(1, 2);
        assertEquals(asList("playLoop 9 2", "setChannelVolume 2 0.9"), engineCalls());
        assertTrue(app.pad(1, 2).isPressed());

        ShadowLog.clear();
        // Pad (3,2) shares channel 2, so starting it releases pad (1,2) without a separate stop
        // call.
        app.tapPad(3, 2);
        assertEquals(asList("playLoop 11 2", "setChannelVolume 2 0.7"), engineCalls());
        assertFalse(app.pad(1, 2).isPressed());
        assertTrue(app.pad(3, 2).isPressed());

        ShadowLog.clear();
        // A second tap on the playing pad stops its channel.
        app.tapPad(3, 2);
        assertEquals(asList("stopLoop 2"), engineCalls());
        assertFalse(app.pad(3, 2).isPressed());

        ShadowLog.clear();
        // (180, 540) is the corner where four pads meet, and (360, 90) is the middle of the top
        // strip; neither reaches the engine or changes the screen.
        app.tap(180, 540);
        app.tap(360, 90);
        assertEquals(emptyList(), engineCalls());
        assertSame(app.game.launchpadScreen, app.game.getScreen());
    }

    @Test
    public void effectPadsHoldTheirEffectUntilReleased() {
        LaunchedApp app = new LaunchedApp();
        String[][] effects = {{"delayStart 0.25", "delayStop"}, {"timeEffectStart 0.25", "timeEffectStop"},
                {"timeEffectStart 0.125", "timeEffectStop"}, {"timeEffectStart 0.0625", "timeEffectStop"}};
        // Column c of row 5 is touched at x = c*180+90; the four pads give a delay at 0.25 and
        // time effects at 0.25, 0.125 and 0.0625.
        for (int column = 0; column < 4; column++) {
            ShadowLog.clear();
            app.touch(ACTION_DOWN, column * 180 + 90, 1170);
            assertEquals(asList(effects[column][0]), engineCalls());
            assertTrue(app.pad(column, 5).isPressed());
            // A frame drawn while the finger is still down must not start the effect again.
            app.glThread.frame();
            assertEquals(asList(effects[column][0]), engineCalls());

            ShadowLog.clear();
            // It is the lift of the finger, not a tap, that stops the effect.
            app.touch(ACTION_UP, column * 180 + 90, 1170);
            assertEquals(asList(effects[column][1]), engineCalls());
            assertFalse(app.pad(column, 5).isPressed());
        }
        // A released effect pad answers no later release.
        ShadowLog.clear();
        app.tapPad(0, 0);
        assertEquals(asList("playLoop 0 0", "setChannelVolume 0 1"), engineCalls());
    }

    @Test
    public void xyScreenSetsTheFilterFromTheTouch() {
        LaunchedApp app = new LaunchedApp();
        // The right end of the top strip opens the XY screen.
        app.tap(630, 90);
        assertSame(app.game.xyScreen, app.game.getScreen());

        ShadowLog.clear();
        app.touch(ACTION_DOWN, 100, 300);
        // Only the last call is checked, since it is the one for the move to (360, 468), where x
        // and y both work out to 0.5.
        app.touch(ACTION_MOVE, 360, 468);
        List<String> calls = engineCalls();
        // x = 360 / 720, y = 1 - (468 - 180) / 720 * 5 / 4
        assertEquals("setMasterFilter 5010 5.5", calls.get(calls.size() - 1));

        ShadowLog.clear();
        app.touch(ACTION_UP, 360, 468);
        // Once released, touches near the bottom edge, where y works out below zero (1 -
        // 1090/720*5/4), give only the 22000 1 setting, three such calls in all.
        app.touch(ACTION_DOWN, 360, 1270);
        app.touch(ACTION_MOVE, 300, 1275);
        assertEquals(nCopies(3, "setMasterFilter 22000 1"), engineCalls());
        app.touch(ACTION_UP, 300, 1275);

        // From the XY screen the left of the strip opens the preset picker, and from there the
        // right end goes to the XY screen and then back to the launchpad.
        app.tap(90, 90);
        assertSame(app.game.changePresetScreen, app.game.getScreen());
        app.tap(630, 90);
        assertSame(app.game.xyScreen, app.game.getScreen());
        app.tap(630, 90);
        assertSame(app.game.launchpadScreen, app.game.getScreen());
    }

    @Test
    public void presetPickerLoadsTheChosenPreset() {
        LaunchedApp app = new LaunchedApp();
        app.tapPad(0, 0);
        LaunchpadView view = app.game.launchpadScreen.launchpadView;
        app.tap(90, 90);
        assertSame(app.game.changePresetScreen, app.game.getScreen());
        // Tapping the same spot in the picker goes back without loading, so the launchpad view is
        // the same object and pad (0,0) still plays.
        app.tap(90, 90);
        assertSame(view, app.game.launchpadScreen.launchpadView);
        assertTrue(app.pad(0, 0).isPressed());

        // One tile of each row: trap (top left) and dnb (bottom right), then house just below the
        // row split.
        Object[][] tiles = {{180, 396, "begin 20 sounds, bpm 140, bars 8", "Hats 1"},
                {540, 828, "begin 20 sounds, bpm 174, bars 8", "Break 1"},
                {180, 640, "begin 20 sounds, bpm 124, bars 4", "Kick 1"}};
        for (Object[] tile : tiles) {
            app.tap(90, 90);
            ShadowLog.clear();
            // Choosing a tile shows the loading screen first, and the launchpad returns only after
            // frames are drawn.
            app.tap((int) tile[0], (int) tile[1]);
            assertSame(app.game.loadingScreen, app.game.getScreen());
            app.framesUntil(() -> app.game.getScreen() == app.game.launchpadScreen);
            assertEquals(tile[2], engineCalls().get(0));
            // 21 calls are the begin call plus one call for each of the 20 sounds.
            assertEquals(21, engineCalls().size());
            assertEquals(tile[3], app.pad(0, 0).getPad().getLabel());
            // Pad (0,0) now wraps the new preset's first pad, takes its label from it and starts
            // unpressed.
            assertSame(app.game.preset.getPadList().get(0), app.pad(0, 0).getPad());
            assertFalse(app.pad(0, 0).isPressed());
        }
    }

    @Test
    public void everyLoadButTheFirstShowsAnAd() {
        LaunchedApp app = new LaunchedApp();
        assertEquals(0, ShadowLog.getLogsForTag("UnityAds").size());
        app.tap(90, 90);
        app.tap(540, 396);
        app.framesUntil(() -> app.game.getScreen() == app.game.launchpadScreen);
        // A preset chosen from the picker is a second load, so one ad has been shown by the time
        // the launchpad is back.
        assertEquals(1, ShadowLog.getLogsForTag("UnityAds").size());
    }

    @Test
    public void thirdLaunchAsksForARating() {
        new LaunchedApp();
        // Launches in one test share their preferences, so the first two launches start no other
        // activity, while on the third the rating dialog takes all input and a tap on a pad
        // reaches no engine.
        assertNull(shadowOf(new LaunchedApp().activity).getNextStartedActivity());
        LaunchedApp app = new LaunchedApp();
        RateUsDialog dialog = app.game.launchpadScreen.rateUsDialog;
        assertSame(dialog, Gdx.input.getInputProcessor());
        ShadowLog.clear();
        app.tapPad(0, 0);
        assertEquals(emptyList(), engineCalls());

        // The right face, then "Rate now".
        app.tap(650, 640);
        app.tap(200, 780);
        Intent market = shadowOf(app.activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, market.getAction());
        assertEquals("market://details?id=com.telredex.launchpad", market.getDataString());
        // After the choice the dialog hands input back to the launchpad view.
        assertSame(app.game.launchpadScreen.launchpadView, Gdx.input.getInputProcessor());

        // Another face, then "Later" only hides; then "Yes" starts the mail.
        dialog.setState(RateUsDialog.States.EMOJI);
        app.tap(100, 640);
        app.tap(540, 780);
        assertNull(shadowOf(app.activity).getNextStartedActivity());
        assertSame(app.game.launchpadScreen.launchpadView, Gdx.input.getInputProcessor());
        // setState(EMOJI) shows the faces again, so that another answer can be tried in the same
        // run.
        dialog.setState(RateUsDialog.States.EMOJI);
        app.tap(100, 640);
        app.tap(200, 780);
        Intent mail = shadowOf(app.activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto:", mail.getDataString());

        // With the dialog gone, the pads play again.
        app.tapPad(0, 0);
        assertEquals(asList("playLoop 0 0", "setChannelVolume 0 1"), engineCalls());
    }

    @Test
    public void pauseReleasesLoopPadsAndKeepsEffectPads() throws InterruptedException {
        LaunchedApp app = new LaunchedApp();
        app.tapPad(0, 0);
        app.tapPad(1, 3);
        // x 270 is column 1 of row 5, so effect pad (1,5) stays held down across the pause.
        app.touch(ACTION_DOWN, 270, 1170);
        ShadowLog.clear();
        // Pause waits for a GL frame, so frames are drawn on another thread while it runs.
        app.glThread.framesDuring(() -> app.controller.pause());
        // Each of the 20 loop pads stops its own channel, whether or not it was playing, so every
        // channel is stopped four times.
        assertEquals(loopPadChannelsStopped(), engineCalls());
        assertFalse(app.pad(0, 0).isPressed());
        assertFalse(app.pad(1, 3).isPressed());
        assertTrue(app.pad(1, 5).isPressed());
    }

    @Test
    public void exitStopsTheLoopsAndEndsTheEngine() throws InterruptedException {
        LaunchedApp app = new LaunchedApp();
        app.tapPad(0, 0);
        TextureManager textures = TextureManager.getInstance();
        ShadowLog.clear();
        app.glThread.framesDuring(() -> {
            // The activity finishes before the pause, so the pause stops are followed by stops for
            // 0 to 19 and the engine's end.
            app.activity.finish();
            app.controller.pause();
        });
        List<String> expected = loopPadChannelsStopped();
        for (int i = 0; i < 20; i++) {
            expected.add("stopLoop " + i);
        }
        expected.add("end");
        assertEquals(expected, engineCalls());
        // getInstance no longer returns the instance from before the exit.
        assertNotSame(textures, TextureManager.getInstance());
    }

    /** What pausing the launchpad asks: each of the 20 loop pads stops its channel. */
    private static List<String> loopPadChannelsStopped() {
        List<String> calls = new ArrayList<>();
        for (int i = 0; i < 20; i++) {
            // Integer division maps pad index to its row, so pads 0-3 give channel 0 and pads
            // 16-19 give channel 4.
            calls.add("stopLoop " + i / 4);
        }
        return calls;
    }
}
