// Stand-in for the 2D engine's animate action: shows the animation's frames in turn on a sprite.
package org.cocos2d.actions.interval;

import org.cocos2d.actions.base.CCFiniteTimeAction;
import org.cocos2d.nodes.CCAnimation;
import org.cocos2d.nodes.CCSprite;

public class CCAnimate extends CCFiniteTimeAction {
    private final CCAnimation animation;

    private CCAnimate(CCAnimation animation) {
        super(animation.delay * animation.frames.size());
        this.animation = animation;
    }

    public static CCAnimate action(CCAnimation animation) {
        return new CCAnimate(animation);
    }

    @Override
    protected void update(float t) {
        int n = animation.frames.size();
        if (n > 0) ((CCSprite) target).setDisplayFrame(animation.frames.get(Math.min(n - 1, (int) (t * n))));
    }
}
