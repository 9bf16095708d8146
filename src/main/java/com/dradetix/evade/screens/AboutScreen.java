/*
 * Shows a fixed credits text centered on the screen over the shared lighting and title. It has one
 * back button, which returns to SettingsScreen. create builds the text layout once, and
 * renderScreen draws it each frame before it checks for a tap.
 */
package com.dradetix.evade.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;
import com.dradetix.evade.GameConfig;
import com.dradetix.evade.engine.util.EffectManager;
import com.dradetix.evade.ScreenManager;
import com.dradetix.evade.ui.Button;
import com.dradetix.evade.ui.GameTimer;

public class AboutScreen extends com.framework.BaseScreen {

    private GlyphLayout creditsLayout;

    public AboutScreen() {
        // The base class reads backScreen. It points at the same settings screen that the back
        // button opens.
        backScreen = SettingsScreen.class;
    }

    @Override
    public void dispose() {
        super.dispose();
    }

    @Override
    public void create() {
        buttons = new Array<Button>();
        buttons.add(GameTimer.Navigation.backButton);
        // The layout wraps the text at the full screen width and centers each line, which is why
        // renderScreen draws it from x = 0.
        creditsLayout = new GlyphLayout(GameConfig.font, "This game is developed by\n Example Studio\n\n Music by Sample Artist\n\n Some icons are taken from\n icons8.com\n\nVersion 2.2.4 (24)",
                Color.WHITE, GameConfig.screenWidth, Align.center , false);
    }

    @Override
    protected void onShow() {

    }

    @Override
    protected void onUpdate(float deltaTime) {

    }

    @Override
    protected void onPause() {

    }

    @Override
    protected void onHide() {

    }

    @Override
    public void updateTexts() {

    }

    @Override
    protected void renderScreen() {
        GameConfig.rayHandler.updateAndRender();
        EffectManager.overlayInstance.update();

        GameTimer.updateGlow();
        GameTimer.drawTitle();

        GameConfig.batch.begin();

        // The y passed here is the top of the text block, so adding half the layout height centers
        // it vertically. For example, on a screen 1280 high with a block 300 high, the top sits at
        // 790 and the bottom at 490.
        GameConfig.font.draw(GameConfig.batch, creditsLayout,
                0,
                GameConfig.screenHeight * 0.5f + creditsLayout.height * 0.5f);

        GameConfig.batch.end();

        GameTimer.Navigation.backButton.draw();
        // Taps are handled after drawing, so the frame that switches screens still shows the
        // credits.
        Button touchedButton = ScreenManager.getTouchedButton(buttons);

        if(touchedButton !=null) {
            if(touchedButton == GameTimer.Navigation.backButton) {
                ScreenManager.setScreen(SettingsScreen.class);
            }

        }
    }
}
