/*
 * A sprite with three animations built from frames in the shared sprite frame cache. Idle loops 14
 * frames at 0.25 s each. Get plays 16 frames at 0.1 s once. Fail plays 6 frames and then calls Rot
 * to lay the sprite at -90 degrees. setAni stops any running action and starts the chosen
 * animation; the get and fail animations also stop horizontal movement. update moves the sprite by
 * _v along x and bounces it off the window edges.
 */
package org.project;

import org.cocos2d.actions.base.CCAction;
import org.cocos2d.actions.base.CCRepeatForever;
import org.cocos2d.actions.instant.CCCallFunc;
import org.cocos2d.actions.interval.CCAnimate;
import org.cocos2d.actions.interval.CCSequence;
import org.cocos2d.nodes.CCAnimation;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.nodes.CCSpriteFrame;
import org.cocos2d.nodes.CCSpriteFrameCache;
import org.cocos2d.types.CGPoint;

public class Monkey extends CCSprite {
	public static final float MONKEY_V = 6;
	public static final int aniMonkeyIdle = 0;
	public static final int aniMonkeyGet = 1;
	public static final int aniMonkeyFail = 2;
	
	float _v = 0;
	int _ani;
	CCAction _aniIdle;
	CCAction _aniGet;
	CCAction _aniFail;
	Monkey() {
		CCAnimation ani = CCAnimation.animation("1", 0.25f);
		for(int i=0; i<14; i++) {
			String name = String.format("monkey_idle%d.png", i);
			CCSpriteFrame frame = CCSpriteFrameCache.sharedSpriteFrameCache().spriteFrameByName(name);
			ani.addFrame(frame);
		}
		// Wrapping in CCRepeatForever keeps the idle frames cycling until another animation is
		// started.
		_aniIdle = CCRepeatForever.action(CCAnimate.action(ani));
		
		ani = CCAnimation.animation("2", 0.1f);
		for(int i=0 ;i<16; i++) {
			String name = String.format("monkey_get%d.png", i);
			CCSpriteFrame frame = CCSpriteFrameCache.sharedSpriteFrameCache().spriteFrameByName(name);
			ani.addFrame(frame);
		}
		_aniGet = CCAnimate.action(ani);
		
		ani = CCAnimation.animation("3", 0.1f);
		for(int i=0; i<6; i++) {
			String name = String.format("monkey_fail%d.png", i);
			CCSpriteFrame frame = CCSpriteFrameCache.sharedSpriteFrameCache().spriteFrameByName(name);
			ani.addFrame(frame);
		}
		// CCCallFunc finds "Rot" by name when the animation ends, so renaming Rot breaks the fail
		// sequence.
		_aniFail = CCSequence.actions(CCAnimate.action(ani), CCCallFunc.action(this, "Rot"));
	}
	
	public void Rot() {
		this.setRotation(-90);
	}
	
	void setMoving(boolean moving) {
		if(moving) {
			// With g_Rate 1 the sprite moves 6 units per update call.
			_v = MONKEY_V / G.g_Rate;
		} else {
			_v = 0;
		}
	}

	void setAni(int ani) {
		// Stopping first keeps a previous animation from running alongside the new one.
		stopAllActions();
		// Passing -1 keeps the current _ani and restarts that animation.
		if(ani!=-1)
			_ani = ani;
		
		switch(_ani) {
		case aniMonkeyIdle:
			runAction(_aniIdle);
			break;
		case aniMonkeyGet:
			setMoving(false);
			runAction(_aniGet);
			break;
		case aniMonkeyFail:
			setMoving(false);
			runAction(_aniFail);
			break;
		}
	}
	
	public void update(float delta) {
		// A zero speed skips the update entirely.
		if(_v!=0) {
			CGPoint p = getPosition();
			// The edge check runs before the move, so the sprite can pass an edge by up to one
			// step before turning back.
			if (p.x<0 || p.x> G.WIN_W) _v *= -1;
			// The step does not use delta, so speed is per update call rather than per second.
			setPosition(p.x+_v, p.y);
		}
	}
}
