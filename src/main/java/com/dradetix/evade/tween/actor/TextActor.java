/*
 * Renders a string centered in a rectangle, using the fade value as font scale and the Locatable
 * pair as rectangle size. The Rectangle passed in is kept, not copied, so setPosition and
 * setLocation change the caller's object too. draw rebuilds the layout each time, so text, tint
 * and scale changes show on the next frame.
 */
package com.dradetix.evade.tween.actor;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Align;
import com.dradetix.evade.GameConfig;
import com.dradetix.evade.api.Fadeable;
import com.dradetix.evade.api.Locatable;
import com.dradetix.evade.api.ManagedResource;
import com.dradetix.evade.api.Positionable;
import com.dradetix.evade.api.Tintable;

/**
 * Draws text centered in bounds with the shared GameConfig.font. The fade value is the font
 * scale, and the location pair is the bounds size.
 */
public class TextActor implements ManagedResource, Tintable, Positionable, Fadeable, Locatable {

    /**
     * Captured once at construction; a later reassignment of GameConfig.font is not picked up
     * here.
     */
    BitmapFont font = GameConfig.font;
    Color color;
    String text;
    Rectangle bounds;
    GlyphLayout layout;
    float scale;

    public TextActor(Rectangle bounds, String text, Color tint) {
        this.bounds = bounds;
        this.text = text;
        color = tint;
        scale = 1.0F;
        layout = new GlyphLayout();
        // This first layout is reset and rebuilt on every draw.
        layout.setText(font, text, tint, 0.0F, Align.center, false);
    }

    @Override
    public void dispose() {
        bounds = null;
        text = null;
        color = null;
        layout = null;
    }

    @Override
    public void draw() {
        if (GameConfig.debug) {
            GameConfig.shapeRenderer.begin();
            GameConfig.shapeRenderer.setColor(Color.RED);
            GameConfig.shapeRenderer.rect(bounds.getX(), bounds.getY(), bounds.getWidth(), bounds.getHeight());
            GameConfig.shapeRenderer.end();
        }
        // draw opens and closes the batch itself, so it must be called while the batch is not
        // already drawing, which SpriteBatch rejects.
        GameConfig.batch.begin();
        font.getData().setScale(scale);
        font.setColor(color);
        layout.reset();
        // Align.center with target width 0 centers the text on the x passed to draw.
        layout.setText(font, text, color, 0.0F, Align.center, false);
        // For bounds (0, 0, 200, 100) and a layout 20 high, text is drawn at x 100, y 60; the font
        // draws downward from y, so adding half the height centers it vertically.
        font.draw(GameConfig.batch, layout,
                bounds.x + bounds.width * 0.5F,
                bounds.y + bounds.height * 0.5F + layout.height * 0.5F
        );
        // Scale and color are restored because the font is shared with other drawers.
        font.getData().setScale(1.0F);
        font.setColor(1.0F, 1.0F, 1.0F, 1.0F);
        GameConfig.batch.end();
    }

    @Override
    public void setTint(Color tint) {
        color = tint;
    }

    @Override
    public Color getTint() {
        return color;
    }

    @Override
    public void setPosition(float x, float y) {
        bounds.setPosition(x, y);
    }

    @Override
    public float getX() {
        return bounds.getX();
    }

    @Override
    public float getY() {
        return bounds.getY();
    }

    @Override
    public void setFade(float p) {
        scale = p;
    }

    @Override
    public float getFade() {
        return scale;
    }

    @Override
    public void setLocation(float x, float y) {
        bounds.setSize(x, y);
    }

    @Override
    public Vector2 getLocation() {
        return new Vector2(bounds.getWidth(), bounds.getHeight());
    }
}
