// Stand-in for the 2D engine's quad particle system (see CCParticleSystem).
package org.cocos2d.particlesystem;

public class CCQuadParticleSystem extends CCParticleSystem {
    public CCQuadParticleSystem(int numberOfParticles) {
        super(numberOfParticles);
    }
}
