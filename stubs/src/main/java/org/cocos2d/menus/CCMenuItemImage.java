// Stand-in for the 2D engine's image menu item: it shows its normal image, and its size is that
// image's.
package org.cocos2d.menus;

import org.cocos2d.nodes.CCSprite;

public class CCMenuItemImage extends CCMenuItem {
    private CCMenuItemImage(String normal, String selected, Object target, String selector) {
        super(target, selector);
        CCSprite image = CCSprite.sprite(normal);
        image.setAnchorPoint(0, 0);
        addChild(image);
        contentSize_ = image.getBoundingBox().size;
    }

    public static CCMenuItemImage item(String normal, String selected) {
        return new CCMenuItemImage(normal, selected, null, null);
    }

    public static CCMenuItemImage item(String normal, String selected, Object target, String selector) {
        return new CCMenuItemImage(normal, selected, target, selector);
    }
}
