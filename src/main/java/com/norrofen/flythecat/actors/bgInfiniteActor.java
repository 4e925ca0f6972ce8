/*
 * Tiles one region endlessly along one axis with two sprites that leapfrog each other. setBounds
 * places both at the same spot; once the camera centre passes the middle of back2, back1 takes
 * back2's place and back2 moves one sprite length further on. The first jump spreads the pair out,
 * and each later jump keeps them end to end. The sprites only ever move toward larger coordinates,
 * at most one step per frame.
 */
package com.norrofen.flythecat.actors;

import com.badlogic.gdx.graphics.Camera;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;

public class bgInfiniteActor extends Actor
{
    private TextureRegion region;
    private Camera camera;
    private RepeatMode mode;

    public enum RepeatMode
    {
        REPEAT_X, REPEAT_Y
    }

    private Sprite back1;
    private Sprite back2;

    public bgInfiniteActor(TextureRegion region, RepeatMode mode, Camera camera)
    {
        this.region = region;
        this.camera = camera;
        this.mode = mode;

        back1 = new Sprite(region);
        back2 = new Sprite(back1);
    }

    @Override
    public void act(float delta)
    {
        super.act(delta);

        // Leapfrog the two background sprites once the camera has passed the first one.
        switch (this.mode)
        {
            case REPEAT_X:

                // Sprites 100 wide at 0 and 100 with the camera at 160: 160 - 50 = 110 > 100, so
                // back1 moves to 100 and back2 to 200.
                if (camera.position.x - back1.getWidth() / 2 > back2.getX())
                {
                    // The other coordinate is reset to 0, so a tile strip set elsewhere on that
                    // axis snaps back to 0.
                    back1.setPosition(back2.getX(), 0);

                    back2.setPosition(back1.getX() + back1.getWidth(), 0);
                }

                break;
            case REPEAT_Y:

                if (camera.position.y - back1.getHeight() / 2 > back2.getY())
                {
                    back1.setPosition(0, back2.getY());

                    back2.setPosition(0, back1.getY() + back1.getHeight());
                }

                break;
        }
    }

    /**
     * Only the actor's height changes; the sprites keep their old size.
     */
    @Override
    public void setHeight(float height)
    {
        super.setHeight(height);

    }

    /**
     * The one place the sprites get their size, so it has to be called before the actor is shown.
     */
    @Override
    public void setBounds(float x, float y, float width, float height)
    {
        back1.setBounds(x, y, width, height);
        back2.setBounds(x, y, width, height);

        super.setBounds(x, y, width, height);
    }

    @Override
    public void draw(Batch batch, float parentAlpha)
    {
        back1.draw(batch);
        back2.draw(batch);
    }
}
