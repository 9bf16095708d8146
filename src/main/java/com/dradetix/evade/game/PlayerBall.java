/*
 * Controls the player's ball, which slides horizontally toward a target x set by setOffset(),
 * either from input or, in reset(), from accelerometer tilt. The constructor queues the texture
 * load; initialize() runs after loading and builds the bounds circle, sized by the size perk, near
 * the bottom of the screen. It also creates a red point light. drawSprites() draws the ball and
 * also moves it each frame, easing it toward the target, clamping it to the screen and copying its
 * position to the Box2D body.
 */
package com.dradetix.evade.game;

import box2dLight.PointLight;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.math.Circle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.dradetix.evade.GameConfig;
import com.dradetix.evade.api.Initializable;
import com.dradetix.evade.api.Placeable;
import com.dradetix.evade.api.Renderable;
import com.dradetix.evade.api.Resettable;
import com.dradetix.evade.ui.GameTimer;
import com.dradetix.evade.engine.util.LoadableRegistry;
import com.dradetix.evade.screens.shop.Preferences;

public class PlayerBall implements Renderable, Initializable, Resettable, Placeable {

	public static int lives = 0;
	/**
	 * Not created in this class, but drawSprites() calls setTransform on it every frame, so it
	 * must be set before drawing starts.
	 */
	public Body body;
	public Circle bounds;
	public Texture texture;
	public PointLight glow;

	public ParticleEffect particles;

	public float tilt;

	private HudOverlay hud;

	/**
	 * Only x drives movement, and setOffset() keeps it within one radius of each screen edge.
	 */
	public Vector2 target;

	public PlayerBall() {
		hud = (HudOverlay) LoadableRegistry.find(HudOverlay.class);
		// Only queued here; initialize() calls assets.get, which needs the asset manager to have
		// finished loading this texture.
		GameConfig.assets.load("SimpleBall.png", Texture.class);
	}

	@Override
	public void initialize() {

		texture = GameConfig.assets.get("SimpleBall.png", Texture.class);
		texture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);

		// A higher size perk gives a smaller ball: with a 60 px texture at scale 1, sizeLevel 0
		// gives radius 40 and sizeLevel 5 gives 24.
		float r = (texture.getWidth() * (GameConfig.scale / (1.5f + Preferences.sizeLevel/5f)));
		bounds = new Circle(GameConfig.screenWidth/2f, GameConfig.screenHeight * 0.85f - GameConfig.bannerHeight, r);

		target = new Vector2(bounds.x, bounds.y);

		// The light starts with distance 0, so it gives no glow until its distance is raised.
		glow = new PointLight(GameConfig.rayHandler, 500, Color.RED, 0f, bounds.x, bounds.y);

	}

	@Override
	public void drawShapes(ShapeRenderer canvas) {
		if (GameConfig.debug) {
			canvas.circle(bounds.x, bounds.y, bounds.radius);
			canvas.setColor(Color.RED);
			canvas.set(ShapeRenderer.ShapeType.Line);
			// Draws the horizontal gap from the ball to its target at the ball's own height.
			canvas.line(bounds.x, bounds.y, target.x, bounds.y);
			canvas.rect(bounds.x-bounds.radius, bounds.y-bounds.radius, bounds.radius*2f, bounds.radius*2f);
			canvas.set(ShapeRenderer.ShapeType.Filled);
			canvas.setColor(Color.GREEN);
			canvas.rect(bounds.x, bounds.y, 1, 1);
			canvas.setColor(Color.BLACK);
		}
	}

	private float dragX;

	private float velocity;
	@Override
	public void drawSprites(SpriteBatch canvas) {
		if (!GameConfig.debug) canvas.draw(texture, bounds.x - bounds.radius, bounds.y - bounds.radius, bounds.radius * 2f, bounds.radius * 2f);

		// Velocity is proportional to the gap to target, so the ball eases in: with moveSpeedLevel 0 and
		// skinSpeedBonus 0 the factor is 1.1, and a 100px gap gives 110.
		dragX = bounds.x - target.x;
		if (dragX != 0f) {
			velocity = dragX * (1.1f + (Preferences.moveSpeedLevel / 4.3f + Preferences.skinSpeedBonus));
		} else {
			velocity = 0f;
		}

		// timeScale goes negative during SlowMotion's zoom, where speedFactor is -2. Its absolute
		// value is used so the ball still moves toward the target: -2 moves it as fast as 2.
		if (GameConfig.timeScale >= 0f) bounds.x -= velocity * GameConfig.speed * GameConfig.timeScale * Gdx.graphics.getDeltaTime();
		else bounds.x -= velocity * GameConfig.speed * -GameConfig.timeScale * Gdx.graphics.getDeltaTime();

		// Keeps the whole circle on screen, even if the step overshoots the target.
		if (bounds.x + bounds.radius >= GameConfig.screenWidth) bounds.x = GameConfig.screenWidth - bounds.radius;
		if (bounds.x - bounds.radius <= 0) bounds.x = bounds.radius;

		body.setTransform(bounds.x, bounds.y, 0f);
		if (GameConfig.debug) {
			GameConfig.font.draw(GameConfig.batch, "X = " + tilt + "", 10f, 50f);
		}
	}

	@Override
	public void dispose() {
		GameConfig.assets.unload("SimpleBall.png");
		if (particles != null) particles.dispose();
		// The body is nulled after it is destroyed, so a second dispose does not destroy it again.
		glow.remove(true);
		if (body != null) {
			GameConfig.world.destroyBody(body);
			body = null;
		}
	}

	@Override
	public void setOffset(float offsetX, float offsetY) {
		target.set(offsetX, offsetY);
		if (target.x < bounds.radius) target.x = bounds.radius;
		if (target.x > GameConfig.screenWidth - bounds.radius) target.x = GameConfig.screenWidth - bounds.radius;
	}

	public void updateParticles() {
		// Uses the same skin check as createParticles(), which must have built the effect before
		// this is called.
		if (Preferences.hasKey("CurrentSkin") && !"".equals(Preferences.loadString("CurrentSkin"))) {
			particles.setPosition(bounds.x, bounds.y);
			// Speed is capped at 2.5 so fast play does not speed the trail up without limit: a
			// 0.016 s frame at speed 3 and effectScale 1 advances it 0.04 s.
			particles.update(Gdx.graphics.getDeltaTime() * Math.min(GameConfig.speed, 2.5f) * GameTimer.effectScale);
			particles.draw(GameConfig.batch);
			Gdx.app.log("speedMult", String.valueOf(Gdx.graphics.getDeltaTime() * Math.min(GameConfig.speed, 2.5f) * GameTimer.effectScale));
		}
	}

	@Override
	public void reset() {
		tilt = Gdx.input.getAccelerometerX();

		// Tilt is mapped to a target x: at -3 the target is the right edge (center plus half the
		// width, then clamped to width minus radius), and at 0 it is the center.
		float f = (tilt/-3f) * (GameConfig.screenWidth * .5f);
		float defaultX = GameConfig.screenWidth * .5f;
		setOffset(defaultX + f, 0);
	}

	public void rebuildBounds() {
		// Perk levels are reloaded first so the new radius reflects the current size perk. The
		// ball returns to its start position.
		Preferences.loadPerkLevels();
		float r = (texture.getWidth() * (GameConfig.scale / (1.5f + Preferences.sizeLevel/5f)));
		bounds = new Circle(GameConfig.screenWidth/2f, GameConfig.screenHeight * 0.85f - GameConfig.bannerHeight, r);
	}

	public void resize(float newScale) {
		// newScale takes the place of the base 1.5 in the radius formula used by initialize().
		float r = (texture.getWidth() * (GameConfig.scale / (newScale + (Preferences.sizeLevel/5f))));
		bounds.setRadius(r);
	}

	public void createParticles() {
		if (Preferences.hasKey("CurrentSkin") && !"".equals(Preferences.loadString("CurrentSkin"))) {
			// The old effect is disposed before a new one is loaded. The particle file is named
			// after the skin, and its images load from the internal root.
			if (particles != null) particles.dispose();
			particles = new ParticleEffect();
			particles.load(Gdx.files.internal("particles/" + GameConfig.prefs.getString("CurrentSkin")), Gdx.files.internal(""));
			particles.scaleEffect(GameConfig.scale);
			particles.start();
		}
	}
}
