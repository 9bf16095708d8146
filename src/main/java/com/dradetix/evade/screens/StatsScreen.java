/*
 * Shows the top three high scores under a title. onShow reloads the scores from AdSettings into
 * three layouts every time the screen appears. renderScreen draws the title and scores down the
 * middle and sends a back tap to MainMenuScreen.
 */
package com.dradetix.evade.screens;

import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.utils.Array;
import com.dradetix.evade.AdSettings;
import com.dradetix.evade.GameConfig;
import com.dradetix.evade.ScreenManager;
import com.dradetix.evade.ui.Button;
import com.dradetix.evade.ui.GameTimer;
import com.dradetix.evade.ui.Messages;

public class StatsScreen extends com.framework.BaseScreen{

    /**
     * Its width also sets the left edge of the score lines.
     */
    GlyphLayout titleLayout;
    GlyphLayout firstStatLayout;
    GlyphLayout secondStatLayout;
    GlyphLayout thirdStatLayout;
    @Override
    public void updateTexts() {
        titleLayout.setText(GameConfig.font,Messages.Strings.records);
    }

    public StatsScreen() {
        backScreen = MainMenuScreen.class;
    }

    @Override
    public void create() {
        buttons = new Array<Button>();
        buttons.add(GameTimer.Navigation.backButton);
        titleLayout = new GlyphLayout();
        titleLayout.setText(GameConfig.font,Messages.Strings.records);
        firstStatLayout = new GlyphLayout();
        secondStatLayout = new GlyphLayout();
        thirdStatLayout = new GlyphLayout();
    }

    @Override
    public void dispose() {
        super.dispose();
    }

    @Override
    protected void onShow() {
        // Scores are reloaded before formatting, so every visit shows current values.
        AdSettings.loadHighScores();
        firstStatLayout.setText(GameConfig.font,"1: " + AdSettings.firstScore);
        secondStatLayout.setText(GameConfig.font,"2: " + AdSettings.secondScore);
        thirdStatLayout.setText(GameConfig.font,"3: " + AdSettings.thirdScore);
    }

    @Override
    protected void renderScreen() {
        GameConfig.rayHandler.updateAndRender();
        GameTimer.drawTitle();

        GameConfig.batch.begin();

        // Centers the title: with a width of 720 and a title 200 wide, x is 260.
        GameConfig.font.draw(GameConfig.batch,titleLayout,(GameConfig.screenWidth-titleLayout.width)/2f,GameConfig.screenHeight*0.7f);

        // Each score line reuses the title's x, so all three start at the title's left edge
        // instead of being centered one by one.
        GameConfig.font.draw(GameConfig.batch,firstStatLayout,(GameConfig.screenWidth-titleLayout.width)/2f,GameConfig.screenHeight*0.6f);
        GameConfig.font.draw(GameConfig.batch,secondStatLayout,(GameConfig.screenWidth-titleLayout.width)/2f,GameConfig.screenHeight*0.5f);
        GameConfig.font.draw(GameConfig.batch,thirdStatLayout,(GameConfig.screenWidth-titleLayout.width)/2f,GameConfig.screenHeight*0.4f);

        GameConfig.batch.end();

        // The back button draws on its own after the batch has ended.
        GameTimer.Navigation.backButton.draw();
        Button touchedButton = ScreenManager.getTouchedButton(buttons);

        // The back button is the only entry in the list, so it is the only tap that can match.
        if(touchedButton!=null)
            if(touchedButton==GameTimer.Navigation.backButton) ScreenManager.setScreen(MainMenuScreen.class);
    }
}
