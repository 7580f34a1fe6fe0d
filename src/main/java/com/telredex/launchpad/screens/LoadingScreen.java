/*
 * Shows a full-screen loading image while the sound engine loads game.preset on a separate thread.
 * When loading ends, the switch back to the launchpad screen is posted to the render thread and
 * rebuilds the launchpad view.
 */
package com.telredex.launchpad.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.ScreenAdapter;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Texture;
import com.telredex.launchpad.MGdxGame;

public class LoadingScreen extends ScreenAdapter {
    final MGdxGame game;
    int nShows = 0;
    OrthographicCamera camera;
    Texture img;

    public LoadingScreen(final MGdxGame game) {
        this.game = game;
        camera = new OrthographicCamera();
        // Unlike the other screens this camera is y-up, so the image draws upright without
        // flipping.
        camera.setToOrtho(false, MGdxGame.W, MGdxGame.H);
        img = new Texture(Gdx.files.internal("loading_screen.jpg"));
    }

    @Override
    public void show() {
        super.show();
        nShows++;
        // The load runs off the render thread so render keeps drawing the image meanwhile;
        // postRunnable moves the screen change back onto the render thread, where libGDX screen
        // and GL work must happen.
        new Thread(new Runnable() {
            @Override
            public void run() {
                game.soundEngine.loadPreset(game.preset);
                Gdx.app.postRunnable(new Runnable() {
                    @Override
                    public void run() {
                        game.launchpadScreen.setThisScreen(true);
                        // An ad follows every load except the first.
                        if(nShows > 1){
                            game.iUnityAds.show();
                        }
                    }
                });
            }
        }).start();
    }

    @Override
    public void render (float delta) {
        Gdx.gl.glClearColor(40/256f, 47/256f, 57/256f, 1);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

        camera.update();
        game.batch.setProjectionMatrix(camera.combined);


        game.batch.begin();
        game.batch.draw(img, 0, 0, MGdxGame.W, MGdxGame.H );
        game.batch.end();
    }

    @Override
    public void dispose() {
        img.dispose();
    }

}
