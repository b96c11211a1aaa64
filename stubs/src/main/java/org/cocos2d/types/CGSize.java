// Stand-in for the 2D engine's size type: only what the game calls.
package org.cocos2d.types;

public class CGSize {
    public float width, height;

    public CGSize(float width, float height) {
        this.width = width;
        this.height = height;
    }
}
