/*
 * Step length for 60 updates per second, plus the Box2D solver iteration counts that GameWorld
 * passes to each step.
 */
package com.norrofen.flythecat.physics;

public final class PhysicsConstants {
    public static final float TIME_STEP = 1f / 60f;
    public static final int VELOCITY_ITERATIONS = 20;
    public static final int POSITION_ITERATIONS = 10;
}
