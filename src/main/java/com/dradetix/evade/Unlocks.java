/*
 * Sends analytics events as form-encoded HTTP POST requests. detectPlatform must run before any
 * send, because addCommonParams reads platform.ordinal(). Each public send method builds a
 * parameter map with the shared fields, adds its own values, and passes it to sendEvent, which
 * tags the event and posts it through Gdx.net without blocking the caller.
 */
package com.dradetix.evade;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Net;
import com.badlogic.gdx.net.HttpParametersUtils;
import com.dradetix.evade.game.LevelManager;
import com.dradetix.evade.screen.GameScreen;

import java.util.HashMap;
import java.util.Map;

public class Unlocks {
    /**
     * purchase events send these constants by ordinal in "type", so reordering them changes the
     * numbers that get recorded.
     */
    public static enum UnlockKey {
        SOMEONE,
        AD_REMOVER,
        BONUSES,
        SKINS,
        UPGRADES
    }

    /**
     * Stays null until detectPlatform runs; its ordinal is sent as "platform".
     */
    private static Platform platform = null;
    private enum Platform {
        DESKTOP,
        ANDROID,
        IOS,
        OTHER
    }


    public static void detectPlatform(){
        switch (Gdx.app.getType()){
            case Android:
                platform = Platform.ANDROID;
                break;
            case iOS:
                platform = Platform.IOS;
                break;
            case Desktop:
                platform = Platform.DESKTOP;
                break;
            default:
                platform = Platform.OTHER;
                break;
        }
    }


    private static void addCommonParams(Map<String, String> params){
        params.put("uuid", AdSettings.userId);
        params.put("version", "24");
        // Appending "" turns the ordinal into a string; DESKTOP, for example, becomes "0".
        params.put("platform", platform.ordinal() + "");
    }


    public static void sendInstall(){
        Map<String, String> params = new HashMap<>();
        addCommonParams(params);
        sendEvent("install", params);
    }


    public static void sendGameStats(GameScreen.Stats stats){
        Map<String, String> params = new HashMap<>();
        addCommonParams(params);
        // The game mode is also sent as its ordinal.
        params.put("type", GameConfig.gameMode.ordinal() + "");
        if (GameConfig.gameMode == GameConfig.GameMode.WALKTHROUGH_MODE) {
            // The addition runs before the concatenation, so a level with index 4 is sent as "5".
            params.put("loseLvl",  LevelManager.currentLevel.index + 1 + "");
        }
        if (GameConfig.gameMode == GameConfig.GameMode.SURVIVAL_MODE) {
            // The survival time is rounded to whole units, so 12.6 becomes "13".
            params.put("loseTime", Math.round(LevelManager.survivalTime) + "");
        }
        params.put("slowMoUsages", stats.slowMoUsages + "");
        params.put("lightBonusUsages", stats.lightBonusUsages + "");
        params.put("decreaseBonusUsages", stats.decreaseBonusUsages + "");
        params.put("immortalityBonusUsages", stats.immortalityBonusUsages + "");
        params.put("skipBonusUsages", stats.skipBonusUsages + "");
        sendEvent("game", params);
    }


    public static void sendPurchase(UnlockKey key, int moneyBalance){
        Map<String, String> params = new HashMap<>();
        addCommonParams(params);
        params.put("type", key.ordinal() + "");
        params.put("moneyBalance", moneyBalance + "");
        sendEvent("purchase", params);
    }


    /**
     * The reason is added to the caller's map, so the map passed in is changed.
     */
    private static void sendEvent(String reason, Map<String, String> params){
        params.put("reason", reason);
        Net.HttpRequest req = new Net.HttpRequest(Net.HttpMethods.POST);
        // The target URL comes from the system property evade.analyticsUrl, with a built-in
        // default.
        req.setUrl(System.getProperty("evade.analyticsUrl", "http://statistic.studio.example/evade"));
        req.setContent(HttpParametersUtils.convertHttpParameters(params));
        req.setTimeOut(10000);
        // Outside debug mode the listener stays null, so the response is not looked at. In debug
        // mode only the status or the error message is logged.
        Net.HttpResponseListener listener = null;
        if (GameConfig.debug) {
            listener =  new Net.HttpResponseListener() {
                @Override
                public void handleHttpResponse(Net.HttpResponse httpResponse) {
                    Gdx.app.log("http result", "" + httpResponse.getStatus());
                }

                @Override
                public void failed(Throwable t) {
                    Gdx.app.log("http error", t.getMessage());
                }

                @Override
                public void cancelled() { }
            };
        }
        Gdx.net.sendHttpRequest(req, listener);
    }
}
