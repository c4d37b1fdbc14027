/*
 * Sets up one shared libGDX environment in a static block before any test runs. A temporary home
 * directory comes first, then the headless application, then the Gdx globals are swapped for spies
 * and mocks. Before each test, save files are deleted from the home and working directories, the
 * app spy's call record is cleared, and a new game is built and rendered once. Tests then move
 * time only by calling render, through frames, tap and hold. They read back audio through the
 * static maps of mocks, which are keyed by asset path.
 */
package com.dratefen.azorusiv;

import static org.mockito.ArgumentMatchers.any;
import static org.mockito.ArgumentMatchers.anyInt;
import static org.mockito.Mockito.clearInvocations;
import static org.mockito.Mockito.doAnswer;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.spy;
import static org.mockito.Mockito.when;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Audio;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.backends.headless.HeadlessApplication;
import com.badlogic.gdx.backends.headless.HeadlessApplicationConfiguration;
import com.badlogic.gdx.backends.headless.mock.graphics.MockGraphics;
import com.badlogic.gdx.backends.headless.mock.input.MockInput;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.GL20;
import com.dratefen.azorusiv.azorusiv.AzorusIVGdxGame;
import com.dratefen.azorusiv.handlers.IActivityRequestHandler;

import java.io.File;
import java.io.IOException;
import java.nio.IntBuffer;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;

import org.junit.Before;

/**
 * Drives the real game headless: one do-nothing HeadlessApplication per JVM, a mocked GL, audio
 * that records what plays, and a touch the test holds at a world position.
 */
public abstract class GameTest {

    /**
     * The working directory is taken once, and save files are also looked for there.
     */
    public static File home, work = new File("").getAbsoluteFile();
    public static TouchInput input = new TouchInput();
    public static Application app;
    /**
     * Never cleared between tests, so a later load of the same path replaces the earlier mock in
     * the map.
     */
    public static Map<String, Sound> sounds = new HashMap<String, Sound>();
    public static Map<String, Music> musics = new HashMap<String, Music>();

    public AzorusIVGdxGame game;
    public IActivityRequestHandler handler;

    static {
        try {
            // external storage is user.home, fixed when the headless files class loads
            home = Files.createTempDirectory("azorusiv-home").toFile();
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
        // Must be set before the HeadlessApplication is created on the next lines.
        System.setProperty("user.home", home.getPath());
        HeadlessApplicationConfiguration config = new HeadlessApplicationConfiguration();
        // A negative rate keeps the headless loop from calling render, so frames happen only when
        // a test calls game.render.
        config.updatesPerSecond = -1;
        new HeadlessApplication(new ApplicationAdapter() {}, config);
        // Wrapped in a spy so tests can verify calls such as exit while the real application still
        // does the work.
        app = spy(Gdx.app);
        Gdx.app = app;
        Gdx.app.setLogLevel(Application.LOG_ERROR);

        GL20 gl = mock(GL20.class);
        // Nonzero ids let shader and program creation look successful to the renderer.
        when(gl.glCreateShader(anyInt())).thenReturn(1);
        when(gl.glCreateProgram()).thenReturn(1);
        doAnswer(i -> status(i.getArgument(1), GL20.GL_COMPILE_STATUS, i.getArgument(2)))
                .when(gl).glGetShaderiv(anyInt(), anyInt(), any(IntBuffer.class));
        doAnswer(i -> status(i.getArgument(1), GL20.GL_LINK_STATUS, i.getArgument(2)))
                .when(gl).glGetProgramiv(anyInt(), anyInt(), any(IntBuffer.class));
        Gdx.gl = gl;
        Gdx.gl20 = gl;
        // The game sees a 480 by 800 screen, matching the desktop window, and a fixed 1/60 s frame
        // time, so 60 frames are one second of game time.
        Gdx.graphics = new MockGraphics() {
            public int getWidth() { return 480; }
            public int getHeight() { return 800; }
            public int getBackBufferWidth() { return 480; }
            public int getBackBufferHeight() { return 800; }
            public float getDeltaTime() { return 1 / 60f; }
        };
        Gdx.input = input;

        Audio audio = mock(Audio.class);
        // Each new sound mock is stored under its file path so that sound() can fetch it for
        // verification.
        when(audio.newSound(any(FileHandle.class))).thenAnswer(i -> {
            Sound s = mock(Sound.class);
            sounds.put(((FileHandle) i.getArgument(0)).path(), s);
            return s;
        });
        when(audio.newMusic(any(FileHandle.class))).thenAnswer(i -> {
            Music m = mock(Music.class);
            // A one-element array lets the lambdas below share a flag, so isPlaying reflects the
            // last play, pause or stop call.
            boolean[] playing = { false };
            doAnswer(a -> playing[0] = true).when(m).play();
            doAnswer(a -> playing[0] = false).when(m).pause();
            doAnswer(a -> playing[0] = false).when(m).stop();
            when(m.isPlaying()).thenAnswer(a -> playing[0]);
            musics.put(((FileHandle) i.getArgument(0)).path(), m);
            return m;
        });
        Gdx.audio = audio;
    }

    /**
     * Writes 1 only when the queried parameter is the status being checked, and leaves other
     * queries untouched. It returns null because doAnswer stands in for a void GL call.
     */
    static Object status(int pname, int wanted, IntBuffer result) {
        if (pname == wanted) result.put(0, 1);
        return null;
    }

    @Before
    public void startGame() {
        // Deletes saves and the options file left by an earlier test, in both directories the game
        // writes to.
        for (File dir : new File[] { home, work }) {
            File[] saved = dir.listFiles((d, name) -> name.startsWith("azorusiv"));
            for (File f : saved) f.delete();
        }
        // Without this, exit calls from earlier tests would count toward this test's verify.
        clearInvocations(app);
        restart();
    }

    /** A new start of the game, as a launcher makes it. */
    public void restart() {
        // The input object is static and shared, so touch state and the vibration count must be
        // reset for each new game.
        input.touched = false;
        input.vibrations = 0;
        handler = mock(IActivityRequestHandler.class);
        game = new AzorusIVGdxGame(handler);
        game.create();
        // One frame is rendered so the first screen is drawn before the test acts.
        game.render();
    }

    public Sound sound(String file) {
        return sounds.get("sound/sfx/" + file);
    }

    public Music music(String name) {
        return musics.get("sound/bgm/" + name + ".ogg");
    }

    /** Holds a touch at a world point for the given frames, then lifts it and lets a frame pass. */
    public void hold(float worldX, float worldY, int frames) {
        input.x = (int) worldX;
        // Screen y runs down from the top of the 800-pixel screen, so world y 30 becomes input y
        // 770.
        input.y = (int) (800 - worldY);
        input.touched = true;
        frames(frames);
        input.touched = false;
        frames(2);
    }

    public void tap(float worldX, float worldY) {
        hold(worldX, worldY, 1);
    }

    public void frames(int n) {
        for (int i = 0; i < n; i++) game.render();
    }

    public void tapArrow() {
        // World point of the story arrow button, which holds both the arrow and a single choice
        // button in JobsTest.
        tap(240, 30);
    }

    public void newGame() {
        tap(240, 98);
    }

    /** Mouse and touch as the test sets them; the input processor is kept, vibrations counted. */
    public static class TouchInput extends MockInput {
        public boolean touched;
        public int x, y, vibrations;
        public InputProcessor processor;

        public boolean isTouched() { return touched; }
        public int getX() { return x; }
        public int getY() { return y; }
        public void setInputProcessor(InputProcessor p) { processor = p; }
        public InputProcessor getInputProcessor() { return processor; }
        public void vibrate(int milliseconds) { vibrations++; }
        public void vibrate(long[] pattern, int repeat) { vibrations++; }
    }
}
