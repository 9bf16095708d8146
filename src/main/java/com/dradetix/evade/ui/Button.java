/*
 * A filled, colored rectangle with a caption wrapped and centered inside it. The constructors
 * differ only in their defaults: an empty caption and white. draw uses the shared
 * GameConfig.shapeRenderer and batch and runs its own begin/end pair on each, so it must not be
 * called while either one is already drawing.
 */
package com.dradetix.evade.ui;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.utils.Align;
import com.dradetix.evade.GameConfig;

/**
 * Класс кнопки.
 */
public class Button {
    /**
     * Serves as both the drawing area and the rectangle that the caller can hit-test.
     */
    public Rectangle bounds;
    public BitmapFont font;
    public String text;
    public Color color;

    public Button(BitmapFont font, float x, float y, float width, float height, String text, Color color){
        bounds = new Rectangle();
        bounds.x = x;
        bounds.y = y;
        bounds.width = width;
        bounds.height = height;
        this.text = text;
        this.color = color;
        this.font = font;
    }

    public Button(BitmapFont font, float x, float y, float width, float height, String text){
        bounds = new Rectangle();
        bounds.x = x;
        bounds.y = y;
        bounds.width = width;
        bounds.height = height;
        this.text = text;
        this.color = Color.WHITE;
        this.font = font;
    }

    public Button(BitmapFont font, float x, float y, float width, float height, Color color){
        bounds = new Rectangle();
        bounds.x = x;
        bounds.y = y;
        bounds.width = width;
        bounds.height = height;
        this.text = "";
        this.color = color;
        this.font = font;
    }

    public Button(BitmapFont font, float x, float y, float width, float height){
        bounds = new Rectangle();
        bounds.x = x;
        bounds.y = y;
        bounds.width = width;
        bounds.height = height;
        this.text = "";
        this.color = Color.WHITE;
        this.font = font;
    }

    /**
     * Only moves the button; the size stays the same.
     */
    public void setPosition(float x, float y){
        bounds.x = x;
        bounds.y = y;
    }

    /**
     * Метод отрисовки кнопки
     */
    public void draw(){
        // Blending is turned on so that the alpha of color shows through. It is turned off again
        // before the text is drawn.
        Gdx.gl.glEnable(GL20.GL_BLEND);
        Gdx.gl.glBlendFunc(GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA);
        GameConfig.shapeRenderer.begin(ShapeRenderer.ShapeType.Filled);
        GameConfig.shapeRenderer.setColor(color);
        GameConfig.shapeRenderer.rect(bounds.x, bounds.y, bounds.width, bounds.height);
        GameConfig.shapeRenderer.end();
        Gdx.gl.glDisable(GL20.GL_BLEND);
        GameConfig.batch.begin();
        font.setColor(Color.BLACK);
        // The font draws downward from y, so placing y at the middle plus half the cap height
        // centers capital letters. With y=100, height=60 and capHeight=20, y becomes 140 and the
        // caps span 120 to 140. Wrapping is limited to bounds.width.
        font.draw(GameConfig.batch, text, bounds.x - 2, bounds.y + (bounds.height + font.getCapHeight()) / 2,
          bounds.width, Align.center, true);
        // Puts the font back to white, so later text drawn with the same font does not stay black.
        font.setColor(Color.WHITE);
        GameConfig.batch.end();
    }
}
