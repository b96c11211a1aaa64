package org.project;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;

import org.cocos2d.nodes.CCSprite;
import org.cocos2d.types.CGPoint;

/**
 * box2d 바디와 연결된 스프라이트이다.
 */
public class b2Sprite extends CCSprite{
	/**
	 * This is the number of scene units per Box2D meter. Positions are divided by it going into
	 * Box2D and multiplied by it coming back.
	 */
	float PTM_RATIO=32.0f;
	GameLayer _game;
	Body _body;

	b2Sprite (GameLayer game) {
		_game=game;
	}
	
	void setSpritePosition(CGPoint pos)
	{
		setPosition(pos);
		
		// The physics engine's local positions of objects is physics_ratio times smaller
		if (_body!=null)
			_body.setTransform(new Vector2(pos.x/PTM_RATIO, pos.y/PTM_RATIO), _body.getAngle());
	}

	//CCSprite와 box2D 바디의 각도를 설정한다.
	void setSpriteAngle(float radian)
	{
		// Cocos rotation is in degrees clockwise and Box2D angles are in radians
		// counter-clockwise, hence the negation.
		this.setRotation((float)(-1.0*Math.toDegrees(radian)));
		
		if (_body!=null)
			_body.setTransform(_body.getPosition(), radian);
	}
	
	void reset()
	{		
	}
	
	void hide()
	{
		if (_body!=null)
		{
			// The body is parked at the origin and put to sleep. The sprite itself is left as it
			// is.
			_body.setTransform(new Vector2(0, 0), 0);
			_body.setAwake(false);
		}
	}
	
	//box2D의 위치좌표, 각도에 의해 CCSprite의 각도와 위치좌표를 얻는다.
	void update(float dt)							
	{
	    // Only visible sprites follow their body.
	    if (_body!=null && visible_)
	    {
	        Vector2 b2Position = _body.getPosition();
	        setPosition(b2Position.x*PTM_RATIO,b2Position.y*PTM_RATIO);
	        setRotation((float) Math.toDegrees(-1*_body.getAngle()));
	    }
	}
}
