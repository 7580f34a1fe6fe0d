package com.telredex.launchpad.view;

import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;

import com.badlogic.gdx.backends.android.AndroidGraphics;
import com.telredex.launchpad.AndroidLauncher;
import com.telredex.launchpad.GLThreadStandIn;
import com.telredex.launchpad.MGdxGame;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

/**
 * AndroidLauncher started as Android starts it, with the GL thread stand-in drawing its frames and
 * touches sent as MotionEvents to the game's view.
 */
class LaunchedApp {

    final ActivityController<AndroidLauncher> controller;
    final AndroidLauncher activity;
    final GLThreadStandIn glThread;
    final MGdxGame game;

    /** Launches the app and waits, frame by frame, until the launchpad shows. */
    LaunchedApp() {
        controller = Robolectric.buildActivity(AndroidLauncher.class).setup();
        activity = controller.get();
        glThread = new GLThreadStandIn(activity);
        game = (MGdxGame) activity.getApplicationListener();
        framesUntil(() -> game.getScreen() == game.launchpadScreen);
    }

    /** Draws frames, at most 500 of about 10 ms each, until the condition holds. */
    void framesUntil(BooleanSupplier condition) {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            glThread.frame();
            waitForNextFrame();
        }
        assertTrue("not reached within 500 frames: " + game.getScreen(), condition.getAsBoolean());
    }

    private static void waitForNextFrame() {
        try {
            Thread.sleep(10);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    void touch(int action, int x, int y) {
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
        ((AndroidGraphics) activity.getGraphics()).getView().dispatchTouchEvent(event);
        event.recycle();
        glThread.frame();
    }

    void tap(int x, int y) {
        touch(MotionEvent.ACTION_DOWN, x, y);
        touch(MotionEvent.ACTION_UP, x, y);
    }

    /** The centre of the pad in the given column and row of the grid below the top strip. */
    void tapPad(int column, int row) {
        tap(column * 180 + 90, 180 + row * 180 + 90);
    }

    /** The view of the pad in the given column and row. */
    PadView pad(int column, int row) {
        return game.launchpadScreen.launchpadView.padViews[row * 4 + column];
    }

    /** What the sound engine stand-in was asked, in order. */
    static List<String> engineCalls() {
        List<String> calls = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("soundengine")) {
            calls.add(item.msg);
        }
        return calls;
    }
}
