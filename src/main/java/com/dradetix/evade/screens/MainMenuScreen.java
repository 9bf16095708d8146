/*
 * Builds the main menu buttons, draws them each frame over the light rendering and the animated
 * title, and turns a tap into a screen change, a sound toggle or an exit confirmation. The
 * constructor queues the settings icon and create fetches it, so loading must finish between the
 * two. onShow adds physics bodies matching three of the buttons to the shared world and positions
 * the shared volume and FAQ buttons. onHide removes those bodies again.
 */
package com.dradetix.evade.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.utils.Array;
import com.dradetix.evade.AdSettings;
import com.dradetix.evade.ConfirmListener;
import com.dradetix.evade.DialogManager;
import com.dradetix.evade.GameConfig;
import com.dradetix.evade.engine.util.EffectManager;
import com.dradetix.evade.ScreenManager;
import com.dradetix.evade.screens.shop.ShopScreen;
import com.dradetix.evade.ui.Button;
import com.dradetix.evade.ui.GameTimer;
import com.dradetix.evade.ui.Messages;
import com.dradetix.evade.ui.TextButton;

public class MainMenuScreen extends com.framework.BaseScreen {

    Texture settingsIcon;
    Button shopButton, playButton, recordsButton,exitButton;
    TextButton settingsButton;
    /**
     * These bodies exist only between onShow and onHide and are null otherwise.
     */
    Body shopBody, playBody, recordsBody;

    /**
     * Refreshes four labels from the current Messages.Strings values. The settings button keeps
     * the fixed label it was given in create.
     */
    @Override
    public void updateTexts() {
        shopButton.text = (Messages.Strings.shop);
        playButton.text = (Messages.Strings.playButton);
        recordsButton.text = (Messages.Strings.records);
        exitButton.text = (Messages.Strings.exit);
    }

    public MainMenuScreen() {
        GameConfig.assets.load("settingsIcon64.png", Texture.class);
    }

    @Override
    public void create() {
        settingsIcon = GameConfig.assets.get("settingsIcon64.png", Texture.class);
        settingsIcon.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);

        // The icon size in screen units after the global scale is applied.
        Vector2 settingsIconDims = new Vector2(settingsIcon.getWidth() * GameConfig.scale, settingsIcon.getHeight() * GameConfig.scale);

        // These buttons share x and width with the title. They stack downward at 50%, 40%, 30% and
        // 20% of the screen height as play, records, shop and exit.
        shopButton = new Button(GameConfig.font, GameTimer.titleX, GameConfig.screenHeight * 0.3f, GameTimer.titleWidth, GameConfig.scale * 100, Messages.Strings.shop, Color.WHITE);
        playButton = new Button(GameConfig.font, GameTimer.titleX, GameConfig.screenHeight * 0.5f, GameTimer.titleWidth, GameConfig.scale * 100f, Messages.Strings.playButton, Color.WHITE);
        recordsButton = new Button(GameConfig.font, GameTimer.titleX, GameConfig.screenHeight * 0.4f, GameTimer.titleWidth, GameConfig.scale * 100f, Messages.Strings.records, Color.WHITE);
        // The settings button sits two icon widths in from the right edge and half an icon up, in
        // a box 1.5 times the icon size.
        settingsButton = new TextButton(settingsIcon, GameConfig.font, GameConfig.screenWidth - settingsIconDims.x * 2, settingsIconDims.x * 0.5f, settingsIconDims.x * 1.5f, settingsIconDims.y * 1.5f,"Настройки", Color.WHITE);
        exitButton = new Button(GameConfig.font,GameTimer.titleX,GameConfig.screenHeight*0.2f,GameTimer.titleWidth,GameConfig.scale*100f,Messages.Strings.exit,Color.WHITE);
        // The list includes the two shared navigation buttons, so taps on them reach the checks in
        // renderScreen.
        buttons = new Array<Button>();
        buttons.add(playButton);
        buttons.add(recordsButton);
        buttons.add(settingsButton);
        buttons.add(GameTimer.Navigation.volumeButton);
        buttons.add(GameTimer.Navigation.faqButton);
        buttons.add(shopButton);
        buttons.add(exitButton);
    }

    @Override
    protected void onShow() {
        // A button's corner plus half its size gives the center passed to createRectBody. For
        // example, a button at x 100 with width 500 gets center x 350.
        shopBody = GameConfig.createRectBody(shopButton.bounds.x + shopButton.bounds.width / 2, shopButton.bounds.y + shopButton.bounds.height / 2, shopButton.bounds.width, shopButton.bounds.height);
        playBody = GameConfig.createRectBody(playButton.bounds.x + playButton.bounds.width / 2, playButton.bounds.y + playButton.bounds.height / 2, playButton.bounds.width, playButton.bounds.height);
        recordsBody = GameConfig.createRectBody(recordsButton.bounds.x + recordsButton.bounds.width / 2, recordsButton.bounds.y + recordsButton.bounds.height / 2, recordsButton.bounds.width, recordsButton.bounds.height);
        // volumeButton and faqButton belong to the shared GameTimer.Navigation, so they are placed
        // near the bottom corners on each show.
        GameTimer.Navigation.volumeButton.setPosition(GameTimer.Navigation.volumeIcon.getWidth() * GameConfig.scale * 0.5f, GameTimer.Navigation.volumeIcon.getWidth() * GameConfig.scale * 0.5f);
        // The FAQ button goes four icon widths in from the right edge, at the same height as the
        // volume button.
        GameTimer.Navigation.faqButton.setPosition(GameConfig.screenWidth - GameTimer.Navigation.faqIcon.getWidth() * GameConfig.scale * 4f, GameTimer.Navigation.faqIcon.getWidth() * GameConfig.scale * 0.5f);
    }

    @Override
    protected void onHide() {
        // The bodies are destroyed on every hide, so the next onShow creates fresh ones and none
        // pile up in the world.
        GameConfig.world.destroyBody(playBody);
        playBody = null;
        GameConfig.world.destroyBody(recordsBody);
        recordsBody = null;
        GameConfig.world.destroyBody(shopBody);
        shopBody = null;
    }

    @Override
    public void dispose() {
        super.dispose();
        // The settings icon is disposed after the base cleanup.
        settingsIcon.dispose();
    }

    @Override
    protected void renderScreen() {
        // Lights render first, and the title and buttons are drawn over them.
        GameConfig.rayHandler.updateAndRender();
        EffectManager.overlayInstance.update();

        GameTimer.updateGlow();
        GameTimer.drawTitle();
        GameTimer.drawAll(buttons);

        Button touchedButton = ScreenManager.getTouchedButton(buttons);
        if(touchedButton !=null) {
            // Play and shop are tested by separate ifs, while records starts an else-if chain. A
            // tap yields one button, so only one branch matches while the buttons are distinct
            // objects.
            if(touchedButton == playButton) ScreenManager.setScreen(ModeSelectScreen2.class);
            if(touchedButton == shopButton) ScreenManager.setScreen(ShopScreen.class);
            if(touchedButton == recordsButton) ScreenManager.setScreen(ModeSelectScreen.class);
            else if (touchedButton == settingsButton) ScreenManager.setScreen(SettingsScreen.class);
            else if (touchedButton == GameTimer.Navigation.faqButton) ScreenManager.setScreen(FaqScreen.class);
            else if (touchedButton == GameTimer.Navigation.volumeButton) AdSettings.setSoundEnabled(!AdSettings.soundEnabled);
            else if(touchedButton == exitButton) {
                // Nothing changes until the user answers. Confirm closes the app through the
                // platform handler, and cancel leaves the menu as it is.
                DialogManager.getInstance().showConfirmDialog(Messages.Strings.exitDialogTitle, Messages.Strings.exitDialogMessage, Messages.Strings.yes, Messages.Strings.noOption, new ConfirmListener() {
                    @Override
                    public void onConfirm() {
                        DialogManager.appHandler.exit();
                    }

                    @Override
                    public void onCancel() {

                    }
                });
            }
        }
    }
}
