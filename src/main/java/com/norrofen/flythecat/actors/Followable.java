/*
 * Lets an object be handed the camera it should work with; MainActor uses it to move the camera
 * after itself.
 */
package com.norrofen.flythecat.actors;

import com.badlogic.gdx.graphics.Camera;

public interface Followable
{
    public void setCamera(Camera camera);
}
