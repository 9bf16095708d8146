package com.dradetix.evade.engine.util;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.utils.Array;
import com.dradetix.evade.api.Drawable;
import com.dradetix.evade.api.Initializable;

/**
 * A LoadableRegistry is used to register a collection of Initializable instances.
 * 
 * This enables the registry of a collectibe scene that can be loaded with the registry and disposed en masse
 * 
 *
 */
public class LoadableRegistry {
    /**
     * Static, so one registry is shared app-wide; registering the same object twice stores it
     * twice.
     */
    private static Array<Initializable> loadables = new Array<Initializable>();
    
    /**
     * Register a disposable object with this registry
     * 
     * @param registerMe
     * @return {@loadable Initializable}
     */
    public static Initializable register(Initializable registerMe){
    	loadables.add(registerMe);
    	return registerMe;
    }
    
    /**
     * Initialize all loadables in the registry
     */
    public static void initializeAll(){
        // Calls initialize on every entry, in registration order.
        for (Initializable loadable : loadables) {
        	loadable.initialize();
        }
    }
    
    /**
     * Draw all drawables in the registry
     */
    public static void drawAll(){
        // Only Drawable entries are drawn; the rest are skipped.
        for (Initializable loadable : loadables) {
        	if(loadable instanceof Drawable)
        		((Drawable)loadable).draw();
        }
    }
    
    /**
     * Dispose of all disposables in the registry and clear the register
     */
    public static void disposeAll(){
    	// Disposes newest first, the reverse of registration order.
    	for(int i = loadables.size-1; i>=0; i-- ){
    		Initializable loadable = loadables.get(i);
    		Gdx.app.log("Loadable disposing", loadable.getClass().getName());
    		loadable.dispose();
    	}
        loadables.clear();
    }
    
    /**
     * Get a reference to a disposable
     * 
     * @param type
     * @return {@loadable Initializable}
     */
    public static Initializable find(Class<?> type){
    	// Returns the first registered match, subclasses included, or null when none matches.
    	for (Initializable loadable : loadables) {
        	if(type.isInstance(loadable))
        		return loadable;
        }
    	
    	return null;
    }
}
