/*
 * Ends runs in both game modes and checks the single analytics event each end sends, read back
 * from the requests TestGame's mocked network recorded. Each test counts the events sent before
 * the run ends. onlyEventSince then demands exactly one new event and returns it. assertGameEvent
 * checks the fields both tests share, so the tests themselves assert only what differs by mode.
 */
package com.dradetix.evade.screen;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;

import com.dradetix.evade.AdSettings;
import com.dradetix.evade.AdSettings.InputMode;
import com.dradetix.evade.GameConfig.GameMode;
import com.dradetix.evade.TestGame;
import com.dradetix.evade.game.LevelManager;
import com.dradetix.evade.screens.MainMenuScreen;
import java.util.List;
import java.util.Map;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** The game event a run sends when it ends. */
class AnalyticsTest {
    @BeforeAll
    static void start() {
        TestGame.start();
    }

    @Test
    void aWalkthroughRunSendsItsLevelAndBonusCounts() throws Exception {
        GameScreen game = RunTest.run(GameMode.WALKTHROUGH_MODE, InputMode.ACCELEROMETER);
        // After one nextLevel the event must report the level reached as loseLvl 2.
        RunTest.find(LevelManager.class).nextLevel();
        // The counts are written straight into the run's private stats, so the event has to carry
        // these values, 1 to 5, as they stand.
        GameScreen.Stats stats = (GameScreen.Stats) TestGame.get(game, "stats");
        stats.skipBonusUsages = 1;
        stats.immortalityBonusUsages = 2;
        stats.decreaseBonusUsages = 3;
        stats.lightBonusUsages = 4;
        stats.slowMoUsages = 5;
        // The count taken here leaves events from the start and from earlier tests out of the
        // check.
        int sent = TestGame.events().size();

        // The pause screen is only current after the next frame, since the switch runs after the
        // frame that asks for it.
        game.onBack(); // Back: the pause menu
        TestGame.frame();
        MenuScreen pause = assertInstanceOf(MenuScreen.class, TestGame.current());
        TestGame.tap(pause.homeButton.bounds); // home ends the run
        TestGame.frame();

        assertInstanceOf(MainMenuScreen.class, TestGame.current());
        Map<String, String> event = onlyEventSince(sent);
        assertGameEvent(event, "0");
        assertEquals("2", event.get("loseLvl"));
        assertFalse(event.containsKey("loseTime"));
        assertEquals(List.of("1", "2", "3", "4", "5"), List.of(event.get("skipBonusUsages"), event.get("immortalityBonusUsages"),
                event.get("decreaseBonusUsages"), event.get("lightBonusUsages"), event.get("slowMoUsages")));
    }

    @Test
    void aSurvivalRunSendsItsSecondsRounded() throws Exception {
        GameScreen game = RunTest.run(GameMode.SURVIVAL_MODE, InputMode.ACCELEROMETER);
        // 12.6 seconds must be sent rounded to 13, not cut to 12.
        LevelManager.survivalTime = 12.6f;
        int sent = TestGame.events().size();

        game.gameOver();
        TestGame.frame();

        Map<String, String> event = onlyEventSince(sent);
        assertGameEvent(event, "1");
        assertEquals("13", event.get("loseTime"));
        assertFalse(event.containsKey("loseLvl"));
        for (String count : List.of("skipBonusUsages", "immortalityBonusUsages", "decreaseBonusUsages", "lightBonusUsages", "slowMoUsages"))
            assertEquals("0", event.get(count), count);
    }

    /**
     * With 3 earlier events it expects exactly 4 and returns the one at index 3, the newest.
     */
    private static Map<String, String> onlyEventSince(int sent) throws Exception {
        List<Map<String, String>> events = TestGame.events();
        assertEquals(sent + 1, events.size(), "one event when the run ends");
        return events.get(sent);
    }

    private static void assertGameEvent(Map<String, String> event, String type) {
        assertEquals("game", event.get("reason"));
        assertEquals(type, event.get("type"));
        assertEquals(AdSettings.userId, event.get("uuid"));
        assertEquals("24", event.get("version"));
        assertEquals("3", event.get("platform")); // the headless backend is neither desktop nor a phone
    }
}
