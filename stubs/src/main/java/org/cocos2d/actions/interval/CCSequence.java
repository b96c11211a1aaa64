// Stand-in for the 2D engine's sequence: runs its actions one after another.
package org.cocos2d.actions.interval;

import org.cocos2d.actions.base.CCFiniteTimeAction;
import org.cocos2d.nodes.CCNode;

public class CCSequence extends CCFiniteTimeAction {
    private final CCFiniteTimeAction[] actions;
    private int current;

    private CCSequence(CCFiniteTimeAction... actions) {
        // Duration stays 0 here; the engine's sequence lasts as long as its actions together.
        super(0);
        this.actions = actions;
    }

    public static CCSequence actions(CCFiniteTimeAction... actions) {
        return new CCSequence(actions);
    }

    @Override
    public void start(CCNode node) {
        super.start(node);
        current = 0;
        actions[0].start(node);
    }

    @Override
    public void step(float dt) {
        while (current < actions.length) {
            actions[current].step(dt);
            if (!actions[current].isDone()) return;
            if (++current < actions.length) actions[current].start(target);
            dt = 0;
        }
    }

    @Override
    public boolean isDone() {
        return current >= actions.length;
    }

    @Override
    protected void update(float t) {
    }
}
