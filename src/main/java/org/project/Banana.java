/*
 * Builds a dynamic Box2D body with a circular fixture whose mask bits are zero, so it collides
 * with no fixture. It also loads a normal frame and a bubble frame and shows the normal one.
 * setBubble swaps the flag and the displayed frame together. reset makes the sprite visible,
 * returns to the normal frame, and zeroes motion and rotation without moving the body.
 */
package org.project;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.CircleShape;
import com.badlogic.gdx.physics.box2d.FixtureDef;

import org.cocos2d.nodes.CCSpriteFrame;
import org.cocos2d.nodes.CCTextureCache;
import org.cocos2d.opengl.CCTexture2D;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.CGRect;

public class Banana extends b2Sprite {
	public boolean _isBubble;
	public CCSpriteFrame _normalFrame;
	public CCSpriteFrame _bubbleFrame;
	
	Banana(GameLayer game) {
		super(game);
		
		BodyDef bodyDef = new BodyDef();
		bodyDef.type = BodyDef.BodyType.DynamicBody;
		_body = _game.getWorld().createBody(bodyDef);
		bodyDef.allowSleep = true;
		
		// fixture
		CircleShape shape = new CircleShape();
		// The 43-pixel radius is integer-divided by g_Rate before the PTM_RATIO conversion, so
		// with g_Rate 2 the base becomes 21, not 21.5.
		shape.setRadius(43/G.g_Rate/PTM_RATIO);
		FixtureDef fixtureDef = new FixtureDef();
		fixtureDef.shape = shape;
		fixtureDef.density = 1;
		fixtureDef.friction = 0.5f;
		fixtureDef.restitution = 0.2f;
		fixtureDef.filter.maskBits = 0;
		_body.createFixture(fixtureDef);
		shape.dispose();
		
		// Stores this sprite on the body so code holding the body can get back to the Banana.
		_body.setUserData(this);
		
		CCTexture2D banaTex = CCTextureCache.sharedTextureCache().addImage("image/play/banana.png");
		CCTexture2D bubbleTex = CCTextureCache.sharedTextureCache().addImage("image/play/banana_b.png");
		_normalFrame = CCSpriteFrame.frame(banaTex, CGRect.make(0, 0, 121/G.g_Rate, 121/G.g_Rate), CGPoint.zero());
		_bubbleFrame = CCSpriteFrame.frame(bubbleTex, CGRect.make(0, 0, 103/G.g_Rate, 103/G.g_Rate), CGPoint.zero());
		init(_normalFrame);
	}
	
	void setBubble(boolean s) {
		_isBubble = s;
		if(_isBubble) {
			setDisplayFrame(_bubbleFrame);
		} else {
			setDisplayFrame(_normalFrame);
		}
	}
	
	boolean isBubble() {
		return _isBubble;
	}
	
	void reset() {
		setVisible(true);
		setBubble(false);
		_body.setAngularVelocity(0);
		_body.setLinearVelocity(new Vector2(0, 0));
		// Passes the body's current position back in, so only the angle is reset to 0.
		_body.setTransform(_body.getPosition(), 0);
	}
	
	/**
	 * Builds a new Banana on the given layer; the receiver's own state is not used.
	 */
	Banana create(GameLayer game) {
		return new Banana(game);
	}
	
}
