/*
 * Drives the screens outside a level by taps on the logical screen: the menu, level select,
 * options, game over, the back-key dialog, lifecycle pauses and the ad calls. Progress is seeded
 * into the preferences before start(), because the game reads it at launch. Results are read from
 * the running layer, the preferences, G's static fields, sprite textures and Robolectric's log
 * records of the ad classes.
 */
package org.project;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.KeyEvent;


import com.welvovo.cutthechain.R;

import java.util.ArrayList;
import java.util.List;

import org.cocos2d.layers.CCScene;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCNode;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.sound.SoundEngine;
import org.cocos2d.transitions.CCFadeTransition;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

public class ScreensTest extends GameTest {
    void tapAndWait(float x, float y) {
        tap(x, y);
        // 0.6 s lets a 0.5 s screen transition finish.
        advance(0.6);
    }

    @Test
    public void mainMenuOpensTheLevelSelectAndTheOptions() {
        start();
        // On the main menu, (224, 422) opens the level select and (224, 230) opens the options.
        tapAndWait(224, 422);
        assertTrue(played(R.raw.buttonclick));
        assertTrue(layer() instanceof LevelSetLayer);

        // Goes back to the menu by a direct scene change, not by a button.
        open(MenuLayer.scene());
        tapAndWait(224, 230);
        assertTrue(layer() instanceof OptionLayer);
    }

    @Test
    public void levelSelectShowsOpenLevelsAndScoresAndOpensOnlyOpenLevels() {
        prefs().edit().putInt("GameLevel", 3).putInt("LevelScore2", 2).commit();
        start();
        tapAndWait(224, 422);
        LevelSetLayer select = layer();
        for (int i = 0; i < 36; i++) {
            List<CCNode> parts = select._levelBtns.get(i).getChildren();
            // Levels 1 to GameLevel 3 show their own image, zero-padded so that i = 0 gives
            // l01.png; the rest show the lock.
            String own = i < 3 ? String.format("image/levelselect/l%02d.png", i + 1) : "image/levelselect/level_locked.png";
            assertSame(image(own), textureOf(parts.get(0)));
            // Child 0 is the level image and child 1 its score: only level 2 shows score2, and all
            // others show score0.
            assertSame(image("image/levelselect/score" + (i == 1 ? 2 : 0) + ".png"), textureOf(parts.get(1)));
        }

        shadowOf(SoundEngine.sharedEngine().pool).clearPlayed();
        // Level 4 sits at x 640 and level 2 at x 320, both on the row at y 920; tapping the locked
        // level plays no click and keeps the select open.
        tapAndWait(640, 920); // level 4, locked
        assertSame(select, layer());
        assertFalse(played(R.raw.buttonclick));

        tapAndWait(320, 920); // level 2
        assertEquals(2, ((GameLayer) layer())._currentLevel);

        open(LevelSetLayer.scene());
        tapAndWait(580, 210);
        assertTrue(layer() instanceof MenuLayer);
    }

    @Test
    public void optionsToggleMusicAndSoundAndResetTheGame() {
        // Seeds progress at both ends of the 36 levels, which the reset below must clear.
        prefs().edit().putInt("GameLevel", 5).putInt("LevelScore1", 3).putInt("LevelScore36", 1).commit();
        start();
        tapAndWait(224, 230);
        SoundEngine engine = SoundEngine.sharedEngine();

        tap(400, 691); // music off
        assertEquals(0, G.g_nMusicFlag);
        // The −1 default shows that the key is written as 0, not just absent.
        assertEquals(0, prefs().getInt("MusicFlag", -1));
        // Turning music off also clears the engine's current music to 0.
        assertEquals(0, engine.musicRes);
        shadowOf(engine.pool).clearPlayed();
        tap(400, 691); // music on
        assertEquals(1, prefs().getInt("MusicFlag", -1));
        // Turning music on stores 1 and starts the menu music again.
        assertTrue(played(R.raw.menu));
        assertEquals(R.raw.menu, engine.musicRes);

        // (400, 525) toggles the sound flag from 1 to 0 and back.
        tap(400, 525);
        assertEquals(0, G.g_nSoundFlag);
        tap(400, 525);
        assertEquals(1, G.g_nSoundFlag);

        tap(400, 358);
        // After the reset at (400, 358), every score key reads 0 and GameLevel reads 1, each
        // written rather than removed.
        advance(0.1);
        for (int i = 1; i <= 36; i++) assertEquals(0, prefs().getInt("LevelScore" + i, -1));
        assertEquals(1, prefs().getInt("GameLevel", -1));

        tapAndWait(400, 192);
        assertTrue(layer() instanceof MenuLayer);
    }

    GameOverLayer gameOver(int level, int score) {
        // Opens the game-over screen with the same 0.5 s fade and wait as play().
        CCDirector.sharedDirector().replaceScene(CCFadeTransition.transition(0.5f, GameOverLayer.scene(level, score)));
        advance(0.6);
        return layer();
    }

    static int count(CCNode parent, String path) {
        int n = 0;
        for (CCNode child : parent.getChildren()) {
            // Counts the sprites that show the cached texture of path, compared by identity.
            if (child instanceof CCSprite && textureOf(child) == image(path)) n++;
        }
        return n;
    }

    static int stars(GameOverLayer layer) {
        return count(layer, "image/play/score1.png");
    }

    @Test
    public void gameOverShowsTitleAndStarsAndGoesOn() {
        start();
        GameOverLayer over = gameOver(7, 2);
        // The title image name is zero-padded: level 7 gives level07.png.
        assertEquals(1, count(over, "image/gameover/level07.png"));
        assertEquals(2, stars(over));
        // Stars are capped: a score of 0 lights none, and a score of 4 lights only 3.
        assertEquals(0, stars(gameOver(7, 0)));
        assertEquals(3, stars(gameOver(7, 4)));

        // (400, 563) replays level 7.
        tapAndWait(400, 563);
        assertEquals(7, ((GameLayer) layer())._currentLevel);

        gameOver(7, 1);
        // (400, 410) goes on to the next level: 7 leads to 8, and 36 wraps to 1.
        tapAndWait(400, 410);
        assertEquals(8, ((GameLayer) layer())._currentLevel);

        gameOver(36, 1);
        tapAndWait(400, 410);
        assertEquals(1, ((GameLayer) layer())._currentLevel);

        gameOver(3, 1);
        tapAndWait(400, 256);
        assertTrue(layer() instanceof MenuLayer);
    }

    @Test
    public void backKeyAsksBeforeLeaving() {
        start();
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Exit the Game?", shadowOf(dialog).getTitle().toString());
        // Declining keeps the activity and its running scene.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        advance(0.1);
        assertFalse(activity.isFinishing());
        assertNotNull(CCDirector.sharedDirector().getRunningScene());

        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        advance(0.1);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void pauseAndResumeStopAndRestartLoopAndMusic_destroySaves() {
        start();
        CCScene menu = CCDirector.sharedDirector().getRunningScene();
        // While paused, a scene change does not show even after 1 s; it appears 0.1 s after
        // resume.
        controller.pause();
        assertTrue(SoundEngine.sharedEngine().musicPaused);
        CCDirector.sharedDirector().replaceScene(OptionLayer.scene());
        advance(1);
        assertSame(menu, CCDirector.sharedDirector().getRunningScene());
        controller.resume();
        assertFalse(SoundEngine.sharedEngine().musicPaused);
        advance(0.1);
        assertTrue(layer() instanceof OptionLayer);

        // Values other than the defaults are set, saved by destroy and then overwritten, so the
        // second start must read them back from the preferences; i % 4 gives the scores 0, 1, 2,
        // 3, 0, …
        G.g_nMusicFlag = 0;
        G.g_nSoundFlag = 0;
        G.g_nGameLevel = 9;
        for (int i = 0; i < 36; i++) G.g_nLevelScore[i] = i % 4;
        controller.pause().stop().destroy();
        G.g_nMusicFlag = G.g_nSoundFlag = G.g_nGameLevel = 1;
        G.g_nLevelScore = new int[36];

        start();
        assertEquals(0, G.g_nMusicFlag);
        assertEquals(0, G.g_nSoundFlag);
        assertEquals(9, G.g_nGameLevel);
        for (int i = 0; i < 36; i++) assertEquals(i % 4, G.g_nLevelScore[i]);
    }

    @Test
    public void bannerIsRequestedAndInterstitialShownOnceLoaded() {
        start();
        List<String> banner = new ArrayList<>(), interstitial = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("AdView")) banner.add(item.msg);
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("InterstitialAd")) interstitial.add(item.msg);
        assertTrue(banner.contains("loadAd"));
        // start() alone runs the posted onAdLoaded, and show is the very next interstitial log
        // line, with no other interstitial call between them.
        assertTrue(interstitial.indexOf("onAdLoaded") >= 0);
        assertEquals(interstitial.indexOf("onAdLoaded") + 1, interstitial.indexOf("show"));
    }

    @Test
    public void leavingThroughTheInterstitialReportsToTheTrackers() {
        start();
        assertTrue(ShadowLog.getLogsForTag("InterstitialAd").stream().anyMatch(item -> item.msg.equals("show")));
        assertTrue(ShadowLog.getLogsForTag("AppnextTrack").isEmpty());
        assertTrue(ShadowLog.getLogsForTag("SSAAdvertiser").isEmpty());
        // click reports onAdLeftApplication to the game's listener; neither tracker logs anything
        // before it.
        PickingMonkey.interstitialAd.click();
        List<String> tracked = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("AppnextTrack")) tracked.add(item.msg);
        assertEquals("track", tracked.get(0));
        // Order matters: track comes first, then postInstall.
        assertTrue(tracked.get(1).startsWith("postInstall"));
        assertEquals("reportAppStarted", ShadowLog.getLogsForTag("SSAAdvertiser").get(0).msg);
    }
}
