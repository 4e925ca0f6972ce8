/*
 * Callback given to spawned actors; receives the spawner and that actor.
 */
package com.norrofen.flythecat.spawner;

public interface OnOverlapListener {
	boolean onOverlap(RandomSpawnerActor spawner, SpawnableActor spawnedActor);
}
