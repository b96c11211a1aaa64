// Stand-in for the 2D engine's animation: frames shown in turn, each for the same delay.
package org.cocos2d.nodes;

import java.util.ArrayList;
import java.util.List;

public class CCAnimation {
    public final float delay;
    public final List<CCSpriteFrame> frames = new ArrayList<>();

    private CCAnimation(float delay) {
        this.delay = delay;
    }

    public static CCAnimation animation(String name, float delay) {
        return new CCAnimation(delay);
    }

    public static CCAnimation animation(String name, float delay, List<CCSpriteFrame> frames) {
        CCAnimation a = new CCAnimation(delay);
        a.frames.addAll(frames);
        return a;
    }

    public void addFrame(CCSpriteFrame frame) {
        frames.add(frame);
    }
}
