/*
 * Turns the area under the top bar into an XY filter pad for the sound engine. The pointer-0 touch
 * handlers store the last position in touchX/touchY and set isTouching. Each frame, render reads
 * those fields: while touching it sends setXYFilter with normalized coordinates and draws a
 * crosshair and dot, otherwise it sends setFilter(22000, 1). The bar buttons swap roles compared
 * with the preset picker: here the right one returns to the launchpad and the left one opens the
 * picker.
 */
package com.telredex.launchpad.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.ScreenAdapter;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.GL30;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.telredex.launchpad.MGdxGame;
import com.telredex.launchpad.model.Preset;

public class XYScreen extends ScreenAdapter implements InputProcessor {
    int topBtnsPadding = 40;
    MGdxGame game;
    Preset preset;
    OrthographicCamera camera;
    TextureRegion filtBtnTex; TextureRegion menuBtnTex;
    TextureRegion filterBg;
    /**
     * Shared between the input callbacks and render; set by touchDown or touchDragged inside the
     * pad band, and cleared on a release in it or a drag out of it.
     */
    boolean isTouching = false;
    Texture circleTex;
    int touchX;
    int touchY;

    public XYScreen(MGdxGame game) {
        this.game = game;
        preset = game.preset;


        camera = new OrthographicCamera();
        camera.setToOrtho(true, MGdxGame.W, MGdxGame.H);
        filterBg = new TextureRegion(new Texture(Gdx.files.internal("filter_field.png")));
        filterBg.flip(false, true);
        filtBtnTex = new TextureRegion(new Texture(Gdx.files.internal("button_xy_active.png")));
        filtBtnTex.flip(false, true);
        menuBtnTex = new TextureRegion(new Texture(Gdx.files.internal("button_pirog.png")));
        menuBtnTex.flip(false, true);
        circleTex = new Texture(Gdx.files.internal("filter_dot.png"));
    }

    @Override
    public void render(float delta) {
        Gdx.gl.glClearColor(40/256f, 47/256f, 57/256f, 1);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

        camera.update();
        game.batch.setProjectionMatrix(camera.combined);
        game.shapeRenderer.setProjectionMatrix(camera.combined);


        game.batch.begin();
        // The pad background spans nearly the full width and covers the bar plus getHeight() rows
        // of bar height, inset by scale(7); the buttons go in a later batch so they appear over
        // it.
        game.batch.draw(filterBg, MGdxGame.scale(7), MGdxGame.scale(7), MGdxGame.W-MGdxGame.scale(7)*2, (preset.getHeight() + 1) * MGdxGame.W/preset.getWidth() - MGdxGame.scale(7)*2);
        game.batch.end();

        game.batch.begin();
        game.batch.draw(filtBtnTex, MGdxGame.W - MGdxGame.W/game.preset.getWidth() + MGdxGame.scale(topBtnsPadding), MGdxGame.scale(topBtnsPadding), MGdxGame.W / game.preset.getWidth()- 2 * MGdxGame.scale(topBtnsPadding), MGdxGame.W / game.preset.getWidth()- 2 * MGdxGame.scale(topBtnsPadding));
        game.batch.draw(menuBtnTex, 0 + MGdxGame.scale(topBtnsPadding), MGdxGame.scale(topBtnsPadding), MGdxGame.W / game.preset.getWidth()- 2 * MGdxGame.scale(topBtnsPadding), MGdxGame.W / game.preset.getWidth()- 2 * MGdxGame.scale(topBtnsPadding));
        game.batch.end();
        if(isTouching) {
            // x runs from 0 at the left edge to 1 at the right, and y from 1 at the bar's lower
            // edge downward. Example with W=1080 and getWidth()=4: the bar is 270, and
            // touchY=270+864 gives 1-(864/1080*5)/4 = 0.
            game.soundEngine.setXYFilter((float) ((1.0 * touchX) / MGdxGame.W), 1 - (float) ((1.0 * (touchY - MGdxGame.W / preset.getWidth()) / MGdxGame.W * 5) / preset.getWidth()));

            // Blending makes the 0.2-alpha crosshair translucent; it is switched off again once
            // the shapes end.
            Gdx.gl.glEnable(GL30.GL_BLEND);
            Gdx.gl.glBlendFunc(GL30.GL_SRC_ALPHA, GL30.GL_ONE_MINUS_SRC_ALPHA);
            game.shapeRenderer.begin(ShapeRenderer.ShapeType.Filled);

            game.shapeRenderer.setColor(137/256f, 0.75f, 199/256f, 0.2f);
            // One vertical and one horizontal band, each scale(7) thick, centred on the touch
            // point and spanning the pad.
            game.shapeRenderer.rect(touchX - MGdxGame.scale(7) / 2, MGdxGame.W / preset.getWidth() + MGdxGame.scale(8), MGdxGame.scale(7), preset.getHeight() * MGdxGame.W / preset.getWidth() - MGdxGame.scale(7) * 2);
            game.shapeRenderer.rect(MGdxGame.scale(8), touchY - MGdxGame.scale(7) / 2, MGdxGame.W - MGdxGame.scale(7) * 2, MGdxGame.scale(7));
            game.shapeRenderer.end();

            Gdx.gl.glDisable(GL30.GL_BLEND);

            game.batch.begin();
            // The dot texture is drawn centred on the touch point at its native pixel size.
            game.batch.draw(circleTex, touchX - circleTex.getWidth()/2, touchY - circleTex.getHeight()/2, circleTex.getWidth(), circleTex.getHeight());
            game.batch.end();
        }else {
            game.soundEngine.setFilter(22000, 1);
        }
    }

    @Override
    public void dispose() {
        filterBg.getTexture().dispose();
        filtBtnTex.getTexture().dispose();
        menuBtnTex.getTexture().dispose();
        circleTex.dispose();
    }

    @Override
    public void show() {
        super.show();
        Gdx.input.setInputProcessor(this);
    }

    @Override
    public boolean keyDown(int keycode) {
        return false;
    }

    @Override
    public boolean keyUp(int keycode) {
        return false;
    }

    @Override
    public boolean keyTyped(char character) {
        return false;
    }

    @Override
    public boolean touchDown(int screenX, int screenY, int pointer, int button) {
        // Only the first finger steers the pad or presses the buttons; other pointers go
        // unhandled.
        if(pointer == 0) {
            if (screenY < MGdxGame.W / game.preset.getWidth() && screenX > MGdxGame.W - MGdxGame.W / game.preset.getWidth()) {
                game.launchpadScreen.setThisScreen(false);
                return true;

            }
            if (screenY < MGdxGame.W / game.preset.getWidth() && screenX < MGdxGame.W / game.preset.getWidth()) {
                game.setScreen(game.changePresetScreen);
                return true;

            }
            if (screenY > MGdxGame.W / preset.getWidth() && screenY < (preset.getHeight() + 1) * MGdxGame.W / preset.getWidth()) {
                isTouching = true;
                touchX = screenX;
                touchY = screenY;

                return true;
            }
        }
        return false;
    }

    @Override
    public boolean touchUp(int screenX, int screenY, int pointer, int button) {
        if(pointer == 0) {
            if (screenY > MGdxGame.W / preset.getWidth() && screenY < (preset.getHeight() + 1) * MGdxGame.W / preset.getWidth()) {
                // Only a release inside the pad band clears isTouching; a finger that left the
                // band was already cleared by touchDragged.
                isTouching = false;
            }
        }
        return false;
    }

    @Override
    public boolean touchDragged(int screenX, int screenY, int pointer) {
        if(pointer == 0) {
            if (screenY > MGdxGame.W / preset.getWidth() && screenY < (preset.getHeight() + 1) * MGdxGame.W / preset.getWidth()) {
                isTouching = true;
                touchX = screenX;
                touchY = screenY;

                return true;
            }
            // Dragging out of the band stops the pad, so render falls back to setFilter(22000, 1)
            // on the next frame.
            isTouching = false;
        }
        return false;
    }

    @Override
    public boolean mouseMoved(int screenX, int screenY) {
        return false;
    }

    @Override
    public boolean scrolled(float amountX, float amountY) {
        return false;
    }
}
