/*
 * Owns the lists of live obstacles and bonuses that other game classes iterate, and passes pause,
 * resume, draw and clear calls on to each entity and to TunnelManager. The lists exist only after
 * initialize, so every other method needs initialize to have run first; dispose clears the lists
 * and then sets them to null.
 */
package com.dradetix.evade.game;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.utils.Array;
import com.dradetix.evade.GameConfig;
import com.dradetix.evade.api.Initializable;
import com.dradetix.evade.engine.util.LoadableRegistry;
import com.dradetix.evade.world.shape.Bonus;
import com.dradetix.evade.world.shape.Obstacle;

public class EnemyManager implements Initializable {
	public Array<Obstacle> enemies;
	public Array<Bonus> bonuses;

	private TunnelManager tunnelManager;
	
	public EnemyManager() {
		tunnelManager = (TunnelManager) LoadableRegistry.find(TunnelManager.class);
	}
	
	@Override
	public void initialize() {
		enemies = new Array<Obstacle>();
		bonuses = new Array<Bonus>();
	}
	
	/**
	 * Pausing removes each obstacle's physics body and shrinks each bonus light to zero; resumeAll
	 * reverses both and restores the light range as lightRange times GameConfig.scale.
	 */
	public void pauseAll() {
		for (Obstacle e : enemies) {
			e.destroyBody();
		}
		for (Bonus b : bonuses) {
			b.light.setDistance(0f);
		}
		
		tunnelManager.removeBodies();
	}
	
	public void resumeAll() {
		for (Obstacle e : enemies) {
			e.createBody();
		}

		for (Bonus b : bonuses) {
			b.light.setDistance(b.lightRange * GameConfig.scale);
		}
		
		tunnelManager.createBodies();
	}
	
	public void drawShapes() {
		for (Obstacle e : enemies) {
			e.drawShapes(GameConfig.shapeRenderer);
		}
		
		for (Bonus b : bonuses) {
			b.drawShapes(GameConfig.shapeRenderer);
		}
	}
	
	public void drawSprites() {
		for (Obstacle e : enemies) {
			e.drawSprites(GameConfig.batch);
		}
		
		for (Bonus b : bonuses) {
			b.drawSprites(GameConfig.batch);
		}
	}
	
	/**
	 * Each entity is disposed before the lists are cleared, since clear only drops the references.
	 */
	public void clearAll() {
		for (Obstacle e : enemies) {
			e.dispose();
		}
		
		for (Bonus b : bonuses) {
			b.dispose();
		}
		
		enemies.clear();
		bonuses.clear();
		
		tunnelManager.disposeAll();
		
		Gdx.app.log("Current enemies.size", "" + enemies.size);
		
		// suggest GC!
		System.gc();
	}

	@Override
	public void dispose() {
		clearAll();
		enemies = null;
		bonuses = null;
	}
}
