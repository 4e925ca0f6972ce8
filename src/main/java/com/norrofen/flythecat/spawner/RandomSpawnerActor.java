/*
 * Spawns actors at random near the camera and prunes them on each act call. Configs whose timers
 * have run out each build one actor, which is added to the tracked list and the shared group.
 * Tracked actors touching the main actor's bounding box get their overlap handling; those lying
 * fully outside a camera-centred limit rectangle are removed.
 */
package com.norrofen.flythecat.spawner;

import com.badlogic.gdx.graphics.Camera;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.TimeUtils;
import com.norrofen.flythecat.actors.MainActor;

import java.util.Iterator;

public class RandomSpawnerActor extends Actor{
	private Array<SpawnableActor> spawnedActors;
	private Array<SpawnActorConfig> configs;
	private Camera camera;
	private Group groupActor;
	private static final String TAG = "RandomSpawnerActor";
	/**
	 * Twice the viewport in each direction, centred on the camera: a viewport of 800x480 at
	 * (400,240) gives x from -400 to 1200 and y from -240 to 720.
	 */
	private Rectangle worldLimit;
	private MainActor mainActor;

	public RandomSpawnerActor(Group groupActor, Camera camera, MainActor mainActor){
		this.camera = camera;
		this.groupActor = groupActor;
		this.mainActor = mainActor;
		spawnedActors = new Array<SpawnableActor>();
		configs = new Array<SpawnActorConfig>();
		// Area around the camera; spawned actors leaving it are removed
		worldLimit = new Rectangle(camera.position.x - camera.viewportWidth, camera.position.y - camera.viewportHeight,
				camera.viewportWidth * 2, camera.viewportHeight * 2);
	}

	public void Spawn(SpawnableActor spawnableActor){
		spawnedActors.add(spawnableActor);
		groupActor.addActor(spawnableActor);
	}

	public void addConfig(SpawnActorConfig spawnActorConfig){
		configs.add(spawnActorConfig);
	}
	
	@Override
	public void act(float delta) {
		super.act(delta);
		checkSpawnConfig(delta);

		// Update off screen rect
		worldLimit.x = camera.position.x - camera.viewportWidth;
		worldLimit.y = camera.position.y - camera.viewportHeight;
		worldLimit.width = camera.viewportWidth * 2;
		worldLimit.height = camera.viewportHeight * 2;

		calculateOverlap(mainActor.getBoundingBox());

	}

	private void checkSpawnConfig(float delta) {
		Iterator<SpawnActorConfig> iter = configs.iterator();
		while(iter.hasNext()){
			SpawnActorConfig c = iter.next();
			// Elapsed milliseconds must exceed the drawn delay; the next delay is then redrawn
			// between the config's low and high bounds.
			if(TimeUtils.millis() - c.lastTimeSpawned > c.nextSpawnTimeDelta){
				// Spawn
				Vector2 position = new Vector2(MathUtils.random(c.posLow.x, c.posHigh.x) + camera.position.x,
						MathUtils.random(c.posLow.y,c.posHigh.y) + camera.position.y);
				Vector2 velocity = new Vector2(MathUtils.random(c.velLow.x, c.velHigh.x),
						MathUtils.random(c.velLow.y,c.velHigh.y));
				c.nextSpawnTimeDelta = MathUtils.random(c.spawnDeltaTimeLow, c.spawnDeltaTimeHigh);
				c.lastTimeSpawned = TimeUtils.millis();
				Spawn(c.getSpawnableActor(velocity,position));
			}
		}
	}

	private void calculateOverlap(Rectangle r) {
		// Loops over a copy because removeActor, called inside the loop, edits spawnedActors.
		Iterator<SpawnableActor> iter = new Array<SpawnableActor>(spawnedActors).iterator();
		while(iter.hasNext()){
			SpawnableActor spawnableActor = iter.next();
			if(spawnableActor.sprite.getBoundingRectangle().overlaps(r)){
				spawnableActor.OnOverlap(this);
			}
			if(!spawnableActor.sprite.getBoundingRectangle().overlaps(worldLimit)){
				removeActor(spawnableActor);
			}
		}
	}

	public void removeActor(SpawnableActor spawnableActor) {
		spawnedActors.removeValue(spawnableActor,false);
		groupActor.removeActor(spawnableActor);
	}
}
