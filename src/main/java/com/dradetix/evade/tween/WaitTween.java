/*
 * Marks a zero-duration, linearly interpolated effect whose createNext offers no follow-up step.
 */
package com.dradetix.evade.tween;

import com.badlogic.gdx.math.Interpolation;
import com.dradetix.evade.engine.util.Effect;

public class WaitTween extends Effect {

	public WaitTween() {
		super(0, Interpolation.linear);
	}
	
	@Override
	public Effect createNext() {
		return null;
	}
}
