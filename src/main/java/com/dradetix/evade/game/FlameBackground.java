/*
 * Draws back.png over the whole screen through the flame fragment shader, feeding it elapsed
 * seconds as iGlobalTime. The constructor only queues the texture, so initialize() must run after
 * loading and before render(), and resetTime() sets the zero point.
 */
package com.dradetix.evade.game;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.glutils.ShaderProgram;
import com.badlogic.gdx.utils.TimeUtils;
import com.dradetix.evade.GameConfig;
import com.dradetix.evade.api.Initializable;

public class FlameBackground implements Initializable {
    private Texture texture;
    private ShaderProgram shader;
    private long startTime;

    public FlameBackground() {
        GameConfig.assets.load("back.png", Texture.class);
    }

    @Override
    public void initialize() {
        texture = GameConfig.assets.get("back.png", Texture.class);

        // With pedantic off, setting a uniform the shader lacks does not throw.
        ShaderProgram.pedantic = false;
        shader = new ShaderProgram(Gdx.files.internal("shaders/default.vert"),
                Gdx.files.internal("shaders/flame.frag"));

        // A failed compile logs the shader log and ends the process.
        if (!shader.isCompiled()) {
            Gdx.app.log("Ошибка в шейдере", shader.getLog());
            System.exit(0);
        }
    }

    public void render() {
        shader.begin();
        // Seconds since resetTime(); before the first call startTime is 0, so this counts from the
        // epoch.
        shader.setUniformf("iGlobalTime", ((TimeUtils.millis() - startTime) / 1000f));
        shader.end();

        GameConfig.batch.setShader(shader);
        GameConfig.batch.begin();

        GameConfig.batch.draw(texture, 0, 0, GameConfig.screenWidth, GameConfig.screenHeight);

        GameConfig.batch.end();
        // Restores the default shader so later draws with the shared batch skip the flame shader.
        GameConfig.batch.setShader(null);
    }

    public void resetTime() {
        startTime = TimeUtils.millis();
    }

    @Override
    public void dispose() {
        shader.dispose();
        shader = null;

        startTime = 0;

        texture.dispose();
        texture = null;
    }
}
