package com.norrofen.flythecat.actors;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.ParticleEffectPool;
import com.badlogic.gdx.graphics.g2d.ParticleEffectPool.PooledEffect;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.utils.Array;
import com.norrofen.flythecat.Assets;

/**
 * Plays pooled copies of Assets.candyParticleEffect. A copy goes back to the pool once it has
 * finished.
 */
public class ParticleEffectPoolActor extends Actor
{
    private ParticleEffectPool pool;
    private Array<PooledEffect> effects;

    public ParticleEffectPoolActor()
    {
        pool = new ParticleEffectPool(Assets.candyParticleEffect, 4, 16);
        effects = new Array<PooledEffect>();
    }

    public void addParticleEffect(Vector2 position)
    {
        // obtain() hands the copy back reset and started.
        PooledEffect effect = pool.obtain();
        effect.setPosition(position.x, position.y);
        effects.add(effect);
    }

    @Override
    public void act(float delta)
    {
        super.act(delta);

        // Backwards, so removing a finished effect does not skip the next one.
        for (int i = effects.size - 1; i >= 0; i--)
        {
            PooledEffect effect = effects.get(i);
            effect.update(delta);
            if (effect.isComplete())
            {
                effect.free();
                effects.removeIndex(i);
            }
        }
    }

    @Override
    public void draw(Batch batch, float parentAlpha)
    {
        for (PooledEffect effect : effects)
        {
            effect.draw(batch);
        }
    }
}
