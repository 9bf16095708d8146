/*
 * Builds menu title effects from widgets and tweens registered on EffectManager.instance.
 * addVerticalBeam and addTitleCard each add a widget and start tweens that bring it in over one
 * second with exp10. They also queue a DelayTween of 3 wrapping a one second fade out whose finish
 * removes the widget. showTitle and showMessage place two beams on the top and bottom edges of a
 * centered box three quarters of the screen wide, put a text card in it, then queue the caller's
 * effect with its duration set to 3.
 */
package com.dradetix.evade.engine.util;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.dradetix.evade.GameConfig;
import com.dradetix.evade.tween.ColorTween;
import com.dradetix.evade.tween.DelayTween;
import com.dradetix.evade.tween.FloatTween;
import com.dradetix.evade.tween.PositionTween;
import com.dradetix.evade.tween.SizeTween;
import com.dradetix.evade.tween.actor.RectActor;
import com.dradetix.evade.tween.actor.TextActor;

/**
 * A utility class for creating common menu effects
 * 
 *
 */
public class EffectFactory {
	/**
	 * Add a vertical beam at the coordinates with the specified width
	 * 
	 * 
	 * @param y
	 * @param width
	 * @param forward
	 */
	public static void addVerticalBeam(float y, float width, boolean forward){
		Color frontColor = Color.WHITE;
		
		// Ten units thick at scale 1; the widget's y is offset by half of this so the bar is
		// centered on y.
		float barThickness = 10.0f *GameConfig.scale;
		
		// A forward bar starts at the box's right edge, otherwise at its left edge; with
		// screenWidth 800 and width 600 that is x 700 or 100.
		final RectActor bar = (RectActor) EffectManager.instance.addWidget(new RectActor(frontColor, 
				forward ? GameConfig.screenWidth*.5f+width*.5f : (GameConfig.screenWidth*.5f-width*.5f), 
				y - barThickness*.5f, 
				width, 
				barThickness));
		
		// Both branches of the target give the left edge, so a forward bar slides from 700 to 100
		// in the example while the other stays at 100.
		EffectManager.instance.add(new PositionTween(new Vector2(
				forward ? GameConfig.screenWidth*.5f+width*.5f : (GameConfig.screenWidth*.5f-width*.5f), 
				y), 
				new Vector2(forward ? 
						GameConfig.screenWidth*.5f-width*.5f : (GameConfig.screenWidth*.5f-width*.5f), 
						y), bar, 1, com.badlogic.gdx.math.Interpolation.exp10));
		// Width grows from 0 to full while the thickness stays fixed.
		EffectManager.instance.add(new SizeTween(new Vector2(0, barThickness), 
				new Vector2(width, barThickness), bar, 1, com.badlogic.gdx.math.Interpolation.exp10));
		// Fades in from alpha 0 over the same second; the tweens run together because add starts
		// each one at once.
		EffectManager.instance.add(new ColorTween(new Color(1,1,1,0), 
				new Color(1,1,1,1), bar, 
				1, com.badlogic.gdx.math.Interpolation.exp10));
		
		// fade the item after a delay
		EffectManager.instance.add(new DelayTween(3, 
				new ColorTween(new Color(1,1,1,1), 
						new Color(1,1,1,0), bar, 
						1, com.badlogic.gdx.math.Interpolation.exp10){
					// Once the fade out ends, removeWidget disposes the bar and drops it; bar is
					// final so this inner class can capture it.
					@Override
					public void finish(){
						super.finish();
						EffectManager.instance.removeWidget(bar);
					}
				}));
	}
	
	/**
	 * Adds a title card
	 * 
	 * @param x
	 * @param y
	 * @param width
	 * @param height
	 * @param text
	 */
	public static void addTitleCard(float x, float y, float width, float height, String text){
		final TextActor title = (TextActor) EffectManager.instance.addWidget(new TextActor(new Rectangle(x, 
				y, 
				width, 
				height), text, 
				Color.WHITE));
		
		EffectManager.instance.add(new ColorTween(new Color(1,1,1,0), 
				new Color(1,1,1,1), title, 
				1, com.badlogic.gdx.math.Interpolation.exp10));
		// Runs alongside the fade in, taking a value on the title from 0.5 to 1.0.
		EffectManager.instance.add(new FloatTween(0.5f, 
				1.0f, title, 
				1, com.badlogic.gdx.math.Interpolation.exp10));
		// fade the title after a delay
		EffectManager.instance.add(new DelayTween(3, 
				new ColorTween(new Color(1,1,1,1), 
						new Color(1,1,1,0), title, 
						1, com.badlogic.gdx.math.Interpolation.exp10){
					@Override
					public void finish(){
						super.finish();
						EffectManager.instance.removeWidget(title);
					}
				}));
	}
	
	public static void showTitle(String title, Effect effect){
		float titleWidth = GameConfig.screenWidth*.75f;
		float titleX = GameConfig.screenWidth*.5f-titleWidth*.5f;
		// The box is 200 units tall at scale 1 and centered vertically; with screenHeight 600 and
		// scale 1 it spans y 200 to 400.
		float titleY = GameConfig.screenHeight *.5f-100.0f*GameConfig.scale;
		float titleHeight = 200.0f * GameConfig.scale; 
		
		// The top edge gets a non-forward beam and the bottom edge a forward one.
		addVerticalBeam((titleY+titleHeight), titleWidth, false);
		addVerticalBeam(titleY, titleWidth, true);
		
		addTitleCard(titleX, titleY, titleWidth, titleHeight, title);
		
		// Any duration the caller set is overwritten, so EffectManager.update finishes this effect
		// once 3 seconds have elapsed.
		effect.duration = 3;
		EffectManager.instance.add(effect);
	}
	
	public static void showMessage(float y, float height, String text, Effect effect){
		float titleWidth = GameConfig.screenWidth*.75f;
		float titleX = GameConfig.screenWidth*.5f-titleWidth*.5f;
		
		addVerticalBeam((y+height), titleWidth, false);
		addVerticalBeam(y, titleWidth, true);
		
		addTitleCard(titleX, y, titleWidth, height, text);
		
		effect.duration = 3;
		EffectManager.instance.add(effect);
	}
}
