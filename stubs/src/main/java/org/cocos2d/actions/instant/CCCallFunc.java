// Stand-in for the 2D engine's call action: calls the target's named method, with no arguments.
package org.cocos2d.actions.instant;

import org.cocos2d.actions.base.CCFiniteTimeAction;

public class CCCallFunc extends CCFiniteTimeAction {
    private final Object target;
    private final String selector;

    private CCCallFunc(Object target, String selector) {
        super(0);
        this.target = target;
        this.selector = selector;
    }

    public static CCCallFunc action(Object target, String selector) {
        return new CCCallFunc(target, selector);
    }

    @Override
    protected void update(float t) {
        // Failures throw here; cocos2d-android's CCCallFunc only prints the stack trace.
        try {
            target.getClass().getMethod(selector).invoke(target);
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e.getCause() != null ? e.getCause() : e);
        }
    }
}
