/*
 * Sets up the libGDX game: it creates the shared sprite batch, fonts and shape renderer, works out
 * a screen scale from the real width, loads a preset from the internal asset hiphop.json, builds
 * four screens and opens the loading screen. Each screen is built with the game itself as its only
 * argument. Preset changes reach listeners only through notifyPresetChanged. dispose frees what
 * create built, plus the sound engine and the shared TextureManager.
 */
package com.telredex.launchpad;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.telredex.launchpad.ads.IUnityAds;
import com.telredex.launchpad.model.Preset;
import com.telredex.launchpad.model.PresetChangedListener;
import com.telredex.launchpad.screens.ChangePresetScreen;
import com.telredex.launchpad.screens.LaunchpadScreen;
import com.telredex.launchpad.screens.LoadingScreen;
import com.telredex.launchpad.screens.XYScreen;
import com.telredex.launchpad.sound.ISoundEngine;
import com.telredex.launchpad.util.MainInterface;
import com.telredex.launchpad.util.TextureManager;

import java.util.ArrayList;
import java.util.List;

public class MGdxGame extends Game {

    public static final int WIDTH_PX = 720;
    public static final int HEIGHT_PX = 1280;
    public static int W = WIDTH_PX;
    public static int H = HEIGHT_PX;
    /**
     * Ratio of the real screen width to the 720 px design width; it stays 1 until create runs.
     */
    public static float SCALE_FACTOR = 1f;
    public SpriteBatch batch;
    public BitmapFont font;
    public BitmapFont fontBig;
    public ShapeRenderer shapeRenderer;
    public int nRuns = 0;
    public ISoundEngine soundEngine;
    public IUnityAds iUnityAds;
    public Preset preset;
    public MainInterface mainInterface;
    public LoadingScreen loadingScreen;
    public LaunchpadScreen launchpadScreen;
    public XYScreen xyScreen;
    public ChangePresetScreen changePresetScreen;
    private List<PresetChangedListener> presetChangedListeners;

    /**
     * Leaves soundEngine, iUnityAds and mainInterface null.
     */
    public MGdxGame() {
        super();
        this.presetChangedListeners = new ArrayList<PresetChangedListener>();
    }

    public MGdxGame(ISoundEngine _soundEngine, IUnityAds _IUnityAds, MainInterface _MainInterface) {
        this.soundEngine = _soundEngine;
        this.iUnityAds = _IUnityAds;
        this.mainInterface = _MainInterface;
        this.presetChangedListeners = new ArrayList<PresetChangedListener>();
    }

    /**
     * Scales a design-space pixel value and truncates toward zero; on a 1080 px wide screen the
     * factor is 1.5, so scale(100) returns 150.
     */
    public static int scale(int val) {
        return (int) (val * SCALE_FACTOR);
    }

    public void addPresetChangeListener(PresetChangedListener listener) {
        presetChangedListeners.add(listener);
    }

    /**
     * Calls listeners in the order they were added; create adds only launchpadScreen.
     */
    public void notifyPresetChanged() {
        for (PresetChangedListener presetChangedListener : presetChangedListeners) {
            presetChangedListener.onPresetChange();
        }
    }

    @Override
    public void create() {

        batch = new SpriteBatch();
        font = new BitmapFont();
        fontBig = new BitmapFont();
        shapeRenderer = new ShapeRenderer();

        W = Gdx.graphics.getWidth();
        H = Gdx.graphics.getHeight();
        // Only the width sets the factor, so heights scale by the same ratio as widths.
        SCALE_FACTOR = (float) W / (float) WIDTH_PX;

        // Malformed or incomplete JSON makes the Preset constructor throw an unchecked
        // JSONException, which aborts create.
        preset = new Preset(Gdx.files.internal("hiphop.json").readString());

        loadingScreen = new LoadingScreen(this);
        launchpadScreen = new LaunchpadScreen(this);
        xyScreen = new XYScreen(this);
        changePresetScreen = new ChangePresetScreen(this);

        // Registered after the screens are built, so a later notifyPresetChanged reaches the
        // launchpad screen.
        addPresetChangeListener(launchpadScreen);

        Preferences prefs = Gdx.app.getPreferences("Preferences");

        // Counts launches across sessions: read with default 0, add one, write it back and flush
        // so the new count is saved.
        nRuns = prefs.getInteger("nRuns", 0);
        nRuns++;
        prefs.putInteger("nRuns", nRuns);
        prefs.flush();

        setScreen(loadingScreen);
    }

    @Override
    public void render() {
        super.render();
    }

    @Override
    public void dispose() {

        System.out.println("ASDF game dispose");
        batch.dispose();
        font.dispose();
        fontBig.dispose();
        shapeRenderer.dispose();

        // Screens are disposed after the shared drawing resources, then the sound engine and
        // texture cache are released.
        launchpadScreen.dispose();
        xyScreen.dispose();
        loadingScreen.dispose();
        changePresetScreen.dispose();
        soundEngine.dispose();
        TextureManager.getInstance().dispose();
    }
}
