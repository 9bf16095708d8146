package com.dradetix.evade;

import static org.mockito.ArgumentMatchers.any;
import static org.mockito.ArgumentMatchers.anyInt;
import static org.mockito.Mockito.atLeast;
import static org.mockito.Mockito.doAnswer;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.verify;
import static org.mockito.Mockito.when;
import static org.mockito.Mockito.withSettings;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Graphics;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.Net;
import com.badlogic.gdx.backends.headless.HeadlessApplication;
import com.badlogic.gdx.backends.headless.HeadlessApplicationConfiguration;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.math.Rectangle;
import com.framework.BaseScreen;
import java.io.File;
import java.lang.reflect.Field;
import java.net.URLDecoder;
import java.nio.IntBuffer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import org.mockito.ArgumentCaptor;

/**
 * Starts the whole game once per test run on the headless backend, with a GL that reports its
 * shaders compiled, a 540x960 screen, a scripted touch and a recorded network, and drives its
 * frames from the test.
 */
public final class TestGame {
    public static final int WIDTH = 540, HEIGHT = 960;
    public static Input input;
    public static Net net;
    /** What the game showed through DialogManager: titles and messages. */
    public static final List<String> dialogs = new ArrayList<>();
    /** The screen the start showed, whichever test started the game. */
    public static BaseScreen shownAtStart;
    private static EvadeGame game;

    private TestGame() {}

    /** Starts the game the first time; each call lifts any finger left down. */
    public static synchronized void start() {
        touchUp();
        if (game != null) return;
        new File(System.getProperty("user.home"), ".prefs/evade-test/evade").delete();
        HeadlessApplicationConfiguration config = new HeadlessApplicationConfiguration();
        config.updatesPerSecond = -1;
        config.preferencesDirectory = ".prefs/evade-test/";
        new HeadlessApplication(new ApplicationAdapter() {}, config);

        GL20 gl = mock(GL20.class, withSettings().stubOnly());
        doAnswer(i -> ((IntBuffer) i.getArgument(2)).put(0, 1)).when(gl).glGetShaderiv(anyInt(), anyInt(), any(IntBuffer.class));
        doAnswer(i -> ((IntBuffer) i.getArgument(2)).put(0, (int) i.getArgument(1) == GL20.GL_LINK_STATUS ? 1 : 0))
                .when(gl).glGetProgramiv(anyInt(), anyInt(), any(IntBuffer.class));
        when(gl.glCreateShader(anyInt())).thenReturn(1);
        when(gl.glCreateProgram()).thenReturn(1);
        when(gl.glGenTexture()).thenReturn(1); // with a handle, a disposed texture leaves the managed list
        when(gl.glCheckFramebufferStatus(anyInt())).thenReturn(GL20.GL_FRAMEBUFFER_COMPLETE);
        Gdx.gl = Gdx.gl20 = gl;

        Graphics graphics = mock(Graphics.class, withSettings().stubOnly());
        when(graphics.getWidth()).thenReturn(WIDTH);
        when(graphics.getHeight()).thenReturn(HEIGHT);
        when(graphics.getBackBufferWidth()).thenReturn(WIDTH);
        when(graphics.getBackBufferHeight()).thenReturn(HEIGHT);
        when(graphics.getDeltaTime()).thenReturn(1 / 60f);
        when(graphics.getGL20()).thenReturn(gl);
        Gdx.graphics = graphics;
        input = mock(Input.class, withSettings().stubOnly());
        Gdx.input = input;
        net = mock(Net.class);
        Gdx.net = net;

        game = new EvadeGame();
        game.create();
        // The dialogs are recorded instead of shown in Swing
        new DialogManager(Gdx.app, DialogManager.getBilling()) {
            @Override
            public void showDialog(String message, String title) {
                dialogs.add(title + ": " + message);
            }

            @Override
            public void showConfirmDialog(String title, String message, String yes, String no, ConfirmListener listener) {
                dialogs.add(title + ": " + message);
            }
        };
        frame();
        try {
            shownAtStart = current();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    public static void frame() {
        game.render();
    }

    public static void frames(int count) {
        for (int i = 0; i < count; i++) game.render();
    }

    /** Shows the screen as the game does: the switch runs after the frame that asks for it. */
    public static <T extends BaseScreen> T show(Class<T> type) {
        ScreenManager.setScreen(type);
        frame();
        return type.cast(ScreenManager.getScreen(type));
    }

    /** The screen being shown. */
    public static BaseScreen current() throws Exception {
        return (BaseScreen) get(ScreenManager.class, "current");
    }

    /** A touch at the centre of the rectangle for one frame, lifted in the next. */
    public static void tap(Rectangle bounds) {
        touchDown(bounds.x + bounds.width / 2, bounds.y + bounds.height / 2);
        touchUp();
        frame();
    }

    /** A finger that touches the world point in the next frame and stays down. */
    public static void touchDown(float x, float y) {
        when(input.getX()).thenReturn((int) x);
        when(input.getY()).thenReturn((int) (HEIGHT - y));
        when(input.isTouched()).thenReturn(true);
        when(input.isTouched(0)).thenReturn(true);
        when(input.justTouched()).thenReturn(true);
        try {
            frame();
        } finally {
            when(input.justTouched()).thenReturn(false);
        }
    }

    public static void touchUp() {
        if (input == null) return;
        when(input.isTouched()).thenReturn(false);
        when(input.isTouched(0)).thenReturn(false);
        when(input.justTouched()).thenReturn(false);
    }

    /** A quick horizontal drag of dx pixels, sent to the processor as the touch events of a real swipe. */
    public static void swipe(InputProcessor processor, int dx) {
        long start = 1_000_000_000L;
        when(input.getCurrentEventTime()).thenReturn(start);
        processor.touchDown(WIDTH / 2, HEIGHT / 2, 0, 0);
        when(input.getCurrentEventTime()).thenReturn(start + 50_000_000L);
        processor.touchDragged(WIDTH / 2 + dx, HEIGHT / 2, 0);
        when(input.getCurrentEventTime()).thenReturn(start + 100_000_000L);
        processor.touchUp(WIDTH / 2 + dx, HEIGHT / 2, 0, 0);
    }

    /** A private field of the object (or a static one, when given a Class). */
    public static Object get(Object owner, String name) throws Exception {
        return field(owner, name).get(owner instanceof Class ? null : owner);
    }

    public static void set(Object owner, String name, Object value) throws Exception {
        field(owner, name).set(owner instanceof Class ? null : owner, value);
    }

    private static Field field(Object owner, String name) throws NoSuchFieldException {
        for (Class<?> c = owner instanceof Class ? (Class<?>) owner : owner.getClass(); c != null; c = c.getSuperclass()) {
            try {
                Field f = c.getDeclaredField(name);
                f.setAccessible(true);
                return f;
            } catch (NoSuchFieldException e) {
                // look in the superclass
            }
        }
        throw new NoSuchFieldException(name);
    }

    /** The fields of every analytics event sent so far, oldest first. */
    public static List<Map<String, String>> events() throws Exception {
        ArgumentCaptor<Net.HttpRequest> sent = ArgumentCaptor.forClass(Net.HttpRequest.class);
        verify(net, atLeast(0)).sendHttpRequest(sent.capture(), any());
        List<Map<String, String>> events = new ArrayList<>();
        for (Net.HttpRequest request : sent.getAllValues()) {
            Map<String, String> fields = new HashMap<>();
            for (String pair : request.getContent().split("&")) {
                String[] kv = pair.split("=", 2);
                fields.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8), URLDecoder.decode(kv.length > 1 ? kv[1] : "", StandardCharsets.UTF_8));
            }
            events.add(fields);
        }
        return events;
    }
}
