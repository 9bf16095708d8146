package com.dradetix.evade.tween;

import com.badlogic.gdx.math.Interpolation;
import com.dradetix.evade.engine.util.Effect;

/**
 * Only supplies a linear duration, optionally chained to next. createNext gives no
 * follow-up.
 */
public class DelayTween extends Effect {
	
	public DelayTween(float duration) {
		super(duration, Interpolation.linear);
	}	

	public DelayTween(float duration, Effect next) {
		super(duration, Interpolation.linear, next);
	}
	
	@Override
	public Effect createNext() {
		return null;
	}
}
