package com.dradetix.evade.api;

import com.badlogic.gdx.utils.Disposable;

public interface Initializable extends Disposable {
	/**
	 * Use this method to create any resources like arrays, textures, etc.
	 * which can be later disposed in the {@link #dispose()} method.
	 */
	void initialize();
}
