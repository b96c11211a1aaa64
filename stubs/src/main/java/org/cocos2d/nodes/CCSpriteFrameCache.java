// Stand-in for the 2D engine's sprite frame cache: reads the named frames of an XML plist asset
// (each "frame" as "{{x,y},{w,h}}") on the .png of the same name.
package org.cocos2d.nodes;

import android.util.Xml;

import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

import org.cocos2d.opengl.CCTexture2D;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.CGRect;
import org.xmlpull.v1.XmlPullParser;

public class CCSpriteFrameCache {
    private static final CCSpriteFrameCache shared = new CCSpriteFrameCache();
    private final Map<String, CCSpriteFrame> frames = new HashMap<>();

    public static CCSpriteFrameCache sharedSpriteFrameCache() {
        return shared;
    }

    public void addSpriteFrames(String plist) {
        CCTexture2D tex = CCTextureCache.sharedTextureCache().addImage(plist.replaceAll("\\.plist$", ".png"));
        try (InputStream in = CCDirector.sharedDirector().getActivity().getAssets().open(plist)) {
            XmlPullParser parser = Xml.newPullParser();
            parser.setInput(in, null);
            String name = null, key = null;
            for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                if (event != XmlPullParser.START_TAG) continue;
                if (parser.getName().equals("key")) {
                    key = parser.nextText();
                    if (key.endsWith(".png")) name = key;
                } else if (parser.getName().equals("string") && "frame".equals(key) && name != null) {
                    // Only each frame's rectangle is read and the offset is always zero, while the
                    // engine also reads each frame's offset and rotation from the plist.
                    String[] n = parser.nextText().replaceAll("[{} ]", "").split(",");
                    frames.put(name, CCSpriteFrame.frame(tex, CGRect.make(Float.parseFloat(n[0]),
                            Float.parseFloat(n[1]), Float.parseFloat(n[2]), Float.parseFloat(n[3])), CGPoint.zero()));
                }
            }
        } catch (Exception e) {
            throw new IllegalStateException(plist, e);
        }
    }

    public CCSpriteFrame spriteFrameByName(String name) {
        return frames.get(name);
    }
}
