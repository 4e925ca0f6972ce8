package com.norrofen.flythecat.spawner;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;

/**
 * An actor made by a SpawnActorConfig: a sprite flying at a fixed velocity, which tells its
 * listener when the spawner finds it overlapping the player.
 */
public class SpawnableActor extends Actor {

	public Sprite sprite;
	private Vector2 velocity;
	private OnOverlapListener listener;

	public SpawnableActor(TextureRegion region, Vector2 velocity) {
		this.sprite = new Sprite(region);
		this.velocity = velocity;
	}

	@Override
	public void setBounds(float x, float y, float width, float height) {
		sprite.setBounds(x, y, width, height);
		super.setBounds(x, y, width, height);
	}

	@Override
	public void act(float delta) {
		super.act(delta);
		// The velocity is in world units per second.
		sprite.translate(velocity.x * delta, velocity.y * delta);
		setPosition(sprite.getX(), sprite.getY());
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		sprite.draw(batch, parentAlpha);
	}

	public void setOnOverlapListener(OnOverlapListener listener) {
		this.listener = listener;
	}

	public void OnOverlap(RandomSpawnerActor spawner) {
		listener.onOverlap(spawner, this);
	}
}
