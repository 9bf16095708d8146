/*
 * Draws a row of five ball textures with a point light centred on each, and makes the first
 * lightCount lights pulse with GameTimer.bounceTime. The constructor only queues the texture in
 * GameConfig.assets, so initialize must run after loading ends; draw then runs each frame and
 * dispose runs at the end. draw positions every light, then pulseLights sets how far the pulsing
 * ones reach.
 */
package com.dradetix.evade.screens.shop;

import box2dLight.PointLight;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Array;
import com.dradetix.evade.GameConfig;
import com.dradetix.evade.ui.GameTimer;
import com.dradetix.evade.api.Drawable;
import com.dradetix.evade.api.Initializable;

public class BounceLights implements Initializable, Drawable {

	Array<PointLight> lights;
	int lightCount = 2;
	Vector2 origin;
	Array<Texture> textures;

	float offsetX = 0f;

	public BounceLights(Vector2 origin) {
		GameConfig.assets.load("SimpleBall.png", Texture.class);
		this.origin = origin;
	}

	@Override
	public void initialize() {
		textures = new Array<Texture>();
		lights = new Array<PointLight>();
		// All five entries take the one loaded SimpleBall texture, and each light starts with 100
		// rays at distance 0 until draw or pulseLights sets a distance.
		for (int i = 1; i <= 5; i++) {
			textures.add(GameConfig.assets.get("SimpleBall.png", Texture.class));
			textures.get(i-1).setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
			PointLight light = new PointLight(GameConfig.rayHandler, 100, Color.WHITE, 0, GameConfig.screenWidth/2,
					GameConfig.screenHeight/2);
			lights.add(light);
		}
		if (origin != null) {
			offsetX = origin.x;
		}
	}

	@Override
	public void dispose() {
		for (Texture t : textures) {
			t.dispose();
		}
		for (PointLight light : lights) {
			light.remove(true);
		}
	}

	@Override
	public void draw() {
		GameConfig.batch.begin();
		for
 (int i = 0; i <= textures.size-1; i++) {
			// Ball i sits at screenWidth/5 plus i times screenWidth/7.5; with a width of 750, ball
			// 2 lands at x = 150 + 200 = 350, and its light goes at that ball's centre.
			GameConfig.batch.draw(textures.get(i), GameConfig.screenWidth / 5f  + (GameConfig.screenWidth/7.5f*i),			
					GameConfig.screenHeight/1.7f, textures.get(i).getWidth() * GameConfig.scale, textures.get(i).getHeight() * GameConfig.scale);
			PointLight light = lights.get(i);
			light.setPosition(GameConfig.screenWidth / 5f+(GameConfig.screenWidth/7.5f*i) + textures.get(i).getWidth()*GameConfig.scale / 2,
					GameConfig.screenHeight/1.7f + textures.get(i).getHeight() * GameConfig.scale / 2);
		}
		for (int i = 0; i < lightCount; i++) {
			PointLight light = lights.get(i);
			light.setDistance(100 * GameConfig.scale);
		}
		GameConfig.batch.end();
		pulseLights();
	}
	
	private void pulseLights() {

		Interpolation function = Interpolation.bounce;
		float y = 0f;
		float maxTime = 2f;
		float phase = 0f;
		if (GameTimer.bounceTime < maxTime) {
			phase = GameTimer.bounceTime / maxTime;
		} else {
			phase = (GameTimer.bounceTime - maxTime) / maxTime;
		}
		y = phase;
		// past two cycles the time counts as zero, so the phase rises again
		float elapsed = GameTimer.bounceTime;
		if (elapsed > 2 * maxTime) {
			elapsed = 0f;
		}
		if (elapsed > maxTime) {
			y = 1 - phase;
		}
		// The factor never drops below 0.8, so a pulsing light reaches at least 80 times scale,
		// while lights past lightCount keep whatever distance they last had.
		for (int i = 0; i < lightCount; i++) {
			float output = function.apply(y);
			lights.get(i).setDistance(100 * GameConfig.scale * Math.max(output, 0.8f));
		}
	}

	/**
	 * An n above five would index past the lights array in draw.
	 */
	public void setLightCount(int n) {
		this.lightCount = n;
	}

	public void turnOffLights() {
		for (PointLight light : lights) {
			light.setDistance(0f);
		}
	}
}
