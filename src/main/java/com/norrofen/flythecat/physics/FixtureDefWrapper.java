/*
 * Fluent builder over the Box2D FixtureDef whose setters return this; createFixture attaches the
 * definition to the given body. The shape is only referenced here, so the caller may dispose it
 * only after createFixture has run, as GameScreen does.
 */
package com.norrofen.flythecat.physics;

import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.Fixture;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.Shape;

public class FixtureDefWrapper extends FixtureDef{
	
	public FixtureDefWrapper(){
		
	}
	
	public FixtureDefWrapper shape(Shape shape) {
		this.shape = shape;
		return this;
	}

	public FixtureDefWrapper density(float density) {
		this.density = density;
		return this;
	}

	public FixtureDefWrapper friction(float friction) {
		this.friction = friction;
		return this;
	}

	public FixtureDefWrapper restitution(float restitution) {
		this.restitution = restitution;
		return this;
	}
	
	public Fixture createFixture(Body body){
		return body.createFixture(this);
	}
}
