/*
 * A Button that draws only its texture stretched over its bounds. Its four constructors match
 * Button's four and add the texture. The stored text and color are kept but not drawn by this
 * draw.
 */
package com.dradetix.evade.ui;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.dradetix.evade.GameConfig;

public class TextButton extends Button {
    public Texture texture;

    public TextButton(Texture texture, BitmapFont font, float x, float y, float width, float height, String text, Color color){
        super(font,x,y,width,height,text,color);
        this.texture = texture;
    }

    public TextButton(Texture texture, BitmapFont font, float x, float y, float width, float height, String text){
        super(font,x,y,width,height,text);
        this.texture = texture;
    }

    public TextButton(Texture texture, BitmapFont font, float x, float y, float width, float height, Color color){
        super(font,x,y,width,height,color);
        this.texture = texture;
    }

    public TextButton(Texture texture, BitmapFont font, float x, float y, float width, float height){
        super(font,x,y,width,height);
        this.texture = texture;
    }

    /**
     * Replaces the filled rectangle and caption with a single textured quad, drawn in its own
     * batch begin/end pass.
     */
    @Override
    public void draw(){
        //рисуется текстура
        GameConfig.batch.begin();
        GameConfig.batch.draw(texture, bounds.x, bounds.y, bounds.width, bounds.height);
        GameConfig.batch.end();
    }
}
