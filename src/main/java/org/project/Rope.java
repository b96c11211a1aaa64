/*
 * Builds a rope from a fixed pin to the banana as a chain of small physics segments joined by
 * revolute joints. A rope joint also caps the pin-to-banana distance at the starting length. Each
 * segment is a RopeNode kept in _nodes and drawn in the game's rope container, and update copies
 * segment body positions to their sprites. cutRope tests a point against the segments, and remove
 * destroys the segment bodies and the pin body.
 */
package org.project;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.joints.RevoluteJointDef;
import com.badlogic.gdx.physics.box2d.joints.RopeJointDef;

import java.util.ArrayList;

import org.cocos2d.nodes.CCTextureCache;
import org.cocos2d.opengl.CCTexture2D;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.CGRect;

/**
 * 바나나를 매달고 있는 밧줄을 해당한다.
 */
public class Rope extends b2Sprite
{
	//밧줄를 이루는 조각들
	ArrayList<RopeNode> _nodes = new ArrayList<RopeNode>();
	
	public Rope(GameLayer game, CGPoint pos)
	{
		super(game);
		
		BodyDef pinBodyDef = new BodyDef();
		// A default BodyDef makes a static body, so the pin stays in place.
		_body = _game.getWorld().createBody(pinBodyDef);
		
		CCTexture2D tex = CCTextureCache.sharedTextureCache().addImage("image/play/pin.png");
		init(tex, CGRect.make(0, 0, tex.getContentSize().width, tex.getContentSize().height));

		setSpritePosition(pos);
		
		_game.addChild(this, 2);
			
		//밧줄을 만든다.
		makeRope();
	}
	
	//바나나를 밧줄에 매달리게 한다.
	void makeRope()
	{
		//C R E A T E D    R O P E      R O P E      A N D      C H A I N
		//1. Get Anchor Points
		Banana banana = _game.getBanana();
		// The target is 43/G.g_Rate pixels above the banana's origin, the same point used as
		// localAnchorB in metres.
		CGPoint vector = CGPoint.ccp(banana.getPosition().x-this.getPosition().x, banana.getPosition().y - this.getPosition().y+ 43/G.g_Rate);
		
		//2. Chain-Rope, attached with Banana
		RopeJointDef ropeJointDef = new RopeJointDef();
		ropeJointDef.bodyA=_body;
		ropeJointDef.bodyB=banana._body;
		ropeJointDef.localAnchorA.set(0,0);
		ropeJointDef.localAnchorB.set(0,  43/G.g_Rate/PTM_RATIO);
		// Pixels divided by PTM_RATIO (32) give metres; a 160 px gap allows at most 5 m.
		ropeJointDef.maxLength=CGPoint.ccpLength(vector)/PTM_RATIO;
		_game.getWorld().createJoint(ropeJointDef);
		
		//3. compute Angle from Vector
		float angle=(float)Math.PI*G.watchAngle(CGPoint.zero(), vector)/180.0f;
		
		//4. compute nodes
		int num = (int)(CGPoint.ccpLength(vector)/(RopeNode.NODE_W/G.g_Rate*0.9f));
		vector.x /= num;
		vector.y /= num;
		
		//5. Generate Nodes	
		Body preBody=_body;		
		RevoluteJointDef revoluteJointDef=new RevoluteJointDef();
		revoluteJointDef.collideConnected=false;
		
		for(int i=0; i<num; i++)
		{
			CGPoint p=new CGPoint();
			// Node i sits halfway along step i, and its joint anchor is half a step back, at the
			// start of the step, so the first joint is at the pin.
			p.x=getPosition().x+vector.x*(i+0.5f);
			p.y=getPosition().y+vector.y*(i+0.5f);
			
			RopeNode node=RopeNode.create(_game, p, angle);
						
			//set Texture
			CCTexture2D tex = _game._ropeContainer.getTexture();
			node.setTexture(tex);			
			node.setTextureRect(CGRect.make(0, 0, tex.getContentSize().width, tex.getContentSize().height));
			
			//set Container
			_game._ropeContainer.addChild(node);
			
			_nodes.add(node);
			
			Vector2 worldAnchor=new Vector2();
			worldAnchor.x=(p.x-vector.x/2)/PTM_RATIO;
			worldAnchor.y=(p.y-vector.y/2)/PTM_RATIO;
			
			revoluteJointDef.initialize(preBody, node._body, worldAnchor);
			
			_game.getWorld().createJoint(revoluteJointDef);
			
			preBody=node._body;
		}
		
		//Last Node with Banana
		Vector2 worldAnchor=new Vector2();
		// Half a step past the last node is the banana end of the vector.
		worldAnchor.x=(preBody.getPosition().x+vector.x/2/PTM_RATIO);
		worldAnchor.y=(preBody.getPosition().y+vector.y/2/PTM_RATIO);
		
		revoluteJointDef.initialize(preBody, banana._body, worldAnchor);
		_game.getWorld().createJoint(revoluteJointDef);
	}

	//밧줄를 자르는 함수이다.
	boolean cutRope(CGPoint cutPoint)
	{
		for(int i=0; i<_nodes.size();i++)
		{
			RopeNode node=_nodes.get(i);
			// A node within 30 px counts as a hit; this only reports it and changes nothing.
			if(CGPoint.ccpDistance(node.getPosition(), cutPoint)<30)
			{
				return true;
			}
		}
		return false;
	}
	
	void remove()
	{
		//destroy nodes
		for(int i=0; i<_nodes.size(); i++)
		{
			RopeNode node=_nodes.get(i);
			// In Box2D, destroying a body also destroys the joints attached to it.
			_game.getWorld().destroyBody(node._body);
			_game._ropeContainer.removeChild(node, true);
		}
		_nodes.clear();
		
		//destroy rope
		if (_body!=null)
		{
			_game.getWorld().destroyBody(_body);
			_body=null;
		}
	}
	
	void update(float dt)		
	{
		for(int i=0; i<_nodes.size();i++)
		{
			RopeNode node=_nodes.get(i);
			node.update(dt);
		}
	}
	
	Rope create(GameLayer game, CGPoint pos)
	{
		// Builds an independent Rope; the receiving instance is not used.
		return new Rope(game, pos);
	}
}
