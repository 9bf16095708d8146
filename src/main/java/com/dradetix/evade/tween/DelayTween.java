package com.dradetix.evade.tween;

import com.badlogic.gdx.math.Interpolation;
import com.dradetix.evade.engine.util.Effect;

/**
 * Only supplies a linear duration of ms, optionally chained to next. createNext gives no
 * follow-up.
 */
public class DelayTween extends Effect {
	
	public DelayTween(float ms) {
		super(ms, Interpolation.linear);
	}	

	public DelayTween(float ms, Effect next) {
		super(ms, Interpolation.linear, next);
	}
	
	@Override
	public Effect createNext() {
		return null;
	}
}
