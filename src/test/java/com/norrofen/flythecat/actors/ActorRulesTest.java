/*
 * Builds actors and moves them by hand inside one step on the game thread, so each act sees
 * exactly the state the test set. The sky test makes its own camera and background, and the cat
 * and spawner tests use the live play screen while its start overlay holds the scene still. Every
 * assert sits inside the step, so a failure reaches JUnit through call.
 */
package com.norrofen.flythecat.actors;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.graphics.Camera;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.utils.Array;
import com.norrofen.flythecat.Assets;
import com.norrofen.flythecat.GameHarness;
import com.norrofen.flythecat.screens.GameScreen;
import com.norrofen.flythecat.spawner.RandomSpawnerActor;
import com.norrofen.flythecat.spawner.SpawnActorConfig;
import com.norrofen.flythecat.spawner.SpawnableActor;
import org.junit.Test;

/**
 * Rules of the scene's actors, acted by hand in the game's GL context.
 */
public class ActorRulesTest extends GameHarness
{
    @Test
    public void skyCopiesLeapfrogOnceTheCameraPassesTheSecond() throws Exception
    {
        run(() -> {
            // The camera covers 48 by 64 units, centred on (24, 32) and so showing 0 to 64 in y.
            OrthographicCamera camera = new OrthographicCamera(48, 64);
            camera.position.set(24, 32, 0);
            bgInfiniteActor sky = new bgInfiniteActor(Assets.sky, bgInfiniteActor.RepeatMode.REPEAT_Y, camera);
            sky.setBounds(0, 0, 48, 64);
            Sprite back1 = field(sky, "back1");
            Sprite back2 = field(sky, "back2");

            // At the start the second copy is at 0.
            sky.act(0);
            assertEquals(0, back2.getY(), 0);
            // Moved to 40, the view spans 8 to 72 and the copies sit at 0 and 64.
            camera.position.y = 40;
            sky.act(0);
            assertEquals(0, back1.getY(), 0);
            assertEquals(64, back2.getY(), 0);
            // At 97 the view spans 65 to 129, past the bottom copy, and the pair moves up by 64 to
            // cover 64 to 192.
            camera.position.y = 97;
            sky.act(0);
            assertEquals(64, back1.getY(), 0);
            assertEquals(128, back2.getY(), 0);
        });
    }

    @Test
    public void catTurnsUprightFitsItsHitboxAndTheCameraOnlyClimbs() throws Exception
    {
        // While the start overlay shows, the scene acts only when the test says so.
        GameScreen screen = play();
        run(() -> {
            MainActor cat = field(screen, "cat");
            Camera camera = scene(screen).getCamera();
            Body body = cat.getBody();

            // The cat is put at (24, 132) and turned half a radian.
            body.setTransform(24, 132, 0.5f);
            cat.act(0);
            // One act sets the spin to -1, which turns it back toward upright, and the camera
            // stays at 32.
            assertEquals(-1, body.getAngularVelocity(), 1e-4f);
            assertEquals(32, camera.position.y, 0);

            // The sprite now stands on the body, turned half a radian about its centre.
            cat.act(0);
            // A 10 by 10 sprite turned 0.5 rad fills a box with side 10(cos 0.5 + sin 0.5), about
            // 13.57.
            float side = 10 * (float) (Math.cos(0.5) + Math.sin(0.5));
            Rectangle box = cat.getBoundingBox();
            // The hitbox is inset 1 at the left and bottom, 3 narrower and 1.5 shorter than that
            // box.
            assertArrayEquals(new float[] {24 - side / 2 + 1, 132 - side / 2 + 1, side - 3, side - 1.5f},
                    new float[] {box.x, box.y, box.width, box.height}, 1e-3f);
            // The camera moves 5% of the gap from 32 toward 127, five under the cat's 132: 32 +
            // 4.75 = 36.75.
            assertEquals(32 + 0.05f * (127 - 32), camera.position.y, 1e-3f);

            // With the cat far below, the camera stays where it is.
            body.setTransform(24, 10, 0);
            cat.act(0);
            float top = camera.position.y;
            cat.act(0);
            assertEquals(top, camera.position.y, 0);
            assertFalse(screen.gameover);

            // Half a unit under the bottom of the view, top minus 32, ends the game on the next
            // act.
            body.setTransform(24, top - 32 - 0.5f, 0);
            cat.act(0);
            assertTrue(screen.gameover);
        });
    }

    @Test
    public void spawnerDropsWhatLeavesTwiceTheViewportAroundTheCamera() throws Exception
    {
        GameScreen screen = play();
        run(() -> {
            RandomSpawnerActor spawner = spawner(screen);
            // The first config of the spawner, the crow of the comment below.
            SpawnActorConfig crow = ((Array<SpawnActorConfig>) field(spawner, "configs")).first();
            // The camera is at (24, 32) with a 48 by 64 view: kept while overlapping x -24..72, y -32..96.
            SpawnableActor inside = crow.getSpawnableActor(new Vector2(), new Vector2(71, 32));
            SpawnableActor right = crow.getSpawnableActor(new Vector2(), new Vector2(72.5f, 32));
            SpawnableActor above = crow.getSpawnableActor(new Vector2(), new Vector2(24, 96.5f));
            Array<SpawnableActor> spawned = field(spawner, "spawnedActors");
            spawner.Spawn(inside);
            spawner.Spawn(right);
            // One act checks each spawned actor against the range and drops the one out of it.
            spawner.act(0);
            assertTrue(spawned.contains(inside, true) && inside.hasParent());
            assertFalse(spawned.contains(right, true) || right.hasParent());

            spawner.Spawn(above);
            spawner.act(0);
            // Being dropped also takes the actor off the stage, not only out of the list.
            assertFalse(spawned.contains(above, true) || above.hasParent());
        });
    }
}
