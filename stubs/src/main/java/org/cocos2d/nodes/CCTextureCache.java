// Stand-in for the 2D engine's texture cache: each asset image is read once.
package org.cocos2d.nodes;

import java.util.HashMap;
import java.util.Map;

import org.cocos2d.opengl.CCTexture2D;

public class CCTextureCache {
    private static final CCTextureCache shared = new CCTextureCache();
    private final Map<String, CCTexture2D> textures = new HashMap<>();

    public static CCTextureCache sharedTextureCache() {
        return shared;
    }

    public CCTexture2D addImage(String path) {
        CCTexture2D tex = textures.get(path);
        if (tex == null) {
            tex = new CCTexture2D(CCDirector.sharedDirector().getActivity(), path);
            textures.put(path, tex);
        }
        return tex;
    }
}
