// Stand-in for the 2D engine's texture: an asset image, of which it keeps the size only.
package org.cocos2d.opengl;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;

import org.cocos2d.types.CGSize;

public class CCTexture2D {
    private static Bitmap.Config defaultAlphaPixelFormat = Bitmap.Config.ARGB_8888;
    private final CGSize size;

    public CCTexture2D(Context context, String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Only the image's bounds are decoded, so no pixels are kept and no GL texture is made,
        // unlike the engine's texture.
        options.inJustDecodeBounds = true;
        options.inPreferredConfig = defaultAlphaPixelFormat;
        try (InputStream in = context.getAssets().open(path)) {
            BitmapFactory.decodeStream(in, null, options);
        } catch (IOException e) {
            throw new IllegalArgumentException(path, e);
        }
        size = new CGSize(options.outWidth, options.outHeight);
    }

    public static void setDefaultAlphaPixelFormat(Bitmap.Config config) {
        defaultAlphaPixelFormat = config;
    }

    public CGSize getContentSize() {
        return size;
    }
}
