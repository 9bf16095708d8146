/*
 * Shows the settings menu: create() builds the about, input and difficulty buttons plus two
 * section labels, and renderScreen() draws them each frame and acts on the touched button. The two
 * input buttons switch AdSettings between accelerometer and touch input, the difficulty button
 * cycles the difficulty, and the back and about buttons change screen. The logo texture is queued
 * in the constructor, fetched in create() and released in dispose(), so asset loading has to
 * finish between the first two. updateTexts() later refreshes the localized texts that create()
 * first set.
 */
package com.dradetix.evade.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Align;
import com.dradetix.evade.AdSettings;
import com.dradetix.evade.GameConfig;
import com.dradetix.evade.engine.util.EffectManager;
import com.dradetix.evade.ScreenManager;
import com.dradetix.evade.ui.Button;
import com.dradetix.evade.ui.GameTimer;
import com.dradetix.evade.ui.Messages;
import com.dradetix.evade.ui.TextButton;
import com.framework.BaseScreen;

public class SettingsScreen extends BaseScreen {

    public Button accelerometerButton;
    public Button sensorButton;
    public Button difficultyButton;
    Texture logo;
    TextButton aboutButton;

    GlyphLayout controlsLabel;
    GlyphLayout graphicsSettingsLabel;

    public SettingsScreen() {
        this.backScreen = MainMenuScreen.class;
        // Only queues the logo for loading; the texture itself is fetched with get() in create().
        GameConfig.assets.load("obigre.png", Texture.class);

    }

    @Override
    public void create() {

        logo = GameConfig.assets.get("obigre.png", Texture.class);
        logo.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);

        // Logo size in screen units: the texture's pixel size times GameConfig.scale.
        Vector2 logosize = new Vector2(logo.getWidth() * GameConfig.scale, logo.getHeight() * GameConfig.scale);

        // The about button is 1.5 times the scaled logo, with x = screenWidth - 1.9 logo widths,
        // which leaves 0.4 widths to the right edge; with screenWidth 1080 and logosize.x 200 it
        // spans 700 to 1000. Its y is half the scaled logo width.
        aboutButton = new TextButton(logo, GameConfig.font, GameConfig.screenWidth - logosize.x * 1.9f, logosize.x * 0.5f, logosize.x * 1.5f, logosize.y * 1.5f,
                "\u041e\u0431 \u0438\u0433\u0440\u0435", Color.WHITE);

        difficultyButton = new Button(GameConfig.font, GameTimer.titleX, GameConfig.screenHeight * 0.26f, GameTimer.titleWidth, GameConfig.scale * 100.0f, Messages.Strings.difficulty, Color.WHITE);

        // The accelerometer and touch buttons share a row at 45% of the height, each 0.48 of the
        // screen wide; with screenWidth 1080 the left one covers 0 to 518.4 and this one starts at
        // about 574.5.
        sensorButton = new Button(GameConfig.font, GameConfig.screenWidth / 1.88f, GameConfig.screenHeight * 0.45f, GameConfig.screenWidth * 0.48f, GameConfig.scale * 100.0f, Messages.Strings.touchControl, Color.WHITE);

        accelerometerButton = new Button(GameConfig.font, 0, GameConfig.screenHeight * 0.45f, GameConfig.screenWidth * 0.48f, GameConfig.scale * 100.0f, Messages.Strings.accelerometer, Color.WHITE);

        buttons = new Array<>();
        buttons.add(GameTimer.Navigation.backButton);
        buttons.add(accelerometerButton);
        buttons.add(sensorButton);
        buttons.add(difficultyButton);
        buttons.add(aboutButton);

        // The target width is the full screen and the alignment is centred, so drawing at x = 0
        // centres each label; wrapping is off.
        controlsLabel = new GlyphLayout(GameConfig.font, Messages.Strings.controls, Color.WHITE, GameConfig.screenWidth, Align.center, false);
        graphicsSettingsLabel = new GlyphLayout(GameConfig.font, Messages.Strings.graphicsSettings, Color.WHITE, GameConfig.screenWidth, Align.center, false);


    }

    @Override
    public void dispose() {
        super.dispose();

        logo.dispose();

    }

    @Override
    protected void renderScreen() {
        // update the background animation
        GameConfig.rayHandler.updateAndRender();

        // update the button pulse scale
        EffectManager.overlayInstance.update();

        // set the pressed button scale
        GameTimer.updateGlow();
        GameTimer.updateSettingsButtons();

        // update and draw the buttons
        GameTimer.drawAll(buttons);


        GameConfig.batch.begin();

        // The title is laid out from Messages.Strings.settings on every frame, so it follows a
        // language change without updateTexts().
        GameConfig.font.draw(GameConfig.batch, Messages.Strings.settings, GameTimer.titleX, GameConfig.screenHeight * 0.75f, GameTimer.titleWidth, Align.center, true);
        GameConfig.font.draw(GameConfig.batch, controlsLabel, 0, GameConfig.screenHeight * 0.62f);
        GameConfig.font.draw(GameConfig.batch, graphicsSettingsLabel, 0, GameConfig.screenHeight * 0.425f);

        GameConfig.batch.end();

        // handle button actions
        Button pressed = ScreenManager.getTouchedButton(buttons);

        if (pressed != null) {
            if (pressed == GameTimer.Navigation.backButton) {
                ScreenManager.setScreen(MainMenuScreen.class);
            }

            if (pressed == aboutButton) {
                ScreenManager.setScreen(AboutScreen.class);
            }

            if (pressed == accelerometerButton) {
                AdSettings.setInputMode(AdSettings.InputMode.ACCELEROMETER);
            }

            if (pressed == sensorButton) {
                AdSettings.setInputMode(AdSettings.InputMode.SENSOR);
            }

            // From ordinal 1 the next press selects values()[2]; from ordinal 3 it returns to
            // values()[0].
            if (pressed == difficultyButton) {
                // cycle to the next difficulty, wrapping around after the last one
                if (AdSettings.difficulty.ordinal() < 3)
                    AdSettings.setDifficulty(AdSettings.Difficulty.values()[AdSettings.difficulty.ordinal() + 1]);
                else
                    AdSettings.setDifficulty(AdSettings.Difficulty.values()[0]);
            }
        }

    }

    /**
     * Refreshes button and label texts from Messages.Strings, for example after the language
     * changes. create() must have run first.
     */
    @Override
    public void updateTexts() {

        // aboutButton is not touched here and keeps the fixed text set in create().
        accelerometerButton.text = Messages.Strings.accelerometer;
        sensorButton.text = Messages.Strings.touchControl;
        difficultyButton.text = Messages.Strings.difficulty;

        controlsLabel.setText(GameConfig.font, Messages.Strings.controls, Color.WHITE, GameConfig.screenWidth, Align.center, false);
        graphicsSettingsLabel.setText(GameConfig.font, Messages.Strings.graphicsSettings, Color.WHITE, GameConfig.screenWidth, Align.center, false);
    }
}
