// Stand-in for the 2D engine's menu: a node at the bottom-left corner that holds menu items.
package org.cocos2d.menus;

import org.cocos2d.nodes.CCNode;
import org.cocos2d.types.CGPoint;

public class CCMenu extends CCNode {
    public static CCMenu menu(CCMenuItem... items) {
        CCMenu menu = new CCMenu();
        for (CCMenuItem item : items) menu.addChild(item);
        return menu;
    }

    /** The visible item under a point of the scene's space, or null. */
    public CCMenuItem itemForTouch(CGPoint scenePoint) {
        CGPoint p = convertToNodeSpace(scenePoint);
        for (CCNode child : getChildren()) {
            if (child instanceof CCMenuItem && child.getVisible() && child.getBoundingBox().contains(p.x, p.y)) {
                return (CCMenuItem) child;
            }
        }
        return null;
    }
}
