/*
 * Shows a preset picker: four vertically flipped tile images in a two-by-two grid under a top bar
 * of height W/preset.getWidth(), with a square button at each end of that bar. show() makes this
 * screen the input processor, so touchDown receives every tap. A tap on the right button opens the
 * XY screen, and one on the left returns to the launchpad screen without rebuilding its view. A
 * tap in the grid band loads one of four preset JSON files into game.preset, notifies listeners
 * and hands over to the loading screen.
 */
package com.telredex.launchpad.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.ScreenAdapter;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.telredex.launchpad.MGdxGame;
import com.telredex.launchpad.model.Preset;
import com.telredex.launchpad.util.TextureManager;

public class ChangePresetScreen extends ScreenAdapter implements InputProcessor {
    int btnPadding = 40;
    /**
     * Inset around each tile, in unscaled units that go through MGdxGame.scale before use.
     */
    int padding = 7;
    int topBtnsPadding = 40;
    MGdxGame game;
    Preset preset;
    OrthographicCamera camera;
    TextureRegion filtBtnTex; TextureRegion menuBtnTex;
    /**
     * Tile images in grid order: 0 top-left, 1 top-right, 2 bottom-left, 3 bottom-right, the same
     * order render draws them in and touchDown's four branches pick from.
     */
    TextureRegion[] img = new TextureRegion[N_PRESETS];
    public static final int N_PRESETS = 4;

    public ChangePresetScreen(MGdxGame game) {
        this.game = game;
        preset = game.preset;


        camera = new OrthographicCamera();
        // A y-down camera puts the origin at the top-left, as touch coordinates do, so touchDown
        // can compare screenY against the values render draws with; every region is flipped
        // vertically so it still appears upright.
        camera.setToOrtho(true, MGdxGame.W, MGdxGame.H);
        img[0] = new TextureRegion(TextureManager.getInstance().getTexture("trap_cover_text.png"));
        img[1] = new TextureRegion(TextureManager.getInstance().getTexture("symph_hiphop_text.png"));
        img[2] = new TextureRegion(TextureManager.getInstance().getTexture("house_text.png"));
        img[3] = new TextureRegion(TextureManager.getInstance().getTexture("dnb_text.png"));
        img[0].flip(false, true);
        img[1].flip(false, true);
        img[2].flip(false, true);
        img[3].flip(false, true);
        filtBtnTex = new TextureRegion(new Texture(Gdx.files.internal("button_xy.png")));
        filtBtnTex.flip(false, true);
        menuBtnTex = new TextureRegion(new Texture(Gdx.files.internal("button_pirog_active.png")));
        menuBtnTex.flip(false, true);

    }

    @Override
    public void render(float delta) {
        Gdx.gl.glClearColor(40/256f, 47/256f, 57/256f, 1);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

        camera.update();
        game.batch.setProjectionMatrix(camera.combined);
        game.shapeRenderer.setProjectionMatrix(camera.combined);


        game.batch.begin();
        // Each tile is W/2 wide and W*6/10 tall, less two insets in each direction, and starts
        // below the top bar; the right column adds W/2 to x and the bottom row adds W*6/10 to y.
        game.batch.draw(img[0], MGdxGame.scale(padding), MGdxGame.scale(padding) + (MGdxGame.W/preset.getWidth()), MGdxGame.W/2 - MGdxGame.scale(padding)*2, MGdxGame.W*6/10 - MGdxGame.scale(padding)*2 );
        game.batch.draw(img[1], MGdxGame.scale(padding) + MGdxGame.W/2, MGdxGame.scale(padding) + (MGdxGame.W/preset.getWidth()), MGdxGame.W/2 - MGdxGame.scale(padding)*2, MGdxGame.W*6/10 - MGdxGame.scale(padding)*2 );
        game.batch.draw(img[2], MGdxGame.scale(padding), MGdxGame.scale(padding) + (MGdxGame.W/preset.getWidth()) + (MGdxGame.W*6/10), MGdxGame.W/2 - MGdxGame.scale(padding)*2, MGdxGame.W*6/10 - MGdxGame.scale(padding)*2 );
        game.batch.draw(img[3], MGdxGame.scale(padding) + MGdxGame.W/2, MGdxGame.scale(padding) + (MGdxGame.W/preset.getWidth()) + (MGdxGame.W*6/10), MGdxGame.W/2 - MGdxGame.scale(padding)*2, MGdxGame.W*6/10 - MGdxGame.scale(padding)*2 );

        game.batch.end();

        game.batch.begin();
        // Both buttons are squares whose side is the bar height minus 2*scale(topBtnsPadding),
        // inset by that padding; the filter button sits at the bar's right end and the menu button
        // at its left.
        game.batch.draw(filtBtnTex, MGdxGame.W - MGdxGame.W/game.preset.getWidth() + MGdxGame.scale(topBtnsPadding), MGdxGame.scale(topBtnsPadding), MGdxGame.W / game.preset.getWidth()- 2 * MGdxGame.scale(topBtnsPadding), MGdxGame.W / game.preset.getWidth()- 2 * MGdxGame.scale(topBtnsPadding));
        game.batch.draw(menuBtnTex, 0 + MGdxGame.scale(topBtnsPadding), MGdxGame.scale(topBtnsPadding), MGdxGame.W / game.preset.getWidth()- 2 * MGdxGame.scale(topBtnsPadding), MGdxGame.W / game.preset.getWidth()- 2 * MGdxGame.scale(topBtnsPadding));
        game.batch.end();
    }

    @Override
    public void dispose() {
        // The button textures were created by this screen and are freed here; the tile textures
        // came from TextureManager and are not disposed here.
        filtBtnTex.getTexture().dispose();
        menuBtnTex.getTexture().dispose();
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
        // The bar tests need screenY below the bar height and the grid test needs it above, so the
        // regions never overlap; a tap exactly on the bar edge matches none.
        if(screenY < MGdxGame.W/game.preset.getWidth() && screenX > MGdxGame.W - MGdxGame.W/game.preset.getWidth()){
            game.setScreen(game.xyScreen);
            return true;

        }
        if(screenY < MGdxGame.W/game.preset.getWidth() && screenX < MGdxGame.W/game.preset.getWidth()){
            game.launchpadScreen.setThisScreen(false);
            return true;

        }
        // Example with W=1080, getWidth()=4 and getHeight()=5: the band is 270..1620, and a tap at
        // (200, 500) gives xMulti≈0.19 and yMulti=(270+1296-500)/1296≈0.82, so the trap branch
        // runs.
        if(screenY > MGdxGame.W/preset.getWidth() && screenY < (preset.getHeight() + 1) * MGdxGame.W/preset.getWidth()){
            float xMulti = (float) (1.0 * screenX / MGdxGame.W);
            // The two tile rows together are W*1.2 tall (2 × W*6/10), so yMulti is a fraction of
            // that span, measured up from its bottom edge. Above 0.5 maps to trap and hip hop, the
            // tiles drawn in the top row.
            float yMulti = (float) ((1.0 * (MGdxGame.W/preset.getWidth() + MGdxGame.W * 1.2 - screenY)) / (MGdxGame.W * 1.2));
            // The four conditions cover every xMulti/yMulti pair, so exactly one branch runs and
            // true is returned for any tap in the band.
            if(xMulti < 0.5 && yMulti > 0.5) {
                //trap
                game.preset = new Preset(Gdx.files.internal("trap.json").readString());
                game.notifyPresetChanged();
                game.setScreen(game.loadingScreen);
            }else if(xMulti >= 0.5 && yMulti > 0.5){
                //hip hop
                game.preset = new Preset(Gdx.files.internal("hiphop.json").readString());
                game.notifyPresetChanged();
                game.setScreen(game.loadingScreen);

            } else if(xMulti < 0.5 && yMulti <= 0.5){
                //house
                game.preset = new Preset(Gdx.files.internal("house.json").readString());
                game.notifyPresetChanged();
                game.setScreen(game.loadingScreen);

            } else if(xMulti >= 0.5 && yMulti <= 0.5){
                //dnb
                game.preset = new Preset(Gdx.files.internal("dnb.json").readString());
                game.notifyPresetChanged();
                game.setScreen(game.loadingScreen);

            }
            return true;
        }
        // Taps outside both bar buttons and the grid band are left unhandled.
        return false;
    }

    @Override
    public boolean touchUp(int screenX, int screenY, int pointer, int button) {
        return false;
    }

    @Override
    public boolean touchDragged(int screenX, int screenY, int pointer) {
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
