package com.dradetix.evade.engine.util;

import com.badlogic.gdx.math.Interpolation;

/**
 * The base effect class which others may inherit from
 * 
 *
 */
public abstract class Effect{
	public Interpolation interpolation;
	public float elapsed=0;
	public float duration=0;
	/**
	 * When set, EffectManager adds this effect as soon as the current one finishes.
	 */
	public Effect next=null;
	
	/**
	 * Should be implemented by sublcasses, returning the next effect in the list
	 * 
	 * @return Effect
	 */
	public abstract Effect createNext();
	
	/**
	 * elapsed starts at 0; a duration of 0 makes the first update finish the effect.
	 */
	public Effect(float duration, Interpolation interpolation){
		this.interpolation=interpolation;
		this.duration=duration;
	}
	
	public Effect(float duration, Interpolation interpolation, Effect nextEffect){
		this.interpolation=interpolation;
		this.duration=duration;
		this.next=nextEffect;
	}
	
	public void start(){}
	public void update(float percentage){}
	public void finish(){}
}
