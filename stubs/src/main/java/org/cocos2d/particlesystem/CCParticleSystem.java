// Stand-in for the 2D engine's particle system: a node that keeps the settings its callers set.
// It draws nothing.
package org.cocos2d.particlesystem;

import org.cocos2d.nodes.CCNode;
import org.cocos2d.opengl.CCTexture2D;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.ccColor4F;

/**
 * The settings are only stored; no particles are ever emitted or moved, unlike the engine's
 * system, which spawns and updates them each frame.
 */
public abstract class CCParticleSystem extends CCNode {
    public static final int kCCParticleModeGravity = 0;

    protected int totalParticles;
    protected float duration, angle, angleVar, life, lifeVar, emissionRate;
    protected CGPoint posVar = CGPoint.zero();
    protected ccColor4F startColor = new ccColor4F(), startColorVar = new ccColor4F();
    protected ccColor4F endColor = new ccColor4F(), endColorVar = new ccColor4F();
    private int emitterMode;
    private CGPoint gravity = CGPoint.zero();
    private float speed, speedVar, radialAccel, radialAccelVar, tangentialAccel, tangentialAccelVar;
    private float startSize, startSizeVar, endSize;
    private CCTexture2D texture;
    private boolean blendAdditive;

    protected CCParticleSystem(int numberOfParticles) {
        totalParticles = numberOfParticles;
    }

    public void setEmitterMode(int mode) {
        emitterMode = mode;
    }

    public void setGravity(CGPoint g) {
        gravity = g;
    }

    public void setSpeed(float v) {
        speed = v;
    }

    public void setSpeedVar(float v) {
        speedVar = v;
    }

    public void setRadialAccel(float v) {
        radialAccel = v;
    }

    public void setRadialAccelVar(float v) {
        radialAccelVar = v;
    }

    public void setTangentialAccel(float v) {
        tangentialAccel = v;
    }

    public void setTangentialAccelVar(float v) {
        tangentialAccelVar = v;
    }

    public void setStartSize(float v) {
        startSize = v;
    }

    public void setStartSizeVar(float v) {
        startSizeVar = v;
    }

    public void setEndSize(float v) {
        endSize = v;
    }

    public void setTexture(CCTexture2D tex) {
        texture = tex;
    }

    public void setBlendAdditive(boolean additive) {
        blendAdditive = additive;
    }
}
