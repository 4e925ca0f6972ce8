/*
 * The player's cat: a physics actor whose rotation is damped back toward upright, that pulls the
 * camera up after it, and that ends the game through GameScreen once it drops below the bottom of
 * the view. It also updates and draws the shared candy particle effect. setCamera must be called
 * before the first act, since act reads the camera.
 */
package com.norrofen.flythecat.actors;

import com.badlogic.gdx.graphics.Camera;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector3;
import com.norrofen.flythecat.Assets;
import com.norrofen.flythecat.physics.PhysicsActor;
import com.norrofen.flythecat.screens.GameScreen;

public class MainActor extends PhysicsActor implements Followable
{
    /**
     * Share of the gap the camera closes each frame: camera at 100 and cat at 120 gives 101.
     */
    private float lerp = 0.05f;
    private float backTorque = 2f;
    private TextureRegion region;
    private Camera camera;
    /**
     * Collision box inset from the sprite's bounds, handed out by getBoundingBox.
     */
    private Rectangle boundingBox;
    private GameScreen screen;
    private Rectangle boundingR;

    public MainActor(TextureRegion region, GameScreen screen)
    {
        super();
        this.region = region;

        sprite = new Sprite(region);

        boundingBox = new Rectangle();
        boundingR = sprite.getBoundingRectangle();

        this.screen = screen;
    }

    /**
     * Sets the sprite and the box together; act later recomputes the box from the sprite with
     * different insets.
     */
    @Override
    public void setBounds(float x, float y, float width, float height)
    {
        sprite.setBounds(x, y, width, height);
        boundingBox.set(x + 1f, y + 1f, width - 1f, height - 1f);
        super.setBounds(x, y, width, height);
    }

    @Override
    public void act(float delta)
    {
        boundingR = sprite.getBoundingRectangle();
        // A 10 by 10 sprite at (0, 0) gives a box at (1, 1) sized 7 by 8.5.
        boundingBox.set(boundingR.x + 1f, boundingR.y + 1f, boundingR.width - 3f, boundingR.height - 1.5f);

        // Spin is set against the current angle, so the tilt decays: an angle of 0.5 gives an
        // angular velocity of -1.
        body.setAngularVelocity(-body.getAngle() * backTorque);

        // The camera only follows the cat upwards.
        Vector3 position = camera.position;
        Vector3 src = new Vector3(position);
        // Taking the max keeps the target at or above the camera's current height, so the camera
        // never moves down.
        src.y = Math.max(src.y, sprite.getY());
        position.interpolate(src, lerp, Interpolation.linear);

        // position.y is the centre of the view, so subtracting half the viewport height gives the
        // bottom edge.
        if (body.getWorldCenter().y < camera.position.y - camera.viewportHeight / 2)
        {
            screen.GameOver();
        }

        Assets.candyParticleEffect.update(delta);

        super.act(delta);
    }

    @Override
    public void draw(Batch batch, float parentAlpha)
    {
        Color color = getColor();
        batch.setColor(color.r, color.g, color.b, color.a * parentAlpha);
        batch.draw(sprite, sprite.getX(), sprite.getY(), sprite.getOriginX(), sprite.getOriginY(), sprite.getWidth(), sprite.getHeight(), sprite.getScaleX(), sprite.getScaleY(), sprite.getRotation());

        Assets.candyParticleEffect.draw(batch);
    }

    @Override
    public void setCamera(Camera camera)
    {
        this.camera = camera;
    }

    public Rectangle getBoundingBox() {
        return boundingBox;
    }
}
