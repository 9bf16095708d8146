/*
 * Holds the player's settings and records as static fields mirrored in GameConfig.prefs. Each
 * setter changes its field and writes the matching key with an immediate flush, and load() reads
 * every key back at start, so load() needs GameConfig.fill() to have set prefs first. Records only
 * rise: the level and survival time are replaced only by larger values, and reportScore ranks the
 * three best distances. Sound changes reach the music volume and the menu's volume button at once,
 * so load() and setSoundEnabled need GameTimer.Navigation to exist.
 */
package com.dradetix.evade;

import com.dradetix.evade.engine.util.LoadableRegistry;
import com.dradetix.evade.game.MusicManager;
import com.dradetix.evade.ui.GameTimer;

import java.util.UUID;

/**
 * The player's settings and records, kept in GameConfig.prefs.
 */
public class AdSettings {
    public enum InputMode { ACCELEROMETER, SENSOR }

    public enum Difficulty { EASY, NORMAL, HARD, EXPERT }

    public static String userId;
    public static boolean adsEnabled = true;
    public static boolean soundEnabled = true;
    public static InputMode inputMode = InputMode.SENSOR;
    public static Difficulty difficulty = Difficulty.EASY;
    /** Best walkthrough level index reached. */
    public static int level;
    /** Best survival time in seconds. */
    public static int survivalTime;
    /** The three best run distances, highest first. */
    public static int firstScore, secondScore, thirdScore;

    /**
     * Reads everything back. The first start makes the user id and sends the install event, so
     * Unlocks.detectPlatform() must have run.
     */
    public static void load() {
        userId = GameConfig.prefs.getString("userId", null);
        // No stored id means a first start: a random UUID is made and saved before the install
        // event is sent.
        if (userId == null) {
            userId = UUID.randomUUID().toString();
            GameConfig.prefs.putString("userId", userId).flush();
            Unlocks.sendInstall();
        }
        adsEnabled = GameConfig.prefs.getBoolean("adsEnabled", true);
        soundEnabled = GameConfig.prefs.getBoolean("soundEnabled", true);
        // Both enums are stored by ordinal and read back by indexing values(), so the stored
        // number must lie inside the enum, and reordering the constants changes what saved
        // settings mean.
        inputMode = InputMode.values()[GameConfig.prefs.getInteger("inputMode", InputMode.SENSOR.ordinal())];
        difficulty = Difficulty.values()[GameConfig.prefs.getInteger("difficulty", 0)];
        level = GameConfig.prefs.getInteger("level", 0);
        survivalTime = GameConfig.prefs.getInteger("survivalTime", 0);
        loadHighScores();
        applySound();
    }

    public static void setAdsEnabled(boolean enabled) {
        adsEnabled = enabled;
        GameConfig.prefs.putBoolean("adsEnabled", enabled).flush();
    }

    public static void setSoundEnabled(boolean enabled) {
        soundEnabled = enabled;
        GameConfig.prefs.putBoolean("soundEnabled", enabled).flush();
        applySound();
    }

    // The music volume and the sound button's icon follow the setting
    private static void applySound() {
        ((MusicManager) LoadableRegistry.find(MusicManager.class)).applyVolume();
        GameTimer.Navigation.volumeButton.texture = soundEnabled ? GameTimer.Navigation.volumeIcon : GameTimer.Navigation.volumeOffIcon;
    }

    public static void setInputMode(InputMode mode) {
        inputMode = mode;
        GameConfig.prefs.putInteger("inputMode", mode.ordinal()).flush();
    }

    public static void setDifficulty(Difficulty value) {
        difficulty = value;
        GameConfig.prefs.putInteger("difficulty", value.ordinal()).flush();
    }

    public static void submitLevel(int reached) {
        // Only a higher value is kept and written; an equal or lower one leaves the preference
        // untouched.
        if (reached > level) {
            level = reached;
            GameConfig.prefs.putInteger("level", reached).flush();
        }
    }

    public static void submitSurvivalScore(int seconds) {
        if (seconds > survivalTime) {
            survivalTime = seconds;
            GameConfig.prefs.putInteger("survivalTime", seconds).flush();
        }
    }

    /**
     * Enters a run's distance into the three best, keeping them highest first.
     */
    public static void reportScore(Integer score) {
        // Each branch shifts the lower places down one before inserting. For example, from 80, 60,
        // 50 a score of 70 fails the first test and passes the second, so 60 moves to third and
        // the result is 80, 70, 60. A score equal to a place goes below that place.
        if (score > firstScore) {
            thirdScore = secondScore;
            secondScore = firstScore;
            firstScore = score;
        } else if (score > secondScore) {
            thirdScore = secondScore;
            secondScore = score;
        } else if (score > thirdScore) {
            thirdScore = score;
        }
        // All three are written even when the score ranked nowhere, with one flush at the end for
        // the batch.
        GameConfig.prefs.putInteger("firstScore", firstScore);
        GameConfig.prefs.putInteger("secondScore", secondScore);
        GameConfig.prefs.putInteger("thirdScore", thirdScore).flush();
    }

    public static void loadHighScores() {
        firstScore = GameConfig.prefs.getInteger("firstScore", 0);
        secondScore = GameConfig.prefs.getInteger("secondScore", 0);
        thirdScore = GameConfig.prefs.getInteger("thirdScore", 0);
    }
}
