// Stand-in for the 2D engine's colour type: only what the game calls.
package org.cocos2d.types;

public class ccColor4F {
    public float r, g, b, a;
}
