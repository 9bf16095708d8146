/*
 * A collectable pickup: a circle placed by its lower-left corner plus a point light at its centre,
 * with its kind drawn at random when built. The light's colour depends on the kind, and the light
 * follows the circle in setPosition; dispose removes it from its ray handler. Nothing is drawn
 * except a red outline in debug mode.
 */
package com.dradetix.evade.world.shape;

import box2dLight.PointLight;
import box2dLight.RayHandler;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.math.Circle;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.utils.Disposable;
import com.dradetix.evade.GameConfig;
import com.dradetix.evade.api.Renderable;

public class Bonus implements Disposable, Renderable
{

    public Circle bounds;
    public Bonuses.BonusType type;
    public PointLight light;
    public float lightRange = 90;

    private float glowPhase = 0;
    private float glowTime = 0;

    public Bonus(float x, float y, float radius, RayHandler rayHandler)
    {
        bounds = new Circle(x + radius, y + radius, radius);

        // Each of the three kinds is equally likely, since the random index runs from 0 to the
        // last ordinal inclusive.
        type = Bonuses.BonusType.values()[MathUtils.random(Bonuses.BonusType.values().length - 1)];

        //lights
        light = new PointLight(rayHandler, 500, Color.RED, 0, bounds.x, bounds.y);

        switch(type)
        {
            case coinBonus:
                light.setColor(Color.ORANGE);
                lightRange = 90;
                break;
            case randomBonus:
                light.setColor(Color.CYAN);
                lightRange = 90;
                break;
            case healbonus:
                light.setColor(Color.GREEN);
                lightRange = 90;
                break;
            default:
                break;
        }

        light.setSoft(false);
        // All current kinds use range 90, so at scale 2 the light reaches 180 units.
        light.setDistance(lightRange * GameConfig.scale);
        light.setSoftnessLength(20);
    }

    public void setPosition(float x, float y)
    {
        bounds.x = x + bounds.radius;
        bounds.y = y + bounds.radius;

        light.setPosition(bounds.x, bounds.y);
    }
    public float getX() { return bounds.x - bounds.radius; }
    public float getY() { return bounds.y - bounds.radius; }
    public float getWidth() { return bounds.radius * 2; }
    public float getHeight() { return bounds.radius * 2; }

    @Override
    public void dispose()
    {
        // Removes the light from its handler; bounds is nulled, so setPosition and the getters
        // cannot be used afterwards.
        light.remove(true);
        bounds = null;
    }


    @Override
    public void drawSprites(SpriteBatch batch)
    {

    }

    @Override
    public void drawShapes(ShapeRenderer shapeRenderer)
    {
        if(GameConfig.debug)
        {
            shapeRenderer.set(ShapeRenderer.ShapeType.Line);

            shapeRenderer.setColor(Color.RED);
            shapeRenderer.circle(bounds.x, bounds.y, bounds.radius);
        }
    }
}
