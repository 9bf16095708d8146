/*
 * Runs level progression for the walkthrough and survival modes and shares the result through
 * static fields that other classes read, such as spawningEnabled and currentLevel, which
 * EnemySpawner checks. In walkthrough mode, start() calls startLevel(), which takes
 * waves[levelIndex], shows its number and pauses spawning while the message plays. update() then
 * adds scaled time to levelTimer until it passes the level's duration. triggerLevelComplete()
 * stops spawning and spawns a tunnel two seconds later, and nextLevel() moves to the next wave. In
 * survival mode a single fixed projectile drives the run and survivalTime only grows. endRun()
 * submits the result and resets the shared state.
 */
package com.dradetix.evade.game;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.utils.Array;
import com.dradetix.evade.AdSettings;
import com.dradetix.evade.GameConfig;
import com.dradetix.evade.api.Initializable;
import com.dradetix.evade.ui.GameTimer;
import com.dradetix.evade.ui.Messages;
import com.dradetix.evade.engine.game.projectile.Projectile;
import com.dradetix.evade.tween.DelayTween;
import com.dradetix.evade.tween.WaitTween;
import com.dradetix.evade.engine.util.EffectFactory;
import com.dradetix.evade.engine.util.LoadableRegistry;
import com.dradetix.evade.engine.util.EffectManager;
import com.dradetix.evade.screens.shop.Preferences;

public class LevelManager implements Initializable{

	/**Level progression and balance*/

	private static int lastScore = 0, difficulty = 0;
	public static final float LEVEL_STEP = 10f, SCORE_GAIN = 60f;
	public static final int ENEMY_LIMIT = 10;
	public static final float SPEED_STEP = 0.4f;
	public static final float BASE_SCALE = 1f, MAX_SCALE = 2f, MIN_SCALE = 4f;
	public static float survivalTime = 0f;
	public static final int LEVEL_COUNT = 10, TIER_SIZE = 20;
	
	//Wave settings
	public static final int START_WAVE = 2, MAX_WAVES = 4, BONUS_WAVE = 6, FINAL_WAVE = 7, FIRST_WAVE = 0;

	/**Controlling game states and balance*/

	public static boolean spawningEnabled = true;
	/**
	 * Null outside a run, but update() reads duration, maxSpeed and the other fields on it, so
	 * start() must come before update(). EnemySpawner uses its type to choose enemy shapes.
	 */
	public static Projectile currentLevel = null;
	public static float minLightDistance = 1200 * GameConfig.scale;
	public static float maxLightDistance = 1800 * GameConfig.scale;
	public static boolean running = false;
	public static boolean levelComplete = false;

	private static boolean paused = false;

	/**
	 * Counted in seconds of game time, since each frame's delta is multiplied by timeScale.
	 */
	private float levelTimer = 0f; //When this is > currentLevel.duration, the level is complete
	public int levelIndex = 0; 
	private Array<Projectile> waves;

	private HudOverlay hud;
	private TunnelManager tunnel;

	/**
	 * levelIndex indexes this array directly, so wave order is level order: the first wave, a
	 * batch, a MAX_WAVES wave, a batch, a BONUS_WAVE wave, a batch of 4, a FINAL_WAVE wave, then a
	 * batch of 90.
	 */
	public LevelManager() {
		waves = new Array<Projectile>();
		waves.add(Projectile.createAt(FIRST_WAVE, null, START_WAVE));
		waves.addAll(Projectile.createBatch(1));
		waves.add(Projectile.create(null, MAX_WAVES));
		waves.addAll(Projectile.createBatch(1));
		waves.add(Projectile.create(null, BONUS_WAVE));
		waves.addAll(Projectile.createBatch(4));
		waves.add(Projectile.create(null, FINAL_WAVE));
		waves.addAll(Projectile.createBatch(90));
		hud = (HudOverlay) LoadableRegistry.find(HudOverlay.class);
		tunnel = (TunnelManager) LoadableRegistry.find(TunnelManager.class);
	}


	@Override
	public void initialize() {
	}

	public void start() { //Start the current level
		survivalTime = 0f;
		levelIndex = 0;
		lastScore = 0;
		running = true;

		if (GameConfig.gameMode == GameConfig.GameMode.WALKTHROUGH_MODE) {
			startLevel();
		} else if (GameConfig.gameMode == GameConfig.GameMode.SURVIVAL_MODE) {
			spawningEnabled = true;
			// Survival uses no level message, so spawning is turned on here instead of by the
			// WaitTween in startLevel().
			currentLevel = Projectile.createAt(10, null, BONUS_WAVE);
		}
	}
	
	/**
	 * Keyed on the 1-based level number: every 5 levels up to 40, then every 10 up to 100. The
	 * hint is shown before the flag is saved because showUnlockHint checks the stored flag, so the
	 * message appears only the first time a skin is unlocked.
	 */
	private void unlockSkinForLevel() {
		switch (levelIndex+1) {
		case 5:
			showUnlockHint(Preferences.skinIds[1]);
			Preferences.saveBoolean(Preferences.skinIds[1], true);
			break;
		case 10:
			showUnlockHint(Preferences.skinIds[2]);
			Preferences.saveBoolean(Preferences.skinIds[2], true);
			break;
		case 15:
			showUnlockHint(Preferences.skinIds[3]);
			Preferences.saveBoolean(Preferences.skinIds[3], true);
			break;
		case 20:
			showUnlockHint(Preferences.skinIds[4]);
			Preferences.saveBoolean(Preferences.skinIds[4], true);
			break;
		case 25:
			showUnlockHint(Preferences.skinIds[5]);
			Preferences.saveBoolean(Preferences.skinIds[5], true);
			break;
		case 30:
			showUnlockHint(Preferences.skinIds[6]);
			Preferences.saveBoolean(Preferences.skinIds[6], true);
			break;
		case 35:
			showUnlockHint(Preferences.skinIds[7]);
			Preferences.saveBoolean(Preferences.skinIds[7], true);
			break;
		case 40:
			showUnlockHint(Preferences.skinIds[8]);
			Preferences.saveBoolean(Preferences.skinIds[8], true);
			break;
		case 50:
			showUnlockHint(Preferences.skinIds[9]);
			Preferences.saveBoolean(Preferences.skinIds[9], true);
			break;
		case 60:
			showUnlockHint(Preferences.skinIds[10]);
			Preferences.saveBoolean(Preferences.skinIds[10], true);
			break;
		case 70:
			showUnlockHint(Preferences.skinIds[11]);
			Preferences.saveBoolean(Preferences.skinIds[11], true);
			break;
		case 80:
			showUnlockHint(Preferences.skinIds[12]);
			Preferences.saveBoolean(Preferences.skinIds[12], true);
			break;
		case 90:
			showUnlockHint(Preferences.skinIds[13]);
			Preferences.saveBoolean(Preferences.skinIds[13], true);
			break;
		case 100:
			showUnlockHint(Preferences.skinIds[14]);
			Preferences.saveBoolean(Preferences.skinIds[14], true);
			break;
		}
	}
	
	@Override
	public void dispose() {
		waves.clear();
		waves = null;
	}

	/**
	 * The walkthrough score is read from currentLevel.index, so it is submitted before
	 * currentLevel is nulled. Survival submits a rounded time but lastScore is truncated: 12.7
	 * seconds submits 13 and stores 12. In walkthrough mode survivalTime stays 0, so lastScore is
	 * 0.
	 */
	public void endRun() {
		if (GameConfig.gameMode == GameConfig.GameMode.SURVIVAL_MODE) {
			AdSettings.submitSurvivalScore(Math.round(survivalTime));
		} else if (GameConfig.gameMode == GameConfig.GameMode.WALKTHROUGH_MODE) {
			AdSettings.submitLevel(currentLevel.index);
		}
		lastScore = (int) survivalTime;
		currentLevel = null;
		levelIndex = 0;
		levelTimer = 0f;
		levelComplete = false;
		survivalTime = 0f;
		spawningEnabled = true;
		running = false;
	}

	public void startLevel() {
		levelTimer = 0f;
		currentLevel = waves.get(levelIndex);
		// The level shown to the player is 1-based. The tween's start and finish turn spawning off
		// and back on, so no enemies appear while the message plays.
		hud.showMessage(currentLevel.index + 1, new WaitTween() {
			@Override
			public void start() {
				super.start();
				spawningEnabled = false;
			}
			@Override
			public void finish() {
				super.finish();
				spawningEnabled = true;
			}
		});

		unlockSkinForLevel();
		if (levelIndex > 0) {
			// Each new level pays coins equal to its index: reaching levelIndex 3 adds 3 coins and
			// shows "+ 3 $". The first level pays nothing.
			Preferences.addCoins(levelIndex);
			EffectFactory.showMessage(GameConfig.screenHeight * 0.7f - (100f * GameConfig.scale), 150f * GameConfig.scale, "+ " + String.valueOf(levelIndex) + " $", new WaitTween());
		}
	}

	private void showUnlockHint(int skinId) {
		// Shown only if the skin is not already unlocked.
		if (!Preferences.loadBoolean(skinId)) {
			EffectFactory.showMessage(GameConfig.screenHeight * 0.3f - (100f * GameConfig.scale), 280f * GameConfig.scale, Messages.Strings.newSkinAvailable, new WaitTween());
		}
	}

	private void triggerLevelComplete() {
		// update() calls this on every frame once levelTimer passes the duration, so the flag
		// makes it run once per level. Without the flag, a new DelayTween and another tunnel would
		// be queued each frame.
		if (!levelComplete) {
			levelComplete = true;
			spawningEnabled = false;

			EffectManager.instance.add(new DelayTween(2f) {
				@Override
				public void finish() {
					super.finish();
					tunnel.spawnTunnel();
				}
			});
		}
	}

	public void nextLevel() {
		// Clearing the flag lets the next level complete again. startLevel() sets levelTimer back
		// to 0.
		levelComplete = false;
		levelIndex++;
		startLevel();
	}

	public static void pauseUpdates() {
		paused = true;
	}

	public static void resumeUpdates() {
		paused = false;
	}

	public void update() {
		if (paused) return;
		// Progression from level to level

		if (GameConfig.gameMode == GameConfig.GameMode.WALKTHROUGH_MODE) {
			// At timeScale 0.5, a level lasting 30 units of levelTimer takes 60 real seconds.
			levelTimer += Gdx.graphics.getDeltaTime() * GameConfig.timeScale;
			if (levelTimer > currentLevel.duration) {
				triggerLevelComplete();
			}
		} else if (GameConfig.gameMode == GameConfig.GameMode.SURVIVAL_MODE) {
			survivalTime += Gdx.graphics.getDeltaTime() * GameConfig.timeScale;
		}

		// Ramps by 0.0285 per second at timeScale 1 until it passes maxSpeed. It can overshoot by
		// one frame's step, as spawnInterval can below minSpawnInterval.
		if (GameConfig.speed <= currentLevel.maxSpeed) GameConfig.speed += (0.0285f) * GameConfig.timeScale * Gdx.graphics.getDeltaTime();
		// EnemySpawner waits spawnDelay / timeScale * spawnInterval: 700 ms at interval 1 and
		// timeScale 1, and 560 ms once this falls to 0.8.
		if (GameConfig.spawnInterval >= currentLevel.minSpawnInterval) GameConfig.spawnInterval -= (0.0125f) * GameConfig.timeScale * Gdx.graphics.getDeltaTime();

		float old = GameTimer.glow.getDistance();

		// d is the gap to the target distance; adding d * dt closes that fraction of the gap each
		// frame. With lightLevel 2 and the other terms 0 at scale 1, the target is 150.
		float d = (150f * (Preferences.lightLevel/2f + difficulty + Preferences.skinLightBonus)) * GameConfig.scale + currentLevel.lightDistance - old;

		GameTimer.glow.setDistance(old + d * Gdx.graphics.getDeltaTime());

	}

	/**
	 * The stored int is returned as a float.
	 */
	public static float getLastScore() {
		return lastScore;
	}

	/**
	 * Each difficulty step adds 150 * scale to the target glow distance computed in update().
	 */
	public static void setDifficulty(int i) {
		difficulty = i;
	}
}
