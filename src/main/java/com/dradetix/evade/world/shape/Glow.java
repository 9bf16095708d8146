/*
 * A point light in the shared ray handler that pulses in colour and swells in reach, anchored to a
 * small circle placed by its lower-left corner. Each drawShapes call advances two timers by the
 * frame delta and sets the light from them, so the effect only animates while it is drawn.
 * setPosition moves the light with the circle, and dispose removes it from the handler.
 */
package com.dradetix.evade.world.shape;

import box2dLight.PointLight;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.math.Circle;
import com.dradetix.evade.GameConfig;
import com.dradetix.evade.ScreenManager;
import com.dradetix.evade.api.Initializable;
import com.dradetix.evade.api.Renderable;
import com.dradetix.evade.screen.GameScreen;

public class Glow implements Renderable, Initializable
{
    private float pulse = 0;
    private float sweep = 0;
    public PointLight light;
    public float phase = 0;
    public Circle circle;

    GameScreen gameScreen;

    public Glow(float x, float y, float radius)
    {
        circle = new Circle(x + radius, y + radius, radius);

        // phase starts at 0, so only the first branch runs, and the colour below is gold moved
        // toward cyan by one frame's delta, for example 0.016.
        if(phase <= 0) phase += Gdx.graphics.getDeltaTime();
        else phase -= Gdx.graphics.getDeltaTime();

        Color color = Color.GOLD.cpy();
        color.lerp(Color.CYAN, phase);

        light = new PointLight(GameConfig.rayHandler, 500, Color.RED, 0, circle.x, circle.y);
        light.setColor(color);
        light.setDistance(250);
        light.setSoftnessLength(20);

        gameScreen = (GameScreen) ScreenManager.getScreen(GameScreen.class);
    }

    @Override
    public void initialize() {
        // Both objects are replaced, and the old light leaves the ray handler. setPosition is what
        // moves the light onto the new circle.
        light.remove(true);
        light = new PointLight(GameConfig.rayHandler, 500, Color.RED, 0, circle.x, circle.y);
        circle = new Circle(GameConfig.screenWidth / 2, GameConfig.screenHeight * 0.85f, 10);
    }

    public void setPosition(float x, float y)
    {
        circle.x = x + circle.radius;
        circle.y = y + circle.radius;

        light.setPosition(circle.x, circle.y);
    }
    public float getX() { return circle.x - circle.radius; }
    public float getY() { return circle.y - circle.radius; }
    public float getWidth() { return circle.radius * 2; }
    public float getHeight() { return circle.radius * 2; }

    @Override
    public void dispose()
    {
        light.remove(true);
        circle = null;
    }

    @Override
    public void drawSprites(SpriteBatch batch)
    {

    }

    // Pulses the light colour between red and cyan.
    @Override
    public void drawShapes(ShapeRenderer shapeRenderer)
    {
        pulse += Gdx.graphics.getDeltaTime();
        // pulse repeats every second and sweep every five; both reset to zero rather than carrying
        // the overshoot.
        if(pulse >= 1f) pulse = 0f;

        sweep += Gdx.graphics.getDeltaTime();
        if(sweep >= 5f) sweep = 0;

        // colorMix climbs to 1 over 0.7 s and falls back over 0.3 s: pulse 0.35 and pulse 0.85
        // both give 0.5.
        float colorMix = (pulse <= 0.7f ? pulse / 0.7f : 1 - (pulse - 0.7f) / 0.3f);
        // distanceScale peaks at 1 when sweep is 2.5, which gives the 300 maximum.
        float distanceScale = (sweep <= 2.5f ? sweep / 2.5f : 1 - (sweep - 2.5f) / 2.5f);
        Color interpolated = Color.RED.cpy().lerp(Color.CYAN, colorMix);

        light.setColor(interpolated);
        // Distance stays between 150 and 300. With sweep at 0, distanceScale is 0, so it is 150.
        light.setDistance((Math.max(distanceScale, 0.5f)) * 300);
    }
}
