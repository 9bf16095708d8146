/*
 * Draws the same top progress bar as FadeBarEffect, tinted with a given color. As an AbstractTween
 * it is advanced by delta times GameConfig.timeScale in EffectManager.update, which passes elapsed
 * divided by duration to update.
 */
package com.dradetix.evade.engine.util;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Interpolation;
import com.dradetix.evade.GameConfig;
import com.dradetix.evade.tween.AbstractTween;

public class FadingColorEffect extends AbstractTween{
	/**
	 * Only r, g and b are read; every frame builds a new Color with its own alpha, so this color's
	 * alpha has no effect.
	 */
	Color color;
	
	public FadingColorEffect(float duration, Interpolation interpolation, Color color) {
		super(duration, interpolation);
		this.color=color;
	}
	
	public FadingColorEffect(float duration, Interpolation interpolation, Color color, Effect next) {
		super(duration, interpolation, next);
		this.color=color;
	}
	
	/**
	 * Draws a bar along the top, below bannerHeight, whose width follows progress; alpha holds at 1
	 * until 0.9, then falls to 0, e.g. 0.5 at 0.95.
	 */
	public void update(float percentage){
		super.update(percentage);
		GameConfig.drawRect(0.0f, 
				GameConfig.screenHeight-(10.0f*GameConfig.scale)-GameConfig.bannerHeight, 
				GameConfig.screenWidth*percentage, 
				10.0f*GameConfig.scale, 
				(percentage > 0.9f) ? new Color(color.r, color.g, color.b, 1.0f-((percentage-0.9f)/.1f)*1.0f) : 
					new Color(color.r, color.g, color.b, 1.0f));
	}

	/**
	 * Returns null; chaining instead goes through the next field set by the four-argument
	 * constructor, which EffectManager adds when this effect finishes.
	 */
	@Override
	public Effect createNext() {
		return null;
	}
}
