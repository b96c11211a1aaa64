// Stand-in for the 2D engine's endless repeat: starts its action over each time it ends.
package org.cocos2d.actions.base;

import org.cocos2d.nodes.CCNode;

public class CCRepeatForever extends CCAction {
    private final CCFiniteTimeAction action;

    private CCRepeatForever(CCFiniteTimeAction action) {
        this.action = action;
    }

    public static CCRepeatForever action(CCFiniteTimeAction action) {
        return new CCRepeatForever(action);
    }

    @Override
    public void start(CCNode node) {
        super.start(node);
        action.start(node);
    }

    @Override
    public void step(float dt) {
        action.step(dt);
        if (action.isDone()) action.start(target);
    }

    @Override
    public boolean isDone() {
        return false;
    }
}
