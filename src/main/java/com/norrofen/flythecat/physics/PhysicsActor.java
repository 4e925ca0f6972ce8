package com.norrofen.flythecat.physics;

import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.Fixture;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.utils.Align;

/**
 * Actor moved by its Box2D body. Each act puts the sprite, and the actor itself, centred on the
 * body's position and turned by the body's angle about the sprite's centre.
 */
public class PhysicsActor extends Actor {

	protected Body body;
	protected Fixture fixture;
	protected Sprite sprite;

	public void setBody(Body body) {
		this.body = body;
	}

	public Body getBody() {
		return body;
	}

	public void setFixture(Fixture fixture) {
		this.fixture = fixture;
	}

	@Override
	public void act(float delta) {
		super.act(delta);
		Vector2 position = body.getPosition();
		float degrees = body.getAngle() * MathUtils.radiansToDegrees;

		sprite.setOriginCenter();
		sprite.setPosition(position.x - sprite.getWidth() / 2, position.y - sprite.getHeight() / 2);
		sprite.setRotation(degrees);

		setOrigin(Align.center);
		setPosition(sprite.getX(), sprite.getY());
		setRotation(degrees);
	}
}
