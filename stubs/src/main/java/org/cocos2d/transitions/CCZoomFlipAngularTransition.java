// Stand-in for the 2D engine's transition of this name (see CCTransitionScene).
package org.cocos2d.transitions;

import org.cocos2d.layers.CCScene;

public class CCZoomFlipAngularTransition extends CCTransitionScene {
    private CCZoomFlipAngularTransition(float duration, CCScene scene) {
        super(duration, scene);
    }

    public static CCZoomFlipAngularTransition transition(float duration, CCScene scene, int orientation) {
        return new CCZoomFlipAngularTransition(duration, scene);
    }
}
