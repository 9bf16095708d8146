package com.dradetix.evade;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.InputAdapter;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.OrderedMap;
import com.dradetix.evade.screens.shop.StoreItem;
import com.dradetix.evade.ui.Button;
import com.framework.BaseScreen;

/**
 * Holds every screen and switches between them. A switch asked for during a frame takes effect
 * after that frame: the old screen is hidden before the new one is shown.
 */
public class ScreenManager {
    private static final OrderedMap<Class<? extends BaseScreen>, BaseScreen> screens = new OrderedMap<>();
    private static BaseScreen current, next;
    public static BaseScreen previousScreen;
    // Where the touch on the current screen began, while it lasts
    private static Vector3 pressedAt;

    // Back on Android and Escape on the desktop go to the current screen
    private static final InputAdapter backKeys = new InputAdapter() {
        @Override
        public boolean keyDown(int keycode) {
            if ((keycode == Input.Keys.BACK || keycode == Input.Keys.ESCAPE) && current != null) {
                current.onBack();
                return true;
            }
            return false;
        }
    };

    public static void register(BaseScreen screen) {
        screens.put(screen.getClass(), screen);
    }

    public static void createAll() {
        for (BaseScreen screen : screens.values()) {
            screen.create();
        }
    }

    public static BaseScreen getScreen(Class<? extends BaseScreen> type) {
        return screens.get(type);
    }

    public static void setScreen(Class<? extends BaseScreen> type) {
        next = screens.get(type);
    }

    public static void render() {
        if (Gdx.input.justTouched()) pressedAt = touchPoint();
        if (current != null) {
            current.render(Gdx.graphics.getDeltaTime());
        }
        if (!Gdx.input.isTouched()) pressedAt = null;
        if (next != null) {
            // The press that asked for the switch stays with the old screen
            pressedAt = null;
            BaseScreen shown = next;
            next = null;
            if (current != null) current.hide();
            previousScreen = current;
            current = shown;
            current.show();
            Gdx.input.setInputProcessor(current.inputProcessor == null ? backKeys : new InputMultiplexer(backKeys, current.inputProcessor));
        }
    }

    public static void pause() {
        if (current != null) current.pause();
    }

    public static void resume() {
        if (current != null) current.resume();
    }

    public static void dispose() {
        for (BaseScreen screen : screens.values()) {
            screen.dispose();
        }
    }

    /**
     * The button on which a touch that began on this screen ended this frame, or null.
     */
    public static Button getTouchedButton(Array<Button> buttons) {
        Vector3 touch = releaseThisFrame();
        if (touch != null) {
            for (Button button : buttons) {
                if (button.bounds.contains(pressedAt.x, pressedAt.y) && button.bounds.contains(touch.x, touch.y)) return button;
            }
        }
        return null;
    }

    public static StoreItem getTouchedItem(Array<StoreItem> items) {
        Vector3 touch = releaseThisFrame();
        if (touch != null) {
            for (StoreItem item : items) {
                if (item.button.bounds.contains(pressedAt.x, pressedAt.y) && item.button.bounds.contains(touch.x, touch.y)) return item;
            }
        }
        return null;
    }

    // The point where the touch ended, if a touch that began on this screen ended this frame
    private static Vector3 releaseThisFrame() {
        if (pressedAt == null || Gdx.input.isTouched()) return null;
        return touchPoint();
    }

    // The touch point in world coordinates
    private static Vector3 touchPoint() {
        return GameConfig.camera.unproject(new Vector3(Gdx.input.getX(), Gdx.input.getY(), 0));
    }
}
