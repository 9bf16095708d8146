/*
 * Checks the one-time start that TestGame runs: the first screen is the main menu, a user id is
 * set, and the first recorded request is the install event carrying that id.
 */
package com.dradetix.evade;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;

import com.dradetix.evade.screens.MainMenuScreen;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class StartTest {
    @BeforeAll
    static void start() {
        TestGame.start();
    }

    @Test
    void theStartBuildsEveryScreenAndShowsTheMainMenu() throws Exception {
        // shownAtStart is taken after the first frame of the start, so this holds whichever test
        // class started the game.
        assertEquals(MainMenuScreen.class, TestGame.shownAtStart.getClass());
        assertNotNull(AdSettings.userId);
        // The first start (no preferences yet) sends the install event
        assertEquals("install", TestGame.events().get(0).get("reason"));
        assertEquals(AdSettings.userId, TestGame.events().get(0).get("uuid"));
    }
}
