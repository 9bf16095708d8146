/*
 * Drives whole GameScreen runs frame by frame through TestGame and checks lives, level ends and
 * tunnels, pickups and the bonus menu. Much of the run's state is static (PlayerBall.lives,
 * BonusManager.running, CollisionManager.collisionsEnabled), and the managers are reached through
 * LoadableRegistry. So each test begins with run(), which sets mode and input before a fresh
 * GameScreen is shown. Tests that switch collisions, spawning or updates off restore them in
 * finally blocks, so a failure cannot leave later runs without them.
 */
package com.dradetix.evade.screen;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.badlogic.gdx.math.Rectangle;
import com.dradetix.evade.AdSettings;
import com.dradetix.evade.AdSettings.InputMode;
import com.dradetix.evade.GameConfig;
import com.dradetix.evade.GameConfig.GameMode;
import com.dradetix.evade.TestGame;
import com.dradetix.evade.engine.util.LoadableRegistry;
import com.dradetix.evade.game.BonusManager;
import com.dradetix.evade.game.CollisionManager;
import com.dradetix.evade.game.EnemyManager;
import com.dradetix.evade.game.EnemySpawner;
import com.dradetix.evade.game.LevelManager;
import com.dradetix.evade.game.PlayerBall;
import com.dradetix.evade.game.SlowMotion;
import com.dradetix.evade.game.TunnelManager;
import com.dradetix.evade.screens.MainMenuScreen;
import com.dradetix.evade.screens.shop.Preferences;
import com.dradetix.evade.tween.actor.ButtonActor;
import com.dradetix.evade.world.shape.Ball;
import com.dradetix.evade.world.shape.Bonus;
import com.dradetix.evade.world.shape.Bonuses;
import com.dradetix.evade.world.shape.Tunnel;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** A run: lives, levels and tunnels, pickups and the bonus menu. */
class RunTest {
    @BeforeAll
    static void start() {
        TestGame.start();
    }

    /** A fresh run, no finger down. In accelerometer mode its first level starts at once. */
    static GameScreen run(GameMode mode, InputMode input) {
        // Lifting any finger first keeps a touch left down by an earlier test from acting on the
        // new run.
        TestGame.touchUp();
        // Both settings are static and set before the show, so the new screen's first frame
        // already sees them.
        GameConfig.gameMode = mode;
        AdSettings.inputMode = input;
        return TestGame.show(GameScreen.class);
    }

    @SuppressWarnings("unchecked")
    static <T> T find(Class<T> type) {
        // The unchecked cast relies on the registry returning an instance of the requested type.
        return (T) LoadableRegistry.find(type);
    }

    /** An obstacle ball of radius 25 whose centre is dy above the player's. */
    static void ballAbove(PlayerBall player, float dy) {
        // Both coordinates are offset by the radius 25 so that the centre lands at player.bounds.x
        // and player.bounds.y + dy; dy 0 puts it right on the player.
        find(EnemyManager.class).enemies.add(new Ball(player.bounds.x - 25, player.bounds.y + dy - 25, 25));
    }

    @Test
    void theBonusMenuOpensInTouchModeOnlyWithNoFingerDown() {
        // Sensor mode is the touch mode, where the run waits at its start circle.
        run(GameMode.WALKTHROUGH_MODE, InputMode.SENSOR);
        TestGame.frame();
        assertFalse(BonusManager.running); // the start circle waits for the first touch

        // The finger stays down for five frames without the menu opening; only lifting it opens
        // the menu on the next frame.
        TestGame.touchDown(GameConfig.screenWidth / 2f, 700);
        TestGame.frames(5);
        assertFalse(BonusManager.running);

        TestGame.touchUp();
        TestGame.frame();
        assertTrue(BonusManager.running);
        TestGame.frame();
        assertEquals(1f, GameConfig.batch.getColor().a, "the buttons fading in leave the batch opaque");
    }

    @Test
    void aRunLeftAtItsStartCircleLeavesNoCircleInTheNextRun() {
        run(GameMode.WALKTHROUGH_MODE, InputMode.SENSOR);
        // The run is left while its start circle still waits for a touch.
        TestGame.show(MainMenuScreen.class);

        run(GameMode.WALKTHROUGH_MODE, InputMode.ACCELEROMETER);
        openMenu(); // the tap neither crashes on the old circle nor is held up by it
    }

    @Test
    void aHitTakesALifeAndTheLastOneEndsTheRun() throws Exception {
        GameScreen game = run(GameMode.WALKTHROUGH_MODE, InputMode.ACCELEROMETER);
        // An obstacle on the player hits in the next frame: lives go from 3 to 2 and the same
        // screen stays.
        ballAbove(game.player, 0);
        TestGame.frame();
        assertEquals(2, PlayerBall.lives);
        assertSame(game, TestGame.current());

        game = run(GameMode.WALKTHROUGH_MODE, InputMode.ACCELEROMETER);
        // With one life left the hit ends the run; the second frame lets the game-over switch run,
        // as switches follow the frame that asks for them.
        PlayerBall.lives = 1;
        ballAbove(game.player, 0);
        TestGame.frames(2);
        assertInstanceOf(GameOverScreen.class, TestGame.current());
    }

    @Test
    void aLevelsEndBringsATunnelAndPassingItAdvancesTheLevel() throws Exception {
        run(GameMode.WALKTHROUGH_MODE, InputMode.ACCELEROMETER);
        LevelManager level = find(LevelManager.class);
        TunnelManager tunnels = find(TunnelManager.class);
        // Setting the private timer to the level's duration ends the level; the loop then waits at
        // most 200 frames for its tunnel.
        TestGame.set(level, "levelTimer", LevelManager.currentLevel.duration); // the level's time is up
        for (int i = 0; i < 200 && tunnels.tunnels.isEmpty(); i++) TestGame.frame();
        assertEquals(1, tunnels.tunnels.size);
        assertEquals(0, level.levelIndex);

        // Move the tunnel on until its lowest segment is just above the ball
        Tunnel tunnel = tunnels.tunnels.first();
        // The bottom lies getY() - getBottomY() below the tunnel's y, so adding that gap to 0.95 *
        // screenHeight puts the bottom at 95% of the height, e.g. 912 if screenHeight were 960.
        tunnel.setPosition(0, GameConfig.screenHeight * 0.95f + tunnel.getY() - tunnel.getBottomY());
        int coins = Preferences.getCoins();
        // Twenty frames let the ball pass the tunnel: it is removed, levelIndex goes from 0 to 1,
        // one coin is paid and lives stand at 3.
        TestGame.frames(20);

        assertEquals(0, tunnels.tunnels.size);
        assertEquals(1, level.levelIndex);
        assertEquals(coins + 1, Preferences.getCoins());
        assertEquals(3, PlayerBall.lives);
    }

    @Test
    void aHealStopsAtThreeLives() {
        GameScreen game = run(GameMode.WALKTHROUGH_MODE, InputMode.ACCELEROMETER);
        // From 2 lives, each of two heals must leave exactly 3: the first adds a life, the second
        // is used up without passing three.
        PlayerBall.lives = 2;
        for (int i = 0; i < 2; i++) {
            // The same radius offset as in ballAbove centres the heal on the player.
            Bonus heal = new Bonus(game.player.bounds.x - 25, game.player.bounds.y - 25, 25, game.lighting.getRayHandler());
            heal.type = Bonuses.BonusType.healbonus;
            find(EnemyManager.class).bonuses.add(heal);
            TestGame.frame();
            assertEquals(3, PlayerBall.lives);
        }
        assertEquals(0, find(EnemyManager.class).bonuses.size);
    }

    @Test
    void aNearMissPaysOnce() {
        GameScreen game = run(GameMode.WALKTHROUGH_MODE, InputMode.ACCELEROMETER);
        // Starting at 0 coins makes the near-miss pay the only coins counted.
        Preferences.setCoins(0);
        // Just past the ball: the obstacle misses it, its outline (below it) does not
        ballAbove(game.player, game.player.bounds.radius + 25 + 2);
        TestGame.frames(10);

        assertEquals(2, Preferences.getCoins());
        assertEquals(3, PlayerBall.lives);
    }

    @Test
    void aLevelBoostFliesToTheNextLevelAndLeavesCollisionsAndSpawningOn() throws Exception {
        boostedRun();
        // Sixty frames give the boost time to land in the next level.
        TestGame.frames(60);

        assertEquals(1, find(LevelManager.class).levelIndex);
        // The stock of 2 set in boostedRun falls to 1 after the one boost.
        assertEquals(1, Preferences.loadInt(Preferences.bonusIds[0]));
        assertTrue(CollisionManager.collisionsEnabled);
        assertTrue((boolean) TestGame.get(EnemySpawner.class, "enabled"));
    }

    @Test
    void aBonusIsSpentWhenTheMenuClosesAndASecondTapCancelsIt() throws Exception {
        // The stock is saved and then reloaded so the bonus menu reads 3.
        Preferences.saveInt(Preferences.bonusIds[1], 3);
        Preferences.loadBonusStocks();
        GameScreen game = run(GameMode.WALKTHROUGH_MODE, InputMode.ACCELEROMETER);
        GameScreen.Stats stats = (GameScreen.Stats) TestGame.get(game, "stats"); // what Unlocks sends at the end

        openMenu();
        // Two taps on the same button select the bonus and then cancel it, so closing the menu
        // spends nothing.
        TestGame.tap(bonusButton(1));
        TestGame.tap(bonusButton(1));
        closeMenu();
        assertEquals(3, Preferences.loadInt(Preferences.bonusIds[1]));
        assertFalse(BonusManager.godBonusActive);
        assertEquals(0, stats.immortalityBonusUsages);

        openMenu();
        TestGame.tap(bonusButton(1));
        // Selecting alone spends nothing, even ten frames on; the stock falls from 3 to 2 only
        // when the menu closes.
        TestGame.frames(10);
        assertEquals(3, Preferences.loadInt(Preferences.bonusIds[1]));
        closeMenu();
        assertEquals(2, Preferences.loadInt(Preferences.bonusIds[1]));
        assertTrue(BonusManager.godBonusActive);
        assertEquals(1, stats.immortalityBonusUsages);
    }

    @Test
    void aBonusQueuedWhenARunEndsIsNotSpentInTheNextRun() throws Exception {
        Preferences.saveInt(Preferences.bonusIds[1], 3);
        Preferences.loadBonusStocks();
        GameScreen game = run(GameMode.WALKTHROUGH_MODE, InputMode.ACCELEROMETER);
        openMenu();
        TestGame.tap(bonusButton(1));
        // The run ends with the bonus still selected in the open menu.
        game.onBack(); // pause, then home
        TestGame.frame();
        TestGame.tap(((MenuScreen) TestGame.current()).homeButton.bounds);

        // In the new run the menu opens and closes with no tap, and the old selection must not be
        // spent: the stock stays 3 and immortality stays off.
        run(GameMode.WALKTHROUGH_MODE, InputMode.ACCELEROMETER);
        openMenu();
        closeMenu();
        TestGame.frames(10);
        assertEquals(3, Preferences.loadInt(Preferences.bonusIds[1]));
        assertFalse(BonusManager.godBonusActive);
    }

    @Test
    void theSlowTimeButtonTappedWhileTheMenuClosesDoesNothing() throws Exception {
        run(GameMode.WALKTHROUGH_MODE, InputMode.ACCELEROMETER);
        openMenu(); // a fresh run's slow time is ready
        // A copy of the bounds is taken while the menu is open, so later changes to the actor's
        // rectangle do not move the tap.
        Rectangle slowTime = new Rectangle(((ButtonActor) TestGame.get(find(BonusManager.class), "slowTimeButton")).getBounds());
        closeMenu();
        // The tap comes right after closeMenu without settling, while the closing transition can
        // still run; sixty frames later slow motion must be off.
        TestGame.tap(slowTime);
        TestGame.frames(60);
        assertFalse(find(SlowMotion.class).active);
    }

    @Test
    void homeFromThePauseMenuEndsARunWhoseFirstLevelHasNotStarted() throws Exception {
        GameScreen game = run(GameMode.WALKTHROUGH_MODE, InputMode.SENSOR); // the start circle waits for a touch
        game.onBack(); // Back, before any touch
        TestGame.frame();
        // The finally block runs even when home fails, so the next test does not inherit a run
        // stuck at its start circle.
        try {
            TestGame.tap(((MenuScreen) TestGame.current()).homeButton.bounds);
            TestGame.frame();
            assertInstanceOf(MainMenuScreen.class, TestGame.current());
        } finally { // if the run was left half-ended: start its level, then end it
            TestGame.show(GameScreen.class);
            TestGame.touchDown(GameConfig.screenWidth / 2f, 700);
            TestGame.touchUp();
            TestGame.show(MainMenuScreen.class);
        }
    }

    @Test
    void aRunEndedDuringALevelBoostLeavesTheNextRunWithCollisionsAndSpawningOn() throws Exception {
        // Home is tapped while the boost is flying, with collisions and spawning off.
        GameScreen game = boostedRun();
        game.onBack(); // pause, then home
        TestGame.frame();
        TestGame.tap(((MenuScreen) TestGame.current()).homeButton.bounds);
        try {
            run(GameMode.WALKTHROUGH_MODE, InputMode.ACCELEROMETER);
            TestGame.frame();
            assertTrue(CollisionManager.collisionsEnabled);
            assertTrue((boolean) TestGame.get(EnemySpawner.class, "enabled"));
            assertFalse((boolean) TestGame.get(LevelManager.class, "paused"));
        } finally {
            // The static switches are restored even when an assertion fails, so later tests do not
            // run with them off.
            CollisionManager.enableCollisions();
            EnemySpawner.enable();
            LevelManager.resumeUpdates();
        }
    }

    /** A walkthrough run whose level boost has just taken off from the bonus menu. */
    private static GameScreen boostedRun() throws Exception {
        // Two boosts in stock, so one can be spent and one left.
        Preferences.saveInt(Preferences.bonusIds[0], 2);
        Preferences.loadBonusStocks();
        GameScreen game = run(GameMode.WALKTHROUGH_MODE, InputMode.ACCELEROMETER);
        // Spawning starts once the level banner ends; the loop gives up after 300 frames.
        for (int i = 0; i < 300 && !LevelManager.spawningEnabled; i++) TestGame.frame(); // no boost during the level banner
        openMenu();
        find(EnemyManager.class).clearAll(); // nothing to hit where it lands
        TestGame.tap(bonusButton(0));
        closeMenu();
        assertFalse(CollisionManager.collisionsEnabled); // flying
        return game;
    }

    // In accelerometer mode a tap opens the bonus menu
    private static void openMenu() {
        settle();
        // A 1x1 rectangle at 90% of the width and height taps near the top-right corner, the same
        // point closeMenu uses.
        TestGame.tap(new Rectangle(GameConfig.screenWidth * 0.9f, GameConfig.screenHeight * 0.9f, 1, 1));
        assertTrue(BonusManager.running);
        // Settling again lets the opening transition end, so the buttons are in place before tests
        // tap them.
        settle();
    }

    // A tap on the dimmed screen around the buttons closes it
    private static void closeMenu() {
        TestGame.tap(new Rectangle(GameConfig.screenWidth * 0.9f, GameConfig.screenHeight * 0.9f, 1, 1));
        assertFalse(BonusManager.running);
    }

    private static void settle() {
        // The 300-frame bound makes a transition that never ends fail the next assertion rather
        // than hang the test.
        for (int i = 0; i < 300 && BonusManager.transitioning; i++) TestGame.frame();
    }

    private static Rectangle bonusButton(int slot) throws Exception {
        // Reads the private button array; slot 0 holds the level boost and slot 1 immortality,
        // matching bonusIds 0 and 1 in these tests.
        return ((ButtonActor[]) TestGame.get(find(BonusManager.class), "bonusButtons"))[slot].getBounds();
    }
}
