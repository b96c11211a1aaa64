/*
 * Launches PickingMonkey under Robolectric and drives it by touches and clock time, with helpers
 * that read the running layer, played sounds, saved preferences and cached textures. The director
 * and the sound engine are singletons shared across tests, so each test starts with the
 * played-sound record cleared and ends by ending the director. start() must run before the touch
 * helpers, because they read the activity it sets. Nothing timed happens until advance() idles the
 * main looper.
 */
package org.project;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import java.time.Duration;

import org.cocos2d.layers.CCScene;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCNode;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.nodes.CCTextureCache;
import org.cocos2d.opengl.CCTexture2D;
import org.cocos2d.sound.SoundEngine;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** Starts the game as Android does and drives it as a player would: touches and the clock. */
@RunWith(RobolectricTestRunner.class)
public abstract class GameTest {
    ActivityController<PickingMonkey> controller;
    PickingMonkey activity;

    @Before
    public void resetSharedState() {
        // Clears sounds recorded by earlier tests, so played() sees only this test's sounds.
        shadowOf(SoundEngine.sharedEngine().pool).clearPlayed();
    }

    @After
    public void stopGame() {
        CCDirector.sharedDirector().end();
    }

    void start() {
        // setup() carries the activity through create, start and resume, so the game is running
        // when this returns.
        controller = Robolectric.buildActivity(PickingMonkey.class).setup();
        activity = controller.get();
    }

    static void advance(double seconds) {
        // Seconds become whole milliseconds: 0.05 gives 50 ms, and 1/60 rounds to 17 ms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(Math.round(seconds * 1000)));
    }

    @SuppressWarnings("unchecked")
    static <T extends CCNode> T layer() {
        CCScene scene = CCDirector.sharedDirector().getRunningScene();
        // Takes the scene's first child as the layer; the unchecked cast fails only where the
        // caller stores the result as the wrong type.
        return (T) scene.getChildren().get(0);
    }

    /** Opens a scene as the game's own screens do, then lets its transition pass. */
    static <T extends CCNode> T open(CCScene scene) {
        CCDirector.sharedDirector().replaceScene(scene);
        advance(0.05);
        return layer();
    }

    static boolean played(int resId) {
        return shadowOf(SoundEngine.sharedEngine().pool).wasResourcePlayed(resId);
    }

    static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("PickingMonkey", Context.MODE_PRIVATE);
    }

    static CCTexture2D image(String path) {
        return CCTextureCache.sharedTextureCache().addImage(path);
    }

    static CCTexture2D textureOf(CCNode node) {
        return ((CCSprite) node).getTexture();
    }

    View view() {
        return activity.mGLSurfaceView;
    }

    /** Sends a touch at a point of the 800x1280 logical screen (bottom-left origin). */
    void touch(int action, float x, float y) {
        View v = view();
        // Flips y and scales to view pixels: on a 400x640 view, the logical point (400, 1280)
        // becomes (200, 0), the top middle of the view.
        float px = x * v.getWidth() / G.WIN_W, py = (G.WIN_H - y) * v.getHeight() / G.WIN_H;
        long now = SystemClock.uptimeMillis();
        MotionEvent e = MotionEvent.obtain(now, now, action, px, py, 0);
        v.dispatchTouchEvent(e);
        e.recycle();
    }

    void tap(float x, float y) {
        touch(MotionEvent.ACTION_DOWN, x, y);
        touch(MotionEvent.ACTION_UP, x, y);
    }

    void swipe(float x0, float y0, float x1, float y1) {
        touch(MotionEvent.ACTION_DOWN, x0, y0);
        // Sends ten moves at tenths of the way, the last one at the end point: going from x 100 to
        // 200 sends x = 110, 120, … 200.
        for (int i = 1; i <= 10; i++) touch(MotionEvent.ACTION_MOVE, x0 + (x1 - x0) * i / 10, y0 + (y1 - y0) * i / 10);
        touch(MotionEvent.ACTION_UP, x1, y1);
    }
}
