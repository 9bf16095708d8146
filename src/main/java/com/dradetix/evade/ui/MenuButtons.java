/*
 * Holds the back, volume and FAQ icon buttons. The constructor only queues the four icon textures
 * on the shared GameConfig.assets manager. initialize may run only after that manager has finished
 * loading them, because it fetches the textures and builds buttons sized from them. dispose
 * unloads and releases the textures and clears every reference, so the buttons are null again
 * until a new initialize.
 */
package com.dradetix.evade.ui;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.math.Vector2;
import com.dradetix.evade.GameConfig;
import com.dradetix.evade.api.Initializable;

public class MenuButtons implements Initializable{
    /**
     * Кнопка «Назад».
     */
    public TextButton backButton;
    public Texture backIcon; //текстура с изображением

    public TextButton volumeButton;
    public Texture volumeIcon;
    public Texture volumeOffIcon;

    public TextButton faqButton;
    public Texture faqIcon;

    public MenuButtons(){
        GameConfig.assets.load("backIcon64.png", Texture.class);
        GameConfig.assets.load("volumeIcon64.png", Texture.class);
        GameConfig.assets.load("volumeIconOff64.png", Texture.class);
        GameConfig.assets.load("FAQIcon64.png", Texture.class);
    }

    @Override
    public void initialize() {
        backIcon = GameConfig.assets.get("backIcon64.png", Texture.class);
        // Linear filtering keeps the icons smooth when GameConfig.scale resizes them.
        backIcon.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear); //линейная фильтрация для более гладкого изображения
        // The button is 1.5 times the scaled icon size and sits half an icon in from the corner.
        // With a 64 px icon and scale 1, it is 96 by 96 at (32, 32).
        Vector2 backSize = new Vector2(backIcon.getWidth() * GameConfig.scale, backIcon.getHeight() * GameConfig.scale);
        backButton = new TextButton(backIcon, GameConfig.font, backSize.x * 0.5f, backSize.x * 0.5f, backSize.x * 1.5f,
          backSize.y * 1.5f, "Назад", Color.WHITE);

        volumeIcon = GameConfig.assets.get("volumeIcon64.png", Texture.class);
        volumeIcon.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        Vector2 volumeSize = new Vector2(volumeIcon.getWidth() * GameConfig.scale, volumeIcon.getHeight() * GameConfig.scale);
        // The off icon is loaded here but not given to any button.
        volumeOffIcon = GameConfig.assets.get("volumeIconOff64.png", Texture.class);
        volumeOffIcon.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);

        volumeButton = new TextButton(volumeIcon, GameConfig.font, volumeSize.x * 0.5f, volumeSize.x * 0.5f, volumeSize.x * 1.5f,
          volumeSize.y * 1.5f, "Звук", Color.WHITE);

        faqIcon = GameConfig.assets.get("FAQIcon64.png", Texture.class);
        faqIcon.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        Vector2 faqSize = new Vector2(faqIcon.getWidth() * GameConfig.scale, faqIcon.getHeight() * GameConfig.scale);
        // The FAQ button's x is the screen width minus twice the button width. With a 64 px icon
        // and scale 1, it sits 192 px from the right edge.
        faqButton = new TextButton(faqIcon, GameConfig.font, GameConfig.screenWidth - faqSize.x * 1.5f - faqSize.x * 1.5f,
          faqSize.x * 0.5f, faqSize.x * 1.5f, faqSize.y * 1.5f, "FAQ", Color.WHITE);
    }

    @Override
    public void dispose() {
        // The names must match the ones queued in the constructor for unload to find them.
        GameConfig.assets.unload("backIcon64.png");
        GameConfig.assets.unload("volumeIcon64.png");
        GameConfig.assets.unload("volumeIconOff64.png");
        GameConfig.assets.unload("FAQIcon64.png");
        backIcon.dispose();
        backIcon = null;
        volumeIcon.dispose();
        volumeIcon = null;
        volumeOffIcon.dispose();
        volumeOffIcon = null;
        faqIcon.dispose();
        faqIcon = null;
        backButton = null;
        volumeButton = null;
        faqButton = null;
    }
}
