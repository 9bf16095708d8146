/*
 * Base type of the obstacle shapes: a kind tag, an optional physics body and, for Block and Ball,
 * a rectangle or circle set by the subclass. Subclasses move themselves through setPosition,
 * report a box through the getters and pair createBody with destroyBody; the base dispose does
 * nothing.
 */
package com.dradetix.evade.world.shape;

import com.badlogic.gdx.math.Circle;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.physics.box2d.Body;
import com.dradetix.evade.api.Initializable;
import com.dradetix.evade.api.Renderable;

public abstract class Obstacle implements Renderable, Initializable
{
    public ObstacleKinds.Kind kind;

    public Body body;

    public Rectangle bounds;
    public Circle circle;

    public boolean destroyed = false;
    public boolean coinCollected;




    public Obstacle(ObstacleKinds.Kind kind)
    {
        this.kind = kind;

    }

    public abstract void setPosition(float x, float y);

    public abstract float getX();
    public abstract float getY();
    public abstract float getWidth();
    public abstract float getHeight();

    public abstract void createBody();
    public abstract void destroyBody();


    public ObstacleKinds.Kind getKind()
    {
        return kind;
    }


    @Override
    public void dispose()
    {

    }
}
