/*
 * Draws a filled white arc around a fixed center whose sweep follows a progress value from 0 to 1,
 * fading out near the end; the Locatable pair maps onto the radius only, and the tint supplies
 * just alpha.
 */
package com.dradetix.evade.tween.actor;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.math.Vector2;
import com.dradetix.evade.GameConfig;
import com.dradetix.evade.api.Locatable;
import com.dradetix.evade.api.ManagedResource;
import com.dradetix.evade.api.Tintable;

public class CircleActor implements ManagedResource, Tintable, Locatable {

    private float centerX;
    private float centerY;
    private float radius;
    private float startAngle;
    private float sweep;
    private Color color;
    private float progress;

    public CircleActor(float cx, float cy, float radius, float start, float sweep) {
        centerX = cx;
        centerY = cy;
        this.radius = radius;
        startAngle = start;
        this.sweep = sweep;
        color = Color.WHITE;
    }

    @Override
    public void dispose() {
    }

    @Override
    public void draw() {
        // Blending is switched on around the shape pass so the alpha below takes effect, then
        // switched off again afterwards.
        Gdx.gl.glEnable(GL20.GL_BLEND);
        Gdx.gl.glBlendFunc(GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA);
        GameConfig.shapeRenderer.begin(ShapeRenderer.ShapeType.Filled);
        // Fades out over the last tenth of the progress.
        float alpha = progress > 0.9F ? 1.0F - (progress - 0.9F) / 0.1F : color.a;
        // Past 0.9 alpha ramps from 1 down to 0, so progress 0.95 gives 0.5; up to 0.9 it is the
        // tint's alpha, and the tint's RGB is never used.
        GameConfig.shapeRenderer.setColor(1.0F, 1.0F, 1.0F, alpha);
        GameConfig.shapeRenderer.arc(centerX, centerY, radius, startAngle, sweep, 100);
        GameConfig.shapeRenderer.end();
        Gdx.gl.glDisable(GL20.GL_BLEND);
    }

    public void setProgress(float value) {
        // Maps progress to degrees: 0.25 gives a 90-degree arc and 1 a full circle.
        sweep = 360F * value;
        progress = value;
    }

    public float getSweep() {
        return sweep;
    }

    @Override
    public void setLocation(float x, float y) {
        // Only x is used; y is ignored, and getLocation reports it as 0.
        radius = x;
    }

    @Override
    public Vector2 getLocation() {
        return new Vector2(radius, 0F);
    }

    @Override
    public void setTint(Color tint) {
        color = tint;
    }

    @Override
    public Color getTint() {
        return color;
    }
}
