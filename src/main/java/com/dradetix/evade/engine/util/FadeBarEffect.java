/*
 * Draws a white bar across the top, just below bannerHeight, whose width follows percent and whose
 * alpha falls to 0 after 0.9.
 */
package com.dradetix.evade.engine.util;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Interpolation;
import com.dradetix.evade.GameConfig;

public class FadeBarEffect extends Tween{
	public FadeBarEffect(Interpolation interp) {
		super(interp);
	}
	
	public void update(float percent){
		super.update(percent);
		// Drawn on every update call, so it shows only while something keeps calling update.
		GameConfig.drawRect(0.0f, 
				GameConfig.screenHeight-(10.0f*GameConfig.scale)-GameConfig.bannerHeight, 
				GameConfig.screenWidth*percent, 
				10.0f*GameConfig.scale, 
				(percent > 0.9f) ? new Color(1, 1, 1, 1.0f-((percent-0.9f)/.1f)*1.0f) : 
					new Color(1, 1, 1, 1.0f));
	}
}
