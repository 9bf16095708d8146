package com.dradetix.evade.engine.game.projectile;

import com.badlogic.gdx.utils.Array;
import com.dradetix.evade.game.LevelManager;

public class Projectile{
	public float size;
	public int index;
	/**
	 * Shared by every projectile and every caller; createAt rewinds it.
	 */
	private static int counter = 0;
	private static float baseDelay = 0.0f;
	public float delay;
	public int type;
	public float alpha;
	public ColorPalette colors;
	public float lifetime;
	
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
		// This baseDelay value is always overwritten below by the index-based delay.
		proj.delay = baseDelay;
		proj.colors = defaultColors;
		proj.type = defaultType;
		
    	// grow the size with the projectile index
    	proj.size = Math.min(10+50*((float)proj.index/10), 60.0f);
    	
    	// increase the transparancy of the projectiles
    	proj.alpha = Math.max(1.0f-(0.6f*((float)proj.index/10)), 0.4f);

    	// Lifetime rises 0.2 per index from 2 and caps at 4 by index 10, as size caps at 60 and
    	// alpha floors at 0.4 there; delay reaches the midpoint of fastSpeed and slowSpeed at
    	// index 10 and slowSpeed at 20.
    	proj.lifetime = Math.min(2+(((float)proj.index/10)*2), 4);

    	// shorten the delay as the index grows
    	proj.delay = Math.max(LevelManager.fastSpeed-((LevelManager.fastSpeed-LevelManager.slowSpeed) * ((float)proj.index/20)), LevelManager.slowSpeed);
    	
    	return proj;
	}
}
