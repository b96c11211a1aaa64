/*
 * A light physics segment used by Rope: each RopeNode owns a dynamic box body sized from NODE_W by
 * NODE_H pixels, and create places and turns body and sprite together.
 */
package org.project;

import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.PolygonShape;

import org.cocos2d.types.CGPoint;

//밧줄조각(하나의 밧줄 - ChainNode)
public class RopeNode extends b2Sprite{
	public static final float NODE_W = 16;
	public static final float NODE_H = 10;
	
	RopeNode (GameLayer game) {
		super(game);
	    //dynamic body
	    BodyDef bodyDef=new BodyDef();
	    bodyDef.type=BodyDef.BodyType.DynamicBody;
	    
	    _body=_game.getWorld().createBody(bodyDef);
	    
	    //Shape
	    PolygonShape shape=new PolygonShape();
	    
	    // Half extents in metres; with g_Rate 1 they are 8/32 = 0.25 by 5/32.
	    shape.setAsBox(NODE_W/2/G.g_Rate/PTM_RATIO, NODE_H/2/G.g_Rate/PTM_RATIO);
	    
	    //Fixture
	    FixtureDef  fixtureDef=new FixtureDef();
	    fixtureDef.shape = shape;
	    fixtureDef.density  = 0.05f;
	    
	    // A zero mask means segments touch nothing; only the joints hold them.
	    fixtureDef.filter.maskBits = 0;		//not colliding with anything

	        
	    _body.createFixture(fixtureDef);
	    // The fixture keeps its own copy of the shape, so the native shape can be freed here.
	    shape.dispose();
	        
	    _body.setUserData(this);
	}
	
	static RopeNode create(GameLayer game, CGPoint pos, float angle)
	{
		RopeNode sprite = new RopeNode(game);
		sprite.setSpritePosition(pos);
		sprite.setSpriteAngle(angle);
		return sprite;
	}
}
