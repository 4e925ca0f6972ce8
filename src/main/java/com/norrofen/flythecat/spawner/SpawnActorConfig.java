/*
 * Holds the random ranges for one kind of spawned actor and builds those actors. The spawner reads
 * the ranges and rewrites the public timing fields lastTimeSpawned and nextSpawnTimeDelta after
 * each spawn.
 */
package com.norrofen.flythecat.spawner;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.TimeUtils;

public class SpawnActorConfig {
	public Vector2 posLow;
	public Vector2 posHigh;
	public Vector2 velLow;
	public Vector2 velHigh;
	public long spawnDeltaTimeLow;
	public long spawnDeltaTimeHigh;
	public long lastTimeSpawned;
	public TextureRegion region;
	public Vector2 size;
	private OnOverlapListener listener;
	public long nextSpawnTimeDelta;

	public SpawnActorConfig(Vector2 posLow, Vector2 posHigh, Vector2 velLow, Vector2 velHigh,
							long spawnDeltaTimeLow, long spawnDeltaTimeHigh, Vector2 size, TextureRegion region,
							OnOverlapListener listener) {
		this.posLow = posLow;
		this.posHigh = posHigh;
		this.velLow = velLow;
		this.velHigh = velHigh;
		this.spawnDeltaTimeLow = spawnDeltaTimeLow;
		this.spawnDeltaTimeHigh = spawnDeltaTimeHigh;
		// The timer starts here, so the first spawn comes more than spawnDeltaTimeHigh ms after
		// construction.
		this.lastTimeSpawned = TimeUtils.millis();
		this.region = region;
		this.size = size;
		this.listener = listener;
		this.nextSpawnTimeDelta = spawnDeltaTimeHigh;
	}

	public SpawnableActor getSpawnableActor(Vector2 velocity, Vector2 pos){
		SpawnableActor actor = new SpawnableActor(region, velocity);
		// pos is the lower-left corner; every actor gets the same size and listener.
		actor.setBounds(pos.x, pos.y, size.x, size.y);
		actor.setOnOverlapListener(listener);
		return actor;
	}
}
