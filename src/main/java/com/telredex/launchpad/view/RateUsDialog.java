/*
 * Shows a three-step rating prompt over the launchpad and drives it from touches. setState swaps
 * the libGDX input processor, so this object takes input while the dialog is up and
 * game.launchpadScreen.launchpadView gets it back on HIDE. Each call to update draws the current
 * step. A tap on the face strip in EMOJI moves to GOTO_MARKET or TEXT_INPUT by its x position. A
 * tap in the button row of either step may call game.mainInterface and then hides the dialog.
 */
package com.telredex.launchpad.view;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.telredex.launchpad.MGdxGame;
import com.telredex.launchpad.util.TextureManager;

public class RateUsDialog implements InputProcessor {
    /**
     * Flipped vertically in the constructor to match the y-down coordinates the draw methods use,
     * where the first text line gets the smaller y.
     */
    private TextureRegion rateImg;

    /**
     * Left and right inset of the panel and the left button, and the lowest x a button tap may
     * have.
     */
    public static final int padding = 50;
    private MGdxGame game;
    /**
     * Starts as HIDE, so update draws nothing until setState picks a step.
     */
    private States state = States.HIDE;

    public RateUsDialog(MGdxGame game) {
        this.game = game;
        rateImg = new TextureRegion(TextureManager.getInstance().getTexture("rateus_faces.png"));
        rateImg.flip(false, true);
    }

    public void setState(States state) {
        this.state = state;
        // Gdx.input holds one processor at a time, so hiding must hand it back or the launchpad
        // gets no more touches.
        if (state==States.HIDE) Gdx.input.setInputProcessor(game.launchpadScreen.launchpadView);
        else Gdx.input.setInputProcessor(this);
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
        // The band is the rateImg strip from drawEMOJI: centred at half height, width/5 tall. On a
        // 1280x720 screen, width/10 is 128, so y must lie strictly between 232 and 488.
        if (state== States.EMOJI&&screenY>Gdx.graphics.getHeight()/2-Gdx.graphics.getWidth()/10&&screenY<Gdx.graphics.getHeight()/2+Gdx.graphics.getWidth()/10){
            // Taps past 980/1280 of the width go to the market step and every other x in the band
            // goes to the comment step. On a 1080-wide screen the limit works out as 1058400/1280,
            // truncated to 826.
            if (screenX>Gdx.graphics.getWidth()*980/1280)setState(States.GOTO_MARKET);
            else setState(States.TEXT_INPUT);
            return true;
        }
        if (state== States.GOTO_MARKET) {
            // Both bounds reduce to the button row drawn in drawGOTOMarket: the lower one equals
            // the button y, and the upper one is 100 more, the button height.
            if (screenX>padding&&screenY>MGdxGame.W/game.preset.getWidth()+100+padding+MGdxGame.W*5/game.preset.getWidth()-100-400&&screenY<MGdxGame.W/game.preset.getWidth()+100+padding+MGdxGame.W*5/game.preset.getWidth()-100-300){
                // The left half is the "Rate now" button; a tap on the right "Later" half only
                // hides the dialog.
                if (screenX<Gdx.graphics.getWidth()/2) game.mainInterface.gotoMarket();
                setState(States.HIDE);
                return true;
            }
        }else if (state==States.TEXT_INPUT){
            // Same button row as the market step; the left "Yes" half sends mail and "Later" only
            // hides.
            if (screenX>padding&&screenY>MGdxGame.W/game.preset.getWidth()+100+padding+MGdxGame.W*5/game.preset.getWidth()-100-400&&screenY<MGdxGame.W/game.preset.getWidth()+100+padding+MGdxGame.W*5/game.preset.getWidth()-100-300){
                if (screenX<Gdx.graphics.getWidth()/2) game.mainInterface.sendMail();
                setState(States.HIDE);
                return true;
            }
        }
        // Taps outside the active areas, including any touch while HIDE, change nothing.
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

    /**
     * HIDE has no case, so nothing is drawn while the dialog is hidden.
     */
    public void update() {
        switch (state){
            case EMOJI:drawEMOJI();break;
            case GOTO_MARKET:drawGOTOMarket();break;
            case TEXT_INPUT:drawTextInput();break;
        }
    }

    private void drawGOTOMarket() {
        // Blending lets the 0.7-alpha black rectangle dim the scene behind it instead of covering
        // it.
        Gdx.gl.glEnable(GL20.GL_BLEND);
        Gdx.gl.glBlendFunc(GL20.GL_SRC_ALPHA,GL20.GL_ONE_MINUS_SRC_ALPHA);
        game.shapeRenderer.begin(ShapeRenderer.ShapeType.Filled);
        game.shapeRenderer.setColor(0,0,0,0.7f);
        game.shapeRenderer.rect(0,0,Gdx.graphics.getWidth(),Gdx.graphics.getHeight());
        game.shapeRenderer.end();

        game.shapeRenderer.begin(ShapeRenderer.ShapeType.Filled);
        game.shapeRenderer.setColor(123f/255, 207f/255f, 53f/255f,1);
        // The x is padding and the width is screen width minus 100, which leaves 50 on each side.
        // The top is W/pw+100+padding and the height is 5W/pw-400.
        game.shapeRenderer.rect(padding, MGdxGame.W/game.preset.getWidth()+100+padding,Gdx.graphics.getWidth()-100,5*MGdxGame.W/game.preset.getWidth()-100-300);

        game.shapeRenderer.setColor(114f/255, 195f/255f, 38f/255f,1);
        // The button row fills the last 100 units of the panel: its y is the panel bottom minus
        // 100. The darker right button starts at W/2; the lighter left one starts at padding.
        game.shapeRenderer.rect(MGdxGame.W/2, MGdxGame.W/game.preset.getWidth()+100+padding-100+5*MGdxGame.W/game.preset.getWidth()-400,Gdx.graphics.getWidth()/2-padding,100);

        game.shapeRenderer.setColor(142f/255, 223f/255f, 66f/255f,1);
        game.shapeRenderer.rect(padding, MGdxGame.W/game.preset.getWidth()+100+padding-100+5*MGdxGame.W/game.preset.getWidth()-400,Gdx.graphics.getWidth()/2-padding,100);

        game.shapeRenderer.end();
        // Blending is switched off before the batch begins, and only the overlay rectangles above
        // rely on it.
        Gdx.gl.glDisable(GL20.GL_BLEND);
        game.batch.begin();

        GlyphLayout layout = new GlyphLayout(game.fontBig, "Please help us to make");
        GlyphLayout layout1 = new GlyphLayout(game.fontBig, "this app better");
        GlyphLayout layout2 = new GlyphLayout(game.fontBig, "Rate it on Google Play");
        // Lines stack upward from layout2 with 10-unit gaps, each centred on the horizontal middle
        // of the screen.
        game.fontBig.draw(game.batch, layout, Gdx.graphics.getWidth()/2-layout.width/2, Gdx.graphics.getHeight()/2+70-layout1.height/2-layout1.height-10-layout2.height-10-200);
        game.fontBig.draw(game.batch, layout1, Gdx.graphics.getWidth()/2-layout1.width/2, Gdx.graphics.getHeight()/2+70-layout1.height/2-layout2.height-10-200);
        game.fontBig.draw(game.batch, layout2, Gdx.graphics.getWidth()/2-layout2.width/2, Gdx.graphics.getHeight()/2+70-layout2.height/2-180);

        GlyphLayout rateNow = new GlyphLayout(game.fontBig, "Rate now");
        GlyphLayout later = new GlyphLayout(game.fontBig, "Later");
        // Labels are centred on the quarter points of W and nudged 18.75 (300/16) toward the
        // middle. Their y is 50 below the button top, less half the text height.
        game.fontBig.draw(game.batch, later, 3*MGdxGame.W/4-later.width/2-300f/16, MGdxGame.W/game.preset.getWidth()+150+padding-100+5*MGdxGame.W/game.preset.getWidth()-400-later.height/2);
        game.fontBig.draw(game.batch, rateNow, MGdxGame.W/4-rateNow.width/2+300f/16, MGdxGame.W/game.preset.getWidth()+150+padding-100+5*MGdxGame.W/game.preset.getWidth()-400-rateNow.height/2);
        game.batch.end();
    }

    /**
     * Same layout as drawGOTOMarket with a different third line and "Yes" instead of "Rate now".
     * touchDown uses the same button row for both steps.
     */
    private void drawTextInput() {
        Gdx.gl.glEnable(GL20.GL_BLEND);
        Gdx.gl.glBlendFunc(GL20.GL_SRC_ALPHA,GL20.GL_ONE_MINUS_SRC_ALPHA);
        game.shapeRenderer.begin(ShapeRenderer.ShapeType.Filled);
        game.shapeRenderer.setColor(0,0,0,0.7f);
        game.shapeRenderer.rect(0,0,Gdx.graphics.getWidth(),Gdx.graphics.getHeight());
        game.shapeRenderer.end();

        game.shapeRenderer.begin(ShapeRenderer.ShapeType.Filled);
        game.shapeRenderer.setColor(123f/255, 207f/255f, 53f/255f,1);
        game.shapeRenderer.rect(padding, MGdxGame.W/game.preset.getWidth()+100+padding,Gdx.graphics.getWidth()-100,5*MGdxGame.W/game.preset.getWidth()-100-300);

        game.shapeRenderer.setColor(114f/255, 195f/255f, 38f/255f,1);
        game.shapeRenderer.rect(MGdxGame.W/2, MGdxGame.W/game.preset.getWidth()+100+padding-100+5*MGdxGame.W/game.preset.getWidth()-400,Gdx.graphics.getWidth()/2-padding,100);

        game.shapeRenderer.setColor(142f/255, 223f/255f, 66f/255f,1);
        game.shapeRenderer.rect(padding, MGdxGame.W/game.preset.getWidth()+100+padding-100+5*MGdxGame.W/game.preset.getWidth()-400,Gdx.graphics.getWidth()/2-padding,100);

        game.shapeRenderer.end();
        Gdx.gl.glDisable(GL20.GL_BLEND);
        game.batch.begin();

        GlyphLayout layout = new GlyphLayout(game.fontBig, "Please help us to make");
        GlyphLayout layout1 = new GlyphLayout(game.fontBig, "this app better");
        GlyphLayout layout2 = new GlyphLayout(game.fontBig, "Leave a comment?");
        game.fontBig.draw(game.batch, layout, Gdx.graphics.getWidth()/2-layout.width/2, Gdx.graphics.getHeight()/2+70-layout1.height/2-layout1.height-10-layout2.height-10-200);
        game.fontBig.draw(game.batch, layout1, Gdx.graphics.getWidth()/2-layout1.width/2, Gdx.graphics.getHeight()/2+70-layout1.height/2-layout2.height-10-200);
        game.fontBig.draw(game.batch, layout2, Gdx.graphics.getWidth()/2-layout2.width/2, Gdx.graphics.getHeight()/2+70-layout2.height/2-180);

        GlyphLayout yes = new GlyphLayout(game.fontBig, "Yes");
        GlyphLayout later = new GlyphLayout(game.fontBig, "Later");
        game.fontBig.draw(game.batch, later, 3*MGdxGame.W/4-later.width/2-300f/16, MGdxGame.W/game.preset.getWidth()+150+padding-100+5*MGdxGame.W/game.preset.getWidth()-400-later.height/2);
        game.fontBig.draw(game.batch, yes, MGdxGame.W/4-yes.width/2+300f/16, MGdxGame.W/game.preset.getWidth()+150+padding-100+5*MGdxGame.W/game.preset.getWidth()-400-yes.height/2);
        game.batch.end();
    }




    /**
     * No panel or buttons here, only the question and the face strip. The strip spans the full
     * width and is width/5 tall, centred vertically, which is the band touchDown tests.
     */
    private void drawEMOJI() {
        Gdx.gl.glEnable(GL20.GL_BLEND);
        Gdx.gl.glBlendFunc(GL20.GL_SRC_ALPHA,GL20.GL_ONE_MINUS_SRC_ALPHA);
        game.shapeRenderer.begin(ShapeRenderer.ShapeType.Filled);
        game.shapeRenderer.setColor(0,0,0,0.7f);
        game.shapeRenderer.rect(0,0,Gdx.graphics.getWidth(),Gdx.graphics.getHeight());
        game.shapeRenderer.end();
        Gdx.gl.glDisable(GL20.GL_BLEND);
        game.batch.begin();

        GlyphLayout layout = new GlyphLayout(game.fontBig, "How much do you like");
        GlyphLayout layout1 = new GlyphLayout(game.fontBig, "DJ Loop Pads?");
        game.fontBig.draw(game.batch, layout, Gdx.graphics.getWidth()/2-layout.width/2, Gdx.graphics.getHeight()/2-layout.height/2-layout1.height-10-200);
        game.fontBig.draw(game.batch, layout1, Gdx.graphics.getWidth()/2-layout1.width/2, Gdx.graphics.getHeight()/2-layout1.height/2-200);
        game.batch.draw(rateImg,0,Gdx.graphics.getHeight()/2-Gdx.graphics.getWidth()/10,Gdx.graphics.getWidth(),Gdx.graphics.getWidth()/5);

        game.batch.end();
    }


    /**
     * HIDE draws nothing and returns input to the launchpad view; EMOJI, GOTO_MARKET and
     * TEXT_INPUT are the three visible steps.
     */
    public enum  States{
        HIDE,
        EMOJI,
        GOTO_MARKET,
        TEXT_INPUT
    }
}
