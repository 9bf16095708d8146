/*
 * Outlines the Box2D bodies in GameConfig.world with the camera's combined matrix, only while
 * GameConfig.debug is set; initialize() must run before render(), whose lerp argument is unused.
 */
package com.dradetix.evade.game;

import com.badlogic.gdx.physics.box2d.Box2DDebugRenderer;
import com.dradetix.evade.GameConfig;
import com.dradetix.evade.api.Initializable;

public class PhysicsDebugRenderer implements Initializable {

    private Box2DDebugRenderer renderer;

    @Override
    public void initialize() {
        renderer = new Box2DDebugRenderer();
    }

    public void render(float lerp) {
        if (GameConfig.debug) {
            renderer.render(GameConfig.world, GameConfig.camera.combined);
        }
    }

    @Override
    public void dispose() {
        renderer.dispose();
        renderer = null;
    }
}
