// Stand-in for the 2D engine's director: runs the main loop on the main Looper (one frame every
// 1/60 s), keeps the running scene and hands the view's touches to menus and layers. It draws
// nothing.
package org.cocos2d.nodes;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import org.cocos2d.layers.CCLayer;
import org.cocos2d.layers.CCScene;
import org.cocos2d.menus.CCMenu;
import org.cocos2d.menus.CCMenuItem;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.CGSize;

public class CCDirector {
    public static final int kCCDeviceOrientationPortrait = 1;
    /**
     * Every tick gets this fixed step, unlike the engine, which passes the time measured since the
     * last frame.
     */
    private static final float FRAME = 1 / 60f;
    private static final CCDirector shared = new CCDirector();

    private Activity activity;
    private View view;
    private CGSize winSize = new CGSize(0, 0);
    private CCScene runningScene, nextScene;
    private Handler handler;
    private boolean looping;
    private long loopStart;
    private int frames;
    private CCMenu touchedMenu;
    private CCMenuItem touchedItem;
    private final Runnable mainLoop = new Runnable() {
        public void run() {
            drawScene();
        }
    };

    public static CCDirector sharedDirector() {
        return shared;
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    public Activity getActivity() {
        return activity;
    }

    /**
     * Orientation is ignored in this stub, unlike the engine's director, which applies it.
     */
    public void setDeviceOrientation(int orientation) {
    }

    /**
     * No frame-rate counter is ever shown in this stub, unlike the engine.
     */
    public void setDisplayFPS(boolean display) {
    }

    public void attachInView(View view) {
        this.view = view;
        pause();
        handler = new Handler(Looper.getMainLooper());
        resume();
    }

    public void setScreenSize(float width, float height) {
        // The size stays 0 by 0 until this is called; the engine takes it from the attached view.
        winSize = new CGSize(width, height);
    }

    public CGSize winSize() {
        return new CGSize(winSize.width, winSize.height);
    }

    /** Maps a point in view pixels (top-left origin) to the logical screen (bottom-left origin). */
    public CGPoint convertToGL(CGPoint p) {
        float w = view != null && view.getWidth() > 0 ? view.getWidth() : winSize.width;
        float h = view != null && view.getHeight() > 0 ? view.getHeight() : winSize.height;
        return CGPoint.ccp(p.x * winSize.width / w, winSize.height - p.y * winSize.height / h);
    }

    public void runWithScene(CCScene scene) {
        runningScene = scene;
    }

    public void replaceScene(CCScene scene) {
        nextScene = scene;
    }

    public CCScene getRunningScene() {
        return runningScene;
    }

    public void pause() {
        looping = false;
        if (handler != null) handler.removeCallbacks(mainLoop);
    }

    public void resume() {
        if (handler == null || looping) return;
        looping = true;
        loopStart = SystemClock.uptimeMillis();
        frames = 0;
        postFrame();
    }

    public void end() {
        pause();
        handler = null;
        if (runningScene != null) runningScene.onExit();
        runningScene = nextScene = null;
    }

    private void postFrame() {
        handler.postAtTime(mainLoop, loopStart + Math.round(++frames * 1000.0 / 60));
    }

    /**
     * Nothing is drawn here, while the engine renders the running scene on each frame.
     */
    private void drawScene() {
        if (nextScene != null) {
            if (runningScene != null) runningScene.onExit();
            // The incoming scene gets no onEnter call here, whereas the engine's director calls
            // onEnter on it.
            runningScene = nextScene;
            nextScene = null;
        }
        for (CCNode node : sceneNodes()) node.tick(FRAME);
        if (looping) postFrame();
    }

    private List<CCNode> sceneNodes() {
        List<CCNode> nodes = new ArrayList<>();
        if (runningScene != null) ((CCNode) runningScene).collect(nodes);
        return nodes;
    }

    /** A touch that goes down on a menu item belongs to its menu; others go to touch-enabled layers. */
    public void onTouch(MotionEvent event) {
        CGPoint p = convertToGL(CGPoint.ccp(event.getX(), event.getY()));
        List<CCNode> nodes = sceneNodes();
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            touchedMenu = null;
            for (int i = nodes.size() - 1; i >= 0 && touchedMenu == null; i--) {
                if (nodes.get(i) instanceof CCMenu) {
                    touchedItem = ((CCMenu) nodes.get(i)).itemForTouch(p);
                    if (touchedItem != null) touchedMenu = (CCMenu) nodes.get(i);
                }
            }
        }
        if (touchedMenu != null) {
            if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                CCMenu menu = touchedMenu;
                touchedMenu = null;
                if (action == MotionEvent.ACTION_UP && menu.itemForTouch(p) == touchedItem) touchedItem.activate();
            }
            return;
        }
        for (CCNode node : nodes) {
            if (!(node instanceof CCLayer) || !((CCLayer) node).isTouchEnabled()) continue;
            CCLayer layer = (CCLayer) node;
            if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_POINTER_DOWN) {
                layer.ccTouchesBegan(event);
            } else if (action == MotionEvent.ACTION_MOVE) {
                layer.ccTouchesMoved(event);
            } else {
                layer.ccTouchesEnded(event);
            }
        }
    }
}
