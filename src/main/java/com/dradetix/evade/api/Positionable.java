/*
 * Contract for objects placed by x and y and read back one axis at a time.
 */
package com.dradetix.evade.api;

public interface Positionable {

	public void setPosition(float x, float y);

	public float getX();

	public float getY();
}
