/*
 * Opens a fixed 540 by 960 window at up to 60 frames a second and runs EvadeGame in it;
 * GameConfig.fill() reads this width, giving a layout scale of 540 / 1080 = 0.5.
 */
package com.dradetix.evade;

import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration;

/**
 * Starts the game in a portrait desktop window.
 */
public class DesktopLauncher {
    public static void main(String[] args) {
        Lwjgl3ApplicationConfiguration config = new Lwjgl3ApplicationConfiguration();
        config.setTitle("Evade");
        config.setWindowedMode(540, 960);
        config.setResizable(false);
        config.setForegroundFPS(60);
        new Lwjgl3Application(new EvadeGame(), config);
    }
}
