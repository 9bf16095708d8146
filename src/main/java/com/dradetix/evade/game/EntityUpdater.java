/*
 * Scrolling is frame-rate independent: each step is scaled by the frame's delta time, and enemies,
 * bonuses and tunnels all move at the same rate, so their spacing holds. Each tunnel that leaves
 * the screen also advances LevelManager by one level, so tunnel removal drives level progress.
 * update runs the three passes in a fixed order: enemies, bonuses, tunnels.
 */
package com.dradetix.evade.game;

import com.badlogic.gdx.Gdx;
import com.dradetix.evade.GameConfig;
import com.dradetix.evade.api.Initializable;
import com.dradetix.evade.engine.util.LoadableRegistry;
import com.dradetix.evade.world.shape.Bonus;
import com.dradetix.evade.world.shape.Obstacle;
import com.dradetix.evade.world.shape.Tunnel;

import java.util.Iterator;

/**
 * Each frame this moves enemies, bonuses and tunnels up the screen and drops those that have
 * passed the top edge.
 */
public class EntityUpdater implements Initializable {

	private EnemyManager enemyManager;
	private TunnelManager tunnelManager;
	private LevelManager levelManager;
	
	public EntityUpdater() {
		enemyManager = (EnemyManager) LoadableRegistry.find(EnemyManager.class);
		tunnelManager = (TunnelManager) LoadableRegistry.find(TunnelManager.class);
		levelManager = (LevelManager) LoadableRegistry.find(LevelManager.class);
	}
	
	@Override
	public void initialize() {
		
	}

	/**
	 * Uses an Iterator so an entity past GameConfig.screenHeight can be disposed and removed
	 * during the loop without skipping the next one.
	 */
	private void updateEnemies() {
		Iterator<Obstacle> iterator = enemyManager.enemies.iterator();
		while(iterator.hasNext()) {
			Obstacle enemy = iterator.next();
			if (enemy.getY() > GameConfig.screenHeight) {
				enemy.dispose();
				iterator.remove();
			} else  {
				// Speed is 0.2 screen heights per second times speed and timeScale.
				// With both at 1 on an 800 px screen, that is 160 px per second.
				enemy.setPosition(enemy.getX(), enemy.getY() + GameConfig.screenHeight * (0.2f * GameConfig.speed * GameConfig.timeScale) * Gdx.graphics.getDeltaTime());
			}
		}
	}
	
	private void updateBonuses() {
		Iterator<Bonus> iterator = enemyManager.bonuses.iterator();
		while(iterator.hasNext()) {
			Bonus bonus = iterator.next();
			if (bonus.getY() > GameConfig.screenHeight) {
				bonus.dispose();
				iterator.remove();
			} else  {
				// Bonuses move at the same rate as enemies: a 0.016 s frame on an 800 px screen,
				// with speed and timeScale at 1, moves a bonus 2.56 px.
				bonus.setPosition(bonus.getX(), bonus.getY() + GameConfig.screenHeight * (0.2f * GameConfig.speed * GameConfig.timeScale) * Gdx.graphics.getDeltaTime());
			}
		}
	}
	
	private void updateTunnels() {
		Iterator<Tunnel> iterator = tunnelManager.tunnels.iterator();
		while(iterator.hasNext()) {
			Tunnel tunnel = iterator.next();
			// Tunnels are tested on getBottomY rather than getY, and each removal calls nextLevel
			// exactly once.
			if (tunnel.getBottomY() > GameConfig.screenHeight) {
				tunnel.dispose();
				iterator.remove();
				levelManager.nextLevel();
			} else {
				tunnel.setPosition(tunnel.getX(), tunnel.getY() + GameConfig.screenHeight * (0.2f * GameConfig.speed * GameConfig.timeScale) * Gdx.graphics.getDeltaTime());
			}
		}
	}
	
	public void update() {
		updateEnemies();
		updateBonuses();
		updateTunnels();
	}

	@Override
	public void dispose() {
		
	}
}
