/*
 * One horizontal band of a tunnel: a left and a right wall polygon that leave an opening running
 * from topGapCenter at the band's top to bottomGapCenter at its bottom. Each wall exists three
 * times: as a polygon for collision tests and outlines, as a physics body, and as a textured
 * sprite triangulated from the same vertices. setPosition moves all three to the same y. The
 * shared texture belongs to TunnelManager, so dispose drops only this segment's bodies and
 * references.
 */
package com.dradetix.evade.world.shape;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.PolygonRegion;
import com.badlogic.gdx.graphics.g2d.PolygonSprite;
import com.badlogic.gdx.graphics.g2d.PolygonSpriteBatch;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.math.EarClippingTriangulator;
import com.badlogic.gdx.math.Polygon;
import com.badlogic.gdx.physics.box2d.Body;
import com.dradetix.evade.GameConfig;

public class TunnelSegment extends Obstacle
{
    public Polygon leftPolygon;
    public Polygon rightPolygon;

    private float segmentHeight;
    private float gapWidth;
    private Texture texture;

    private float leftOffset;
    private float rightOffset;

    private Body leftBody;
    private Body rightBody;

    private PolygonSprite leftSprite;
    private PolygonSprite rightSprite;

    public TunnelSegment(Texture texture, float segmentHeight, float gapWidth, float topGapCenter, float bottomGapCenter)
    {
        super(ObstacleKinds.Kind.TUNNEL_SEGMENT);
        this.texture = texture;
        this.segmentHeight = segmentHeight;
        this.gapWidth = gapWidth;

        // The left wall's inner edge runs from the gap centre minus g/2. With g 100, topGapCenter 200,
        // bottomGapCenter 300 and h 400, it runs (150,400) to (250,0).
        leftPolygon = new Polygon(new float[]{0, 0, 0, this.segmentHeight,
                topGapCenter - (this.gapWidth * 0.5f), this.segmentHeight,
                bottomGapCenter - (this.gapWidth * 0.5f), 0});

        // The right wall runs from the screen's right edge to the gap centre plus g/2; with the
        // numbers above its inner edge goes from (250,400) to (350,0), so the opening stays 100
        // wide at every height.
        rightPolygon = new Polygon(new float[]{GameConfig.screenWidth, 0, GameConfig.screenWidth,  this.segmentHeight,
            (this.gapWidth * 0.5f) + topGapCenter, this.segmentHeight,
        (this.gapWidth * 0.5f) + bottomGapCenter, 0});


        // Bodies are created while both polygons are still at (0, 0), before any setPosition.
        createBody();

        // Sprite vertices are local, from 0 to segmentHeight, and setPosition moves the sprite to
        // the polygon's position.
        leftSprite = new PolygonSprite(new PolygonRegion(new TextureRegion(this.texture), leftPolygon.getVertices(), new EarClippingTriangulator().computeTriangles(leftPolygon.getVertices()).toArray()));
        rightSprite = new PolygonSprite(new PolygonRegion(new TextureRegion(this.texture), rightPolygon.getVertices(), new EarClippingTriangulator().computeTriangles(rightPolygon.getVertices()).toArray()));

    }


    @Override
    public void setPosition(float x, float y)
    {
        // Only y changes; both polygons keep their x, which starts at 0, because the wall vertices
        // already span the screen width.
        leftPolygon.setPosition(leftPolygon.getX(), y);
        rightPolygon.setPosition(rightPolygon.getX(), y);

        leftSprite.setPosition(leftPolygon.getX(), leftPolygon.getY());
        rightSprite.setPosition(rightPolygon.getX(), rightPolygon.getY());

        leftBody.setTransform(leftPolygon.getX(), leftPolygon.getY(), 0);
        rightBody.setTransform(rightPolygon.getX(), rightPolygon.getY(), 0);
    }

    @Override
    public float getX()
    {
        return leftPolygon.getX();
    }

    @Override
    public float getY()
    {
        return leftPolygon.getY();
    }

    @Override
    public float getWidth()
    {
        return GameConfig.screenWidth;
    }

    @Override
    public float getHeight()
    {
        return segmentHeight;
    }

    @Override
    public void createBody()
    {
       // Both bodies are made or destroyed together, so the checks on the pair keep one body per
       // wall.
       if(leftBody == null && rightBody == null)
       {
           leftBody = GameConfig.createPolygonBody(leftPolygon.getX(), leftPolygon.getY(), leftPolygon.getVertices());

           rightBody = GameConfig.createPolygonBody(rightPolygon.getX(), rightPolygon.getY(), rightPolygon.getVertices());
       }
    }

    @Override
    public void destroyBody()
    {
        if(leftBody != null && rightBody != null)
        {
            GameConfig.world.destroyBody(leftBody);
            leftBody = null;

            GameConfig.world.destroyBody(rightBody);
            rightBody = null;
        }
    }

    @Override
    public void drawShapes(ShapeRenderer shapeRenderer)
    {

        if(GameConfig.debug)
            shapeRenderer.setColor(Color.RED);
        else
            shapeRenderer.setColor(Color.BLACK);

        // Transformed vertices include the position set by setPosition, so the outlines match
        // where the walls are.
        shapeRenderer.polygon(leftPolygon.getTransformedVertices());
        shapeRenderer.polygon(rightPolygon.getTransformedVertices());

        shapeRenderer.setColor(Color.BLACK);
    }

    @Override
    public void drawSprites(SpriteBatch batch)
    {}

    public void drawPolygonSprites(PolygonSpriteBatch batch)
    {
        // Outside debug the sprites and the black outlines from drawShapes both show; in debug
        // only the red outlines are drawn.
        if(!GameConfig.debug)
        {
            leftSprite.draw(batch);
            rightSprite.draw(batch);
        }
    }

    @Override
    public void initialize() {

    }


    @Override
    public void dispose()
    {
        super.dispose();

        destroyBody();
        leftSprite = null;
        rightSprite = null;
        leftPolygon = null;
        rightPolygon = null;

        Gdx.app.log("Dispose", "tunnel segment");
    }
}
