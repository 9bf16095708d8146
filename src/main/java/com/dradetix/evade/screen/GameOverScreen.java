/*
 * Shows the end-of-run screen. On show it reports the run's distance, read from the GameScreen
 * instance held by ScreenManager, as the score, credits coins, and shows or hides the ad banner.
 * Each frame it draws the lighting and particles, two buttons, a "Game Over" title and, in
 * survival mode only, the coin amount earned. It then polls for a touched button and switches
 * either to the main menu or to a fresh GameScreen run. onHide hides the banner again.
 */
package com.dradetix.evade.screen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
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
import com.dradetix.evade.game.LevelManager;
import com.dradetix.evade.screens.MainMenuScreen;
import com.dradetix.evade.screens.shop.Preferences;

public class GameOverScreen extends BaseScreen {
    private Button playAgainButton;
    private Button menuButton;
    private GlyphLayout gameOverLabel;
    private GlyphLayout coinsLabel;

    @Override
    public void updateTexts() {
        // Both buttons are built in create, so this needs create to have run first.
        this.playAgainButton.text = Messages.Strings.restart;
        this.menuButton.text = Messages.Strings.menu;
    }

    public GameOverScreen() {
        this.backScreen = MainMenuScreen.class;
    }

    @Override
    public void create() {
        // The two buttons share the title's x and width and are stacked at 20% and 10% of the
        // screen height, each 100 scaled units tall.
        this.playAgainButton = new Button(GameConfig.font,
        GameTimer.titleX, GameConfig.screenHeight * 0.2f, GameTimer.titleWidth, GameConfig.scale * 100f, Messages.Strings.restart, Color.WHITE);
        this.menuButton = new Button(GameConfig.font,
        GameTimer.titleX, GameConfig.screenHeight * 0.1f, GameTimer.titleWidth, GameConfig.scale * 100f, Messages.Strings.menu, Color.WHITE);
        // The shared font is set back to white right after, so later draws with it are not left
        // black.
        GameConfig.font.setColor(Color.BLACK);
        // The wrap width is the whole screen with centre alignment, which is why renderScreen
        // draws it at x = 0.
        this.gameOverLabel = new GlyphLayout(GameConfig.font, "Game Over", Color.BLACK, GameConfig.screenWidth, Align.center, true);
        GameConfig.font.setColor(Color.WHITE);
        // The text is set every frame in renderScreen.
        this.coinsLabel = new GlyphLayout(GameConfig.font, "", Color.BLACK, GameConfig.screenWidth / 2, Align.center, true);
        // This list feeds both drawAll and getTouchedButton, so a button not added here is neither
        // drawn nor clickable.
        this.buttons = new Array<Button>();
        this.buttons.add(this.playAgainButton);
        this.buttons.add(this.menuButton);
    }

    @Override
    protected void onShow() {
        // The cast truncates the float distance, so 123.9 is reported as 123.
        AdSettings.reportScore((int)((GameScreen)ScreenManager.getScreen(GameScreen.class)).elapsedDistance);
        // Awards half the last score, rounded; 15 gives 7.5, which rounds to 8. renderScreen shows the
        // same value.
        Preferences.addCoins(Math.round(LevelManager.getLastScore() / 2f));
        if (AdSettings.adsEnabled) {
            DialogManager.instance.setBannerVisible(true);
            DialogManager.instance.showBanner();
        } else {
            DialogManager.instance.setBannerVisible(false);
        }
    }

    @Override
    protected void onHide() {
        super.onHide();
        DialogManager.instance.setBannerVisible(false);
    }

    @Override
    public void dispose() {
        super.dispose();
    }

    @Override
    protected void renderScreen() {
        // Фоновые эффекты
        GameConfig.rayHandler.updateAndRender();
        EffectManager.overlayInstance.update();
        GameTimer.drawParticles();
        GameTimer.drawAll(this.buttons);
        GameConfig.batch.begin();
        // Lowering y by half the banner height keeps the title clear of the banner.
        GameConfig.font.draw(GameConfig.batch, this.gameOverLabel, 0.0f, GameConfig.screenHeight * 0.9f - (GameConfig.bannerHeight * 0.5f));
        if (GameConfig.gameMode == GameConfig.GameMode.SURVIVAL_MODE) {
            this.coinsLabel.setText(GameConfig.font, String.valueOf(Math.round(LevelManager.getLastScore() / 2f)) + "$");
            // Centring is done by hand from the measured width: on a 1080-wide screen a 200-wide
            // label starts at 540 - 100 = 440.
            GameConfig.font.draw(GameConfig.batch, this.coinsLabel, (GameConfig.screenWidth / 2) - this.coinsLabel.width / 2f, GameConfig.screenHeight * 0.83f - (GameConfig.bannerHeight * 0.5f));
        }
        GameConfig.batch.end();
        Button pressed = ScreenManager.getTouchedButton(this.buttons);
        if (pressed != null) {
            if (pressed == this.menuButton) {
                ScreenManager.setScreen(MainMenuScreen.class);
            }
            if (pressed == this.playAgainButton) {
                // GameScreen's resuming is false here, so its onShow starts a new run.
                ScreenManager.setScreen(GameScreen.class);
            }
        }
    }
}
