// Stand-in for the 2D engine's node: a tree of children with a place, actions and scheduled
// methods. It draws nothing; CCDirector ticks it while it is in the running scene.
package org.cocos2d.nodes;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.cocos2d.actions.base.CCAction;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.CGRect;
import org.cocos2d.types.CGSize;

public class CCNode {
    protected boolean visible_ = true;
    protected CGPoint position_ = CGPoint.zero();
    protected CGPoint anchorPoint_ = CGPoint.zero();
    protected CGSize contentSize_ = new CGSize(0, 0);
    protected float scale_ = 1;
    protected float rotation_;
    private int zOrder_;
    private CCNode parent_;
    private final List<CCNode> children_ = new ArrayList<>();
    private final List<CCAction> actions_ = new ArrayList<>();
    private final Map<String, Method> selectors_ = new LinkedHashMap<>();

    public void addChild(CCNode child) {
        addChild(child, 0);
    }

    public void addChild(CCNode child, int z) {
        child.zOrder_ = z;
        child.parent_ = this;
        int i = children_.size();
        while (i > 0 && children_.get(i - 1).zOrder_ > z) i--;
        children_.add(i, child);
    }

    public void removeChild(CCNode child, boolean cleanup) {
        if (children_.remove(child)) {
            child.parent_ = null;
            if (cleanup) {
                child.stopAllActions();
                child.unscheduleAllSelectors();
            }
        }
    }

    public List<CCNode> getChildren() {
        return children_;
    }

    public void setPosition(float x, float y) {
        position_ = CGPoint.ccp(x, y);
    }

    public void setPosition(CGPoint p) {
        setPosition(p.x, p.y);
    }

    public CGPoint getPosition() {
        return CGPoint.ccp(position_.x, position_.y);
    }

    public void setAnchorPoint(float x, float y) {
        anchorPoint_ = CGPoint.ccp(x, y);
    }

    public void setScale(float s) {
        scale_ = s;
    }

    public float getScale() {
        return scale_;
    }

    public void setRotation(float degrees) {
        rotation_ = degrees;
    }

    public void setVisible(boolean v) {
        visible_ = v;
    }

    public boolean getVisible() {
        return visible_;
    }

    /** The node's rectangle in its parent's space. */
    public CGRect getBoundingBox() {
        // Rotation is left out here, while the engine's box follows the node's full transform,
        // rotation included.
        float w = contentSize_.width * scale_, h = contentSize_.height * scale_;
        return CGRect.make(position_.x - anchorPoint_.x * w, position_.y - anchorPoint_.y * h, w, h);
    }

    /** Takes a point in the scene's space into this node's own space, through each ancestor. */
    public CGPoint convertToNodeSpace(CGPoint p) {
        if (parent_ != null) p = parent_.convertToNodeSpace(p);
        // Rotation is ignored here too, unlike the engine's conversion, which undoes the node's
        // full transform.
        return CGPoint.ccp((p.x - position_.x) / scale_ + anchorPoint_.x * contentSize_.width,
                (p.y - position_.y) / scale_ + anchorPoint_.y * contentSize_.height);
    }

    public void runAction(CCAction action) {
        action.start(this);
        actions_.add(action);
    }

    public void stopAllActions() {
        actions_.clear();
    }

    public void schedule(String selector) {
        try {
            selectors_.put(selector, getClass().getMethod(selector, float.class));
        } catch (NoSuchMethodException e) {
            throw new IllegalArgumentException(selector, e);
        }
    }

    public void unschedule(String selector) {
        selectors_.remove(selector);
    }

    public void unscheduleAllSelectors() {
        selectors_.clear();
    }

    /** Called when the node's scene stops running for good; its children leave with it. */
    public void onExit() {
        // Only recurses into the children here; the engine's onExit also pauses the node's actions
        // and scheduled methods.
        for (CCNode child : new ArrayList<>(children_)) child.onExit();
    }

    /** This node and all below it, parents first. */
    void collect(List<CCNode> out) {
        out.add(this);
        for (CCNode child : new ArrayList<>(children_)) child.collect(out);
    }

    void tick(float dt) {
        for (CCAction action : new ArrayList<>(actions_)) {
            if (!actions_.contains(action)) continue;
            action.step(dt);
            if (action.isDone()) actions_.remove(action);
        }
        for (Map.Entry<String, Method> entry : new ArrayList<>(selectors_.entrySet())) {
            if (!selectors_.containsKey(entry.getKey())) continue;
            try {
                entry.getValue().invoke(this, dt);
            } catch (ReflectiveOperationException e) {
                throw new RuntimeException(e.getCause() != null ? e.getCause() : e);
            }
        }
    }
}
