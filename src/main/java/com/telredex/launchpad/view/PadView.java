/*
 * Draws one pad per call: its normal or pressed texture inset by the padding, its label centred,
 * and a translucent strip near the pad's lower edge that is white when pressed and dark otherwise.
 * The pressed flag is set from outside and chooses the texture and strip in update.
 */
package com.telredex.launchpad.view;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.math.Rectangle;
import com.telredex.launchpad.MGdxGame;
import com.telredex.launchpad.model.Pad;
import com.telredex.launchpad.util.TextureManager;

public class PadView {

    /**
     * Both textures come from the shared TextureManager cache, so other pads may hold the same
     * objects.
     */
    private Texture texture, texturePressed;
    private Rectangle rect;
    private int padding;
    private boolean pressed = false;
    private Pad pad;
    /**
     * Only ever 0 or 1, so one of the two strip rectangles has zero width.
     */
    private float progress = 0f;

    private MGdxGame game;

    public PadView(MGdxGame game, Pad pad, Rectangle rect, int padding) {
        this.pad = pad;
        this.rect = rect;
        this.padding = padding;
        this.game = game;
        texture = TextureManager.getInstance().getTexture(pad.getTexNorm());
        texturePressed = TextureManager.getInstance().getTexture(pad.getTexAct());
    }

    public void setPressed(boolean pressed) {
        this.pressed = pressed;
    }

    public Rectangle getRect() {
        return rect;
    }

    public boolean isPressed() {
        return pressed;
    }

    public void update(Batch batch, int yOffset) {
        // The batch is begun and ended here before the shapes are drawn, so it must be closed on
        // entry.
        batch.begin();
        Texture texture = (pressed) ? texturePressed : this.texture;

        batch.draw(texture,
                rect.x + padding,
                yOffset + rect.y + padding,
                rect.width - padding * 2,
                rect.height - padding * 2);
        // Measures the label on each call to centre it in the cell.
        GlyphLayout layout = new GlyphLayout(game.font, pad.getLabel());
        game.font.draw(batch, layout, rect.x + rect.width / 2f - layout.width / 2f, rect.y + rect.height / 2f + yOffset - layout.height / 2f);
        batch.end();

        if (isPressed()) {
            progress = 1f;
        } else {
            progress = 0f;
        }

        // Blending lets the 0.2 alpha shade the texture beneath; it is switched off again
        // afterwards.
        Gdx.gl.glEnable(GL20.GL_BLEND);
        Gdx.gl.glBlendFunc(GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA);
        game.shapeRenderer.begin(ShapeRenderer.ShapeType.Filled);
        game.shapeRenderer.setColor(0, 0, 0, 0.2f);
        // The strip spans the inner width, starts 3 paddings above the cell bottom and is 2
        // paddings high; a 270 cell with padding 7 gives 256 by 14, starting 249 down the cell.
        game.shapeRenderer.rect(rect.x + padding + (rect.width - 2 * padding) * progress, rect.y - padding * 3 + yOffset + rect.height, (rect.width - 2 * padding) * (1f - progress), 2 * padding);
        game.shapeRenderer.setColor(1, 1, 1, 0.2f);
        game.shapeRenderer.rect(rect.x + padding, rect.y - padding * 3 + yOffset + rect.height, (rect.width - 2 * padding) * progress, 2 * padding);
        game.shapeRenderer.end();

        Gdx.gl.glDisable(GL20.GL_BLEND);
    }

    public Pad getPad() {
        return pad;
    }

}
