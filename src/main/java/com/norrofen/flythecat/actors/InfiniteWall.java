/*
 * A physics body pinned to the camera on one axis every frame, so the wall follows the view
 * endlessly along X or Y while its other coordinate and its rotation stay where they were.
 */
package com.norrofen.flythecat.actors;

import com.badlogic.gdx.graphics.Camera;
import com.norrofen.flythecat.physics.PhysicsActor;

public class InfiniteWall extends PhysicsActor
{
    private Camera camera;
    private RepeatMode mode;

    public enum RepeatMode
    {
        REPEAT_X, REPEAT_Y
    }

    public InfiniteWall(Camera camera, RepeatMode mode)
    {
        this.camera = camera;
        this.mode = mode;
    }

    @Override
    public void act(float delta)
    {
        switch (mode)
        {
            case REPEAT_X:
                // setTransform moves the body directly rather than through forces, so the wall
                // jumps to the camera's x each frame.
                body.setTransform(camera.position.x, body.getTransform().getPosition().y, body.getTransform().getRotation());
                break;
            case REPEAT_Y:
                body.setTransform(body.getTransform().getPosition().x, camera.position.y, body.getTransform().getRotation());
                break;
        }
    }
}
