/*
 * Each test drives the game as a player would, through touches, flings, key presses and button
 * presses, and checks the result on the game's state, its private fields and the lines it prints.
 * play and begin bring a test to the play screen, before and after the start overlay. spawnOnCat
 * puts a spawner's actor right on the cat, so the next frames run the contact for that kind of
 * actor. The achievement counters are static, so tests compare them with their values before the
 * step, or set them first.
 */
package com.norrofen.flythecat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.graphics.Camera;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.glutils.ShaderProgram;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Array;
import com.norrofen.flythecat.actors.MainActor;
import com.norrofen.flythecat.actors.ParticleEffectPoolActor;
import com.norrofen.flythecat.data.AchievementsTracker;
import com.norrofen.flythecat.screens.GameScreen;
import com.norrofen.flythecat.screens.MainMenuScreen;
import com.norrofen.flythecat.spawner.SpawnActorConfig;
import com.norrofen.flythecat.spawner.SpawnableActor;
import org.junit.Test;

/**
 * One test a job of the game, played from the start through the input the player would give.
 */
public class GameJobsTest extends GameHarness
{
    private GameScreen screen;

    @Test
    public void startLoadsAssetsSendsTheHitShowsTheMenuAndPlaysMusic() throws Exception
    {
        assertTrue(call(() -> game.getScreen() instanceof MainMenuScreen));
        // Music is checked on the game thread, as a step.
        assertTrue(call(() -> Assets.music.isPlaying() && Assets.music.isLooping() && Assets.music.getVolume() == 0.5f));
        assertTrue(output().contains("on screen \"Game Loaded\""));
        assertTrue(output().contains("ad hidden"));
        assertTrue(output().contains("GoogleApiClient: connect"));
    }

    @Test
    public void mainMenuReachesTheHandlerAndQuitsOnBack() throws Exception
    {
        // The handler reads these statics when a button is pressed, so they are set before the
        // presses.
        AchievementsTracker.best_height = 123;
        AchievementsTracker.lowjumper = true;
        AchievementsTracker.highjumper = false;
        run(() -> press(field(game.getScreen(), "stage"), "Leaderboard"));
        run(() -> press(field(game.getScreen(), "stage"), "Achievements"));
        assertTrue(output().contains("leaderboard: best height 123"));
        // With only lowjumper set the handler logs "achievements reached: lowjumper", and the line
        // break proves that highjumper was left out.
        assertTrue(output().contains("achievements reached: lowjumper\n"));

        // The key goes to the menu stage, whose root listener exits on BACK.
        run(() -> Gdx.input.getInputProcessor().keyDown(Input.Keys.BACK));
        assertTrue(exited());
    }

    @Test
    public void startOverlayHoldsTheSceneUntilTheFirstTouch() throws Exception
    {
        screen = play();
        Vector2 before = call(() -> cat().getPosition().cpy());
        // Ten frames pass while the overlay shows, and the cat must not move.
        frames(10);
        assertEquals(before, call(() -> cat().getPosition().cpy()));
        assertEquals(0, (int) field(screen, "score"));

        // (240, 600) in the 480 by 640 window is near the bottom centre.
        run(() -> touch(240, 600));
        assertFalse(screen.initialStart);
        // After the first touch, the multiplexer takes the input instead of the overlay.
        assertSame(field(screen, "inputMultiplexer"), call(() -> Gdx.input.getInputProcessor()));
        waitFor(() -> cat().getPosition().y < before.y);
        // 32 matches the starting height of the scene camera, which ActorRulesTest checks.
        assertEquals(32, (int) field(screen, "score"));
    }

    @Test
    public void tapsLaunchTheCatFlingsSteerItAndTheWallsHoldIt() throws Exception
    {
        begin();
        // The touch and the velocity read share one step, so no frame runs between them. A touch
        // at x 400 of 480 gives 40 sideways and one at x 40 gives -40, each with 100 upwards.
        assertEquals(new Vector2(40, 100), call(() -> {
            touch(400, 320);
            return cat().getLinearVelocity().cpy();
        }));
        assertEquals(new Vector2(-40, 100), call(() -> {
            touch(40, 320);
            return cat().getLinearVelocity().cpy();
        }));
        assertEquals(new Vector2(50, 0), call(() -> {
            screen.fling(500, -300, 0);
            return cat().getLinearVelocity().cpy();
        }));

        // Fling the cat into the right wall, then into the left one, frame after frame: it
        // reaches each wall and, pressed on for half a second more, goes no further.
        for (float speed : new float[] {400, -400})
        {
            // The walls keep the cat between x 5 and x 43 of the 48-wide scene, 5 from each side.
            float wall = speed > 0 ? 43 : 5;
            long end = System.currentTimeMillis() + 5000;
            while (System.currentTimeMillis() < end)
            {
                float x = call(() -> {
                    screen.fling(speed, 0, 0);
                    return cat().getPosition().x;
                });
                // Every sample stays inside the walls, within 0.1.
                assertTrue("cat at x " + x, x >= 5 - 0.1f && x <= 43 + 0.1f);
                // Once the cat is within 1 of the wall, the deadline drops to half a second from
                // now; min keeps an earlier deadline.
                end = Math.abs(x - wall) < 1 ? Math.min(end, System.currentTimeMillis() + 500) : end;
            }
            assertEquals(wall, call(() -> cat().getPosition().x), 1);
        }
    }

    @Test
    public void climbingScoresTheCameraHeightAndSetsTheAchievements() throws Exception
    {
        begin();
        // Reset, so that the asserts below see only this climb.
        AchievementsTracker.best_height = 0;
        AchievementsTracker.lowjumper = false;
        AchievementsTracker.highjumper = false;
        run(() -> {
            // The camera is put half a unit under the cat, so two frames carry the score to the
            // camera's height, 2099 or more.
            cat().setTransform(24, 2100, 0);
            camera().position.y = 2099.5f;
        });
        frames(2);
        int score = field(screen, "score");
        assertTrue(score >= 2099);
        assertEquals(score, AchievementsTracker.best_height);
        assertTrue(AchievementsTracker.lowjumper && AchievementsTracker.highjumper);
        assertEquals(Integer.toString(score), call(() -> ((Label) field(screen, "scoreLabel")).getText().toString()));
        // Reaching a new best uploads it, and the handler logs the score.
        assertTrue(output().contains("high score uploaded: " + score));
    }

    @Test
    public void candiesSpawnOnTheirTimerAroundTheCameraAndFly() throws Exception
    {
        begin();
        // The cat floats, so that it does not fall out of the view and end the game first.
        run(() -> cat().setGravityScale(0));
        // Spawning comes from the spawner's own timer, so the test only waits.
        waitFor(() -> spawned().size > 0);
        SpawnableActor candy = spawned().first();
        // Comparing texture coordinates with Assets.candypink shows the first candy is the pink
        // one.
        assertEquals(Assets.candypink.getU(), candy.sprite.getU(), 0);
        assertEquals(Assets.candypink.getV(), candy.sprite.getV(), 0);
        float y = call(() -> candy.sprite.getY());
        // It spawns above the top of the view, which is the camera y plus half of 64, by at least
        // 11.
        assertTrue(y >= camera().position.y + 32 + 12 - 1);
        frames(3);
        assertTrue(call(() -> candy.sprite.getY()) < y);
    }

    @Test
    public void candiesAddCoinsCountsAndABurst() throws Exception
    {
        begin();
        // Configs 3, 4 and 5 are worth 1, 10 and 2 coins, so the totals run 1, 11, 13.
        int[] coins = {1, 10, 2};
        int total = 0;
        int candy = AchievementsTracker.candy;
        int brown = AchievementsTracker.black_candy;
        int yellow = AchievementsTracker.yellow_candy;
        ParticleEffectPoolActor particles = field(screen, "particleEffectPoolActor");
        for (int i = 0; i < 3; i++)
        {
            SpawnActorConfig config = configs().get(3 + i);
            // Put on the cat, the candy is picked up within the two frames after it.
            SpawnableActor actor = call(() -> spawnOnCat(config));
            frames(2);
            total += coins[i];
            assertEquals(total, (int) field(screen, "coins"));
            assertEquals(candy + total, AchievementsTracker.candy);
            assertFalse(spawned().contains(actor, true));
            assertEquals(Integer.toString(total), call(() -> ((Label) field(screen, "coinsLabel")).getText().toString()));
            // One burst is added per candy, and the earlier ones are still playing two frames
            // later.
            assertEquals(i + 1, (int) call(() -> ((Array<?>) field(particles, "effects")).size));
        }
        assertEquals(brown + 1, AchievementsTracker.black_candy);
        assertEquals(yellow + 1, AchievementsTracker.yellow_candy);
    }

    @Test
    public void aCrowEndsTheGameAndTheGameOverStageTakesTheInput() throws Exception
    {
        begin();
        int crows = AchievementsTracker.crow_hit;
        // Config 1 raises crow_hit, and one contact ends the game.
        run(() -> spawnOnCat(configs().get(1)));
        waitFor(() -> screen.gameover);
        assertEquals(crows + 1, AchievementsTracker.crow_hit);
        assertTrue(screen.paused);
        assertTrue(output().contains("ad shown"));
        Stage gameOver = field(screen, "stageGameOver");
        // The game-over stage alone takes the input, and the cat is frozen.
        assertSame(gameOver, call(() -> Gdx.input.getInputProcessor()));
        Vector2 at = call(() -> cat().getPosition().cpy());
        frames(10);
        assertEquals(at, call(() -> cat().getPosition().cpy()));
        float zoom = call(() -> ((OrthographicCamera) gameOver.getCamera()).zoom);
        // The game-over stage's camera is zoomed out to between 1.5 and 2.1.
        assertTrue(zoom > 1.5f && zoom < 2.1f);
    }

    @Test
    public void flyAgainStartsAFreshScreenAndQuitReturnsToTheMenu() throws Exception
    {
        // Counting managed shaders shows whether a screen that is left releases its own.
        int menuShaders = call(ShaderProgram::getNumManagedShaderPrograms);
        begin();
        int gameShaders = call(ShaderProgram::getNumManagedShaderPrograms);
        // Without input the cat falls out of view, which ends the game.
        waitFor(() -> screen.gameover);
        // The split's length is one more than the uploads so far, because text always follows the
        // phrase on its line.
        int uploads = output().split("high score uploaded").length;
        run(() -> press(field(screen, "stageGameOver"), "Fly Again"));
        GameScreen again = call(() -> (GameScreen) game.getScreen());
        assertNotSame(screen, again);
        assertEquals(uploads + 1, output().split("high score uploaded").length);
        // The first game screen released its shaders when Fly Again replaced it.
        assertEquals(gameShaders, (int) call(ShaderProgram::getNumManagedShaderPrograms));

        screen = again;
        // The fresh screen shows its start overlay again, so it needs a touch.
        run(() -> touch(240, 600));
        int rockets = AchievementsTracker.rocket_hit;
        // Config 2 raises rocket_hit.
        run(() -> spawnOnCat(configs().get(2)));
        waitFor(() -> screen.gameover);
        assertEquals(rockets + 1, AchievementsTracker.rocket_hit);
        run(() -> press(field(screen, "stageGameOver"), "Quit"));
        assertTrue(call(() -> game.getScreen() instanceof MainMenuScreen));
        // Quit released the game screen's shaders too.
        assertEquals(menuShaders, (int) call(ShaderProgram::getNumManagedShaderPrograms));
    }

    @Test
    public void pauseHoldsTheSceneUntilResumed() throws Exception
    {
        begin();
        Stage hud = field(screen, "stageHUD");
        // "||" pauses and "|>" resumes on the HUD stage.
        run(() -> press(hud, "||"));
        assertTrue(screen.paused);
        Vector2 at = call(() -> cat().getPosition().cpy());
        frames(10);
        assertEquals(at, call(() -> cat().getPosition().cpy()));

        run(() -> press(hud, "|>"));
        assertFalse(screen.paused);
        waitFor(() -> cat().getPosition().y != at.y);
    }

    @Test
    public void analyticsHitsReachTheTrackerWithTheirScreens() throws Exception
    {
        play();
        String out = output();
        // The "Game Loaded" hit is printed before the "Playing Game" hit.
        assertTrue(out.indexOf("on screen \"Game Loaded\"") < out.indexOf("on screen \"Playing Game\""));
    }

    /** Plays until the start overlay is gone. */
    private void begin() throws Exception
    {
        screen = play();
        run(() -> touch(240, 600));
    }

    private Body cat()
    {
        return ((MainActor) field(screen, "cat")).getBody();
    }

    private Camera camera()
    {
        return scene(screen).getCamera();
    }

    private Array<SpawnableActor> spawned()
    {
        return field(spawner(screen), "spawnedActors");
    }

    private Array<SpawnActorConfig> configs()
    {
        return field(spawner(screen), "configs");
    }

    private SpawnableActor spawnOnCat(SpawnActorConfig config)
    {
        // Put at the cat's position, so the spawner's next act finds it overlapping the cat.
        SpawnableActor actor = config.getSpawnableActor(new Vector2(), cat().getPosition());
        spawner(screen).Spawn(actor);
        return actor;
    }
}
