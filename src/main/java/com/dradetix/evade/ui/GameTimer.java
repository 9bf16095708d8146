package com.dradetix.evade.ui;

import box2dLight.PointLight;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.utils.Array;
import com.dradetix.evade.AdSettings;
import com.dradetix.evade.GameConfig;
import com.dradetix.evade.ScreenManager;
import com.dradetix.evade.screens.SettingsScreen;

// Общие элементы меню: заголовок, кнопки, частицы и пульсирующий свет.
public class GameTimer {
    public static float titleX, titleWidth;
    public static GlyphLayout titleLayout = new GlyphLayout(); //разметка текста заголовка

    public static MenuButtons Navigation; //кнопки меню
    public static ParticleEffect particles = new ParticleEffect();

    public static float spacing;
    public static float bounceTime; //время анимации света
    /** Time scale of the particle effects; slow motion sets it beside GameConfig.timeScale. */
    public static float effectScale = 1f;


    /**
     * Static fields are evaluated on first access to the class, so GameConfig.scale, rayHandler
     * and the screen size must already be set. Scale 1.5 gives 1500 rays.
     */
    public static int rayCount = Math.round(1000 * GameConfig.scale); //сколько лучей
    /**
     * The light sits 150 * scale above the top centre of the screen.
     */
    public static PointLight glow = new PointLight(GameConfig.rayHandler, rayCount, Color.WHITE, 3000f * GameConfig.scale, GameConfig.screenWidth / 2,
            GameConfig.screenHeight + 150 * GameConfig.scale);

    /**
     * Navigation must be assigned before this call.
     */
    public static void init(){
        Navigation.initialize();
        glow.setIgnoreAttachedBody(true);
        GameConfig.shapeRenderer.setAutoShapeType(true);

        titleLayout = new GlyphLayout();
        // The layout keeps the color the font has at setText, so the title stays black while the
        // font goes back to white.
        GameConfig.titleFont.setColor(0, 0, 0, 1); //заголовок размечается чёрным цветом
        titleLayout.setText(GameConfig.titleFont, "Evade");
        GameConfig.titleFont.setColor(1, 1, 1, 1);
        // The title area is at least half the screen wide and centred. On a 1000 px screen, a 300
        // px title gives width 500 at x 250.
        titleX = GameConfig.screenWidth * 0.5f - Math.max(titleLayout.width * 0.5f, GameConfig.screenWidth * 0.5f * 0.5f);
        titleWidth = Math.max(titleLayout.width, GameConfig.screenWidth * 0.5f);
    }

    /**
     * Отрисовка заголовка игры.
     */
    public static void drawTitle(){
        GameConfig.batch.begin();
        GameConfig.titleFont.draw(GameConfig.batch, titleLayout, GameConfig.screenWidth * 0.5f - titleLayout.width * 0.5f, GameConfig.screenHeight * 0.9f -  GameConfig.bannerHeight * 0.5f);
        GameConfig.batch.end();
    }

    /**
     * Метод отрисовки кнопок.
     */
    public static void drawAll(Array<Button> buttons){
        for (Button b: buttons){
            b.draw();
        }
    }

    public static void updateGlow(){
        //update bounce time
        bounceTime += Gdx.graphics.getDeltaTime();
        // The cycle lasts 4 s.
        if (bounceTime > 2 * 2){
            bounceTime = 0;
        }
        float maxDistance = 3000f * GameConfig.scale;
        // value rises from 0 to 1 over the first 2 s and falls back over the next 2 s; at t = 3 it
        // is 0.5.
        float rawValue = bounceTime < 2 ? Math.min(2, bounceTime / 2) : Math.min(2, (bounceTime - 2) / 2);
        float value = bounceTime > 2 ? 1 - rawValue : rawValue;
        // Clamped to at least 0.9, so the light distance stays between 90% and 100% of the
        // maxDistance.
        glow.setDistance(Math.max(Interpolation.bounce.apply(value), 0.9f) * maxDistance);
    }

    /**
     * Marks the input button of the current input mode, and shows the difficulty on its button.
     */
    public static void updateSettingsButtons(){
        SettingsScreen settings = (SettingsScreen) ScreenManager.getScreen(SettingsScreen.class);
        boolean accelerometer = AdSettings.inputMode == AdSettings.InputMode.ACCELEROMETER;
        settings.accelerometerButton.color = accelerometer ? Color.WHITE : Color.GRAY;
        settings.sensorButton.color = accelerometer ? Color.GRAY : Color.WHITE;
        settings.difficultyButton.text = Messages.Strings.difficulty + ": " + (AdSettings.difficulty.ordinal() + 1);
    }

    //отрисовываем частицы
    public static void drawParticles(){
        GameConfig.batch.begin();
        particles.draw(GameConfig.batch);
        GameConfig.batch.end();
    }
}
