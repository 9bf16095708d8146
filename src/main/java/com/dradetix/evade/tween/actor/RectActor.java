/*
 * A colored rectangle actor whose Rectangle holds both position and size. setPosition moves it,
 * setLocation resizes it, getBounds exposes the live rectangle, and step runs an optional action.
 */
package com.dradetix.evade.tween.actor;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.dradetix.evade.GameConfig;
import com.dradetix.evade.api.Bounded;
import com.dradetix.evade.api.Locatable;
import com.dradetix.evade.api.ManagedResource;
import com.dradetix.evade.api.Positionable;
import com.dradetix.evade.api.Tintable;

public class RectActor implements ManagedResource, Bounded, Tintable, Positionable, Locatable {

    Rectangle bounds;
    Color color;
    Runnable action;

    public RectActor(Color tint, float x, float y, float width, float height) {
        color = tint;
        bounds = new Rectangle(x, y, width, height);
    }

    public RectActor(Color tint, float x, float y, float width, float height, Runnable action) {
        color = tint;
        bounds = new Rectangle(x, y, width, height);
        this.action = action;
    }

    @Override
    public void setTint(Color tint) {
        color = tint;
    }

    @Override
    public void draw() {
        if (GameConfig.debug) {
            // In debug mode a red outline is drawn first, since begin's default shape type is
            // lines, and the fill from GameConfig.drawRect is drawn after it.
            GameConfig.shapeRenderer.begin();
            GameConfig.shapeRenderer.setColor(Color.RED);
            GameConfig.shapeRenderer.rect(bounds.getX(), bounds.getY(), bounds.getWidth(), bounds.getHeight());
            GameConfig.shapeRenderer.end();
        }
        GameConfig.drawRect(bounds.x, bounds.y, bounds.width, bounds.height, color);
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
    public void setLocation(float x, float y) {
        // Unlike setPosition, this changes width and height, which is how SizeTween resizes the
        // rectangle.
        bounds.setSize(x, y);
    }

    @Override
    public Vector2 getLocation() {
        return new Vector2(bounds.getWidth(), bounds.getHeight());
    }

    @Override
    public void dispose() {
        // After dispose, bounds and color are null, so draw and every bounds-based method would
        // throw; the actor must not be used again.
        bounds = null;
        color = null;
    }

    @Override
    public void step() {
        // Actors built with the five-argument constructor have no action, so step does nothing for
        // them.
        if (action != null) action.run();
    }

    @Override
    public Rectangle getBounds() {
        return bounds;
    }
}
