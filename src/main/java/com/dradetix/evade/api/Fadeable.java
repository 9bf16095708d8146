/*
 * Contract for objects whose fade amount can be set and read back.
 */
package com.dradetix.evade.api;

public interface Fadeable {

	public void setFade(float fade);

	public float getFade();
}
