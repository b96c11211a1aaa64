// Stand-in for the 2D engine's sprite: a node that shows a rectangle of a texture. It draws
// nothing; its content size is its rectangle's.
package org.cocos2d.nodes;

import org.cocos2d.opengl.CCTexture2D;
import org.cocos2d.types.CGRect;
import org.cocos2d.types.CGSize;

public class CCSprite extends CCNode {
    private CCTexture2D texture_;
    private CGRect rect_;

    public CCSprite() {
        setAnchorPoint(0.5f, 0.5f);
    }

    public static CCSprite sprite(String path) {
        CCSprite s = new CCSprite();
        CCTexture2D tex = CCTextureCache.sharedTextureCache().addImage(path);
        s.init(tex, CGRect.make(0, 0, tex.getContentSize().width, tex.getContentSize().height));
        return s;
    }

    public static CCSprite sprite(CCSpriteFrame frame) {
        CCSprite s = new CCSprite();
        s.init(frame);
        return s;
    }

    public void init(CCSpriteFrame frame) {
        setDisplayFrame(frame);
    }

    public void init(CCTexture2D texture, CGRect rect) {
        setTexture(texture);
        setTextureRect(rect);
    }

    public void setDisplayFrame(CCSpriteFrame frame) {
        init(frame.getTexture(), frame.rect);
    }

    public void setTexture(CCTexture2D texture) {
        texture_ = texture;
    }

    public CCTexture2D getTexture() {
        return texture_;
    }

    public void setTextureRect(CGRect rect) {
        rect_ = rect;
        contentSize_ = new CGSize(rect.size.width, rect.size.height);
    }

    /**
     * Opacity is ignored in this stub, unlike the engine's sprite, which keeps it and draws with
     * it.
     */
    public void setOpacity(int opacity) {
    }
}
