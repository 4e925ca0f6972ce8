/*
 * Background actor that stretches one region over its bounds and draws a top and a bottom strip
 * over it, each sized to the actor's width with its own aspect ratio kept. The strip sprites are
 * made only in setRegionTop and setRegionBottom, from the width and height in force at that
 * moment, so the size must be set first and later resizing leaves the strips as they were. draw
 * needs both strip sprites, which only the width-and-height constructor creates on its own.
 */
package com.norrofen.flythecat.actors;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;

public class bgActor extends Actor
{
    private TextureRegion regionStretch, regionLeft, regionTop, regionRight, regionBottom;

    private Sprite spriteTop;
    private Sprite spriteBottom;
    private Sprite spriteRight;
    private Sprite spriteLeft;

    public TextureRegion getRegionStretch()
    {
        return regionStretch;
    }

    public void setRegionStretch(TextureRegion regionStretch)
    {
        this.regionStretch = regionStretch;
    }

    public TextureRegion getRegionLeft()
    {
        return regionLeft;
    }

    public void setRegionLeft(TextureRegion regionLeft)
    {
        this.regionLeft = regionLeft;
    }

    public TextureRegion getRegionTop()
    {
        return regionTop;
    }

    public void setRegionTop(TextureRegion regionTop)
    {
        this.regionTop = regionTop;
        spriteTop = new Sprite(regionTop);

        // Height that keeps the aspect ratio at full width: width 480 with a 240 by 60 region
        // gives 120, placed at y = height - 120 so it touches the top.
        float hTop = getWidth() * spriteTop.getHeight() / spriteTop.getWidth();

        spriteTop.setBounds(0, getHeight() - hTop, getWidth(), hTop);
    }

    public TextureRegion getRegionRight()
    {
        return regionRight;
    }

    public void setRegionRight(TextureRegion regionRight)
    {
        this.regionRight = regionRight;
    }

    public TextureRegion getRegionBottom()
    {
        return regionBottom;
    }

    public void setRegionBottom(TextureRegion regionBottom)
    {
        this.regionBottom = regionBottom;
        spriteBottom = new Sprite(regionBottom);
        // Same scaling as the top strip, but placed at y 0.
        spriteBottom.setBounds(0, 0, getWidth(), getWidth() * spriteBottom.getHeight() / spriteBottom.getWidth());
    }

    public bgActor(TextureRegion regionStretch)
    {
        this.regionStretch = regionStretch;
    }

    public bgActor(TextureRegion regionStretch, TextureRegion regionTop, TextureRegion regionBottom, float width, float height)
    {
        // The size is set before the region setters because they read getWidth and getHeight.
        setHeight(height);
        setWidth(width);

        this.regionStretch = regionStretch;
        setRegionTop(regionTop);
        setRegionBottom(regionBottom);
    }

    public bgActor(TextureRegion regionStretch, TextureRegion regionLeft, TextureRegion regionTop, TextureRegion regionRight, TextureRegion regionBottom)
    {
        this.regionStretch = regionStretch;
        this.regionLeft = regionLeft;
        this.regionTop = regionTop;
        this.regionRight = regionRight;
        this.regionBottom = regionBottom;
    }

    @Override
    public void draw(Batch batch, float parentAlpha)
    {
        // The stretched region is drawn first so the two strips overlay it.
        batch.draw(regionStretch, getX(), getY(), getOriginX(), getOriginY(), getWidth(), getHeight(), getScaleX(), getScaleY(), getRotation());
        spriteBottom.draw(batch);
        spriteTop.draw(batch);
    }
}
