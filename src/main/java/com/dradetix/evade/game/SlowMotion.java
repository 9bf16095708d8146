/*
 * Drives GameConfig.timeScale and GameTimer.effectScale from a Tween's interpolation over a set
 * duration. playTween() starts a tween only when none is active. update() then advances elapsed by
 * real frame time, writes both scales and ends the tween once alpha reaches 1. freezeTime() and
 * unfreezeTime() save and restore the scales, and update() does not advance while time is frozen.
 * playZoomToPlayer() chains two tweens: a pow4 zoom with a negative speed factor that disables
 * collisions and spawning, then a 2-second ease back after which spawning resumes.
 */
package com.dradetix.evade.game;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.math.Interpolation;
import com.dradetix.evade.GameConfig;
import com.dradetix.evade.api.Initializable;
import com.dradetix.evade.ui.GameTimer;
import com.dradetix.evade.engine.util.Tween;

public class SlowMotion implements Initializable  {

	/**
	 * Lower bound for both scales in update() and cancel(), but not for the first values set by
	 * playTween().
	 */
	private float minScale = 0.55f;
	/**
	 * Only one freeze is saved; a second freezeTime() before unfreezeTime() overwrites the saved
	 * values.
	 */
	private static float savedTimeScale, savedEffectScale;
	private static boolean frozenTime = false;

	public SlowMotion() {
	}

	private float duration, // the duration of the effect in seconds
	elapsed; // the current amount of time this effect has been playing so far

	public boolean active = false, zoomed = false;

	// The tween
	private Tween tween = null;

	@Override
	public void initialize() {
	}

	/**
	 * Ignored while a tween is active. The first scales use apply(0) with no minScale floor, so a
	 * linear tween starts at 0.
	 */
	public void playTween(float duration, Tween t) {
		if (!active) {
			this.active = true;
			this.tween = t;
			this.duration = duration;
			this.elapsed = 0;
			t.start();
			GameConfig.timeScale = t.interpolation.apply(0) * speedFactor;
			GameTimer.effectScale = t.interpolation.apply(0) * scaleFactor;
		}
	}

	public void applyTween() {
		if (active) {
			float alpha = Math.min(1, elapsed / duration);
			tween.update(alpha);
		}
	}

	private float speedFactor = 1f, scaleFactor = 1f;

	public void update() {

		if (active && !frozenTime) {
			// Real frame time, not scaled time, so duration is measured in real seconds however
			// slow the game runs.
			this.elapsed += Gdx.graphics.getDeltaTime();

			float alpha = Math.min(1, elapsed / duration);

			if (alpha >= 1) {
				this.active = false;
				tween.end();
			}

			// Linear at alpha 0.3 gives max(0.55, 0.3) = 0.55.
			GameConfig.timeScale = Math.max(minScale, tween.interpolation.apply(alpha)) * speedFactor;
			GameTimer.effectScale = Math.max(minScale, tween.interpolation.apply(alpha)) * scaleFactor;

			// end() may begin a new tween (the zoom does), making active true again; the check
			// keeps that new tween.
			if (alpha >= 1 && !this.active) {
				tween = null;
			}
		}
	}

	public void cancel() {
		if (this.active) {
			this.active = false;

			tween.end();
			tween.end();

			GameConfig.timeScale = Math.max(minScale, tween.interpolation.apply(1.0f)) * speedFactor;
			GameTimer.effectScale = Math.max(minScale, tween.interpolation.apply(1.0f)) * scaleFactor;

			tween = null;
			this.active = false;
			this.zoomed = false;
		}
	}

	public void playLinear(float duration) {
		playTween(duration, new Tween(Interpolation.linear));
	}

	public void playWith(float duration, Interpolation with) {
		playTween(duration, new Tween(with));
	}

	/**
	 * cancel() runs first because playTween() ignores calls while a tween is active.
	 */
	public void playZoomToPlayer(float duration, PlayerBall player) {
		cancel();
		this.playTween(duration, new Tween(Interpolation.pow4) {

			@Override
			public void start() {
				super.start();
				// With speedFactor -2 and minScale 0, pow4 at alpha 0.5 gives 0.0625 * -2 =
				// -0.125, and at alpha 1 it gives -2.
				speedFactor = -2f;
				minScale = 0.0f;
				player.target.x = GameConfig.screenWidth * .5f;
				CollisionManager.disableCollisions();
				EnemySpawner.disable();
				zoomed = true;
			}

			@Override
			public void update (float alpha) {
				super.update(alpha);
			}

			@Override
			public void end() {
				super.end();
				speedFactor = 1.0f;
				minScale = 0.55f;
				CollisionManager.enableCollisions();
				zoomed = false;
				SlowMotion.this.cancel();
				// The 2-second ease back starts as soon as the zoom ends, and spawning resumes
				// only when it ends too.
				SlowMotion.this.playTween(2f, new Tween(Interpolation.pow2Out) {
					@Override
					public void end() {
						super.end();
						EnemySpawner.enable();
					}
				});
			}
		});
	}

	public static void resetDefaults() {
		// Restores the run's starting speed, spawn interval and both scales.
		GameConfig.speed = 2f;
		GameConfig.spawnInterval = 1f;
		GameConfig.timeScale = 1f;
		GameTimer.effectScale = 1f;
	}

	public static void freezeTime(float scale) {
		frozenTime = true;
		savedTimeScale = GameConfig.timeScale;
		savedEffectScale = GameTimer.effectScale;
		GameConfig.timeScale = scale;
		GameTimer.effectScale = scale;
	}

	public static void unfreezeTime() {
		frozenTime = false;
		GameConfig.timeScale = savedTimeScale;
		GameTimer.effectScale = savedEffectScale;
	}

	@Override
	public void dispose() {
	}
}
