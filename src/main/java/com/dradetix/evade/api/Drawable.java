package com.dradetix.evade.api;

public interface Drawable {
	/**
	 * Draws this object.
	 */
	void draw();
}
