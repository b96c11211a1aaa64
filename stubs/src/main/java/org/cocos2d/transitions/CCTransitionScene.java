// Stand-in for the 2D engine's transitions: a scene that gives way to the scene it holds once its
// duration has passed. It draws nothing.
package org.cocos2d.transitions;

import org.cocos2d.layers.CCScene;
import org.cocos2d.nodes.CCDirector;

public class CCTransitionScene extends CCScene {
    private final float duration;
    private final CCScene inScene;
    private float elapsed;

    protected CCTransitionScene(float duration, CCScene inScene) {
        this.duration = duration;
        this.inScene = inScene;
        schedule("step");
    }

    public void step(float dt) {
        elapsed += dt;
        if (elapsed >= duration) {
            unschedule("step");
            CCDirector.sharedDirector().replaceScene(inScene);
        }
    }
}
