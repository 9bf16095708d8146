/*
 * A vertical stack of TunnelSegments whose walls leave a winding gap to pass through. The
 * constructor picks a random gap centre for each segment boundary, so each segment's bottom gap
 * meets the next segment's top gap. setPosition stacks the segments downward from the given y, and
 * collides tests a circle against every wall polygon. The body, draw and dispose calls are passed
 * on to each segment.
 */
package com.dradetix.evade.world.shape;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.PolygonSpriteBatch;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.math.Circle;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.utils.Array;
import com.dradetix.evade.GameConfig;
import com.dradetix.evade.engine.util.Collisions;

public class Tunnel extends Obstacle
{
    private float segmentHeight;
    private float gapWidth;
    private int segmentCount;
    private Texture texture;

    Array<TunnelSegment> segments;

    public Tunnel(int segmentCount, Texture texture, float segmentHeight, float gapWidth)
    {
        super(ObstacleKinds.Kind.TUNNEL);
        this.texture = texture;
        this.segmentHeight = segmentHeight;
        this.gapWidth = gapWidth;
        this.segmentCount = segmentCount;

        segments = new Array<>();

        // Centres stay at least 0.8 gap widths from each screen edge, so each wall keeps 0.3 gap
        // widths there: with screen width 1080 and gap 300, centres fall between 240 and 840.
        float bottomGapCenter = MathUtils.random(gapWidth * 0.8f, GameConfig.screenWidth - gapWidth * 0.8f);

        // Builds exactly segmentCount segments. Each new bottomGapCenter becomes the next segment's topGapCenter.
        for(int i = 1; i <= segmentCount; i++)
        {
            float topGapCenter = bottomGapCenter;
            bottomGapCenter = MathUtils.random(gapWidth * 0.8f, GameConfig.screenWidth - gapWidth * 0.8f);

            TunnelSegment segment = new TunnelSegment(this.texture, this.segmentHeight, this.gapWidth, topGapCenter, bottomGapCenter);

            segments.add(segment);
        }

    }

    @Override
    public void setPosition(float x, float y)
    {
        float offsetY = 0;
        // The first segment is the top one and each next one sits a height lower: y -600 and
        // height 400 give -600, -1000 and -1400. Segments keep their own x.
        for(TunnelSegment segment : segments)
        {
            segment.setPosition(x, y - offsetY);

            offsetY += segment.getHeight();
        }

    }

    public boolean collides(Circle circle)
    {
        // Returns on the first wall that overlaps; false only when no left or right polygon of any
        // segment touches the circle.
        for(TunnelSegment segment : segments)
        {
            if(Collisions.polygonOverlapsCircle(segment.leftPolygon, circle))
            {
                return true;
            }
            if(Collisions.polygonOverlapsCircle(segment.rightPolygon, circle))
            {
                return true;
            }
        }
        return false;
    }



    @Override
    public float getX()
    {
        // first and peek need at least one segment, so a tunnel built with a count below 1 cannot
        // answer these.
        return segments.first().getX();
    }

    @Override
    public float getY()
    {
        return segments.first().getY();
    }

    public float getBottomY()
    {
        // The last segment is the lowest, so this is the y of the tunnel's bottom edge.
        return segments.peek().getY();
    }

    @Override
    public float getWidth()
    {
        return segments.first().getWidth();
    }

    @Override
    public float getHeight()
    {
        return (segmentHeight * segmentCount);
    }

    @Override
    public void createBody()
    {
        for(TunnelSegment segment : segments)
            segment.createBody();
    }

    @Override
    public void destroyBody()
    {
        for(TunnelSegment segment : segments)
            segment.destroyBody();
    }

    @Override
    public void drawShapes(ShapeRenderer shapeRenderer)
    {
        for(TunnelSegment segment: segments)
        {
            segment.drawShapes(shapeRenderer);
        }
    }

    @Override
    public void drawSprites(SpriteBatch batch)
    {}

    public void drawPolygonSprites(PolygonSpriteBatch batch)
    {
        for(TunnelSegment segment: segments)
        {
            segment.drawPolygonSprites(batch);
        }
    }

    @Override
    public void initialize() {

    }

    @Override
    public void dispose()
    {
        super.dispose();

        Gdx.app.log("Dispose", "start segments disposing...");
        for(TunnelSegment segment: segments)
        {
            segment.dispose();
        }
        Gdx.app.log("Dispose", "Tunnel disposed");
        segments.clear();
        // Each segment releases its own bodies in its dispose; the tunnel cannot be used once the
        // list is nulled.
        segments = null;
    }


}
