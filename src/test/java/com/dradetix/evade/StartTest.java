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
        assertEquals(MainMenuScreen.class, TestGame.current().getClass());
        assertNotNull(AdSettings.userId);
    }
}
