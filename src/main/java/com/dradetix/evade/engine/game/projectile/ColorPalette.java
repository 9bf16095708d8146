/*
 * Groups four public colors; Projectile.createNext assigns one shared palette reference to every
 * projectile.
 */
package com.dradetix.evade.engine.game.projectile;

import com.badlogic.gdx.graphics.Color;

public class ColorPalette{
	public Color primary, secondary, accent, highlight;
}
