package com.dradetix.evade.api;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;

/** 
 * This interface declares a certain Class can be Rendered.
 */

public interface Renderable {

	/**
	 * Draws this Object onto a {@link SpriteBatch}.
	 * 
	 * @param batch
	 *            The SpriteBatch used for drawing.
	 */
	public void drawSprites(SpriteBatch batch);

	/**
	 * This method is similar to {@link #drawSprites(SpriteBatch)} except for that it should be used for drawing geometric shapes.
	 * 
	 * @param shape
	 *            The ShapeRenderer used for drawing.
	 */
	public void drawShapes(ShapeRenderer shape);
}
