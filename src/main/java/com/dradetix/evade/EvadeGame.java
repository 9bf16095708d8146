/*
 * Boots the game and forwards each lifecycle call to ScreenManager. create() runs in a fixed
 * order. GameConfig comes first, because the screens and GameTimer read its fields; the language
 * follows. Next every screen is built, the queued assets are loaded and each screen's create()
 * runs. Only then come the platform, the saved settings and billing, and last the main menu is
 * requested. render() clears the frame to black and lets the current screen draw over it.
 */
package com.dradetix.evade;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.pay.Offer;
import com.badlogic.gdx.pay.OfferType;
import com.dradetix.evade.purchase.PurchaseController;
import com.dradetix.evade.purchase.PurchaseService;
import com.dradetix.evade.screen.GameOverScreen;
import com.dradetix.evade.screen.GameScreen;
import com.dradetix.evade.screen.MenuScreen;
import com.dradetix.evade.screens.AboutScreen;
import com.dradetix.evade.screens.FaqScreen;
import com.dradetix.evade.screens.MainMenuScreen;
import com.dradetix.evade.screens.ModeSelectScreen;
import com.dradetix.evade.screens.ModeSelectScreen2;
import com.dradetix.evade.screens.SettingsScreen;
import com.dradetix.evade.screens.StatsScreen;
import com.dradetix.evade.screens.shop.RemoveAdsScreen;
import com.dradetix.evade.screens.shop.ShopScreen;
import com.dradetix.evade.strings.Strings;
import com.dradetix.evade.strings.UiStrings;
import com.dradetix.evade.strings.UiStrings2;
import com.dradetix.evade.strings.UkrainianStrings;
import com.dradetix.evade.stubs.StoreStandIn;
import com.dradetix.evade.ui.GameTimer;
import com.dradetix.evade.ui.MenuButtons;
import com.dradetix.evade.ui.Messages;

import java.util.Locale;

/**
 * The game: fills GameConfig, builds every screen and shows the main menu.
 */
public class EvadeGame extends ApplicationAdapter {

    @Override
    public void create() {
        GameConfig.fill();
        String language = Locale.getDefault().getLanguage();
        // The device language picks the text set: ru, uk and be have their own, and any other
        // code, such as fr, falls back to UiStrings.
        Messages.selectLanguage(language.equals("ru") ? UiStrings2.class : language.equals("uk") ? UkrainianStrings.class
                : language.equals("be") ? Strings.class : UiStrings.class);

        // The constructors queue the assets that create() then takes
        GameTimer.Navigation = new MenuButtons();
        ScreenManager.register(new GameScreen());
        ScreenManager.register(new MenuScreen());
        ScreenManager.register(new GameOverScreen());
        ScreenManager.register(new MainMenuScreen());
        ScreenManager.register(new ModeSelectScreen());
        ScreenManager.register(new ModeSelectScreen2());
        ScreenManager.register(new SettingsScreen());
        ScreenManager.register(new AboutScreen());
        ScreenManager.register(new FaqScreen());
        ScreenManager.register(new StatsScreen());
        ScreenManager.register(new ShopScreen());
        ScreenManager.register(new RemoveAdsScreen());
        // Blocks until every queued asset is loaded, so the create() calls below can use them.
        GameConfig.assets.finishLoading();
        GameTimer.init();
        ScreenManager.createAll();

        // Must precede load(), whose first start sends the install event; load() also sets the
        // volume icon, so the menu buttons built above must already exist.
        Unlocks.detectPlatform();
        AdSettings.load();

        PurchaseController purchases = new PurchaseController();
        // The remove-ads entitlement is added to the config before install() hands that config to
        // the store.
        purchases.purchaseConfig.addOffer(new Offer().setType(OfferType.ENTITLEMENT).setIdentifier(GameConfig.removeAdsSku));
        PurchaseService billing = new PurchaseService() {};
        new DialogManager(Gdx.app, billing);
        billing.install(new StoreStandIn(), purchases.observer, purchases.purchaseConfig);

        // Only queued here: ScreenManager shows it at the end of the first render(), which draws
        // nothing before that because no screen is current yet.
        ScreenManager.setScreen(MainMenuScreen.class);
    }

    @Override
    public void render() {
        Gdx.gl.glClearColor(0f, 0f, 0f, 1f);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
        ScreenManager.render();
    }

    @Override
    public void pause() {
        ScreenManager.pause();
    }

    @Override
    public void resume() {
        ScreenManager.resume();
    }

    @Override
    public void dispose() {
        ScreenManager.dispose();
    }
}
