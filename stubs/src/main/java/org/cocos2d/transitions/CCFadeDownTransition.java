// Stand-in for the 2D engine's transition of this name (see CCTransitionScene).
package org.cocos2d.transitions;

import org.cocos2d.layers.CCScene;

public class CCFadeDownTransition extends CCTransitionScene {
    private CCFadeDownTransition(float duration, CCScene scene) {
        super(duration, scene);
    }

    public static CCFadeDownTransition transition(float duration, CCScene scene) {
        return new CCFadeDownTransition(duration, scene);
    }
}
