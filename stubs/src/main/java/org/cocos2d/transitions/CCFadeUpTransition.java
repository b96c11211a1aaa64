// Stand-in for the 2D engine's transition of this name (see CCTransitionScene).
package org.cocos2d.transitions;

import org.cocos2d.layers.CCScene;

public class CCFadeUpTransition extends CCTransitionScene {
    private CCFadeUpTransition(float duration, CCScene scene) {
        super(duration, scene);
    }

    public static CCFadeUpTransition transition(float duration, CCScene scene) {
        return new CCFadeUpTransition(duration, scene);
    }
}
