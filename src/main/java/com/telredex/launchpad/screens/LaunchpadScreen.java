/*
 * Hosts the main launchpad: its constructor builds the regular and bold fonts shared through game,
 * and each frame clears the screen, sets the y-down projection and lets the LaunchpadView and the
 * rate-us dialog update. launchpadView stays null until setThisScreen(true) runs, so that call
 * must come before show, render, pause or a preset change notification reaches this screen.
 */
package com.telredex.launchpad.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.ScreenAdapter;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.freetype.FreeTypeFontGenerator;
import com.badlogic.gdx.graphics.g2d.freetype.FreeTypeFontGenerator.FreeTypeFontParameter;
import com.telredex.launchpad.MGdxGame;
import com.telredex.launchpad.model.PresetChangedListener;
import com.telredex.launchpad.view.LaunchpadView;
import com.telredex.launchpad.view.RateUsDialog;

public class LaunchpadScreen extends ScreenAdapter implements PresetChangedListener {
    public boolean rateUsShowed = false;
    public RateUsDialog rateUsDialog;
    final MGdxGame game;
    public LaunchpadView launchpadView;
    OrthographicCamera camera;
    public LaunchpadScreen(final MGdxGame game) {
        this.game = game;
        rateUsDialog = new RateUsDialog(game);
        camera = new OrthographicCamera();
        camera.setToOrtho(true, MGdxGame.W, MGdxGame.H);
        FreeTypeFontGenerator generator = new FreeTypeFontGenerator(Gdx.files.internal("Raleway-Regular.ttf"));
        FreeTypeFontParameter parameter = new FreeTypeFontParameter();
        parameter.size = MGdxGame.scale(30);
        // flip is needed because the y-down camera would otherwise draw the glyphs upside down.
        parameter.flip = true;
        game.font = generator.generateFont(parameter);
        generator.dispose(); // don't forget to dispose to avoid memory leaks!

        FreeTypeFontGenerator generator1 = new FreeTypeFontGenerator(Gdx.files.internal("Raleway-Bold.ttf"));
        FreeTypeFontParameter parameter1 = new FreeTypeFontParameter();
        parameter1.size = MGdxGame.scale(40);
        parameter1.flip = true;
        game.fontBig = generator1.generateFont(parameter1);
        generator1.dispose(); // don't forget to dispose to avoid memory leaks!
    }

    @Override
    public void render(float delta) {
        Gdx.gl.glClearColor(40/256f, 47/256f, 57/256f, 1);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

        camera.update();
        game.batch.setProjectionMatrix(camera.combined);
        game.shapeRenderer.setProjectionMatrix(camera.combined);


        launchpadView.update();
        rateUsDialog.update();
    }

    @Override
    public void pause() {
        super.pause();
        launchpadView.pause();
    }

    /**
     * true builds a fresh view for the current preset, as the loading screen requests after a
     * load; false, used by the menu and XY buttons, keeps the existing view.
     */
    public void setThisScreen(boolean rebuildPresetView) {
        if(rebuildPresetView) launchpadView = new LaunchpadView(game, MGdxGame.W / 4);
        game.setScreen(this);
    }

    @Override
    public void show() {
        super.show();
        Gdx.input.setInputProcessor(launchpadView);
        // The dialog opens only on exactly the third run, and rateUsShowed stops later show calls
        // on this instance from opening it again.
        if(game.nRuns == 3 && !rateUsShowed){
            rateUsShowed = true;
            rateUsDialog.setState(RateUsDialog.States.EMOJI);
        }
    }

    @Override
    public void onPresetChange() {
        launchpadView.onPresetChange();
    }
}
