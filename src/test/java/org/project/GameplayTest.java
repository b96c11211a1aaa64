/*
 * Plays levels by swipes, taps and clock time, then checks GameLayer's fields, the physics world's
 * body count, star textures and played sounds. play() starts the activity only on first use, so
 * one test can open several levels in turn on the same game, and cut() swipes through a rope's
 * middle node. The assertions rest on the times given to advance(): round results are read 1.5 s
 * after the cuts, and the next screen or the reload is read seconds later.
 */
package org.project;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.welvovo.cutthechain.R;

import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCNode;
import org.cocos2d.sound.SoundEngine;
import org.cocos2d.transitions.CCFadeTransition;
import org.cocos2d.types.CGPoint;
import org.junit.Test;

public class GameplayTest extends GameTest {
    /** Opens a level as the level select does. */
    GameLayer play(int level) {
        if (activity == null) start();
        CCDirector.sharedDirector().replaceScene(CCFadeTransition.transition(0.5f, GameLayer.scene(level)));
        // 0.6 s lets the 0.5 s fade finish before the new layer is read.
        advance(0.6);
        return layer();
    }

    /** Swipes across the middle of a rope, unless a swipe has cut it already. */
    void cut(GameLayer game, int rope) {
        Rope r = (Rope) game._ropes.get(rope);
        if (r._nodes.isEmpty()) return;
        // The middle node comes from integer division: 7 nodes give index 3.
        CGPoint p = ((RopeNode) r._nodes.get(r._nodes.size() / 2)).getPosition();
        swipe(p.x - 20, p.y - 20, p.x + 20, p.y + 20);
    }

    static boolean lit(CCNode star) {
        // Cached textures are compared by identity, and score1 is the lit star.
        return textureOf(star) == image("image/play/score1.png");
    }

    static int count(CCNode parent, Class<?> type) {
        int n = 0;
        for (CCNode child : parent.getChildren()) if (type.isInstance(child)) n++;
        return n;
    }

    @Test
    public void everyLevelLoadsAndSteps() {
        for (int level = 1; level <= 36; level++) {
            GameLayer game = play(level);
            assertEquals(level, game._currentLevel);
            int bodies = 1;
            // Expected bodies are one, plus each rope's nodes and one more; ropes of 10 and 12
            // nodes give 1 + 11 + 13 = 25.
            for (Object rope : game._ropes) bodies += 1 + ((Rope) rope)._nodes.size();
            assertTrue(game._ropes.size() > 0);
            assertEquals(bodies, game.getWorld().getBodyCount());
            assertTrue(game._item1.getVisible() && game._item2.getVisible() && game._item3.getVisible());
            advance(1);
            // The same layer is still running after a second, so no level ends on its own that
            // soon.
            assertSame(game, layer());
        }
    }

    @Test
    public void swipeCutsOnlyTheRopeItCrosses() {
        GameLayer game = play(1);
        int bodies = game.getWorld().getBodyCount();
        // A swipe along y = 300 crosses no rope in level 1, so no body goes and no cut sound
        // plays.
        swipe(100, 300, 200, 300);
        assertEquals(bodies, game.getWorld().getBodyCount());
        assertFalse(played(R.raw.ropecut));

        cut(game, 0);
        // One body is left, so a single cut removed every body counted for level 1's ropes.
        assertEquals(1, game.getWorld().getBodyCount());
        assertTrue(played(R.raw.ropecut));
    }

    @Test
    public void winningLevelOneLightsThreeStarsAndOpensTheNextLevel() {
        GameLayer game = play(1);
        assertEquals(1, G.g_nGameLevel);
        cut(game, 0);
        advance(1.5);
        assertEquals(3, game._score);
        assertTrue(lit(game._score1) && lit(game._score2) && lit(game._score3));
        assertTrue(played(R.raw.itemcollect));
        assertEquals(3, count(game, Particles.class));
        assertTrue(played(R.raw.bananagot));
        // _ani is 1 after a win, and 2 after a fail in assertFailsAndReloads.
        assertEquals(1, game._monkey._ani);

        advance(2.5);
        GameOverLayer over = layer();
        assertEquals(1, over._currentLevel);
        assertEquals(3, ScreensTest.stars(over));
        // The score is stored at index level − 1 and under LevelScore1, and the open level moves
        // from 1 to 2.
        assertEquals(3, G.g_nLevelScore[0]);
        assertEquals(3, prefs().getInt("LevelScore1", 0));
        assertEquals(2, G.g_nGameLevel);
    }

    /**
     * Checks a fail 1.5 s in: the round stops, _ani is 2, and the banana hides only after an
     * obstacle hit. Then, 3 s later, it checks the reload: score 0, unlit stars, every item shown
     * and every rope rebuilt.
     */
    void assertFailsAndReloads(GameLayer game, boolean hitObstacle) {
        advance(1.5);
        assertFalse(game._run);
        assertEquals(2, game._monkey._ani);
        assertEquals(!hitObstacle, game._banana.getVisible());
        assertTrue(played(R.raw.destroy));
        advance(3);
        assertTrue(game._run);
        assertEquals(0, game._score);
        assertFalse(lit(game._score1));
        assertTrue(game._item1.getVisible() && game._item2.getVisible() && game._item3.getVisible());
        for (Object rope : game._ropes) assertTrue(((Rope) rope)._nodes.size() > 0);
    }

    @Test
    public void obstaclesAndLeavingTheScreenFailAndReloadTheLevel() {
        GameLayer game = play(9); // still obstacle below the banana
        // cut() returns at once for a rope that is already emptied, so all three ropes can be cut
        // in turn.
        for (int r = 0; r < 3; r++) cut(game, r);
        assertFailsAndReloads(game, true);

        game = play(2); // the moving obstacle passes under the banana
        advance(3.5);
        for (int r = 0; r < 3; r++) cut(game, r);
        assertFailsAndReloads(game, true);

        game = play(2); // straight down, past an item, off the screen
        for (int r = 0; r < 3; r++) cut(game, r);
        // By 0.9 s one item has been taken, before the banana leaves the screen.
        advance(0.9);
        assertEquals(1, game._score);
        assertFailsAndReloads(game, false);
    }

    @Test
    public void bubbleLiftsTheBananaUntilItIsTapped() {
        GameLayer game = play(6);
        cut(game, 0);
        cut(game, 1);
        advance(1.5);
        assertTrue(game._banana.isBubble());
        assertSame(image("image/play/banana_b.png"), game._banana.getTexture());
        assertTrue(played(R.raw.bubblegot));
        float y = game._banana.getPosition().y;
        advance(0.3);
        assertTrue(game._banana.getPosition().y > y);

        // A tap at (100, 100), away from the banana, leaves the bubble in place.
        tap(100, 100);
        assertTrue(game._banana.isBubble());
        CGPoint p = game._banana.getPosition();
        tap(p.x, p.y);
        assertFalse(game._banana.isBubble());
        assertTrue(played(R.raw.bubbledestroy));
        advance(0.5);
        // y is sampled 0.5 s after the pop and must then drop over the next 0.3 s.
        y = game._banana.getPosition().y;
        advance(0.3);
        assertTrue(game._banana.getPosition().y < y);
    }

    @Test
    public void moverMakesTheMonkeyWalkBetweenTheEdges() {
        GameLayer game = play(12);
        cut(game, 1);
        float min = G.WIN_W, max = 0;
        // Runs 360 steps of 17 ms each, 6.12 s in all, tracking the monkey's x after every step.
        for (int frame = 0; frame < 360; frame++) {
            advance(1 / 60.0);
            min = Math.min(min, game._monkey.getPosition().x);
            max = Math.max(max, game._monkey.getPosition().x);
        }
        assertFalse(game._mover.getVisible());
        assertTrue(played(R.raw.movergot));
        // The monkey crosses both edges and turns back within 2 * MONKEY_V of them.
        assertTrue(max > G.WIN_W && max < G.WIN_W + 2 * Monkey.MONKEY_V);
        assertTrue(min < 0 && min > -2 * Monkey.MONKEY_V);
    }

    @Test
    public void pauseRestartAndHomeButtons() {
        GameLayer game = play(2);
        cut(game, 0);
        advance(0.2);
        // The buttons sit on the top row of the logical screen: pause and resume at x 536, restart
        // at 640, home at 744.
        tap(536, 1216); // pause
        CGPoint p = game._banana.getPosition();
        advance(0.5);
        // With a delta of 0, x must not move at all during 0.5 s of pause, and a cut made then
        // removes no bodies.
        assertEquals(p.x, game._banana.getPosition().x, 0);
        int bodies = game.getWorld().getBodyCount();
        cut(game, 1);
        assertEquals(bodies, game.getWorld().getBodyCount());

        tap(536, 1216); // resume
        advance(0.2);
        assertTrue(game._banana.getPosition().x != p.x);
        cut(game, 1);
        assertTrue(game.getWorld().getBodyCount() < bodies);

        tap(640, 1216); // restart
        // Restart rebuilds level 2's three ropes at once and puts the banana back within 1 of x =
        // 125.
        assertEquals(3, game._ropes.size());
        for (Object rope : game._ropes) assertTrue(((Rope) rope)._nodes.size() > 0);
        assertEquals(CGPoint.ccp(125, 790).x, game._banana.getPosition().x, 1);

        // Cleared so that played() sees only what the home tap starts.
        shadowOf(SoundEngine.sharedEngine().pool).clearPlayed();
        tap(744, 1216); // home
        advance(0.6);
        assertTrue(layer() instanceof LevelSetLayer);
        assertTrue(played(R.raw.menu));
        assertEquals(R.raw.menu, SoundEngine.sharedEngine().musicRes);
    }

    @Test
    public void pauseAndRestartDuringTheDelayAfterWinningDoNotEndTheRoundAgain() {
        GameLayer game = play(1);
        cut(game, 0);
        advance(1.5);
        assertEquals(1, game._monkey._ani);
        tap(536, 1216); // pause
        tap(536, 1216); // resume
        assertFalse(game._run);

        tap(640, 1216); // restart
        // 2.5 s after the restart, past the point where the won round would have ended, the same
        // layer is still running.
        advance(2.5);
        assertSame(game, layer());
        assertTrue(game._run);
    }

    @Test
    public void ropeAngleCoversEveryDirection() {
        CGPoint o = CGPoint.zero();
        // Angles are in degrees, counterclockwise from +x, over the full circle; a zero vector
        // gives 0.
        assertEquals(45, G.watchAngle(o, CGPoint.ccp(1, 1)), 0.01);
        assertEquals(135, G.watchAngle(o, CGPoint.ccp(-1, 1)), 0.01);
        assertEquals(225, G.watchAngle(o, CGPoint.ccp(-1, -1)), 0.01);
        assertEquals(315, G.watchAngle(o, CGPoint.ccp(1, -1)), 0.01);
        assertEquals(90, G.watchAngle(o, CGPoint.ccp(0, 2)), 0);
        assertEquals(270, G.watchAngle(o, CGPoint.ccp(0, -2)), 0);
        assertEquals(0, G.watchAngle(o, o), 0);
    }

    @Test
    public void movingObstacleTurnsAtItsEndsAndAShortPathStaysStill() {
        start();
        Obstacle obstacle = new Obstacle();
        obstacle.setMoving(CGPoint.ccp(0, 0), CGPoint.ccp(10, 0));
        // With dt 0 the test still expects x = 5 after one update and again after three, so the
        // step does not depend on dt and the obstacle turns back at an end.
        obstacle.update(0);
        assertEquals(5, obstacle.getPosition().x, 0);
        obstacle.update(0);
        obstacle.update(0);
        assertEquals(5, obstacle.getPosition().x, 0);

        // A path of length √2 ≈ 1.41 is expected to leave x at its start, 3.
        obstacle.setMoving(CGPoint.ccp(3, 3), CGPoint.ccp(4, 4));
        obstacle.update(0);
        assertEquals(3, obstacle.getPosition().x, 0);
    }
}
