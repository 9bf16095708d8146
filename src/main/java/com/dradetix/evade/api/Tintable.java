/*
 * Contract for objects that take a libGDX Color tint and return it.
 */
package com.dradetix.evade.api;

import com.badlogic.gdx.graphics.Color;

public interface Tintable {

	public void setTint(Color color);

	public Color getTint();
}
