/*
 * Each frame, tests the player's bounds against bonuses, obstacles and tunnels and applies the
 * result. A bonus may heal, add random bonus stock or pay coins. Touching an obstacle's body costs
 * a life, while touching only its outline pays a coin once. Touching a tunnel ends the run. The
 * bonus and obstacle lists belong to EnemyManager and the tunnel list to TunnelManager, and
 * EntityUpdater also removes entries from them. Coin rewards appear as floating text driven by an
 * EffectManager tween chain. A static flag can switch every check off.
 */
package com.dradetix.evade.game;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.Intersector;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Rectangle;
import com.dradetix.evade.AdSettings;
import com.dradetix.evade.GameConfig;
import com.dradetix.evade.ScreenManager;
import com.dradetix.evade.api.Initializable;
import com.dradetix.evade.api.ManagedResource;
import com.dradetix.evade.engine.util.EffectManager;
import com.dradetix.evade.engine.util.LoadableRegistry;
import com.dradetix.evade.world.shape.Ball;
import com.dradetix.evade.world.shape.Block;
import com.dradetix.evade.world.shape.Bonus;
import com.dradetix.evade.world.shape.Obstacle;
import com.dradetix.evade.world.shape.Tunnel;
import com.dradetix.evade.screen.GameScreen;
import com.dradetix.evade.tween.ColorTween;
import com.dradetix.evade.tween.WaitTween;
import com.dradetix.evade.tween.actor.TextActor;
import com.dradetix.evade.screens.shop.Preferences;

import java.util.Iterator;

public class CollisionManager implements Initializable {

	/**
	 * Static, so it is shared by every CollisionManager and set by disableCollisions and
	 * enableCollisions; while it is false, update runs none of the three checks.
	 */
	public static boolean collisionsEnabled = true;

	private EnemyManager enemyManager;
	private SlowMotion slowMotion;
	private TunnelManager tunnelManager;

	/**
	 * The three managers are looked up in LoadableRegistry once here and reused every frame, so
	 * update reads whatever lists those instances hold at the time of the call.
	 */
	public CollisionManager() {
		enemyManager = (EnemyManager) LoadableRegistry.find(EnemyManager.class);
		slowMotion = (SlowMotion) LoadableRegistry.find(SlowMotion.class);
		tunnelManager = (TunnelManager) LoadableRegistry.find(TunnelManager.class);
	}

	@Override
	public void initialize() {

	}

	/**
	 * Walks EnemyManager.bonuses with an explicit Iterator so a picked-up bonus can be removed
	 * inside the loop; the test is a rectangle overlap between the player's bounds and the bonus's
	 * bounds.
	 */
	private void checkBonusPickups(PlayerBall player) {
		Iterator<Bonus> iterator = enemyManager.bonuses.iterator();
		while (iterator.hasNext()) {
			Bonus bonus = iterator.next();
			if (Intersector.overlaps(player.bounds, bonus.bounds)) {
				switch (bonus.type) {
				case healbonus:
					// Lives are capped at 3: a heal picked up at 3 lives has no effect, but the
					// bonus is still consumed below.
					if (PlayerBall.lives < 3) {
						PlayerBall.lives++;
					}
					break;
				case randomBonus:
					applyRandomBonus();
					break;
				case coinBonus:
					// Survival mode pays 10 coins per coin bonus and other modes pay 5; the label
					// text matches the amount paid.
					if (GameConfig.gameMode == GameConfig.GameMode.SURVIVAL_MODE) {
						Preferences.addCoins(10);
						// The label is a TextActor added to EffectManager as a widget at the bonus
						// position, faded by a 1 second linear ColorTween that ends at opaque
						// green.
						EffectManager.instance
								.add(new ColorTween(new Color(0f, 1f, 0f, 0f), new Color(0f, 1f, 0f, 1f),
										(TextActor) EffectManager.instance
												.addWidget(new TextActor(
														new Rectangle(bonus.bounds.x, bonus.bounds.y, 100, 50),
														"+ 10$", new Color(0, 0, 1, 0))),
										1.0f, Interpolation.linear) {
									@Override
									public void finish() {
										super.finish();
										// On finish, the tween from createNext is pointed at the
										// same actor, and a WaitTween chained after it removes the
										// widget, so the label stays registered until the whole
										// chain has run.
										final ColorTween back = (ColorTween) createNext();
										back.target = target;
										back.next = new WaitTween() {
											@Override
											public void finish() {
												super.finish();
												EffectManager.instance.removeWidget((ManagedResource) back.target);
											}
										};
										EffectManager.instance.add(back);
									}
								});
					} else {
						Preferences.addCoins(5);
						EffectManager.instance
								.add(new ColorTween(new Color(0f, 1f, 0f, 0f), new Color(0f, 1f, 0f, 1f),
										(TextActor) EffectManager.instance
												.addWidget(new TextActor(
														new Rectangle(bonus.bounds.x, bonus.bounds.y, 100, 50), "+ 5$",
														new Color(0, 0, 1, 0))),
										1.0f, Interpolation.linear) {
									@Override
									public void finish() {
										super.finish();
										final ColorTween back = (ColorTween) createNext();
										back.target = target;
										back.next = new WaitTween() {
											@Override
											public void finish() {
												super.finish();
												EffectManager.instance.removeWidget((ManagedResource) back.target);
											}
										};
										EffectManager.instance.add(back);
									}
								});
					}
					break;
				}

				// Every bonus that overlapped is disposed and removed, whatever its type,
				// including a type the switch does not list.
				bonus.dispose();
				iterator.remove();
			}
		}
	}

	/**
	 * Adds one to the stored stock of a randomly chosen bonus, then reloads the bonus stocks.
	 * Example: a roll of 0 while bonusIds[0] is already at 5 is rerolled until it lands on 1, 2 or
	 * 3.
	 */
	public void applyRandomBonus() {
		// MathUtils.random(int, int) includes both ends, so the result indexes one of bonusIds[0]
		// to bonusIds[3].
		int randBonus = MathUtils.random(0, 3);
		Gdx.app.log("randBonus", String.valueOf(randBonus));
		// bonus 0 is capped at 5
		if (randBonus == 0) {
			if (Preferences.loadInt(Preferences.bonusIds[0]) >= 5) {
				do {
					randBonus = MathUtils.random(0, 3);
				} while (randBonus == 0);
			}
		}
		Preferences.saveInt(Preferences.bonusIds[randBonus], Preferences.loadInt(Preferences.bonusIds[randBonus]) + 1);
		Preferences.loadBonusStocks();
	}

	/**
	 * Costs one life per call. At 0 lives or fewer, the game screen's gameOver runs; otherwise a
	 * slow-motion zoom to the player plays. The 200 ms vibration depends on the sound setting, and
	 * the bonus UI is hidden in both cases.
	 */
	private void onPlayerHit(PlayerBall player) {
		if (AdSettings.soundEnabled) {
			Gdx.input.vibrate(200);
		}
		PlayerBall.lives--;
		((BonusManager) LoadableRegistry.find(BonusManager.class)).hide();

		if (PlayerBall.lives <= 0) {
			((GameScreen) ScreenManager.getScreen(GameScreen.class)).gameOver();
		} else {
			slowMotion.playZoomToPlayer(2.0f, player);
		}
	}

	private void collectCoin(Obstacle obstacle) {
		// coinCollected = true marks the coin as taken. Pickups happen only while it is false, so each
		// coin pays once.
		obstacle.coinCollected = true;
		slowMotion.playLinear(2.0f);
		if (GameConfig.gameMode == GameConfig.GameMode.SURVIVAL_MODE) {
			Preferences.addCoins(5);
			EffectManager.instance.add(new ColorTween(new Color(0f, 1f, 0f, 0f), new Color(0f, 1f, 0f, 1f),
					(TextActor) EffectManager.instance.addWidget(new TextActor(new Rectangle(obstacle.getX(), obstacle.getY(), 100, 50),
							"+ 5$", new Color(0, 0, 1, 0))),
					1.0f, Interpolation.linear) {
				@Override
				public void finish() {
					super.finish();
					final ColorTween back = (ColorTween) createNext();
					back.target = target;
					back.next = new WaitTween() {
						@Override
						public void finish() {
							super.finish();
							EffectManager.instance.removeWidget((ManagedResource) back.target);
						}
					};
					EffectManager.instance.add(back);
				}
			});
		} else {
			Preferences.addCoins(2);
			EffectManager.instance.add(new ColorTween(new Color(0f, 1f, 0f, 0f), new Color(0f, 1f, 0f, 1f),
					(TextActor) EffectManager.instance.addWidget(new TextActor(new Rectangle(obstacle.getX(), obstacle.getY(), 100, 50),
							"+ 2$", new Color(0, 0, 1, 0))),
					1.0f, Interpolation.linear) {
				@Override
				public void finish() {
					super.finish();
					final ColorTween back = (ColorTween) createNext();
					back.target = target;
					back.next = new WaitTween() {
						@Override
						public void finish() {
							super.finish();
							EffectManager.instance.removeWidget((ManagedResource) back.target);
						}
					};
					EffectManager.instance.add(back);
				}
			});
		}
	}

	/**
	 * For each obstacle the solid shape is tested first: the circle for CIRCLE, the bounds for
	 * RECTANGLE. The outline is tested for a coin only when that first test misses, so a frame
	 * that touches both counts as a hit, not a pickup. Destroyed obstacles are skipped by both
	 * tests.
	 */
	private void checkEnemyCollisions(PlayerBall player) {
		for (Obstacle enemy : enemyManager.enemies) {
			switch (enemy.getKind()) {
			case CIRCLE:
				if (Intersector.overlaps(player.bounds, enemy.circle) && !enemy.destroyed) {
					onPlayerHit(player);
				} else if (Intersector.overlaps(player.bounds, ((Ball) enemy).outline) && !((Ball) enemy).coinCollected && !enemy.destroyed) {
					collectCoin(enemy);
				}
				break;

			case RECTANGLE:
				if (Intersector.overlaps(player.bounds, enemy.bounds) && !enemy.destroyed) {
					onPlayerHit(player);
				} else if (Intersector.overlaps(player.bounds, ((Block) enemy).outline) && !((Block) enemy).coinCollected && !enemy.destroyed) {
					collectCoin(enemy);
				}
				break;

			}
		}
	}

	/**
	 * Any tunnel contact ends the run: lives is forced to 0, then onPlayerHit lowers it to -1,
	 * which passes its <= 0 test and calls gameOver.
	 */
	private void checkTunnelCollisions(PlayerBall player) {
		for (Tunnel tunnel : tunnelManager.tunnels) {
			if (tunnel.collides(player.bounds)) {
				PlayerBall.lives = 0;
				onPlayerHit(player);
			}
		}
	}

	/**
	 * Within a frame, bonuses are checked before obstacles, and obstacles before tunnels.
	 */
	public void update(PlayerBall player) {
		if (collisionsEnabled) {
			checkBonusPickups(player);

			checkEnemyCollisions(player);

			checkTunnelCollisions(player);
		}
	}

	public static void disableCollisions() {
		collisionsEnabled = false;
	}

	public static void enableCollisions() {
		collisionsEnabled = true;
	}

	/**
	 * Only the references are cleared; update dereferences these managers, so it must not be
	 * called after dispose.
	 */
	@Override
	public void dispose() {
		enemyManager = null;
		slowMotion = null;
		tunnelManager = null;
	}
}
