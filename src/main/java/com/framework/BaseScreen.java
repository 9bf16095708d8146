package com.framework;

import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.utils.Array;
import com.dradetix.evade.ScreenManager;
import com.dradetix.evade.ui.Button;

/**
 * Base of every screen. ScreenManager calls create() once the assets are loaded, the show and hide
 * hooks on each switch, and onUpdate and renderScreen every frame.
 */
public abstract class BaseScreen {
    /** The screen that Back and Escape lead to. */
    public Class<? extends BaseScreen> backScreen;
    public Array<Button> buttons;
    /** Gets the input while this screen is shown. */
    public InputProcessor inputProcessor;
    public float transitionTime;
    public boolean paused, stopped;

    public abstract void create();

    protected abstract void renderScreen();

    /** Sets the texts of the current language. */
    public void updateTexts() {}

    protected void onShow() {}

    protected void onHide() {}

    protected void onPause() {}

    protected void onResume() {}

    protected void onUpdate(float delta) {}

    // What ScreenManager runs on this screen: a frame, a switch and the app's pause and resume

    public final void render(float delta) {
        onUpdate(delta);
        renderScreen();
    }

    public final void show() {
        updateTexts();
        onShow();
        onResume();
    }

    public final void hide() {
        onHide();
    }

    public final void pause() {
        paused = true;
        onPause();
    }

    public final void resume() {
        paused = false;
        onResume();
    }

    public void onBack() {
        if (backScreen != null) ScreenManager.setScreen(backScreen);
    }

    public void dispose() {}
}
