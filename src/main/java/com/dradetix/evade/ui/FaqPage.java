/*
 * Holds a texture and draws it in one of three ways, each inside its own begin/end pass on the
 * shared batch: full screen at the stored position, in any given rectangle, or at a given point
 * with the stored size.
 */
package com.dradetix.evade.ui;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.math.Vector2;
import com.dradetix.evade.GameConfig;
import com.dradetix.evade.api.Locatable;

/**
 * Класс для хранения и отрисовки изображения.
 */
public class FaqPage implements Locatable{
    public Texture texture;
    public float x, y, width, height;

    public FaqPage(Texture texture, float x, float y, float width, float height){
        this.texture = texture;
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }

    public void draw(){
        GameConfig.batch.begin();
        // Stretches the texture over the whole screen size, no matter what width and height are
        // stored.
        GameConfig.batch.draw(texture, x, y, GameConfig.screenWidth, GameConfig.screenHeight);
        GameConfig.batch.end();
    }

    public void drawBounds(float x, float y, float width, float height){
        GameConfig.batch.begin();
        GameConfig.batch.draw(texture, x, y, width, height);
        GameConfig.batch.end();
    }

    /**
     * The arguments x and y hide the fields, so only the stored width and height are used here.
     */
    public void drawAt(float x, float y){
        GameConfig.batch.begin();
        GameConfig.batch.draw(texture, x, y, width, height);
        GameConfig.batch.end();
    }

    @Override
    public void setLocation(float x, float y) {
        this.width = x;
        this.height = y;
    }

    @Override
    public Vector2 getLocation() {
        return new Vector2(width, height);
    }
}
