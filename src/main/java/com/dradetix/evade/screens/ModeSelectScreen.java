/*
 * Shows the stored progress for the two game modes: a title, the walkthrough label with the
 * reached level, and the survival label with the best survival time. create builds every layout
 * with placeholder text. updateTexts replaces the title and mode labels, and each show refreshes
 * the level and time lines from AdSettings. The only button returns to backScreen.
 */
package com.dradetix.evade.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;
import com.dradetix.evade.AdSettings;
import com.dradetix.evade.GameConfig;
import com.dradetix.evade.engine.util.EffectManager;
import com.dradetix.evade.ScreenManager;
import com.dradetix.evade.ui.Button;
import com.dradetix.evade.ui.GameTimer;
import com.dradetix.evade.ui.Messages;

public class ModeSelectScreen extends com.framework.BaseScreen {

    private GlyphLayout titleLayout, walkthroughLayout, survivalLayout, levelLayout, timeLayout;

    public ModeSelectScreen() {
        backScreen = MainMenuScreen.class;
    }

    @Override
    protected void onShow() {
        // The base class's show handling runs before the layouts are refreshed.
        super.onShow();
        GameConfig.font.setColor(Color.WHITE);
        // If level is numeric, the + 1 is evaluated before the string concatenation because
        // evaluation runs left to right, so a stored 4 shows as 5 followed by the level word.
        levelLayout.setText(GameConfig.font, AdSettings.level+1 + " " + Messages.Strings.levelWord,Color.WHITE,GameConfig.screenWidth,Align.center,true);
        GameConfig.font.setColor(Color.WHITE);
        timeLayout.setText(GameConfig.font,AdSettings.survivalTime + " " + Messages.Strings.seconds,Color.WHITE, GameConfig.screenWidth, Align.center, true);
    }

    @Override
    public void create() {
        buttons = new Array<Button>();
        buttons.add(GameTimer.Navigation.backButton);
        GameConfig.font.setColor(Color.WHITE);
        // These placeholders show until updateTexts or onShow replaces them. Each layout wraps at
        // the screen width and centers its lines.
        titleLayout = new GlyphLayout(GameConfig.font, "TITLE_LABEL", Color.WHITE, GameConfig.screenWidth, Align.center, true);
        GameConfig.font.setColor(Color.WHITE);
        walkthroughLayout = new GlyphLayout(GameConfig.font, "walkthrough", Color.WHITE, GameConfig.screenWidth, Align.center, true);
        GameConfig.font.setColor(Color.WHITE);
        survivalLayout = new GlyphLayout(GameConfig.font, "survival", Color.WHITE, GameConfig.screenWidth, Align.center, true);
        GameConfig.font.setColor(Color.WHITE);
        levelLayout = new GlyphLayout(GameConfig.font, "0 lvl", Color.WHITE, GameConfig.screenWidth, Align.center, true);
        GameConfig.font.setColor(Color.WHITE);
        timeLayout = new GlyphLayout(GameConfig.font, "0 sec.", Color.WHITE, GameConfig.screenWidth, Align.center, true);

    }

    @Override
    protected void renderScreen() {
        GameConfig.rayHandler.updateAndRender();
        EffectManager.overlayInstance.update();

        GameTimer.updateGlow();
        GameConfig.batch.begin();

        // The title is lowered by half the banner height.
        GameConfig.font.draw(GameConfig.batch, titleLayout, 0, GameConfig.screenHeight * 0.9f - GameConfig.bannerHeight * 0.5f);
        // The layouts center themselves within the screen width, so all are drawn from x = 0,
        // stacked from 70% down to 30% of the height.
        GameConfig.font.draw(GameConfig.batch, walkthroughLayout, 0, GameConfig.screenHeight * 0.7f);
        GameConfig.font.draw(GameConfig.batch, levelLayout, 0, GameConfig.screenHeight * 0.6f);
        GameConfig.font.draw(GameConfig.batch, survivalLayout, 0, GameConfig.screenHeight*0.4f);

        GameConfig.font.draw(GameConfig.batch,timeLayout,0,GameConfig.screenHeight*0.3f);

        GameConfig.batch.end();
        GameTimer.drawAll(buttons);

        Button touchedButton = ScreenManager.getTouchedButton(buttons);
        if(touchedButton !=null) {
            // backScreen is MainMenuScreen, set in the constructor.
            if(touchedButton == GameTimer.Navigation.backButton)
                ScreenManager.setScreen(backScreen);

        }
    }

    @Override
    public void updateTexts() {
        super.updateTexts();
        GameConfig.font.setColor(Color.WHITE);
        titleLayout.setText(GameConfig.font, Messages.Strings.yourRecord, Color.WHITE, GameConfig.screenWidth, Align.center, true);
        GameConfig.font.setColor(Color.WHITE);
        walkthroughLayout.setText(GameConfig.font, Messages.Strings.playMode, Color.WHITE, GameConfig.screenWidth, Align.center, true);
        GameConfig.font.setColor(Color.WHITE);
        // The survival label is rebuilt as a new layout object rather than updated in place.
        survivalLayout = new GlyphLayout(GameConfig.font, Messages.Strings.arcadeMode, Color.WHITE, GameConfig.screenWidth, Align.center, true);

    }
}
