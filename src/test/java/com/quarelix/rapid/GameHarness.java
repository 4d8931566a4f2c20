package com.quarelix.rapid;

import static org.mockito.ArgumentMatchers.any;
import static org.mockito.Mockito.doAnswer;
import static org.mockito.Mockito.doReturn;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.RETURNS_DEFAULTS;
import static org.mockito.Mockito.spy;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.backends.headless.HeadlessApplication;
import com.badlogic.gdx.backends.headless.HeadlessApplicationConfiguration;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.Graphics;
import com.quarelix.rapid.desktop.DesktopLauncher;
import com.quarelix.rapid.screens.MapScreen;
import com.quarelix.rapid.screens.MenuScreen;
import com.quarelix.rapid.screens.TestGameScreen;

import java.nio.IntBuffer;

/**
 * Runs the game as the desktop launcher builds it, on the headless backend, one frame per call:
 * a 480x800 screen, a fixed frame time, a GL that compiles every shader, and an input that keeps
 * the processor the screens set. Gdx.app.exit() ends the game after the frame, as a backend does.
 */
public class GameHarness {

    public static final float FRAME = 1 / 30f;

    public final RapidFire game;
    private InputProcessor processor;
    private boolean exitRequested;
    public boolean disposed;

    public GameHarness() {

        HeadlessApplicationConfiguration config = new HeadlessApplicationConfiguration();
        // The backend only sets up Gdx.*; the frames are driven from the test.
        config.renderInterval = -1;
        new HeadlessApplication(new ApplicationAdapter() {}, config);
        Gdx.app = spy(Gdx.app);
        doAnswer(i -> exitRequested = true).when(Gdx.app).exit();

        Gdx.gl = Gdx.gl20 = mock(GL20.class, invocation -> {
            String name = invocation.getMethod().getName();
            if (name.equals("glGetShaderiv") || name.equals("glGetProgramiv")) {
                int what = invocation.getArgument(1);
                if (what == GL20.GL_COMPILE_STATUS || what == GL20.GL_LINK_STATUS) {
                    ((IntBuffer) invocation.getArgument(2)).put(0, 1);
                }
            }
            // Shaders, programs and textures get a handle that is not 0.
            return invocation.getMethod().getReturnType() == int.class ? 1 : RETURNS_DEFAULTS.answer(invocation);
        });
        Graphics graphics = spy(Gdx.graphics);
        doReturn(480).when(graphics).getWidth();
        doReturn(800).when(graphics).getHeight();
        doReturn(FRAME).when(graphics).getDeltaTime();
        Gdx.graphics = graphics;
        Input input = spy(Gdx.input);
        doAnswer(i -> processor = i.getArgument(0)).when(input).setInputProcessor(any());
        doAnswer(i -> processor).when(input).getInputProcessor();
        Gdx.input = input;

        Gdx.app.getPreferences("bergen.rapidfire").clear();
        Gdx.app.getPreferences("bergen.rapidfire").flush();

        game = DesktopLauncher.createGame();
        game.create();
    }

    public void frames(int count) {
        for (int i = 0; i < count && !disposed; i++) {
            game.render();
            if (exitRequested) {
                dispose();
            }
        }
    }

    /** Renders until the screen of that class is the current one and has drawn, or fails after 30 seconds. */
    public <T extends Screen> T runUntil(Class<T> screenClass) {
        long end = System.currentTimeMillis() + 30000;
        while (System.currentTimeMillis() < end) {
            if (game.getScreen() == game.getScreen(screenClass)) {
                // One frame on the new screen lays its stage out.
                frames(1);
                return screenClass.cast(game.getScreen());
            }
            frames(1);
        }
        throw new AssertionError("never reached " + screenClass.getSimpleName());
    }

    public MenuScreen startToMenu() {
        return runUntil(MenuScreen.class);
    }

    /** Menu Play, then the first region's round, with IsFirstRun set before it opens. */
    public TestGameScreen startRound(boolean firstRun) {
        startToMenu();
        game.getPrefs().putBoolean("IsFirstRun", firstRun);
        tap(find(TextButton.class).get(0));
        runUntil(MapScreen.class);
        return playRegion(0);
    }

    /** On the map: tap the region (a 5 by 3 grid of 90x90), let its panel slide up, tap Play. */
    public TestGameScreen playRegion(int region) {
        tap(3 + 96 * (region % 5) + 45, 800 - (40 + 110 * (region / 5) + 45));
        frames(15);
        tap(399, 55);
        return runUntil(TestGameScreen.class);
    }

    /** A tap at a point of the 480x800 world (y up), then one frame. */
    public void tap(float x, float y) {
        int screenY = (int) (800 - y);
        processor.touchDown((int) x, screenY, 0, Input.Buttons.LEFT);
        processor.touchUp((int) x, screenY, 0, Input.Buttons.LEFT);
        frames(1);
    }

    /** A tap at the centre of an actor on the current screen's stage. */
    public void tap(Actor actor) {
        Vector2 centre = actor.localToStageCoordinates(new Vector2(actor.getWidth() / 2, actor.getHeight() / 2));
        tap(centre.x, centre.y);
    }

    /** The current screen's stage: the first processor the screen set. */
    public Stage stage() {
        return (Stage) ((InputMultiplexer) processor).getProcessors().first();
    }

    /** The actors of that class on the current stage, at any depth, in drawing order. */
    public <T extends Actor> Array<T> find(Class<T> actorClass) {
        return find(stage().getRoot(), actorClass);
    }

    public static <T extends Actor> Array<T> find(Group root, Class<T> actorClass) {
        Array<T> found = new Array<T>();
        find(root, actorClass, found);
        return found;
    }

    private static <T extends Actor> void find(Group group, Class<T> actorClass, Array<T> found) {
        for (Actor actor : group.getChildren()) {
            if (actorClass.isInstance(actor)) {
                found.add(actorClass.cast(actor));
            }
            if (actor instanceof Group) {
                find((Group) actor, actorClass, found);
            }
        }
    }

    public void key(int keycode) {
        processor.keyDown(keycode);
        processor.keyUp(keycode);
        frames(1);
    }

    public void dispose() {
        if (!disposed) {
            disposed = true;
            game.pause();
            game.dispose();
        }
    }
}
