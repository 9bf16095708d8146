package com.dradetix.evade.engine.game.projectile;

import com.badlogic.gdx.utils.Array;
import com.dradetix.evade.game.LevelManager;

public class Projectile{
	public float duration;
	public int index;
	/**
	 * Shared by every projectile and every caller; createAt rewinds it.
	 */
	private static int counter = 0;
	private static float baseLightDistance = 0.0f;
	public float lightDistance;
	public int type;
	public float minSpawnInterval;
	public ColorPalette colors;
	public float maxSpeed;
	
	// 
	// create a new projectile, restarting the counter at the given index
	// 
	public static Projectile createAt(int indx, ColorPalette colors, int type){
		// Set one below the target so the pre-increment in createNext gives this projectile
		// exactly indx.
		Projectile.counter = indx-1;
    	defaultColors = colors;
    	defaultType = type;
		return createNext();
	}
	
	// 
	// create a new projectile with the given colors and type
	// 
	public static Projectile create(ColorPalette colors, int type){
    	defaultColors = colors;
    	defaultType = type;
		return createNext();
	}
	
	// 
	// create an array of projectiles, all with the same color palette
	// 
	public static Array<Projectile> createBatch(int size){
		Array<Projectile> batch = new Array<Projectile>();
		
		for(int i=0; i<size; i++){
			batch.add(Projectile.createNext());
		}
		
		return batch;
	}
	
	// store the data that will be shared by all projectiles
	private static ColorPalette defaultColors = null;
	private static int defaultType = 0;
	
	// 
	// prepare the next projectile, accelerating them
	// 
	public static Projectile createNext(){
		Projectile proj = new Projectile();
		proj.index = ++counter;
		// This baseLightDistance value is always overwritten below by the index-based light distance.
		proj.lightDistance = baseLightDistance;
		proj.colors = defaultColors;
		proj.type = defaultType;
		
    	// lengthen the level with the index
    	proj.duration = Math.min(10+50*((float)proj.index/10), 60.0f);
    	
    	// lower the shortest spawn interval with the index
    	proj.minSpawnInterval = Math.max(1.0f-(0.6f*((float)proj.index/10)), 0.4f);

    	// maxSpeed rises 0.2 per index from 2 and caps at 4 by index 10, as duration caps at 60 and
    	// minSpawnInterval floors at 0.4 there; lightDistance reaches the midpoint of maxLightDistance and minLightDistance at
    	// index 10 and minLightDistance at 20.
    	proj.maxSpeed = Math.min(2+(((float)proj.index/10)*2), 4);

    	// shorten the light distance as the index grows
    	proj.lightDistance = Math.max(LevelManager.maxLightDistance-((LevelManager.maxLightDistance-LevelManager.minLightDistance) * ((float)proj.index/20)), LevelManager.minLightDistance);
    	
    	return proj;
	}
}
