package com.dradetix.evade.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Align;
import com.dradetix.evade.GameConfig;
import com.dradetix.evade.engine.util.EffectManager;
import com.dradetix.evade.ScreenManager;
import com.dradetix.evade.screen.GameScreen;
import com.dradetix.evade.ui.Button;
import com.dradetix.evade.ui.GameTimer;
import com.dradetix.evade.ui.Messages;
import com.dradetix.evade.ui.TextButton;
import com.framework.BaseScreen;

/**
 * Lets the player pick walkthrough or survival mode, each shown as an icon button with a
 * description label below it.
 */
public class ModeSelectScreen2 extends BaseScreen {


    private TextButton walkthroughButton;
    private TextButton survivalButton;

    private GlyphLayout titleLabel;
    private GlyphLayout walkthroughLabel;
    private GlyphLayout survivalLabel;

    private Texture walkthroughIcon;
    private Vector2 walkthroughSize;

    private Texture survivalIcon;
    private Vector2 survivalSize;



    /**
     * The icons are only queued here. create() fetches them with get(), so loading must be finished
     * before create() runs.
     */
    public  ModeSelectScreen2() {

        this.backScreen = MainMenuScreen.class;

        // load the images
        GameConfig.assets.load("stairs_up.png", Texture.class);
        GameConfig.assets.load("stopwatch.png", Texture.class);

    }

    /**
     * Assumes create() has run, because the icon fields stay null until then.
     */
    @Override
    public void dispose() {
        super.dispose();
        walkthroughIcon.dispose();
        survivalIcon.dispose();
    }

    @Override
    public void create() {

        // create the array for buttons
        buttons = new Array<Button>();

        // add the default back button
        buttons.add(GameTimer.Navigation.backButton);


        walkthroughIcon = GameConfig.assets.get("stairs_up.png", Texture.class);
        walkthroughIcon.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        // Each icon is 30% of the screen width wide, and the next line sets its height from the
        // texture's aspect ratio. For example, a 1000 px wide screen and a 128x256 texture give
        // 300x600.
        walkthroughSize = new Vector2(GameConfig.screenWidth * 0.3f, GameConfig.screenWidth * 0.3f);
        walkthroughSize.y = walkthroughIcon.getHeight() * (walkthroughSize.x / walkthroughIcon.getWidth());


        survivalIcon = GameConfig.assets.get("stopwatch.png", Texture.class);
        survivalIcon.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        survivalSize = new Vector2(GameConfig.screenWidth * 0.3f, GameConfig.screenWidth * 0.3f);
        survivalSize.y = survivalIcon.getHeight() * (survivalSize.x / survivalIcon.getWidth());

        GameConfig.titleFont.setColor(Color.WHITE);
        // Alignment 1 with the full screen width as target and wrapping on centres the text across
        // the screen, so it is drawn at x = 0. updateTexts() replaces this text with the localized
        // title.
        titleLabel = new GlyphLayout(GameConfig.titleFont, "SELECT_MODE\nLABEL", Color.WHITE, GameConfig.screenWidth, Align.center, true);

        // set up the buttons
        walkthroughButton = new TextButton(walkthroughIcon, GameConfig.font, GameConfig.screenWidth * 0.5f - walkthroughSize.x * 0.5f, GameConfig.screenHeight * 0.55f, walkthroughSize.x, walkthroughSize.y, "WALK", Color.WHITE);
        buttons.add(walkthroughButton);

        GameConfig.font.setColor(Color.WHITE);
        walkthroughLabel = new GlyphLayout(GameConfig.font, "walkthroughButton", Color.WHITE, GameConfig.screenWidth, Align.center, true);

        survivalButton = new TextButton(survivalIcon, GameConfig.font, GameConfig.screenWidth * 0.5f - survivalSize.x * 0.5f, GameConfig.screenHeight * 0.2f, survivalSize.x, survivalSize.y, "SURV", Color.WHITE);
        buttons.add(survivalButton);

        GameConfig.font.setColor(Color.WHITE);
        survivalLabel = new GlyphLayout(GameConfig.font, "survivalButton", Color.WHITE, GameConfig.screenWidth, Align.center, true);

    }

    @Override
    protected void renderScreen() {
        // update the background animation
        GameConfig.rayHandler.updateAndRender();

        // update the button animation
        EffectManager.overlayInstance.update();

        GameTimer.updateGlow();

        GameConfig.batch.begin();
        GameConfig.titleFont.draw(GameConfig.batch, titleLabel, 0, GameConfig.screenHeight * 0.9f - GameConfig.bannerHeight * 0.5f);
        // Each label is placed 1.5 label heights below its button's bottom edge, so it follows the
        // button if the button moves.
        GameConfig.font.draw(GameConfig.batch, walkthroughLabel, 0, walkthroughButton.bounds.getY() - walkthroughLabel.height * 1.5f);
        GameConfig.font.draw(GameConfig.batch, survivalLabel, 0, survivalButton.bounds.getY() - survivalLabel.height * 1.5f);
        GameConfig.batch.end();

        // draw and handle the button presses
        GameTimer.drawAll(buttons);
        // The button checks below compare by reference, so each must be the same instance that was
        // added to buttons.
        Button pressed = ScreenManager.getTouchedButton(buttons);

        // trigger the button actions
        if (pressed != null) {
            if (pressed == GameTimer.Navigation.backButton) {
                ScreenManager.setScreen(backScreen);
            }

            if (pressed == walkthroughButton) {
                // The mode is set before switching screens so that GameScreen sees the chosen
                // mode.
                GameConfig.gameMode = GameConfig.GameMode.WALKTHROUGH_MODE;
                ScreenManager.setScreen(GameScreen.class);
            }

            if (pressed == survivalButton) {
                GameConfig.gameMode = GameConfig.GameMode.SURVIVAL_MODE;
                ScreenManager.setScreen(GameScreen.class);
            }
        }
    }


    /**
     * Sets the localized text on the labels that create() created. create() must run before this, or
     * the labels are null.
     */
    @Override
    public void updateTexts() {
        super.updateTexts();


        GameConfig.titleFont.setColor(Color.WHITE);
        titleLabel.setText(GameConfig.titleFont, Messages.Strings.choose, Color.WHITE, GameConfig.screenWidth, Align.center, true);

        GameConfig.font.setColor(Color.WHITE);
        walkthroughLabel.setText(GameConfig.font, Messages.Strings.playMode, Color.WHITE, GameConfig.screenWidth, Align.center, true);

        GameConfig.font.setColor(Color.WHITE);
        survivalLabel = new GlyphLayout(GameConfig.font, Messages.Strings.arcadeMode, Color.WHITE, GameConfig.screenWidth, Align.center, true);
    }
}
