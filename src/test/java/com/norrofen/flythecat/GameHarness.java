/*
 * Gives each test a fresh game. startGame tees System.out into a buffer, runs the launcher on a
 * thread of its own and waits for Gdx.app, and stopGame ends that thread and clears Gdx.app. Every
 * step goes through call, which posts it to the game loop and blocks for its result, and run,
 * frames and waitFor are built on call. The static helpers press buttons by their text and read
 * private fields by reflection; they touch live stages, so tests use them inside a step.
 */
package com.norrofen.flythecat;

import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.norrofen.flythecat.screens.GameScreen;
import com.norrofen.flythecat.spawner.RandomSpawnerActor;
import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.io.PrintStream;
import java.lang.reflect.Field;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;
import org.junit.After;
import org.junit.Before;

/**
 * Starts the game as its start command does, DesktopLauncher.main on LWJGL3 (under xvfb-run where
 * there is no display), and runs each step of a test on the game's thread between two frames.
 * What the game prints is kept for the test to read.
 */
public abstract class GameHarness
{
    private final ByteArrayOutputStream output = new ByteArrayOutputStream();
    private PrintStream stdout;
    private Thread thread;
    protected Drop game;

    @Before
    public void startGame() throws Exception
    {
        stdout = System.out;
        // Each byte goes both to the buffer and to the real stdout, and autoflush is on.
        System.setOut(new PrintStream(new OutputStream()
        {
            @Override
            public void write(int b)
            {
                output.write(b);
                stdout.write(b);
            }
        }, true));
        // main returns only once the loop ends, so it needs a thread of its own.
        thread = new Thread(() -> DesktopLauncher.main(new String[0]));
        thread.start();
        // Gdx.app is set while the application starts up; checking the thread stops the wait if
        // startup failed.
        while (Gdx.app == null && thread.isAlive())
        {
            Thread.sleep(10);
        }
        game = call(() -> (Drop) Gdx.app.getApplicationListener());
    }

    @After
    public void stopGame() throws Exception
    {
        // The game may be gone already, as after the back-key test.
        if (thread.isAlive())
        {
            Gdx.app.exit();
        }
        thread.join(10000);
        // Cleared so that the next test's wait at startup waits for its own application and does
        // not find this one.
        Gdx.app = null;
        System.setOut(stdout);
    }

    /** Runs the step on the game's thread, after the next frame, and hands back its result. */
    protected <T> T call(Callable<T> step) throws Exception
    {
        FutureTask<T> task = new FutureTask<T>(step);
        Gdx.app.postRunnable(task);
        try
        {
            return task.get(10, TimeUnit.SECONDS);
        }
        catch (ExecutionException e)
        {
            // Unwrapped so that a failed assertion inside a step reaches JUnit as the
            // AssertionError it is. A Callable throws only Errors or Exceptions, so the last cast
            // holds.
            if (e.getCause() instanceof Error)
            {
                throw (Error) e.getCause();
            }
            throw (Exception) e.getCause();
        }
    }

    protected void run(Runnable step) throws Exception
    {
        call(() -> {
            step.run();
            return null;
        });
    }

    protected void frames(int count) throws Exception
    {
        for (int i = 0; i < count; i++)
        {
            // Each empty step waits for at least one pass of the loop, so count steps wait out
            // about count frames.
            run(() -> {});
        }
    }

    protected void waitFor(Callable<Boolean> condition) throws Exception
    {
        long end = System.currentTimeMillis() + 10000;
        // The condition runs on the game thread at each poll, one poll per step, until it holds or
        // 10 s are gone.
        while (!call(condition))
        {
            assertTrue("waited 10 s in vain", System.currentTimeMillis() < end);
        }
    }

    protected boolean exited() throws InterruptedException
    {
        thread.join(10000);
        return !thread.isAlive();
    }

    protected String output()
    {
        return output.toString();
    }

    /** Presses Play on the main menu and hands back the play screen. */
    protected GameScreen play() throws Exception
    {
        run(() -> press(field(game.getScreen(), "stage"), "Play"));
        return call(() -> (GameScreen) game.getScreen());
    }

    /** Touches the window at (x, y) pixels, y down, through whatever processor has the input. */
    protected static void touch(float x, float y)
    {
        // Pointer 0 and button 0, and the up follows at once at the same spot, which makes a
        // complete click.
        Gdx.input.getInputProcessor().touchDown((int) x, (int) y, 0, 0);
        Gdx.input.getInputProcessor().touchUp((int) x, (int) y, 0, 0);
    }

    /** Touches the middle of the label, or button, that shows this text. */
    protected static void press(Stage stage, String text)
    {
        Label label = find(stage.getRoot(), text);
        // The label's centre goes from label units to stage units, then to window pixels with y
        // down, as touch takes them. A button's text is a Label inside it, so the touch lands in
        // the button.
        Vector2 point = stage.stageToScreenCoordinates(label.localToStageCoordinates(new Vector2(label.getWidth() / 2, label.getHeight() / 2)));
        touch(point.x, point.y);
    }

    private static Label find(Group group, String text)
    {
        for (Actor actor : group.getChildren())
        {
            // Depth first. The text is trimmed because the button texts are padded with spaces, as
            // in "  Play  "; with no match press gets null and fails.
            Label label = actor instanceof Group ? find((Group) actor, text) : null;
            if (actor instanceof Label && ((Label) actor).getText().toString().trim().equals(text))
            {
                label = (Label) actor;
            }
            if (label != null)
            {
                return label;
            }
        }
        return null;
    }

    protected static Stage scene(GameScreen screen)
    {
        return field(screen, "stageScene");
    }

    protected static RandomSpawnerActor spawner(GameScreen screen)
    {
        for (Actor actor : scene(screen).getActors())
        {
            if (actor instanceof RandomSpawnerActor)
            {
                return (RandomSpawnerActor) actor;
            }
        }
        return null;
    }

    @SuppressWarnings("unchecked")
    protected static <T> T field(Object owner, String name)
    {
        try
        {
            // Only fields that the owner's own class declares are found; a missing one fails the
            // test as an AssertionError.
            Field field = owner.getClass().getDeclaredField(name);
            field.setAccessible(true);
            return (T) field.get(owner);
        }
        catch (ReflectiveOperationException e)
        {
            throw new AssertionError(e);
        }
    }
}
