/*
 * Holds an interpolation and offers empty start, end and update hooks for subclasses such as
 * FadeBarEffect.
 */
package com.dradetix.evade.engine.util;

import com.badlogic.gdx.math.Interpolation;

public class Tween {
	public Interpolation interpolation;
	
	public Tween(Interpolation interpolation) {
		this.interpolation = interpolation;
	}
	
	public void start(){};
	
	public void end(){};
	
	public void update(float percentage){
	}
}
