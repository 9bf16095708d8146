/*
 * Owns a RayHandler on the shared physics world and a row of three red point lights near the top
 * of the screen, whose radii setLightDistance switches between zero and a fixed size. The handler
 * is built and configured in the constructor and the lights in initialize, so initialize must run
 * before updateLights, setLightDistance or dispose. Shadows are off, and blur starts at one pass
 * until disableBlur sets it to zero.
 */
package com.dradetix.evade.game;

import box2dLight.PointLight;
import box2dLight.RayHandler;

import com.badlogic.gdx.graphics.Color;
import com.dradetix.evade.GameConfig;
import com.dradetix.evade.api.Initializable;

public class LightingSystem implements Initializable {
	public RayHandler rayHandler;

	private PointLight lightLeft;
	private PointLight lightCenter;
	private PointLight lightRight;
	
	public RayHandler getRayHandler() {
		return rayHandler;
	}

	public LightingSystem() {
		rayHandler = new RayHandler(GameConfig.world);
		// The camera's combined matrix is passed to the handler once, here; this class never
		// passes it again.
		rayHandler.setCombinedMatrix(GameConfig.camera.combined);
		rayHandler.setShadows(false);
		rayHandler.setBlurNum(1);
	}

	@Override
	public void initialize() {
		// Each light has 10 rays and starts at distance 0, so none shows until setLightDistance
		// gives it a radius.
		lightLeft = new PointLight(rayHandler, 10, Color.RED, 0, GameConfig.screenWidth * 0.4f, GameConfig.screenHeight * 0.96f - GameConfig.bannerHeight);
		lightCenter = new PointLight(rayHandler, 10, Color.RED, 0, GameConfig.screenWidth * 0.5f, GameConfig.screenHeight * 0.96f - GameConfig.bannerHeight);
		lightRight = new PointLight(rayHandler, 10, Color.RED, 0, GameConfig.screenWidth * 0.6f, GameConfig.screenHeight * 0.96f - GameConfig.bannerHeight);
		
		lightLeft.setSoft(false);
		lightLeft.setSoftnessLength(10f);
		
		lightCenter.setSoft(false);
		lightCenter.setSoftnessLength(10f);
		
		lightRight.setSoft(false);
		lightRight.setSoftnessLength(10f);
	}
	
	public void updateLights() {
		// Only the height is recomputed and each light keeps its x, so a change in bannerHeight moves
		// the row vertically.
		lightLeft.setPosition(lightLeft.getX() , GameConfig.screenHeight * 0.96f - GameConfig.bannerHeight);
		lightCenter.setPosition(lightCenter.getX(), GameConfig.screenHeight * 0.96f - GameConfig.bannerHeight);
		lightRight.setPosition(lightRight.getX() , GameConfig.screenHeight * 0.96f - GameConfig.bannerHeight);
	}
	
	public void disableBlur() {
		rayHandler.setBlurNum(0);
	}
	
	/**
	 * Renders GameConfig.rayHandler, whereas renderLights renders this instance's own handler.
	 */
	public void renderOverlay() {
		GameConfig.rayHandler.updateAndRender();
	}
	
	public void renderLights() {
		rayHandler.updateAndRender();
	}
	
	/**
	 * Lights the first count lights from left to right at 70 times GameConfig.scale and zeroes the
	 * rest; for example, 2 lights the left and center ones. A count outside 0 to 3 leaves all
	 * three lights as they were.
	 */
	public void setLightDistance(int count) {
		switch (count) {
			case 0:
				lightLeft.setDistance(0f);
				lightCenter.setDistance(0f);
				lightRight.setDistance(0f);
				break;
			case 1:
				lightLeft.setDistance(70f * GameConfig.scale);
				lightCenter.setDistance(0f);
				lightRight.setDistance(0f);
				break;
			case 2:
				lightLeft.setDistance(70f * GameConfig.scale);
				lightCenter.setDistance(70f * GameConfig.scale);
				lightRight.setDistance(0f);
				break;
			case 3:
				lightLeft.setDistance(70f * GameConfig.scale);
				lightCenter.setDistance(70f * GameConfig.scale);
				lightRight.setDistance(70f * GameConfig.scale);
				break;
		}
	}
	
	@Override
	public void dispose() {
		lightLeft.remove(true);
		lightLeft = null;
		lightCenter.remove(true);
		lightCenter = null;
		lightRight.remove(true);
		lightRight = null;
		rayHandler.dispose();
		rayHandler = null;
	}
	
}
