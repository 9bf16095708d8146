/*
 * A circular obstacle placed by its bounding box's lower-left corner, while the circle, the
 * physics body and a slightly larger outline circle sit at its centre. setPosition moves all three
 * together. In debug mode drawShapes draws the geometry and drawSprites draws nothing; otherwise
 * only the texture is drawn.
 */
package com.dradetix.evade.world.shape;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.math.Circle;
import com.dradetix.evade.GameConfig;

public class Ball extends Obstacle
{

   /**
    * Read from the asset manager when each Ball is built, so the texture must already be loaded.
    */
   public Texture texture = GameConfig.assets.get("SimpleBall.png", Texture.class);

    public Circle outline;


    public Ball(float x, float y, float radius)
    {
        super(ObstacleKinds.Kind.CIRCLE);
        this.circle = new Circle(x + radius, y + radius, radius);

        this.outline = new Circle(circle);
        outline.radius += 5;

        createBody();
    }

    @Override
    public void setPosition(float x, float y)
    {
        circle.x = circle.radius + x;
        circle.y = circle.radius + y;

        body.setTransform(circle.x, circle.y, 0);

        // The outline sits half a radius below the centre: radius 20 and setPosition(100, 200)
        // give centre (120, 220) and outline (120, 210).
        outline.setPosition(circle.x, circle.y - (circle.radius * 0.5f));
    }


    @Override
    public float getX()
    {
        return circle.x - circle.radius;
    }


    @Override
    public float getY()
    {
        return circle.y - circle.radius;
    }


    @Override
    public float getWidth()
    {
        return circle.radius * 2;
    }


    @Override
    public float getHeight()
    {
        return circle.radius * 2;
    }


    @Override
    public void drawShapes(ShapeRenderer shapeRenderer)
    {
        if(GameConfig.debug)
        {

            shapeRenderer.circle(circle.x, circle.y, circle.radius);

                shapeRenderer.setColor(Color.RED);
                shapeRenderer.rect(circle.x, circle.y, 1, 1);

                shapeRenderer.set(ShapeRenderer.ShapeType.Line);
                shapeRenderer.rect(getX(), getY(), getWidth(), getHeight());

                shapeRenderer.setColor(Color.BLUE);
                shapeRenderer.circle(outline.x, outline.y, outline.radius);
                shapeRenderer.set(ShapeRenderer.ShapeType.Filled);

                shapeRenderer.setColor(Color.GREEN);
                shapeRenderer.rect(getX(), getY(), 10, 10);

                // Leaves the renderer black and in filled mode for the next shape drawn.
                shapeRenderer.setColor(Color.BLACK);



        }
    }

    @Override
    public void drawSprites(SpriteBatch batch)
    {
        if(!GameConfig.debug)
            batch.draw(texture, circle.x - circle.radius, circle.y - circle.radius, circle.radius * 2, circle.radius * 2);
    }

    @Override
    public void initialize() {

    }

    @Override
    public void createBody()
    {
        // Guarded so repeated calls keep one body; destroyBody likewise ignores a missing body.
        if(body == null)
            body = GameConfig.createCircleBody(circle.x, circle.y, circle.radius);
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
    public void dispose()
    {
        super.dispose();

        destroyBody();
        // The circle is gone after this, so setPosition and the getters cannot be used on a
        // disposed ball.
        circle = null;
    }
}
