/*
 * Runs the gameplay loop. The constructor registers the subsystems and create initialises them and
 * the player. onShow builds the ball's physics body and attaches the lights to it, then either
 * starts a new run (lives, distance, timers, stats, music) or resumes a paused one, depending on
 * the resuming flag. Each frame renderScreen draws everything first. Only when the screen is
 * neither paused nor stopped does it advance the level, distance, input, spawning, entity updates
 * and collisions. It then handles opening the bonus menu by touch count. onHide destroys the body,
 * restores the menu glow, and either ends the run or pauses the enemies. onBack sets resuming so
 * that this hide only pauses.
 */
package com.dradetix.evade.screen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.utils.TimeUtils;
import com.framework.BaseScreen;
import com.dradetix.evade.AdSettings;
import com.dradetix.evade.DialogManager;
import com.dradetix.evade.GameConfig;
import com.dradetix.evade.ScreenManager;
import com.dradetix.evade.SwipeDetector;
import com.dradetix.evade.Unlocks;
import com.dradetix.evade.ui.GameTimer;
import com.dradetix.evade.engine.util.EffectManager;
import com.dradetix.evade.engine.util.FadeBarEffect;
import com.dradetix.evade.engine.util.LoadableRegistry;
import com.dradetix.evade.game.BonusManager;
import com.dradetix.evade.game.CollisionManager;
import com.dradetix.evade.game.EnemyManager;
import com.dradetix.evade.game.EnemySpawner;
import com.dradetix.evade.game.EntityUpdater;
import com.dradetix.evade.game.FlameBackground;
import com.dradetix.evade.game.HudOverlay;
import com.dradetix.evade.game.LevelManager;
import com.dradetix.evade.game.LightingSystem;
import com.dradetix.evade.game.MusicManager;
import com.dradetix.evade.game.PhysicsDebugRenderer;
import com.dradetix.evade.game.PlayerBall;
import com.dradetix.evade.game.SlowMotion;
import com.dradetix.evade.game.TouchIndicator;
import com.dradetix.evade.game.TunnelManager;
import com.dradetix.evade.screens.shop.Preferences;

/**
 * Gameplay screen. The resuming flag separates a pause to the menu, where the run is kept and
 * resumed, from a run that ends and starts fresh on the next show.
 */
public class GameScreen extends BaseScreen {

    private FlameBackground background;
    /**
     * Written in every onHide and read only by the resuming branch of onShow to put the ball back
     * at its old x.
     */
    private static Vector2 lastPlayerPosition;
    private HudOverlay hud;
    public LightingSystem lighting;
    private TunnelManager tunnels;
    private LevelManager level;
    private EnemyManager enemies;
    private EnemySpawner spawner;
    private PhysicsDebugRenderer debugRenderer;
    private SlowMotion slowMotion;
    private CollisionManager collisions;
    private EntityUpdater updater;
    private MusicManager music;
    private BonusManager bonuses;
    private TouchIndicator touchIndicator;
    /**
     * A new instance is made for each run and handed to bonuses; endGame sends it on.
     */
    private Stats stats;
    public PlayerBall player;
    /**
     * A single scratch vector reused every frame for unprojecting touches instead of allocating
     * one.
     */
    private static Vector3 touchPoint;
    /**
     * True only between onBack and the next onShow.
     */
    private boolean resuming = false;
    /**
     * Counts seconds since the last slow motion. A new run sets it to the full interval, so
     * tryStartSlowMotion can fire at once.
     */
    private float slowMotionTimer = 0f;
    private boolean hasAccelerometer;
    /**
     * Grows by 10 per second while not zoomed, so 30 seconds gives 300. GameOverScreen reads it as
     * the score.
     */
    float elapsedDistance;    // Общая пройденная дистанция за всю игру
    /**
     * Reset to 0 on each new run and passed to drawHud every frame.
     */
    private float scrollOffset;

    /**
     * Per-run bonus usage counters; as an inner class it is created from an instance, as onShow
     * does.
     */
    public class Stats {
        public int skipBonusUsages = 0;
        public int immortalityBonusUsages = 0;
        public int decreaseBonusUsages = 0;
        public int lightBonusUsages = 0;
        public int slowMoUsages = 0;
    }

    static {
        touchPoint = new Vector3();
    }

    /**
     * Every subsystem goes through LoadableRegistry so that initializeAll, drawAll and disposeAll
     * reach it.
     */
    public GameScreen() {
        this.backScreen = MenuScreen.class;
        this.background = (FlameBackground) LoadableRegistry.register(new FlameBackground());
        this.hud = (HudOverlay) LoadableRegistry.register(new HudOverlay());
        this.lighting = (LightingSystem) LoadableRegistry.register(new LightingSystem());
        this.tunnels = (TunnelManager) LoadableRegistry.register(new TunnelManager());
        this.level = (LevelManager) LoadableRegistry.register(new LevelManager());
        this.enemies = (EnemyManager) LoadableRegistry.register(new EnemyManager());
        this.spawner = (EnemySpawner) LoadableRegistry.register(new EnemySpawner());
        this.debugRenderer = (PhysicsDebugRenderer) LoadableRegistry.register(new PhysicsDebugRenderer());
        this.slowMotion = (SlowMotion) LoadableRegistry.register(new SlowMotion());
        this.collisions = (CollisionManager) LoadableRegistry.register(new CollisionManager());
        this.updater = (EntityUpdater) LoadableRegistry.register(new EntityUpdater());
        this.music = (MusicManager) LoadableRegistry.register(new MusicManager());
        this.bonuses = (BonusManager) LoadableRegistry.register(new BonusManager());
        this.touchIndicator = (TouchIndicator) LoadableRegistry.register(new TouchIndicator());
        this.transitionTime = 300.0f;
        // The player is not registered, so create initialises it and dispose releases it
        // separately.
        this.player = new PlayerBall();
        GameTimer.effectScale = 1.0f;
    }

    @Override
    public void create() {
        // The registered subsystems are initialised before the player. Accelerometer availability
        // is checked only once, here.
        LoadableRegistry.initializeAll();
        this.player.initialize();
        this.hasAccelerometer = Gdx.input.isPeripheralAvailable(Input.Peripheral.Accelerometer);
    }

    @Override
    protected void onShow() {
        System.gc();
        GameTimer.glow.setColor(1f, 1f, 1f, 0.8f);
        // While the scale bonus is active the current bounds are kept instead of rebuilt.
        if (!BonusManager.scaleBonusActive) {
            this.player.rebuildBounds();
        }

        GameTimer.glow.setDistance(1800f * GameConfig.scale);
        GameTimer.glow.setSoftnessLength(400f * GameConfig.scale);

        // onHide destroys this body, so a new one is made at the ball's bounds on every show.
        player.body = GameConfig.createCircleBody(
        player.bounds.x,
        player.bounds.y,
        player.bounds.radius
        );
        
        // Привязка света и свечения к физике
        GameTimer.glow.attachToBody(player.body);
        player.glow.attachToBody(player.body);

        // New run: the ball is centred and distance, HUD fade, lives, slow motion, spawner timers
        // and stats all start over.
        if (!this.resuming) {
            this.player.target.x = GameConfig.screenWidth * 0.5f;
            this.player.bounds.x = this.player.target.x;	
            this.elapsedDistance = 0f;
            this.hud.setFadeAlpha(0f);
			this.scrollOffset = 0f;

            PlayerBall.lives = 3;

            this.slowMotion.resetDefaults();
            this.spawner.resetTimers();

            // The same formula as getSlowMotionInterval, so the timer starts already due.
            this.slowMotionTimer = 10f + Preferences.bonusDurationLevel * 2f + (20f - Preferences.cooldownLevel * 2f);
            this.stats = new Stats();
            this.bonuses.setStats(this.stats);
            
            if (AdSettings.adsEnabled) {
                DialogManager.instance.showInterstitial();
            }
            
            this.music.playGameMusic();
            // Only in accelerometer mode is level.start called here; the other modes show the
            // touch indicator instead.
            if (AdSettings.inputMode != AdSettings.InputMode.ACCELEROMETER) {
                this.touchIndicator.show();
            } else {
                level.start();
            }
        } else {
            // Clearing the flag means a later show not preceded by onBack starts a new run.
            this.resuming = false;
            this.enemies.resumeAll();
            this.slowMotion.playWith(5f, Interpolation.pow4);
            this.music.startPlayback();
            // Restores the x saved by the onHide that followed onBack.
            this.player.target.x = lastPlayerPosition.x;
            this.player.bounds.x = this.player.target.x;
        }
        // Particles, bonus stocks and skin are set up on both the new-run and the resumed path.
        this.player.createParticles();
        Preferences.loadBonusStocks();
        Preferences.applySkin();
    }

    @Override
    protected void onResume() {
        this.spawner.resume();
        this.background.resetTime();
        this.lighting.disableBlur();
        this.music.startPlayback();
    }

    /**
     * Runs from onHide on a normal exit and from the menu's back button. Clearing resuming makes
     * the next show start a new run.
     */
    public void endGame() {
        this.resuming = false;
        // A run left before its first level started has no level to report.
        if (LevelManager.running) {
            // Stats are sent and the level ended only for a run whose level actually started.
            Unlocks.sendGameStats(this.stats);
            this.level.endRun();
        }
        this.enemies.clearAll();
        this.music.playMenuMusic();
        // Snaps the target to where the ball is now, so it does not keep moving toward an old
        // point.
        this.player.target.x = this.player.bounds.x;
        this.slowMotion.cancel();
        EffectManager.instance.clear();
        this.slowMotion.resetDefaults();
        this.bonuses.clear();
    }

    /**
     * Switching screens runs onHide with resuming false, so endGame happens there.
     */
    public void gameOver() {
        this.resuming = false;
        this.player.target.x = this.player.bounds.x;
        this.slowMotion.cancel();
        ScreenManager.setScreen(GameOverScreen.class);
    }

    @Override
    protected void onHide() {
        // Pairs with the body created in onShow; the field is nulled so the stale body is not
        // used.
        GameConfig.world.destroyBody(player.body);
        player.body = null;

        GameTimer.glow.attachToBody(null);
        player.glow.attachToBody(null);

        // Gives the global glow back its menu values: distance 3000 and softness 750 (scaled)
        // instead of the in-game 1800 and 400, placed 150 scaled units above the top centre.
        GameTimer.glow.setColor(Color.WHITE);
        GameTimer.glow.setDistance(3000f * GameConfig.scale);
        GameTimer.glow.setSoftnessLength(750f * GameConfig.scale);

        GameTimer.glow.setPosition(
            GameConfig.screenWidth / 2,
            GameConfig.screenHeight + 150f * GameConfig.scale
        );

        player.glow.setDistance(0f);

        // A plain exit ends the run; a hide after onBack only pauses enemies so onShow can resume
        // them.
        if (!this.resuming) {
            this.endGame();
        } else {
            this.enemies.pauseAll();
        }
        this.music.pauseMusic();
        lastPlayerPosition = new Vector2(this.player.target.x, this.player.target.y);
    }

    @Override
    protected void onUpdate(float delta) {}

    @Override
    protected void renderScreen() {
        this.slowMotion.update();
        // The manager scales its tweens by GameConfig.timeScale, so slow motion also slows them.
        EffectManager.overlayInstance.update();

        this.background.render();
        
        this.lighting.renderOverlay();
        
        GameTimer.drawParticles();
        this.hud.handleButtons();
        this.tunnels.render();
        // All filled shapes are drawn in one ShapeRenderer pass, closed before the sprite batch
        // opens, since the two cannot be open together.
        GameConfig.shapeRenderer.begin(ShapeRenderer.ShapeType.Filled);
        this.enemies.drawShapes();

        this.player.drawShapes(GameConfig.shapeRenderer);

        GameConfig.shapeRenderer.end();

        GameConfig.batch.begin();

        this.player.updateParticles();
        this.enemies.drawSprites();

        this.player.drawSprites(GameConfig.batch);

		this.hud.drawHud(this.elapsedDistance, this.scrollOffset);
		

        GameConfig.batch.end();
        this.lighting.renderLights();

        // Drawing above runs even while paused or stopped; only the game logic below is skipped.
        boolean gameActive = !(paused | stopped);

        if (gameActive) {
            // Обновляем уровень
            if (LevelManager.running) {
                this.level.update();
            }

            if (!this.slowMotion.zoomed) {
                // Uses real frame time: at 60 fps about 0.167 is added per frame.
                this.elapsedDistance += 10f * Gdx.graphics.getDeltaTime();
            }

            if (Gdx.input.isTouched()) {
                touchPoint.set(Gdx.input.getX(), Gdx.input.getY(), 0);
                GameConfig.camera.unproject(touchPoint);
                // In SENSOR mode the ball follows the unprojected touch, except while zoomed or
                // while the bonus menu is running.
                if (AdSettings.inputMode == AdSettings.InputMode.SENSOR && !this.slowMotion.zoomed && !BonusManager.running) {
                    this.player.setOffset(touchPoint.x, touchPoint.y);
                }
            }

            if (!this.slowMotion.zoomed && !BonusManager.running && this.hasAccelerometer & AdSettings.inputMode == AdSettings.InputMode.ACCELEROMETER) {
                this.player.reset();
            }

            // Spawning gets the ball's x, and collisions run after the entities have been updated
            // for this frame.
            this.spawner.update(this.player.bounds.x);
            this.updater.update();
            this.collisions.update(this.player);
            this.slowMotionTimer += Gdx.graphics.getDeltaTime();
        }
        // Tween and HUD buttons update even while paused.
        this.slowMotion.applyTween();
        this.hud.updateButtons();
		
		LoadableRegistry.drawAll();
		EffectManager.instance.update();

        if (AdSettings.inputMode == AdSettings.InputMode.ACCELEROMETER) {
            // A finger down opens the menu in accelerometer mode; in the other modes no finger down
            // opens it.
            if (SwipeDetector.activeTouchCount() > 0 && !BonusManager.running && !BonusManager.transitioning) {
                this.bonuses.toggle();
            }
        } else {
            // A count below 1 means no finger is down.
            if (SwipeDetector.activeTouchCount() < 1.0f && !BonusManager.running && !BonusManager.transitioning) {
                this.bonuses.toggle();
            }
        }

        this.lighting.setLightDistance(PlayerBall.lives);
        this.debugRenderer.render(this.player.bounds.y);
        // Checked after collisions, so with the god bonus any life lost this frame is refilled
        // before the next one.
        if (BonusManager.godBonusActive) {
            PlayerBall.lives = 3;
        }
    }

    public void resetPlayerHeight() {
        // Puts the ball at 85% of the screen height minus the banner: 1920 high with no banner
        // gives y = 1632.
        this.player.bounds.setPosition(this.player.bounds.x, (GameConfig.screenHeight * 0.85f) - GameConfig.bannerHeight);
    }

    /**
     * The slow motion lasts 10 + 2·bonusDurationLevel; bonusDurationLevel = 1 gives 12.
     */
    public void tryStartSlowMotion() {
        // All three conditions must hold: the interval has passed, no slow motion is active, and
        // it is not zoomed.
        if (this.slowMotionTimer >= getSlowMotionInterval() && !this.slowMotion.active && !this.slowMotion.zoomed) {
            this.slowMotionTimer = 0f;
            this.slowMotion.playTween(10f + Preferences.bonusDurationLevel * 2f, new FadeBarEffect(Interpolation.circleIn));
        }
    }

    /**
     * Example: bonusDurationLevel = 1 and cooldownLevel = 2 give 10 + 2 + (20 - 4) = 28 seconds.
     */
    public float getSlowMotionInterval() {
        // The cooldown term shrinks by 2 per level and reaches 0 at level 10.
        return 10f + Preferences.bonusDurationLevel * 2f + (20f - Preferences.cooldownLevel * 2f);
    }

    public float getSlowMotionTimer() {
        return this.slowMotionTimer;
    }

    @Override
    public void onBack() {
        // Setting resuming before the switch makes the following hide pause the run instead of
        // ending it. The pause time is recorded in milliseconds for the spawner.
        this.resuming = true;
        this.player.target.x = this.player.bounds.x;
        this.spawner.setPausedAt(TimeUtils.millis());
        ScreenManager.setScreen(MenuScreen.class);
        this.music.pauseMusic();
    }

    @Override
    public void dispose() {
        super.dispose();
        this.player.dispose();
        // Nulled after dispose; EffectManager and every registered subsystem are released after
        // it.
        this.player = null;
        EffectManager.instance.dispose();
        LoadableRegistry.disposeAll();
    }
}
