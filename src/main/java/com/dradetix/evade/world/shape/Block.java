/*
 * A rectangular obstacle whose bounds hold its lower-left corner and size, while its physics body
 * sits at the rectangle's centre. setPosition moves bounds, body and a same-sized outline
 * rectangle together. It has no sprite: drawShapes always draws it in black, and in debug mode
 * adds red and blue outlines and a green corner marker.
 */
package com.dradetix.evade.world.shape;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.math.Rectangle;
import com.dradetix.evade.GameConfig;

public class Block extends Obstacle
{
    public Rectangle outline;

    public Block(float x, float y, float width, float height)
    {
        super(ObstacleKinds.Kind.RECTANGLE);
        this.bounds = new Rectangle(x, y, width, height);

        outline = new Rectangle(bounds);

        createBody();

    }

    @Override
    public void setPosition(float x, float y)
    {
        bounds.x = x;
        bounds.y = y;

        // The body is placed by its centre, so half the size is added: a 40 by 20 block at (100,
        // 200) puts the body at (120, 210).
        body.setTransform(bounds.x + bounds.width * .5f, bounds.y + bounds.height * .5f, 0);

        // Short blocks drop the outline by half their height, taller ones by 0.6 of their width:
        // height 80 gives y - 40, and a 50 wide block of height 200 gives y - 30.
        if(bounds.height <= 100)
            outline.setPosition(bounds.x, bounds.y - bounds.height / 2);
        else
            outline.setPosition(bounds.x, bounds.y - bounds.width * 0.6f);
    }

    @Override
    public float getX()
    {
        return bounds.x;
    }

    @Override
    public float getY()
    {
        return bounds.y;
    }

    @Override
    public float getWidth()
    {
        return bounds.width;
    }

    @Override
    public float getHeight()
    {
        return bounds.height;
    }

    @Override
    public void createBody()
    {
        if(body == null)
            body = GameConfig.createRectBody(bounds.x + (bounds.width * 0.5f), bounds.y + (bounds.height * 0.5f), bounds.width, bounds.height);
    }

    @Override
    public void destroyBody()
    {
        if(body != null)
        {
            GameConfig.world.destroyBody(body);
            body = null;
        }
    }

    @Override
    public void drawShapes(ShapeRenderer shapeRenderer)
    {
        shapeRenderer.setColor(Color.BLACK);
        shapeRenderer.rect(bounds.x, bounds.y, bounds.width, bounds.height);

        if(GameConfig.debug)
        {

            shapeRenderer.set(ShapeRenderer.ShapeType.Line);

            shapeRenderer.setColor(Color.RED);
            shapeRenderer.rect(bounds.x, bounds.y, bounds.width, bounds.height);
            shapeRenderer.rect(getX(), getY(), getWidth(), getHeight());


            shapeRenderer.setColor(Color.BLUE);
            shapeRenderer.rect(outline.x, outline.y, outline.width, outline.height);
            shapeRenderer.set(ShapeRenderer.ShapeType.Filled);

            shapeRenderer.rotate(0, 0, 0, 170);

            shapeRenderer.setColor(Color.GREEN);
            shapeRenderer.rect(getX(), getY(), 10, 10);

            shapeRenderer.setColor(Color.BLACK);

        }
    }

    @Override
    public void drawSprites(SpriteBatch batch)
    {}

    @Override
    public void initialize() {

    }

    @Override
    public void dispose()
    {
        super.dispose();

        destroyBody();
        // Bounds are gone after this, so setPosition and the getters cannot be used on a disposed
        // block.
        bounds = null;
    }

}
