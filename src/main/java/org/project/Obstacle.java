/*
 * A sprite that shuttles between two points. setMoving splits the path into _cycle steps of about
 * OBSTACLE_V / g_Rate each. update advances one step per call and reverses direction after every
 * _cycle steps.
 */
package org.project;

import org.cocos2d.nodes.CCSprite;
import org.cocos2d.nodes.CCTextureCache;
import org.cocos2d.opengl.CCTexture2D;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.CGRect;

public class Obstacle extends CCSprite {
	CGPoint _v = new CGPoint();
	
	float OBSTACLE_V = 5;
	int _cycle;
	int _cur;
	Obstacle() {
		CCTexture2D tex = CCTextureCache.sharedTextureCache().addImage("image/play/obstacle.png");
		init(tex,
		CGRect.make(0, 0, tex.getContentSize().width, tex.getContentSize().height));
	}

	void setMoving(CGPoint pFrom, CGPoint pTo) {
		setPosition(pFrom);
		// Distance 100 with g_Rate 1 gives 100 / 5 = 20 steps; the cast truncates, so each step is
		// slightly longer than 5 when the distance is not a multiple of 5.
		_cycle = (int) (CGPoint.ccpDistance(pTo, pFrom) / (OBSTACLE_V / G.g_Rate));
		_v.x = (pTo.x - pFrom.x) / _cycle;
		_v.y = (pTo.y - pFrom.y) / _cycle;
		_cur = 0;
	}

	public void update(float delta) {
		// A zero _cycle, for example points closer than one step, leaves the obstacle still.
		if (_cycle == 0)
			return;

		setPosition(getPosition().x+_v.x, getPosition().y+_v.y);

		_cur++;
		if (_cur == _cycle) {
			_v.x *= -1;
			_v.y *= -1;
			_cur = 0;
		}
	}
	
	Obstacle create() {
		return new Obstacle();
	}
}
