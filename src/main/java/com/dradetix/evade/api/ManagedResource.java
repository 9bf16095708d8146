/*
 * Combines Disposable and Drawable, so one object both draws itself and frees its resources.
 */
package com.dradetix.evade.api;

import com.badlogic.gdx.utils.Disposable;

public interface ManagedResource extends Disposable, Drawable {

}
