/*
 * Owns the live Tunnel obstacles and one 1 by 1 black texture they all share for their wall
 * sprites. initialize builds the texture and the list and must run before spawnTunnel, which
 * places each new tunnel below the screen. render draws every tunnel's outlines in one
 * ShapeRenderer pass, then every tunnel's sprites in one PolygonSpriteBatch pass.
 */
package com.dradetix.evade.game;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.utils.Array;
import com.dradetix.evade.GameConfig;
import com.dradetix.evade.api.Initializable;
import com.dradetix.evade.world.shape.Tunnel;

public class TunnelManager implements Initializable
{
    public Array<Tunnel> tunnels;
    /**
     * Half the screen height; it is passed to each Tunnel as its segment height.
     */
    private float spawnY = GameConfig.screenHeight * .5f;
    /**
     * Passed to Tunnel as its gap width, so the opening is 300 scaled units wide.
     */
    private float speed = 300 * GameConfig.scale;
    private Texture texture;
    private int segmentCount = 3;

    @Override
    public void initialize()
    {
        Pixmap pixmap = new Pixmap(1,1, Pixmap.Format.RGBA8888);
        pixmap.setColor(Color.BLACK);
        pixmap.fill();
        texture = new Texture(pixmap);
        pixmap.dispose();

        tunnels = new Array<>();
    }

    public void spawnTunnel()
    {
        // Segment count is 3 plus the level index, capped at 20. Index 5 gives 8; index 30 gives
        // 20.
        int toSpawnCount = Math.min(20, segmentCount + LevelManager.currentLevel.index);
        Tunnel tunnel = new Tunnel(toSpawnCount, texture, spawnY, speed);
        tunnels.add(tunnel);

        // Puts the first segment at -0.75 screen heights: with screen height 800, spawnY is 400
        // and y is -600.
        tunnel.setPosition(0, -spawnY * 1.5f);

        Gdx.app.log("Tunnel", "spawn");
    }

    public void removeBodies()
    {
        for(Tunnel tunnel : tunnels)
        {
            tunnel.destroyBody();
        }
    }
    public void createBodies()
    {
        for(Tunnel tunnel: tunnels)
        {
            tunnel.createBody();
        }
    }

    public void disposeAll()
    {
        for(Tunnel tunnel : tunnels)
            tunnel.dispose();

        tunnels.clear();
        Gdx.app.log("TunnelsManager", "All tunnels disposed");
    }

    public void render()
    {
        GameConfig.shapeRenderer.begin();
        for(Tunnel tunnel: tunnels)
        {
            tunnel.drawShapes(GameConfig.shapeRenderer);
        }
        GameConfig.shapeRenderer.end();

        GameConfig.polygonBatch.begin();
        for(Tunnel tunnel: tunnels)
        {
            tunnel.drawPolygonSprites(GameConfig.polygonBatch);
        }
        GameConfig.polygonBatch.end();

    }

    @Override
    public void dispose()
    {
        disposeAll();
        // After dispose the list is null, so the manager needs initialize again before any other
        // call.
        tunnels = null;

        texture.dispose();
        texture = null;
    }
}
