/*
 * Offers the remove-ads purchase and a restore option, or a thank-you message once ads are off.
 * create() builds the title, the thanks label and two buttons with fixed texts, onShow() fills in
 * the store's product name and price and picks a layout from AdSettings.adsEnabled, and
 * renderScreen() draws everything and reacts to touches. Both purchase actions go through
 * DialogManager.getBilling() with GameConfig.removeAdsSku and then return to the main menu.
 */
package com.dradetix.evade.screens.shop;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.pay.Information;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Align;
import com.dradetix.evade.AdSettings;
import com.dradetix.evade.DialogManager;
import com.dradetix.evade.GameConfig;
import com.dradetix.evade.engine.util.EffectManager;
import com.dradetix.evade.ScreenManager;
import com.dradetix.evade.screens.MainMenuScreen;
import com.dradetix.evade.ui.Button;
import com.dradetix.evade.ui.GameTimer;
import com.dradetix.evade.ui.Messages;
import com.framework.BaseScreen;

public class RemoveAdsScreen extends BaseScreen {

    private GlyphLayout titleLabel;
    private Texture logo;
    private Vector2 logoSize;

    private Button buyButton;
    private Button restoreButton;

    private GlyphLayout thanksLabel;


    public RemoveAdsScreen() {
        backScreen = ShopScreen.class;
        // Queued only; create() fetches it with get(), which needs loading to be finished by then.
        GameConfig.assets.load("removeAdsLogo.png", Texture.class);
    }

    @Override
    public void create() {

        buttons = new Array<>();
        buttons.add(GameTimer.Navigation.backButton);


        GameConfig.titleFont.setColor(Color.WHITE);
        titleLabel = new GlyphLayout(GameConfig.titleFont, "TITLE_LABEL", Color.WHITE, GameConfig.screenWidth, Align.center, true);

        GameConfig.font.setColor(Color.WHITE);
        thanksLabel = new GlyphLayout(GameConfig.font, "THANK_LABEL", Color.WHITE, GameConfig.screenWidth, Align.center, true);

        logo = GameConfig.assets.get("removeAdsLogo.png", Texture.class);
        logo.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        // Square, half the screen width on each side; the logo is stretched to this size whatever
        // the texture's aspect ratio.
        logoSize = new Vector2(GameConfig.screenWidth * 0.5f, GameConfig.screenWidth * 0.5f);

        // Buy and restore share the logo's width and are centred: with screenWidth 1080 both start
        // at x 270 and are 540 wide, at 25% and 15% of the height.
        buyButton = new Button(GameConfig.font, GameConfig.screenWidth * 0.5f - logoSize.x * 0.5f, GameConfig.screenHeight * 0.25f, logoSize.x, GameConfig.scale * 100.0f, "BUY_BTN");
        buttons.add(buyButton);

        restoreButton = new Button(GameConfig.font, GameConfig.screenWidth * 0.5f - logoSize.x * 0.5f, GameConfig.screenHeight * 0.15f, logoSize.x, GameConfig.scale * 100.0f, "RESTORE_BTN");
        buttons.add(restoreButton);
    }

    @Override
    protected void onShow() {
        super.onShow();

        GameConfig.titleFont.setColor(Color.WHITE);
        GameConfig.font.setColor(Color.WHITE);

        Information info = DialogManager.getBilling().getManager().getInformation(GameConfig.removeAdsSku);

        // fall back to default texts when the store has no product details
        if (info.getLocalName() == null || info.getLocalPricing() == null) {
            // The fallback is built with a null third argument, so the buy button then shows the
            // plain buy text with no price.
            info = new Information(Messages.Strings.disableAds, "Remove ads from game", null);
        }

        titleLabel.setText(GameConfig.titleFont, info.getLocalName(), Color.WHITE, GameConfig.screenWidth, Align.center, true);

        // Positions are set again on each show, because an earlier show with ads already removed
        // moves both buttons off screen.
        if (AdSettings.adsEnabled) {

            if(info.getLocalPricing() != null)
                buyButton.text = Messages.Strings.buy + " (" + info.getLocalPricing() + ")";
            else
                buyButton.text = Messages.Strings.buy;

            buyButton.setPosition(GameConfig.screenWidth * 0.5f - logoSize.x * 0.5f, GameConfig.screenHeight * 0.25f);
            restoreButton.setPosition(GameConfig.screenWidth * 0.5f - logoSize.x * 0.5f, GameConfig.screenHeight * 0.15f);

        } else {
            // move the purchase buttons off screen
            buyButton.setPosition(-999, -999);
            restoreButton.setPosition(-999, -999);

            // The thanks text is set only in this branch and drawn in renderScreen() only while
            // ads are disabled.
            thanksLabel.setText(GameConfig.font, Messages.Strings.alreadyPurchasedMessage, Color.WHITE, GameConfig.screenWidth, Align.center, true);
        }


    }

    @Override
    protected void renderScreen() {
        // update the background animation
        GameConfig.rayHandler.updateAndRender();

        // update the button pulse scale
        EffectManager.overlayInstance.update();

        // set the pressed button scale
        GameTimer.updateGlow();

        // draw the title, logo and thanks text
        GameConfig.batch.begin();
        // The title layout spans the full width with centre alignment, so x = 0 centres it.
        GameConfig.titleFont.draw(GameConfig.batch, titleLabel, 0, GameConfig.screenHeight * 0.85f);
        GameConfig.batch.draw(logo, GameConfig.screenWidth * 0.5f - logoSize.x * 0.5f, GameConfig.screenHeight * 0.35f, logoSize.x, logoSize.y);

        if(!AdSettings.adsEnabled)
            GameConfig.font.draw(GameConfig.batch, thanksLabel, 0, GameConfig.screenHeight * 0.2f);

        GameConfig.batch.end();

        GameTimer.drawAll(buttons);

        // get button actions
        Button pressed = ScreenManager.getTouchedButton(buttons);

        // perform the button actions
        if (pressed != null) {
            if (pressed == GameTimer.Navigation.backButton) {
                ScreenManager.setScreen(backScreen);
            }

            if (pressed == buyButton) {
                // The screen switches to the main menu right after the request is issued; this
                // method does not wait for the outcome.
                DialogManager.getBilling().purchase(GameConfig.removeAdsSku);
                ScreenManager.setScreen(MainMenuScreen.class);
            }

            if(pressed == restoreButton) {
                DialogManager.getBilling().restorePurchases();
                ScreenManager.setScreen(MainMenuScreen.class);
            }

        }
    }

    @Override
    public void updateTexts() {
        super.updateTexts();

        // These are the unpriced texts; onShow() replaces the buy text with a priced one when ads
        // are enabled and a price is known.
        buyButton.text = Messages.Strings.buy;
        restoreButton.text = Messages.Strings.restorePurchases;
    }


    @Override
    public void dispose() {
        super.dispose();
        // logo is assigned from GameConfig.assets in create(), so create() must have run before
        // dispose().
        logo.dispose();
    }


}
