/*
 * Drives real screens through TestGame, which restarts before each test. It checks the order of a
 * switch, touches that span a switch, and the FAQ's paging, back navigation and tour.
 */
package com.dradetix.evade;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.badlogic.gdx.Input;
import com.badlogic.gdx.InputAdapter;
import com.badlogic.gdx.math.Rectangle;
import com.dradetix.evade.game.LevelManager;
import com.dradetix.evade.screen.GameScreen;
import com.dradetix.evade.screen.MenuScreen;
import com.dradetix.evade.screens.FaqScreen;
import com.dradetix.evade.screens.MainMenuScreen;
import com.dradetix.evade.screens.ModeSelectScreen2;
import com.dradetix.evade.screens.shop.Preferences;
import com.dradetix.evade.ui.Button;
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
        // 64 seconds at half pay gives 32 coins. The sum is right only if GameScreen.onHide stores
        // the score before GameOverScreen.onShow reads it, which is the order ScreenManager keeps.
        LevelManager.survivalTime = 64;

        game.gameOver();
        // The frame lets ScreenManager carry out any switch queued during gameOver().
        TestGame.frame();

        assertEquals(32, Preferences.getCoins());
    }

    @Test
    void aPressHeldAcrossASwitchIntoARunDoesNotStartTheLevel() throws Exception {
        AdSettings.inputMode = AdSettings.InputMode.SENSOR;
        ModeSelectScreen2 modes = TestGame.show(ModeSelectScreen2.class);
        Rectangle icon = ((Button) TestGame.get(modes, "walkthroughButton")).bounds;

        // The press starts at the centre of the walkthrough icon, so releasing it there selects
        // the mode.
        TestGame.touchDown(icon.x + icon.width / 2, icon.y + icon.height / 2);
        TestGame.frames(9); // a click held 0.15 s
        TestGame.touchUp();
        TestGame.frames(10);

        // The release switches to GameScreen, but the touch that chose it must not also start the
        // level ten frames later.
        assertInstanceOf(GameScreen.class, TestGame.current());
        assertFalse(LevelManager.running); // the start circle waits for the next touch
    }

    @Test
    void faqSwipesStopAtTheFirstAndLastPage() throws Exception {
        TestGame.show(MainMenuScreen.class);
        TestGame.tap(GameTimer.Navigation.faqButton.bounds);
        FaqScreen faq = (FaqScreen) TestGame.current();

        // A positive distance moves back a page. Eight swipes either way run past both ends of the
        // six pages, so the page must stop at 0 and 5.
        for (int i = 0; i < 8; i++) TestGame.swipe(faq.inputProcessor, 200); // back past the first page
        assertEquals(0, page(faq));
        for (int i = 0; i < 8; i++) TestGame.swipe(faq.inputProcessor, -200);
        assertEquals(5, page(faq));
        TestGame.swipe(faq.inputProcessor, 200);
        // One swipe back from the end still moves normally.
        assertEquals(4, page(faq));
    }

    @Test
    void faqBackReturnsToTheMenuItCameFrom() throws Exception {
        TestGame.show(MainMenuScreen.class);
        TestGame.tap(GameTimer.Navigation.faqButton.bounds);
        TestGame.tap(GameTimer.Navigation.backButton.bounds);
        assertInstanceOf(MainMenuScreen.class, TestGame.current());

        // The FAQ is also opened from MenuScreen, and back must return there, not to the main
        // menu.
        TestGame.show(MenuScreen.class);
        TestGame.tap(GameTimer.Navigation.faqButton.bounds);
        assertInstanceOf(FaqScreen.class, TestGame.current());
        TestGame.tap(GameTimer.Navigation.backButton.bounds);
        assertInstanceOf(MenuScreen.class, TestGame.current());
    }

    @Test
    void backInThePauseMenusFaqReturnsToThePauseMenuWithTheSameRun() throws Exception {
        GameConfig.gameMode = GameConfig.GameMode.WALKTHROUGH_MODE;
        AdSettings.inputMode = AdSettings.InputMode.ACCELEROMETER;
        GameScreen game = TestGame.show(GameScreen.class);
        // Escape is sent straight to ScreenManager's private key handler, fetched by reflection,
        // instead of through an input processor.
        InputAdapter keys = (InputAdapter) TestGame.get(ScreenManager.class, "backKeys");
        keys.keyDown(Input.Keys.ESCAPE);
        // The frame carries out the switch the key asked for.
        TestGame.frame();
        TestGame.tap(GameTimer.Navigation.faqButton.bounds);
        assertInstanceOf(FaqScreen.class, TestGame.current());

        keys.keyDown(Input.Keys.ESCAPE);
        TestGame.frame();
        assertInstanceOf(MenuScreen.class, TestGame.current());
        TestGame.tap(((Button) TestGame.get(TestGame.current(), "playButton")).bounds);
        // Play must resume the very GameScreen object the test started, with its run still going.
        assertSame(game, TestGame.current());
        assertTrue(LevelManager.running);
    }

    @Test
    void theFaqTourPassesEveryPageThenShowsTheMainMenu() throws Exception {
        TestGame.show(MainMenuScreen.class);
        TestGame.tap(GameTimer.Navigation.faqButton.bounds);
        FaqScreen faq = (FaqScreen) TestGame.current();

        // targetScroll is a private field set by reflection; exit() then starts the tour from page
        // 0.
        TestGame.set(faq, "targetScroll", 0f); // the tour starts on the first page
        faq.exit();
        int last = 0;
        // At most 720 frames, twelve seconds at 60 a second, while the FAQ stays current; the
        // highest page seen must be the last, 5.
        for (int i = 0; i < 60 * 12 && TestGame.current() == faq; i++) {
            TestGame.frame();
            last = Math.max(last, page(faq));
        }
        assertEquals(5, last);
        assertInstanceOf(MainMenuScreen.class, TestGame.current());
    }

    private static int page(FaqScreen faq) throws Exception {
        // The page is the scroll offset in screen widths, rounded; for example, 1080 at a 540
        // width is page 2.
        return Math.round((float) TestGame.get(faq, "targetScroll") / GameConfig.screenWidth);
    }
}
