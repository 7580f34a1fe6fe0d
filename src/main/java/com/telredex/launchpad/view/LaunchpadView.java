/*
 * Shows the preset's pads as a square grid below a top bar and turns touches into sound-engine
 * calls. Registered as the input processor, touchDown toggles loop pads or holds effect pads,
 * recording held pads per pointer so touchUp can release them; update draws each PadView from its
 * pressed state, then the two top-bar buttons.
 */
package com.telredex.launchpad.view;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Rectangle;
import com.telredex.launchpad.MGdxGame;
import com.telredex.launchpad.model.Pad;
import com.telredex.launchpad.model.PresetChangedListener;

import java.util.Arrays;

public class LaunchpadView implements InputProcessor, PresetChangedListener {

    /**
     * Height of the top bar; pads are drawn and hit-tested shifted down by this many pixels.
     */
    int yOffset;

    PadView[] padViews;

    TextureRegion filtBtnTex;
    TextureRegion menuBtnTex;

    /**
     * Effect pad held by each touch pointer, indexed by pointer id; loop pads are never stored
     * here.
     */
    PadView[] padViewsTouched = new PadView[10];

    int topBtnsPadding = 40;

    MGdxGame game;

    public LaunchpadView(MGdxGame game, int yOffset) {
        this.game = game;
        this.yOffset = yOffset;

        Arrays.fill(padViewsTouched, null);

        Gdx.input.setInputProcessor(this);

        padViews = new PadView[game.preset.getWidth() * game.preset.getHeight()];

        for (int i = 0; i < game.preset.getHeight(); i++) {
            for (int j = 0; j < game.preset.getWidth(); j++) {
                // Cells are squares with side W divided by the preset width, and rows use the same
                // step, so with W = 1080 and width 4, pad i = 2, j = 1 gets a 270-pixel cell at
                // (270, 540).
                Rectangle r = new Rectangle(MGdxGame.W * j / this.game.preset.getWidth(), MGdxGame.W * i / this.game.preset.getWidth(), MGdxGame.W / this.game.preset.getWidth(), MGdxGame.W / this.game.preset.getWidth());
                Pad pad = game.preset.getPadList().get(game.preset.getWidth() * i + j);
                padViews[this.game.preset.getWidth() * i + j] = new PadView(game, pad, r, MGdxGame.scale(7));
            }
        }
        filtBtnTex = new TextureRegion(new Texture(Gdx.files.internal("button_xy.png")));
        filtBtnTex.flip(false, true);
        menuBtnTex = new TextureRegion(new Texture(Gdx.files.internal("button_pirog.png")));
        menuBtnTex.flip(false, true);
    }

    public void pause() {
        // Unpresses every loop pad and stops its channel; effect pads are left as they are.
        for (int i = 0; i < padViews.length; i++) {
            Pad pad = padViews[i].getPad();
            if (pad.getType().equals("loop")) {
                padViews[i].setPressed(false);
                game.soundEngine.stopLoop(pad.getChannel());
            }
        }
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
        boolean res = true;
        // Top-bar touches in the rightmost cell width open the XY screen and in the leftmost cell
        // width open the preset screen, matching where update draws the two buttons.
        if (screenY < yOffset && screenX > MGdxGame.W - MGdxGame.W / game.preset.getWidth()) {
            game.setScreen(game.xyScreen);
            return res;
        }
        if (screenY < yOffset && screenX < MGdxGame.W / game.preset.getWidth()) {
            game.setScreen(game.changePresetScreen);
            return res;
        }
        // Shifts the touch into grid coordinates; a top-bar touch between the two buttons gives a
        // negative y, hits no pad and returns false.
        PadView padView = getPadTouched(screenX, screenY - yOffset);
        if (padView == null) {
            res = false;
        } else {
            if (padView.getPad().getType().equals("loop")) {
                // Loop pads toggle on each tap; pressing one starts its sound id on its channel
                // and then sets the pad's volume on that channel.
                boolean pressed = !padView.isPressed();
                padView.setPressed(pressed);
                if (pressed) {
                    game.soundEngine.playLoop(padView.getPad().getId(), padView.getPad().getChannel());
                    game.soundEngine.setChannelVolume(padView.getPad().getChannel(), padView.getPad().getVolume());
                } else {
                    game.soundEngine.stopLoop(padView.getPad().getChannel());
                }
                // only one loop per channel stays pressed
                for (PadView pv : padViews) {
                    // Only a press clears the others; releasing a loop leaves the other pads on
                    // its channel untouched.
                    if (pressed && pv.getPad().getChannel() == padView.getPad().getChannel() && pv != padView) {
                        pv.setPressed(false);
                    }
                }
            } else {
                padView.setPressed(true);
                // Remembered by pointer so touchUp releases this pad even if the finger lifts
                // elsewhere.
                padViewsTouched[pointer] = padView;
                Pad pad = padView.getPad();
                if (pad.getType().equals("fx1")) {
                    // fx1 starts delay; fx2 to fx4 start stutter at halving speeds 0.25, 0.125 and
                    // 0.0625.
                    game.soundEngine.startDelay(0.25f);
                } else if (pad.getType().equals("fx2")) {
                    game.soundEngine.startStutter(0.25f);
                } else if (pad.getType().equals("fx3")) {
                    game.soundEngine.startStutter(0.125f);
                } else if (pad.getType().equals("fx4")) {
                    game.soundEngine.startStutter(0.0625f);
                }
            }
        }
        return res;
    }

    @Override
    public boolean touchUp(int screenX, int screenY, int pointer, int button) {
        boolean res = false;
        PadView padView = padViewsTouched[pointer];
        // Release depends on the pad recorded for this pointer, not on where the finger lifts; a
        // pointer with no held pad returns false.
        if (padView != null && !padView.getPad().getType().equals("loop")){
            res = true;
            padViewsTouched[pointer] = null;
            padView.setPressed(false);
            Pad pad = padView.getPad();
            if (pad.getType().equals("fx1")) {
                game.soundEngine.stopDelay();
            } else if (pad.getType().equals("fx2")) {
                game.soundEngine.stopStutter();
            } else if (pad.getType().equals("fx3")) {
                game.soundEngine.stopStutter();
            } else if (pad.getType().equals("fx4")) {
                game.soundEngine.stopStutter();
            }
        }
        return res;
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

    @Override
    public void onPresetChange() {
    }

    public void update() {
        // Each PadView begins and ends the batch itself, so the batch must be closed here.
        for (PadView padView : padViews) {
            padView.update(game.batch, yOffset);
        }
        game.batch.begin();

        // Buttons fill the top-left and top-right cell squares inset by scaled padding; with W =
        // 1080, width 4 and a scaled padding of 40, each is 190 pixels wide, at x 40 and 850.
        game.batch.draw(filtBtnTex, MGdxGame.W - MGdxGame.W / game.preset.getWidth() + MGdxGame.scale(topBtnsPadding), MGdxGame.scale(topBtnsPadding), MGdxGame.W / game.preset.getWidth() - MGdxGame.scale(topBtnsPadding) * 2, MGdxGame.W / game.preset.getWidth() - MGdxGame.scale(topBtnsPadding) * 2);
        game.batch.draw(menuBtnTex, MGdxGame.scale(topBtnsPadding) + 0, MGdxGame.scale(topBtnsPadding), MGdxGame.W / game.preset.getWidth() - MGdxGame.scale(topBtnsPadding) * 2, MGdxGame.W / game.preset.getWidth() - MGdxGame.scale(topBtnsPadding) * 2);

        game.batch.end();
    }

    private PadView getPadTouched(int x, int y) {
        PadView res = null;
        for (int i = 0; i < padViews.length; i++) {
            Rectangle r = padViews[i].getRect();
            // The strict comparisons exclude edges, so a touch exactly on a cell border matches no
            // pad; otherwise the first matching rectangle wins.
            if (r.x < x && x < r.x + r.width && r.y < y && y < r.y + r.height) {
                res = padViews[i];
                break;
            }
        }
        return res;
    }


}
