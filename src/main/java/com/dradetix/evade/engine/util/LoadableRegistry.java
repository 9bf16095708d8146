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
     * @return {@link Initializable}
     */
    public static Initializable register(Initializable registerMe){
    	loadables.add(registerMe);
    	return registerMe;
    }
    
    /**
     * Update all disposables in the registry
     */
    public static void updateAll(){
        // Calls initialize on every entry, in registration order.
        for (Initializable loadable : loadables) {
        	loadable.initialize();
        }
    }
    
    /**
     * Refresh all disposables in the registry
     */
    public static void refreshAll(){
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
    		Initializable link = loadables.get(i);
    		Gdx.app.log("Loadable disposing", link.getClass().getName());
    		link.dispose();
    	}
        loadables.clear();
    }
    
    /**
     * Get a reference to a disposable
     * 
     * @param oType
     * @return {@link Initializable}
     */
    public static Initializable find(Class<?> oType){
    	// Returns the first registered match, subclasses included, or null when none matches.
    	for (Initializable loadable : loadables) {
        	if(oType.isInstance(loadable))
        		return loadable;
        }
    	
    	return null;
    }
}
