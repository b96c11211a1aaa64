/*
 * Sets up a one-shot burst of particles from the window centre. Particles leave in every
 * direction, shrink to nothing and fade out, drawn with the fire.png texture. Only the particle
 * count comes from the caller.
 */
package org.project;

import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCTextureCache;
import org.cocos2d.particlesystem.CCQuadParticleSystem;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.CGSize;

//파티클 효과를 보여준다.
public class Particles extends CCQuadParticleSystem {
	public Particles(int nParticles) {
		super(nParticles);

		//방출 시간은 0.1초이다.
		duration = 0.1f;

		// Speed, gravity and acceleration settings apply only in gravity mode.
		setEmitterMode(kCCParticleModeGravity);

	    //Gravity Mode: 발생점의 특성들
	    setGravity(CGPoint.ccp(0.0f, 0.0f));
	    setSpeed(70.0f);
	    setSpeedVar(40.0f);
	    setRadialAccel(0.0f);
	    setRadialAccelVar(0.0f);
	    setTangentialAccel(0.0f);
	    setTangentialAccelVar(0.0f);
	    
	    //입자들이 발생되는 법에 대한 특성
	    angle = 90.0f;
	    // A variance of 360 degrees around 90 lets particles leave in any direction.
	    angleVar = 360.0f;
	        
	    //발생점의 위치
	    CGSize p = CCDirector.sharedDirector().winSize();
	    setPosition(CGPoint.ccp(p.width/2, p.height/2));
	    posVar=CGPoint.zero();
	        
	    //파티클수명
	    life = 1.0f;
	    // Each particle lives between 0 and 2 seconds.
	    lifeVar = 1.0f;
	        
	    //입자 크기와 발생 속도
	    setStartSize(15.0f);	    
	    setStartSizeVar(10.0f);
	    setEndSize(0.0f);
	    // Spreads the whole pool over the 0.1 second duration; for example, 50 particles give 500
	    // per second.
	    emissionRate = totalParticles/duration;
	        
	    //입자 색상
	    startColor.r = 0.7f;
	    startColor.g = 0.1f;
	    startColor.b = 0.2f;
	    startColor.a = 1.0f;
	    startColorVar.r = 0.5f;
	    startColorVar.g = 0.5f;
	    startColorVar.b = 0.5f;
	    startColorVar.a = 0.0f;
	    endColor.r = 0.5f;
	    endColor.g = 0.5f;
	    endColor.b = 0.5f;
	    endColor.a = 0.0f;
	    endColorVar.r = 0.5f;
	    endColorVar.g = 0.5f;
	    endColorVar.b = 0.5f;
	    endColorVar.a = 0.0f;
	        
	    //texture
	    setTexture(CCTextureCache.sharedTextureCache().addImage("fire.png"));

	    setBlendAdditive(false);
	}
}
