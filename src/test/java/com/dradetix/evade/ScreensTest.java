package com.dradetix.evade;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;

import com.dradetix.evade.game.LevelManager;
import com.dradetix.evade.screen.GameScreen;
import com.dradetix.evade.screen.MenuScreen;
import com.dradetix.evade.screens.FaqScreen;
import com.dradetix.evade.screens.MainMenuScreen;
import com.dradetix.evade.screens.shop.Preferences;
import com.dradetix.evade.ui.GameTimer;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** Screen switches and the FAQ pages. */
class ScreensTest {
    @BeforeEach
    void start() {
        TestGame.start();
    }

    @Test
    void aSwitchHidesTheOldScreenBeforeShowingTheNew() {
        // GameOverScreen.onShow pays half the seconds that GameScreen.onHide stored as the last score
        GameConfig.gameMode = GameConfig.GameMode.SURVIVAL_MODE;
        AdSettings.inputMode = AdSettings.InputMode.ACCELEROMETER;
        GameScreen game = TestGame.show(GameScreen.class);
        Preferences.setCoins(0);
        LevelManager.survivalTime = 64;

        game.gameOver();
        TestGame.frame();

        assertEquals(32, Preferences.getCoins());
    }

    @Test
    void faqSwipesStopAtTheFirstAndLastPage() throws Exception {
        TestGame.show(MainMenuScreen.class);
        TestGame.tap(GameTimer.Navigation.faqButton.bounds);
        FaqScreen faq = (FaqScreen) TestGame.current();

        TestGame.swipe(faq.inputProcessor, 200); // back from the first page
        assertEquals(0, page(faq));
        for (int i = 0; i < 8; i++) TestGame.swipe(faq.inputProcessor, -200);
        assertEquals(5, page(faq));
        TestGame.swipe(faq.inputProcessor, 200);
        assertEquals(4, page(faq));
    }

    @Test
    void faqBackReturnsToTheMenuItCameFrom() throws Exception {
        TestGame.show(MainMenuScreen.class);
        TestGame.tap(GameTimer.Navigation.faqButton.bounds);
        TestGame.tap(GameTimer.Navigation.backButton.bounds);
        assertInstanceOf(MainMenuScreen.class, TestGame.current());

        TestGame.show(MenuScreen.class);
        TestGame.tap(GameTimer.Navigation.faqButton.bounds);
        assertInstanceOf(FaqScreen.class, TestGame.current());
        TestGame.tap(GameTimer.Navigation.backButton.bounds);
        assertInstanceOf(MenuScreen.class, TestGame.current());
    }

    private static int page(FaqScreen faq) throws Exception {
        return Math.round((float) TestGame.get(faq, "targetScroll") / GameConfig.screenWidth);
    }
}
