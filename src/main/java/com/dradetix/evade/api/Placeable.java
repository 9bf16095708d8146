/*
 * Contract for objects that accept an x and y offset.
 */
package com.dradetix.evade.api;

public interface Placeable {

	public void setOffset(float x, float y);
}
