package com.dradetix.evade.game;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.utils.TimeUtils;
import com.dradetix.evade.GameConfig;
import com.dradetix.evade.api.Initializable;
import com.dradetix.evade.world.shape.Ball;
import com.dradetix.evade.world.shape.Block;
import com.dradetix.evade.world.shape.Bonus;
import com.dradetix.evade.world.shape.Obstacle;
import com.dradetix.evade.world.shape.ObstacleKinds;
import com.dradetix.evade.engine.util.Collisions;
import com.dradetix.evade.engine.util.LoadableRegistry;

public class EnemySpawner implements Initializable {

	private long spawnDelay;
	private long lastEnemySpawn; //the time we last spawned an enemy
	private long pausedAt; //the time that the game was paused at

	/**
	 * Static and shared by every spawner; SlowMotion toggles it around the zoom.
	 */
	private static boolean enabled = true;

	private EnemyManager enemyManager;
	private LightingSystem lighting;

	//time elapsed since the last enemy spawn
	private long enemyTimer;

	//the time we last spawned a bonus
	private long lastBonusSpawn;

	//how long after lastBonusSpawn the next bonus comes: a random 10 to 30 seconds, drawn anew with each bonus
	private long bonusDelay;

	public EnemySpawner() {
		enemyManager = (EnemyManager) LoadableRegistry.find(EnemyManager.class);
		lighting = (LightingSystem) LoadableRegistry.find(LightingSystem.class);
	}

	public void setPausedAt(long pausedAt) {
		this.pausedAt = pausedAt;
	}

	@Override
	public void initialize() {
		spawnDelay = 700;
	}

	/**
	 * Restarts the spawn timers from the current time
	 */
	public void resetTimers() {
		pausedAt = TimeUtils.millis();
		enemyTimer = 0;
		lastEnemySpawn = TimeUtils.millis(); //set the last time of enemy spawn to the time we start this
		lastBonusSpawn = TimeUtils.millis();
		bonusDelay = MathUtils.random(10000, 30000);
	}

	/**
	 * Shifts the timers by the paused time so that no enemies spawn because of the pause
	 */
	public void resume() {
		// Requires setPausedAt at pause time; shifting both timers by the paused span keeps a long
		// pause from firing spawns at once.
		lastEnemySpawn += TimeUtils.millis() - pausedAt;
		lastBonusSpawn += TimeUtils.millis() - pausedAt;
	}

	private void spawnEnemy(float playerX) {
		lastEnemySpawn = TimeUtils.millis();
		Obstacle enemy = null;

		// The level's type caps the shapes that can appear: type 2 gives only balls, type 4 balls
		// or tall blocks. Balls take three of the values, so they are weighted more heavily.
		switch (MathUtils.random(0, LevelManager.currentLevel.type)) {
		case 0:
		case 1:
		case 2:
			enemy = new Ball(MathUtils.random(0f, GameConfig.screenWidth - 50f), -250, 50 * GameConfig.scale);
			// 30% of spawns are placed at the player's x.
			if (MathUtils.random(0f, 100f) <= 30f) enemy.circle.x = playerX;
			break;
		case 3:
		case 4:
			float width = MathUtils.random(90f, 300f);
			enemy = new Block(MathUtils.random(0f, GameConfig.screenWidth - 50f),
					-width - (100), width * GameConfig.scale, 100 * GameConfig.scale);
			if (MathUtils.random(0f, 100f) <= 30f) enemy.bounds.x = playerX;
			break;
		case 5:
		case 6:
			float height = MathUtils.random(500f, 1000f);
			enemy = new Block(MathUtils.random(0f, GameConfig.screenWidth - 50f),
					-height - (100), 100 * GameConfig.scale, height * GameConfig.scale);
			if (MathUtils.random(0f, 100f) <= 30f) enemy.bounds.x = playerX;
			break;
		case 7:
			float w = MathUtils.random(300f, 800f);
			enemy = new Block(MathUtils.random(0f, GameConfig.screenWidth - 50f),
					-w - (100), Math.min(400f, w) * GameConfig.scale, MathUtils.random(w, w + 200f) * GameConfig.scale);
			break;
		default:
			break;
		}

		// retry at a new position if the enemy overlaps an existing one
		if (enemy.getKind() == ObstacleKinds.Kind.RECTANGLE) {
			if (Collisions.collidesWithRect(enemy.bounds, enemyManager.enemies)) {
				enemy.dispose();
				spawnEnemy(playerX);
				return;
			}
		} else {

			if (Collisions.collidesWithCircle(enemy.circle, enemyManager.enemies)) {
				enemy.dispose();
				spawnEnemy(playerX);
				return;
			}
		}
		enemyManager.enemies.add(enemy);
	}
	private void spawnBonus(float playerX) {
		lastBonusSpawn = TimeUtils.millis();
		bonusDelay = MathUtils.random(10000, 30000);
		Bonus bonus = new Bonus(MathUtils.random(0f, GameConfig.screenWidth - 50f), -250, 50 * GameConfig.scale, lighting.getRayHandler());
		if (MathUtils.random(0f, 100f) <= 30f) bonus.bounds.x = playerX;
		if (Collisions.collidesWithCircle(bonus.bounds, enemyManager.enemies)) {
			bonus.dispose();
			spawnBonus(playerX);
			return;
		} else {
			enemyManager.bonuses.add(bonus);
		}
	}

	/**
	 * Tells our spawner to create a new enemy at random intervals, if our current amount of enemies is below the max
	 * Ensures that no enemies spawn if the game is paused
	 */
	public void update(float playerX) {
		if (!LevelManager.spawningEnabled) return;
		// A positive timeScale is required; the threshold below divides by it.
		if (enabled && GameConfig.timeScale > 0.0f) {
			enemyTimer = TimeUtils.millis() - lastEnemySpawn;
			float bonusElapsed = TimeUtils.millis() - lastBonusSpawn;
			if (enemyManager.enemies.size < LevelManager.ENEMY_LIMIT) {
				// 700 / 1 * 1 = 700 ms at normal time; at timeScale 0.55 it becomes about 1273 ms.
				if (enemyTimer >= spawnDelay / GameConfig.timeScale * GameConfig.spawnInterval) {
					spawnEnemy(playerX);
					Gdx.app.log("Spawn", "enemy");
				}
			}
			// At most one bonus exists at a time; enemies are capped at 10.
			if (enemyManager.bonuses.size < 1) {
				if (bonusElapsed >= bonusDelay / GameConfig.timeScale * GameConfig.spawnInterval) {
					spawnBonus(playerX);
					Gdx.app.log("Spawn", "bonus");
				}
			}
		}
	}

	@Override
	public void dispose() {

	}

	public static void enable() {
		enabled = true;
	}

	public static void disable() {
		enabled = false;
	}

}
