// Stand-in for the 2D engine's sprite frame: a rectangle of a texture.
package org.cocos2d.nodes;

import org.cocos2d.opengl.CCTexture2D;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.CGRect;

public class CCSpriteFrame {
    private final CCTexture2D texture_;
    final CGRect rect;

    private CCSpriteFrame(CCTexture2D texture, CGRect rect) {
        texture_ = texture;
        this.rect = rect;
    }

    public static CCSpriteFrame frame(CCTexture2D texture, CGRect rect, CGPoint offset) {
        return new CCSpriteFrame(texture, rect);
    }

    public CCTexture2D getTexture() {
        return texture_;
    }
}
