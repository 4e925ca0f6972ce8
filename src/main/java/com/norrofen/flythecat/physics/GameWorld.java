/*
 * Owns a Box2D World and advances it on a fixed time step. Variable frame deltas go into an
 * accumulator, so the simulation only ever moves in whole TIME_STEP slices. Gravity is held both
 * here and in the world, and setForceVector keeps the two in step.
 */
package com.norrofen.flythecat.physics;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.World;

public class GameWorld {

	private float accumulator = 0;
	private Vector2 forceVector;
	private World world;

	public GameWorld() {
		this.forceVector = new Vector2(0,0);
		this.world = new World(forceVector, true);
	}

	public GameWorld(Vector2 force_vector) {
		this.world = new World(force_vector, true);
		this.forceVector = force_vector;
	}

	public GameWorld(World world){
		this.world = world;
	}
	
	public void setWorld(World world){
		this.world = world;
	}
	
	public World getWorld(){
		return this.world;
	}
	
	public Vector2 getForceVector() {
		return forceVector;
	}

	public void setForceVector(Vector2 forceVector) {
		this.forceVector = forceVector;
		world.setGravity(forceVector);
	}
	
	public void doPhysicsStep(float delta) {
		// fixed time step
		// max frame time to avoid spiral of death (on slow devices)
		float frameTime = Math.min(delta, 0.25f);
		accumulator += frameTime;
		// Example: a delta of 0.04 runs two steps of 1/60 s and carries about 0.0067 s into the
		// next call. A one-second stall is clamped to 0.25, which gives at most 15 steps.
		while (accumulator >= PhysicsConstants.TIME_STEP) {
			world.step(PhysicsConstants.TIME_STEP, PhysicsConstants.VELOCITY_ITERATIONS, PhysicsConstants.POSITION_ITERATIONS);
			accumulator -= PhysicsConstants.TIME_STEP;
		}
	}

	public void step(float delta){
		doPhysicsStep(delta);
	}
	
	
}
