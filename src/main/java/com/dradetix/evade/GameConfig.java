/*
 * Builds and holds the game's shared objects in static fields. These are the screen size and
 * layout scale, the camera and the three renderers that take its projection, the asset manager and
 * the preferences. They also include the Box2D world with its light handler and two fonts. fill()
 * must run once on the render thread before anything reads these. The body helpers put static
 * occluder bodies into that world, and drawRect draws a translucent filled rectangle with the
 * shared ShapeRenderer.
 */
package com.dradetix.evade;

import box2dLight.RayHandler;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.PolygonSpriteBatch;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.freetype.FreeTypeFontGenerator;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.Box2D;
import com.badlogic.gdx.physics.box2d.CircleShape;
import com.badlogic.gdx.physics.box2d.PolygonShape;
import com.badlogic.gdx.physics.box2d.Shape;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.World;

/**
 * Общие ресурсы и значения игры. fill() runs once at start, before any screen or GameTimer is
 * touched, because their static fields read these.
 */
public class GameConfig {
    public enum GameMode { WALKTHROUGH_MODE, SURVIVAL_MODE }

    /** The screen width the layout was drawn for. */
    private static final float LAYOUT_WIDTH = 1080f;

    public static int screenWidth, screenHeight;
    public static float scale;
    public static SpriteBatch batch;
    public static PolygonSpriteBatch polygonBatch;
    public static ShapeRenderer shapeRenderer;
    public static OrthographicCamera camera;
    public static AssetManager assets;
    public static Preferences prefs;
    public static World world;
    /** The menu and player light. */
    public static RayHandler rayHandler;
    public static BitmapFont font, titleFont;

    public static float timeScale = 1f;
    public static float speed = 2f, spawnInterval = 1f;
    public static GameMode gameMode = GameMode.WALKTHROUGH_MODE;
    /** Height kept free at the top of the screen for the ad banner. */
    public static float bannerHeight;
    public static boolean debug = false;
    public static String removeAdsSku = "remove_ads";

    public static void fill() {
        screenWidth = Gdx.graphics.getWidth();
        screenHeight = Gdx.graphics.getHeight();
        // Everything is laid out for a 1080-pixel width and multiplied by this; for example, a
        // 540-pixel screen gives 0.5 and a banner gap of 75.
        scale = screenWidth / LAYOUT_WIDTH;
        bannerHeight = 150f * scale;

        camera = new OrthographicCamera();
        // y points up with the origin bottom left, and the camera spans the screen in pixels; the
        // batches and the light take its matrix here, once.
        camera.setToOrtho(false, screenWidth, screenHeight);
        batch = new SpriteBatch();
        batch.setProjectionMatrix(camera.combined);
        polygonBatch = new PolygonSpriteBatch();
        polygonBatch.setProjectionMatrix(camera.combined);
        shapeRenderer = new ShapeRenderer();
        shapeRenderer.setProjectionMatrix(camera.combined);

        assets = new AssetManager();
        prefs = Gdx.app.getPreferences("evade");

        Box2D.init();
        // Zero gravity, and resting bodies may sleep; the world here holds shapes for the lights
        // to cast shadows from.
        world = new World(new Vector2(0, 0), true);
        rayHandler = new RayHandler(world);
        rayHandler.setCombinedMatrix(camera);

        // Шрифты создаются сразу нужного размера: TextActor возвращает масштаб шрифта к 1.0.
        FreeTypeFontGenerator generator = new FreeTypeFontGenerator(Gdx.files.internal("fonts/DejaVuSans.ttf"));
        FreeTypeFontGenerator.FreeTypeFontParameter parameter = new FreeTypeFontGenerator.FreeTypeFontParameter();
        StringBuilder characters = new StringBuilder(FreeTypeFontGenerator.DEFAULT_CHARS);
        // Adds the Cyrillic letters from U+0400 to U+0491 to the default set, so the Russian,
        // Ukrainian and Belarusian texts have glyphs.
        for (char c = '\u0400'; c <= '\u0491'; c++) characters.append(c);
        parameter.characters = characters.toString();
        // At scale 0.5 the text font is round(21.5) = 22 pixels and the title font 63.
        parameter.size = Math.round(43 * scale);
        font = generator.generateFont(parameter);
        parameter.size = Math.round(126 * scale);
        titleFont = generator.generateFont(parameter);
        // The fonts stay usable after the generator is freed.
        generator.dispose();
    }

    public static Body createCircleBody(float x, float y, float r) {
        CircleShape shape = new CircleShape();
        shape.setRadius(r);
        return addBody(x, y, shape);
    }

    public static Body createRectBody(float cx, float cy, float w, float h) {
        PolygonShape shape = new PolygonShape();
        // Box2D takes half extents, so a 10 by 4 rectangle becomes setAsBox(5, 2) around its
        // centre.
        shape.setAsBox(w * 0.5f, h * 0.5f);
        return addBody(cx, cy, shape);
    }

    public static Body createPolygonBody(float x, float y, float[] vertices) {
        PolygonShape shape = new PolygonShape();
        // The array holds x, y pairs relative to the body's position.
        shape.set(vertices);
        return addBody(x, y, shape);
    }

    // Тело с одной фикстурой, чтобы свет отбрасывал от него тень
    private static Body addBody(float x, float y, Shape shape) {
        BodyDef def = new BodyDef();
        // A default BodyDef makes a static body, which the simulation never moves.
        def.position.set(x, y);
        Body body = world.createBody(def);
        body.createFixture(shape, 0f);
        // The fixture keeps its own copy of the shape, so the shape is freed here and the callers
        // need not free it.
        shape.dispose();
        return body;
    }

    public static void drawRect(float x, float y, float w, float h, Color color) {
        // Blending lets the colour's alpha show what lies beneath; it is switched off again
        // afterwards.
        Gdx.gl.glEnable(GL20.GL_BLEND);
        Gdx.gl.glBlendFunc(GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA);
        shapeRenderer.begin(ShapeRenderer.ShapeType.Filled);
        shapeRenderer.setColor(color);
        shapeRenderer.rect(x, y, w, h);
        shapeRenderer.end();
        Gdx.gl.glDisable(GL20.GL_BLEND);
    }
}
