package com.dradetix.evade.api;

public interface Resettable {

	/**
	 * Resets or reloads this Object.
	 */
	void reset();
}
