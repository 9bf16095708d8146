/*
 * Buys items by tapping the shop screen's buttons frame by frame, then checks coins, saved stocks,
 * the equipped skin, lit upgrade lights and recorded purchase events. open shows the shop, taps a
 * tab and returns that tab's items by group number. choose taps an item and buy taps the buy
 * button, so each buy acts on the last item chosen. The remove-ads tests reach the store through
 * the remove-ads screen and through the purchase observer the start installed.
 */
package com.dradetix.evade.screens.shop;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import box2dLight.PointLight;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.pay.PurchaseObserver;
import com.badlogic.gdx.pay.PurchaseSystem;
import com.badlogic.gdx.pay.Transaction;
import com.badlogic.gdx.utils.Array;
import com.dradetix.evade.AdSettings;
import com.dradetix.evade.GameConfig;
import com.dradetix.evade.TestGame;
import com.dradetix.evade.Unlocks;
import com.dradetix.evade.screens.MainMenuScreen;
import com.dradetix.evade.ui.Button;
import com.dradetix.evade.ui.Messages;
import java.util.List;
import java.util.Map;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** Buying upgrades, skins and bonuses, and the remove-ads purchase. */
class ShopTest {
    /**
     * Set by open; button and litLights read fields of this screen, so open must come first in
     * each test.
     */
    private ShopScreen shop;

    @BeforeEach
    void start() {
        // Runs before each test, but only the first call builds the game; later calls just lift a
        // finger left down.
        TestGame.start();
    }

    @Test
    void anUpgradeCostsPriceTimesLevelSquaredUpToLevelFour() throws Exception {
        StoreItem light = open("upgradesButton", 2).get(0); // price 15
        // The level is reset to 0 so the prices below start at level 1.
        Preferences.saveInt(light.id, 0);
        choose(light);
        // 14 coins is one short of the first level's 15 * 1 * 1.
        Preferences.setCoins(14);
        buy();
        assertEquals(0, Preferences.loadInt(light.id)); // too few coins: nothing changes
        assertEquals(14, Preferences.getCoins());

        Preferences.setCoins(1000);
        int coins = 1000;
        for (int level = 1; level <= 4; level++) {
            buy();
            // Level n costs 15 * n * n: 15, 60, 135 and 240, 450 in all, leaving 550 of 1000.
            coins -= 15 * level * level;
            assertEquals(level, Preferences.loadInt(light.id));
            assertEquals(coins, Preferences.getCoins());
            // A frame lets the indicator show the new level before its lights are counted.
            TestGame.frame();
            assertEquals(level, litLights(), "one light a level");
        }
        // A fifth buy at level 4 takes no coins and leaves the button showing the maximum text.
        buy();
        TestGame.frame();
        assertEquals(4, Preferences.loadInt(light.id));
        assertEquals(coins, Preferences.getCoins());
        assertEquals(Messages.Strings.maximum, button("buyButton").text);
    }

    @Test
    void aSkinIsBoughtOnceAndEquippedFreeWhenOwned() throws Exception {
        Array<StoreItem> skins = open("skinsButton", 3);
        StoreItem plain = skins.get(0), sparks = skins.get(1); // sparks: 5 coins, particles sk10.p
        // Sparks starts unowned, and 12 coins minus its price 5 leaves 7.
        Preferences.saveBoolean(sparks.id, false);
        Preferences.setCoins(12);
        choose(sparks);
        buy();
        assertTrue(Preferences.loadBoolean(sparks.id));
        assertEquals(7, Preferences.getCoins());
        assertEquals("sk10.p", GameConfig.prefs.getString("CurrentSkin"));
        Map<String, String> event = lastEvent();
        assertEquals("purchase", event.get("reason"));
        // The event's type is the unlock key's ordinal and its balance is the one after paying.
        assertEquals(String.valueOf(Unlocks.UnlockKey.SKINS.ordinal()), event.get("type"));
        assertEquals("7", event.get("moneyBalance"));

        choose(plain);
        buy();
        // Equipping the plain skin stores an empty CurrentSkin.
        assertEquals("", GameConfig.prefs.getString("CurrentSkin"));
        // This count works because TestGame's GL hands out texture handle 1, with which a disposed
        // texture leaves the managed list.
        int textures = Texture.getNumManagedTextures();
        choose(sparks);
        buy();
        assertEquals("sk10.p", GameConfig.prefs.getString("CurrentSkin"));
        // Sparks is owned now, so equipping it again leaves the coins at 7.
        assertEquals(7, Preferences.getCoins());
        assertEquals(textures, Texture.getNumManagedTextures(), "the effect shown before is let go");
    }

    @Test
    void anEquippedSkinsFiguresReplaceThoseOfTheSkinBefore() throws Exception {
        Array<StoreItem> skins = open("skinsButton", 3);
        StoreItem speedSkin = skins.get(2), lightSkin = skins.get(1); // speed 1 light 0, light 1 speed 0
        // Both skins are owned, so each buy only equips.
        Preferences.saveBoolean(speedSkin.id, true);
        Preferences.saveBoolean(lightSkin.id, true);
        choose(speedSkin);
        buy();
        choose(lightSkin);
        buy();
        // Only the skin worn last counts: light 0.1, and speed back to 0.
        assertEquals(0.1f, Preferences.skinLightBonus);
        assertEquals(0f, Preferences.skinSpeedBonus, "the speed of the skin no longer worn");
    }

    @Test
    void bonusesStopAtTwentyAndTheLevelBoostAtFive() throws Exception {
        Array<StoreItem> bonuses = open("bonusesButton", 4);
        StoreItem boost = bonuses.get(0), god = bonuses.get(1); // 10 and 15 coins
        // Both stocks start one below their caps, so the second buy of each is refused and the
        // coins fall by just 10 + 15.
        Preferences.saveInt(boost.id, 4);
        Preferences.saveInt(god.id, 19);
        Preferences.setCoins(100);

        choose(boost);
        buy();
        buy();
        assertEquals(5, Preferences.loadInt(boost.id));
        // The in-memory stock follows the saved one.
        assertEquals(5, Preferences.levelBoostStock);
        choose(god);
        buy();
        buy();
        assertEquals(20, Preferences.loadInt(god.id));
        assertEquals(100 - 10 - 15, Preferences.getCoins());
    }

    @Test
    void aFailedStorePurchaseLeavesAdsOnAndShowsTheError() throws Exception {
        AdSettings.setAdsEnabled(true);
        open("bonusesButton", 4);
        TestGame.tap(button("extraGoodsButton").bounds);
        RemoveAdsScreen removeAds = assertInstanceOf(RemoveAdsScreen.class, TestGame.current());
        // Dialogs from before the buy are cleared, so only those of the buy tap are left.
        TestGame.dialogs.clear();

        // This tap must leave exactly one dialog, the purchase error, ads still on and the main
        // menu showing.
        TestGame.tap(((Button) TestGame.get(removeAds, "buyButton")).bounds);

        assertTrue(AdSettings.adsEnabled);
        assertEquals(List.of(Messages.Strings.purchaseErrorTitle + ": " + Messages.Strings.purchaseErrorMessage), TestGame.dialogs);
        assertInstanceOf(MainMenuScreen.class, TestGame.current());
    }

    @Test
    void aGrantedPurchaseTurnsAdsOffAndSendsThePurchaseEvent() throws Exception {
        AdSettings.setAdsEnabled(true);
        Preferences.setCoins(33);
        // The observer the start installed through the PurchaseService, as the store holds it
        PurchaseObserver observer = (PurchaseObserver) TestGame.get(PurchaseSystem.getManager(), "observer");
        Transaction bought = new Transaction();
        bought.setIdentifier(GameConfig.removeAdsSku);
        try {
            // A transaction carrying the remove-ads SKU is handed over as a granted purchase.
            observer.handlePurchase(bought);

            assertFalse(AdSettings.adsEnabled);
            assertFalse(GameConfig.prefs.getBoolean("adsEnabled", true));
            Map<String, String> event = lastEvent();
            assertEquals("purchase", event.get("reason"));
            assertEquals(String.valueOf(Unlocks.UnlockKey.AD_REMOVER.ordinal()), event.get("type"));
            assertEquals("33", event.get("moneyBalance"));
            RemoveAdsScreen removeAds = TestGame.show(RemoveAdsScreen.class);
            assertTrue(((Button) TestGame.get(removeAds, "buyButton")).bounds.x < 0); // thanks instead of Buy
        } finally {
            // Ads are turned back on even after a failure, so later tests start with them enabled.
            AdSettings.setAdsEnabled(true);
        }
    }

    /** Shows the shop on the tab, and gives the tab's items once they are laid out. */
    private Array<StoreItem> open(String tab, int group) throws Exception {
        shop = TestGame.show(ShopScreen.class);
        TestGame.tap(button(tab).bounds);
        TestGame.frame();
        // The frame after the tab tap lays the items out; filterByGroup then picks the tab's
        // group: 2 upgrades, 3 skins, 4 bonuses.
        return StoreItem.filterByGroup(group, shop.items);
    }

    private void choose(StoreItem item) {
        TestGame.tap(item.button.bounds);
    }

    private void buy() throws Exception {
        TestGame.tap(button("buyButton").bounds);
    }

    private Button button(String name) throws Exception {
        return (Button) TestGame.get(shop, name);
    }

    private int litLights() throws Exception {
        int lit = 0;
        for (PointLight light : ((BounceLights) TestGame.get(shop, "indicator")).lights) if (light.getDistance() > 1) lit++; // an unlit light keeps a distance of 0.01
        return lit;
    }

    private static Map<String, String> lastEvent() throws Exception {
        List<Map<String, String>> events = TestGame.events();
        // events() lists oldest first, so the last entry is the newest request.
        return events.get(events.size() - 1);
    }
}
