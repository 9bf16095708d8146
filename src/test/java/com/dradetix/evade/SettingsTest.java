/*
 * Tests the settings screen and AdSettings through TestGame, which restarts before each test.
 * Several tests change static settings or replace private fields by reflection. They put them back
 * in finally blocks so later tests start from sound on, input mode SENSOR and the original music
 * tracks. The restart test stands in a second preferences object over the same file for the
 * running one. The sound test counts volumes with a Track that keeps what MockMusic drops.
 */
package com.dradetix.evade;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.backends.headless.HeadlessPreferences;
import com.badlogic.gdx.backends.headless.mock.audio.MockMusic;
import com.badlogic.gdx.graphics.Color;
import com.dradetix.evade.AdSettings.Difficulty;
import com.dradetix.evade.AdSettings.InputMode;
import com.dradetix.evade.engine.util.LoadableRegistry;
import com.dradetix.evade.game.MusicManager;
import com.dradetix.evade.screen.GameScreen;
import com.dradetix.evade.screens.MainMenuScreen;
import com.dradetix.evade.screens.SettingsScreen;
import com.dradetix.evade.ui.GameTimer;
import java.util.ArrayList;
import java.util.List;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** The settings screen, the saved settings and records, and the sound button. */
class SettingsTest {
    @BeforeEach
    void start() {
        TestGame.start();
    }

    @Test
    void theInputButtonsSwitchTheModeAndMarkTheCurrentOne() {
        SettingsScreen settings = TestGame.show(SettingsScreen.class);

        TestGame.tap(settings.accelerometerButton.bounds);
        TestGame.frame();
        assertEquals(InputMode.ACCELEROMETER, AdSettings.inputMode);
        // The chosen mode's button is white and the other grey.
        assertEquals(Color.WHITE, settings.accelerometerButton.color);
        assertEquals(Color.GRAY, settings.sensorButton.color);

        TestGame.tap(settings.sensorButton.bounds);
        TestGame.frame();
        assertEquals(InputMode.SENSOR, AdSettings.inputMode);
        assertEquals(Color.WHITE, settings.sensorButton.color);
        assertEquals(Color.GRAY, settings.accelerometerButton.color);
    }

    @Test
    void theDifficultyButtonStepsThroughFourValuesAndWraps() {
        AdSettings.setDifficulty(Difficulty.EASY);
        SettingsScreen settings = TestGame.show(SettingsScreen.class);

        List<Difficulty> seen = new ArrayList<>();
        for (int i = 0; i < 4; i++) {
            TestGame.tap(settings.difficultyButton.bounds);
            // The setting changes on each tap, before any frame runs.
            seen.add(AdSettings.difficulty);
        }
        TestGame.frame();

        assertEquals(List.of(Difficulty.NORMAL, Difficulty.HARD, Difficulty.EXPERT, Difficulty.EASY), seen);
        // After four taps the value is back at EASY, whose label ends in 1.
        assertTrue(settings.difficultyButton.text.endsWith(": 1"), settings.difficultyButton.text);
    }

    @Test
    void settingsAreKeptAcrossARestart() {
        AdSettings.setDifficulty(Difficulty.EASY);
        AdSettings.setSoundEnabled(true);
        SettingsScreen settings = TestGame.show(SettingsScreen.class);
        TestGame.tap(settings.accelerometerButton.bounds);
        TestGame.tap(settings.difficultyButton.bounds);
        TestGame.show(MainMenuScreen.class);
        // Mutes the sound, so the restart must read it back as off.
        TestGame.tap(GameTimer.Navigation.volumeButton.bounds);
        Preferences running = GameConfig.prefs;
        // A restart reads the preferences file afresh
        GameConfig.prefs = new HeadlessPreferences("evade", ".prefs/evade-test/");
        AdSettings.inputMode = InputMode.SENSOR;
        AdSettings.difficulty = Difficulty.EASY;
        AdSettings.soundEnabled = true;
        try {
            AdSettings.load();
            assertEquals(InputMode.ACCELEROMETER, AdSettings.inputMode);
            assertEquals(Difficulty.NORMAL, AdSettings.difficulty);
            assertFalse(AdSettings.soundEnabled);
        } finally {
            GameConfig.prefs = running;
            // The running preferences come back first, so the resets below are written to them.
            AdSettings.setSoundEnabled(true);
            AdSettings.setInputMode(InputMode.SENSOR);
        }
    }

    @Test
    void theThreeBestDistancesAreKeptHighestFirst() {
        GameConfig.prefs.putInteger("firstScore", 0).putInteger("secondScore", 0).putInteger("thirdScore", 0).flush();

        // The places run 50, 0, 0; then 80, 50, 0; then 80, 60, 50; then 80, 70, 60; and 10 ranks
        // nowhere.
        for (int distance : new int[] {50, 80, 60, 70, 10}) AdSettings.reportScore(distance);
        // The fields are spoiled so that only values read back from the preferences can pass.
        AdSettings.firstScore = AdSettings.secondScore = AdSettings.thirdScore = -1;
        AdSettings.loadHighScores();

        assertEquals(List.of(80, 70, 60), List.of(AdSettings.firstScore, AdSettings.secondScore, AdSettings.thirdScore));
    }

    @Test
    void theSoundButtonSilencesTheMusicThroughTrackChangesUntilUnmuted() throws Exception {
        AdSettings.setSoundEnabled(true);
        TestGame.show(MainMenuScreen.class);
        TestGame.frames(60); // any fade between the tracks is over
        MusicManager music = (MusicManager) LoadableRegistry.find(MusicManager.class);
        // The real tracks are kept and swapped for Track instances through private fields, then
        // put back in the finally block.
        Object[] kept = {TestGame.get(music, "currentMusic"), TestGame.get(music, "menuMusic"), TestGame.get(music, "gameMusic")};
        Track menu = new Track(), game = new Track();
        TestGame.set(music, "currentMusic", menu);
        TestGame.set(music, "menuMusic", menu);
        TestGame.set(music, "gameMusic", game);
        try {
            TestGame.tap(GameTimer.Navigation.volumeButton.bounds);
            assertFalse(AdSettings.soundEnabled);
            // Muting sets the playing track's volume to 0 at once.
            assertEquals(0f, menu.volume);
            assertSame(GameTimer.Navigation.volumeOffIcon, GameTimer.Navigation.volumeButton.texture);

            // loudest is reset so the check below covers only the switch into the game.
            menu.loudest = 0;
            GameConfig.gameMode = GameConfig.GameMode.WALKTHROUGH_MODE;
            AdSettings.inputMode = InputMode.ACCELEROMETER;
            TestGame.show(GameScreen.class);
            TestGame.frames(60); // the menu track fades out, the game track in
            assertSame(game, TestGame.get(music, "currentMusic"));
            // Neither track may rise above 0 during the fades while the sound is off.
            assertEquals(0f, menu.loudest + game.loudest);

            TestGame.show(MainMenuScreen.class);
            TestGame.frames(60);
            TestGame.tap(GameTimer.Navigation.volumeButton.bounds);
            assertTrue(AdSettings.soundEnabled);
            // Unmuting gives the menu track 0.5 again.
            assertEquals(0.5f, menu.volume);
        } finally {
            TestGame.set(music, "currentMusic", kept[0]);
            TestGame.set(music, "menuMusic", kept[1]);
            TestGame.set(music, "gameMusic", kept[2]);
            AdSettings.setSoundEnabled(true);
        }
    }

    /** MockMusic ignores the volume: this track keeps it. */
    static class Track extends MockMusic {
        /**
         * volume starts at -1 to show whether setVolume was ever called; loudest is the highest
         * value set.
         */
        float volume = -1, loudest;

        @Override
        public void setVolume(float value) {
            volume = value;
            loudest = Math.max(loudest, value);
        }
    }
}
