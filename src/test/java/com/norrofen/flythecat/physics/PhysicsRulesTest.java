/*
 * Checks that GameWorld steps in fixed 1/60 s steps, clamps each frame to a quarter second and
 * keeps leftover time, and that an InfiniteWall's act moves its body to the camera along its
 * repeat axis only.
 */
package com.norrofen.flythecat.physics;

import static org.junit.Assert.assertEquals;

import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.norrofen.flythecat.actors.InfiniteWall;
import org.junit.Test;

public class PhysicsRulesTest {

	@Test
	public void stepIsFixedCappedAtAQuarterSecondAndCarriesTheRemainder() {
		GameWorld world = new GameWorld();
		Body body = new BodyDefWrapper().type(BodyDef.BodyType.DynamicBody).create(world.getWorld());
		// One unit each 1/60 s step, so x counts the steps taken.
		body.setLinearVelocity(60, 0);

		// The 1 s frame is cut to 0.25 s, which is 15 steps, so x is 15 rather than 60.
		world.step(1f);
		assertEquals(15, body.getPosition().x, 1e-3f);
		world.step(0.01f);
		assertEquals(15, body.getPosition().x, 1e-3f);
		// The 0.01 s left over plus this 0.01 s passes 1/60 s, so exactly one more step runs.
		world.step(0.01f);
		assertEquals(16, body.getPosition().x, 1e-3f);
	}

	@Test
	public void wallsFollowTheCameraOnTheirOwnAxisOnly() {
		GameWorld world = new GameWorld();
		OrthographicCamera camera = new OrthographicCamera(48, 64);
		camera.position.set(10, 500, 0);
		InfiniteWall wallY = new InfiniteWall(camera, InfiniteWall.RepeatMode.REPEAT_Y);
		wallY.setBody(new BodyDefWrapper().position(-1, 0).create(world.getWorld()));
		InfiniteWall wallX = new InfiniteWall(camera, InfiniteWall.RepeatMode.REPEAT_X);
		wallX.setBody(new BodyDefWrapper().position(3, 7).create(world.getWorld()));

		wallY.act(0);
		wallX.act(0);
		// REPEAT_Y takes the camera's y of 500 and keeps x at -1, while REPEAT_X takes x of 10 and
		// keeps y at 7.
		assertEquals(new Vector2(-1, 500), wallY.getBody().getPosition());
		assertEquals(new Vector2(10, 7), wallX.getBody().getPosition());
	}
}
