/*
 * Empty class with only a no-argument constructor; it holds no fields.
 */
package com.norrofen.flythecat.spawner;

public class SpawnConfig {
	public SpawnConfig(){

	}
}
