/*
 * Fluent builder over the Box2D BodyDef. Each setter writes the inherited field and returns this,
 * so a chain of setters ends in create, which passes the configured definition to
 * World.createBody.
 */
package com.norrofen.flythecat.physics;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.World;

public class BodyDefWrapper extends BodyDef {

	public BodyDefWrapper(){
		
	}
	

	public BodyDefWrapper type(BodyType type) {
		this.type = type;
		return this;
	}
	
	public BodyDefWrapper position(Vector2 position){
		// Copies the components into the inherited position vector instead of keeping the caller's
		// reference, so later changes to the argument leave this definition alone.
		this.position.set(position);
		return this;
	}
	
	public BodyDefWrapper position(float x, float y){
		this.position.set(x, y);
		return this;
	}
	
	public BodyDefWrapper linearDamping(float linearDamping) {
		this.linearDamping = linearDamping;
		return this;
	}
	
	public BodyDefWrapper angularDamping(float angularDamping) {
		this.angularDamping = angularDamping;
		return this;
	}


	public BodyDefWrapper allowSleep(boolean allowSleep) {
		this.allowSleep = allowSleep;
		return this;
	}


	public BodyDefWrapper fixedRotation(boolean fixedRotation) {
		this.fixedRotation = fixedRotation;
		return this;
	}
	
	public Body create(World world){
		return world.createBody(this);
	}
}
