package com.dradetix.evade.engine.util;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Queue;
import com.dradetix.evade.GameConfig;
import com.dradetix.evade.tween.AbstractTween;
import com.dradetix.evade.api.Bounded;
import com.dradetix.evade.api.ManagedResource;

import java.util.Iterator;

/**
 * Manages an effect queue and a queue of other Actors
 * 
 *
 */
public class EffectManager {
	/**
	 *  The singleton instance of the manager
	 */
	public static EffectManager instance = new EffectManager();
	/**
	 * A second manager with its own lists; nothing here links it to instance.
	 */
	public static EffectManager overlayInstance = new EffectManager();
	
	/**
	 * The queue of active visual effects
	 */
	public Array<Effect> effects = new Array<Effect>();
	
	/**
	 *  The list of widgets which respond to tap
	 */
	public Queue<ManagedResource> widgets = new Queue<ManagedResource>();
	
	/**
	 * 
	 * Add an effect to the queue
	 * 
	 * @param effect
	 * @return {@link Effect}
	 */
    public Effect add(Effect effect){
    	// start runs immediately on add, not on the next update.
    	effects.add(effect);
    	effect.start();
    	return effect;
    }
	
    public ManagedResource addWidget(ManagedResource  widget){
    	widgets.addLast(widget);
    	return widget;
    }
    
    public void removeWidget(ManagedResource  widget){
    	if(containsWidget(widget)){
	    	// Disposes before removing; containsWidget matches by equals but removeValue only by
	    	// identity.
	    	widget.dispose();
    		widgets.removeValue(widget, true);
    	}
    }
    
    public boolean containsWidget(ManagedResource widget){
    	for(ManagedResource wid:widgets){
    		if(wid.equals(widget))
    				return true;
    	}
    	return false;
    }
    
    /**
     * Add a widget to the front of the line (ASAP handling)
     * @param widget
     * @return {@link ManagedResource}
     */
    public ManagedResource addWidgetFirst(ManagedResource widget){
    	widgets.addFirst(widget);
    	return widget;   	
    }
    
    /**
     * Update the state of the effect queue
     */
    public void update(){
    	// Tweens advance by frame time scaled by GameConfig.timeScale, other effects by raw frame
    	// time.
    	for (Iterator<Effect> iter = effects.iterator(); iter.hasNext();) {
    	    Effect effect = iter.next();
    	    
    	    if(effect instanceof AbstractTween){
    	    	effect.elapsed+=(Gdx.graphics.getDeltaTime() * GameConfig.timeScale);
    	    }else{
    	    	effect.elapsed+=Gdx.graphics.getDeltaTime();
    	    }
    	    
    		// Example: elapsed 0.5 of duration 2 gives 0.25.
    		float percent=effect.elapsed/effect.duration;
    		
    		if(percent<1){
    			effect.update(percent);
    		}else{
    			effect.finish();

    			// A chained effect is started through add as soon as its predecessor finishes.
    			if(effect.next!=null){
    				add(effect.next);
    			}
    			
    			iter.remove();
    		}
    	}
    	
    	// check for mouse pointers 
        for(int i = widgets.size -1; i >=0; i--){
        	ManagedResource widget = widgets.get(i);

        	if(widget instanceof Bounded){
        		if(checkTap((Bounded) widget))
        			break;
        	}
        }
    	
        // Renders in insertion order, so later widgets draw over earlier ones.
        for(ManagedResource widget:widgets){
    		widget.draw();
    	}
    }
    
    public void clear(){
		effects.clear();
		
		for(ManagedResource widg:widgets){
			widg.dispose();
		}
		
		widgets.clear();
    }
    
    public void dispose(){
    	effects.clear();
    	// After dispose both lists are null, so any later add or update on this manager throws
    	// NullPointerException.
    	effects = null;
    	
    	for(ManagedResource widg:widgets){
			widg.dispose();
		}
    	
    	widgets.clear();
    	widgets=null;
    }
    
	private boolean checkTap(Bounded widget){
    	if( Gdx.input.isTouched() ) {	 
        	// Only a touch that began this frame counts, so a held touch steps a widget once.
        	if(Gdx.input.justTouched()){
	            final Vector3 mousePos = new Vector3();
	            mousePos.set( Gdx.input.getX(), Gdx.input.getY(), 0 );
	            // Converts y-down screen coordinates to world coordinates before testing bounds.
	            GameConfig.camera.unproject( mousePos );
	            
	            if( widget.getBounds().contains( mousePos.x, mousePos.y ) ) {	  	 
	               widget.step();
	               return true;
	            }
        	}
        }
    	
    	return false;
    }
}
