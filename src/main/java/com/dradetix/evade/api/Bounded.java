/*
 * Contract for objects advanced by step that report a libGDX Rectangle bound.
 */
package com.dradetix.evade.api;

import com.badlogic.gdx.math.Rectangle;

public interface Bounded {

	public void step();

	public Rectangle getBounds();
}
