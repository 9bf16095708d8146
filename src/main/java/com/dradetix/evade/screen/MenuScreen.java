/*
 * Pause menu reached from GameScreen's back action, and its own back target is GameScreen. The
 * constructor only queues two icon textures with the asset manager, and create fetches them, so
 * loading must have finished by then. create builds a resume button and a home button and lists
 * them with the shared volume and FAQ buttons. Each show moves those shared buttons to the bottom
 * right. Each frame it draws the pause text and routes touches: resume returns to the kept run,
 * home ends it and goes to the main menu, volume toggles sound, and FAQ opens its screen.
 */
package com.dradetix.evade.screen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Align;
import com.framework.BaseScreen;
import com.dradetix.evade.AdSettings;
import com.dradetix.evade.DialogManager;
import com.dradetix.evade.GameConfig;
import com.dradetix.evade.engine.util.EffectManager;
import com.dradetix.evade.ScreenManager;
import com.dradetix.evade.ui.Button;
import com.dradetix.evade.ui.GameTimer;
import com.dradetix.evade.ui.Messages;
import com.dradetix.evade.ui.TextButton;
import com.dradetix.evade.screens.FaqScreen;
import com.dradetix.evade.screens.MainMenuScreen;

public class MenuScreen extends BaseScreen {
    TextButton playButton;
    Texture playTexture;
    
    TextButton homeButton;
    Texture homeTexture;

    @Override
    public void dispose() {
        super.dispose();
        this.playTexture.dispose();
        this.homeTexture.dispose();
    }

    Array<Button> buttons;

    public MenuScreen() {
        this.backScreen = GameScreen.class;
        // load only queues the files; get in create fails unless they have finished loading.
        GameConfig.assets.load("playIcon256.png", Texture.class);       
        GameConfig.assets.load("homeIcon64.png", Texture.class);    
    }

    @Override
    public void create() {
        this.playTexture = GameConfig.assets.get("playIcon256.png", Texture.class);
        this.playTexture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        // The button takes the icon's pixel size times the scale: a 256 icon at scale 0.5 gives
        // 128 by 128.
        Vector2 playSize = new Vector2(this.playTexture.getWidth() * GameConfig.scale, this.playTexture.getHeight() * GameConfig.scale);

        // Centred horizontally, with its bottom at 40% of the screen height.
        this.playButton = new TextButton(
            this.playTexture,
            GameConfig.font,
            GameConfig.screenWidth * 0.5f - playSize.x * 0.5f,
            GameConfig.screenHeight * 0.4f,
            playSize.x, playSize.y,
            "Продолжить", Color.WHITE);
            
        this.homeTexture = GameConfig.assets.get("homeIcon64.png", Texture.class);
        this.homeTexture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        Vector2 homeSize = new Vector2(this.homeTexture.getWidth() * GameConfig.scale, this.homeTexture.getHeight() * GameConfig.scale);

        // Placed near the bottom-left corner at half the icon width in from each edge and drawn at
        // 1.5 times its size: a 64 icon at scale 1 sits at (32, 32), 96 by 96.
        this.homeButton = new TextButton(
            this.homeTexture,
            GameConfig.font,
            homeSize.x * 0.5f,
            homeSize.x * 0.5f,
            homeSize.x * 1.5f,
            homeSize.y * 1.5f,
            "Назад", Color.WHITE);

        // The order here is the order drawAll draws in and getTouchedButton checks.
        this.buttons = new Array<Button>();
        this.buttons.add(this.playButton);
        this.buttons.add(GameTimer.Navigation.volumeButton);
        this.buttons.add(this.homeButton);
        this.buttons.add(GameTimer.Navigation.faqButton);
    }

    @Override
    protected void onShow() {
        // Both shared buttons sit half an icon width above the bottom edge. With a 64 icon at
        // scale 1 on a 1080-wide screen, volume goes to x = 952 and FAQ to x = 824.
        GameTimer.Navigation.volumeButton.setPosition(
            GameConfig.screenWidth - GameTimer.Navigation.volumeIcon.getWidth() * GameConfig.scale * 2f, 
            GameTimer.Navigation.volumeIcon.getWidth() * GameConfig.scale * 0.5f);
        GameTimer.Navigation.faqButton.setPosition(
            GameConfig.screenWidth - GameTimer.Navigation.faqIcon.getWidth() * GameConfig.scale * 4f, 
            GameTimer.Navigation.faqIcon.getWidth() * GameConfig.scale * 0.5f);
    }

    @Override
    protected void renderScreen() {
        GameConfig.rayHandler.updateAndRender();
        EffectManager.overlayInstance.update();
        GameTimer.drawParticles();
        GameTimer.drawTitle();
        GameTimer.drawAll(this.buttons);

        GameConfig.batch.begin();
        // Wrapped and centred within the title's x and width, at 66% of the screen height.
        GameConfig.font.draw(GameConfig.batch, Messages.Strings.pause, GameTimer.titleX, GameConfig.screenHeight * 0.66f, GameTimer.titleWidth, Align.center, true);
        GameConfig.batch.end();
        Button pressed = ScreenManager.getTouchedButton(this.buttons);
        if (pressed != null) {
            if (pressed == this.playButton) {
                // GameScreen's resuming flag is still set from onBack, so its onShow continues the
                // run.
                ScreenManager.setScreen(GameScreen.class);
            } else if (pressed == GameTimer.Navigation.volumeButton) {
                AdSettings.setSoundEnabled(!AdSettings.soundEnabled);
            } else if (pressed == GameTimer.Navigation.faqButton) {
                ScreenManager.setScreen(FaqScreen.class);
            } else if (pressed == this.homeButton) {
                ((GameScreen)ScreenManager.getScreen(GameScreen.class)).endGame();
                ScreenManager.setScreen(MainMenuScreen.class);
                if (AdSettings.adsEnabled) {
                    DialogManager.instance.showBanner();
                }
            }
        }
        
    }

    public void reset() {}

    @Override
    public void updateTexts() {
        super.updateTexts();
    }
}
