/*
 * Contract for objects whose location is set by coordinates and read as a Vector2.
 */
package com.dradetix.evade.api;

import com.badlogic.gdx.math.Vector2;

public interface Locatable {

	public Vector2 getLocation();

	public void setLocation(float x, float y);
}
