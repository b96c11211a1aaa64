/*
 * Runs one level of a rope-cutting puzzle. It builds the HUD and sprites, creates a physics world,
 * lays out the banana, ropes, items, bubble, mover, obstacles and monkey for the chosen level, and
 * checks each frame for the outcome. The constructor calls createScreen, initPhysics and loadLevel
 * in that order. loadLevel begins with initGame, which clears the previous round, so retries and
 * restarts reuse the same sprites. update steps the world and every object, and while _run is true
 * it tests the banana against the screen bounds and each other object by the distance between
 * centres. A failure reloads the level after a delay; reaching the monkey saves the score and
 * moves to GameOverLayer's scene.
 */
package org.project;

import android.annotation.SuppressLint;
import android.view.MotionEvent;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.World;
import com.welvovo.cutthechain.R;

import java.util.ArrayList;

import org.cocos2d.actions.base.CCAction;
import org.cocos2d.actions.base.CCFiniteTimeAction;
import org.cocos2d.actions.base.CCRepeatForever;
import org.cocos2d.actions.instant.CCCallFunc;
import org.cocos2d.actions.interval.CCAnimate;
import org.cocos2d.actions.interval.CCDelayTime;
import org.cocos2d.actions.interval.CCSequence;
import org.cocos2d.layers.CCLayer;
import org.cocos2d.layers.CCScene;
import org.cocos2d.menus.CCMenu;
import org.cocos2d.menus.CCMenuItemImage;
import org.cocos2d.menus.CCMenuItemToggle;
import org.cocos2d.nodes.CCAnimation;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.nodes.CCSpriteFrame;
import org.cocos2d.nodes.CCSpriteFrameCache;
import org.cocos2d.nodes.CCTextureCache;
import org.cocos2d.opengl.CCTexture2D;
import org.cocos2d.particlesystem.CCParticleSystem;
import org.cocos2d.transitions.CCFadeTransition;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.CGRect;

/**
 * The layer owns the physics world and every game object of one level. The three items, score
 * icons, bubble and mover are created once and reused across rounds, while each loadLevel rebuilds
 * the ropes and obstacles.
 */
public class GameLayer extends CCLayer {
	Banana _banana;
	Monkey _monkey;
	CCSprite _mover;
	CCSprite _bubble;
	CCSpriteFrame _scoreFrame0, _scoreFrame1;
	CCSprite _item1, _item2, _item3;	
	CCSprite _score1, _score2, _score3;
	/**
	 * Kept so that initGame and onPause can start the same looping animation again after
	 * stopAllActions has removed it from a sprite.
	 */
	CCAction _itemAction1, _itemAction2, _itemAction3;
	
	CCMenuItemToggle _pauseItem;	
	CCSprite _ropeContainer;
	
	/**
	 * Holds both static and moving obstacles. update tests every entry for a hit, and initGame
	 * detaches them all before a level is laid out again.
	 */
	ArrayList<Obstacle> _obstacles = new ArrayList<Obstacle>();
	/**
	 * Ropes stay in this list after being cut and keep receiving update calls until initGame
	 * clears the list on the next load.
	 */
	ArrayList<Rope> _ropes = new ArrayList<Rope>();
	
	World _world;
	int _currentLevel;
	/**
	 * Uniform factor mapping the 320 by 480 layout space onto the screen, used by CONVX, CONVY and
	 * every collision radius.
	 */
	float _scale;
	/**
	 * Count of items collected this round. It can reach at most 3, because gotItem hides each item
	 * it counts and only initGame shows it again.
	 */
	int _score;
	/**
	 * True while the round is live. It gates the collision tests in update and both touch
	 * handlers. Failure, success and pause clear it, so the end-of-round actions are queued only
	 * once.
	 */
	boolean _run;
	
	/**
	 * Order matters: createScreen builds the sprites that initGame resets, and initPhysics creates
	 * _world and _banana, which loadLevel positions. Example: on a 480 by 800 screen, _scale =
	 * MIN(1.5, 1.667) = 1.5, so the layout is fitted to the width.
	 */
	GameLayer(int level) {
		SoundManager.playBackgroundMusic(R.raw.play);
		_currentLevel = level;
		_scale = MIN(G.WIN_W/320f, G.WIN_H/480f);
		createScreen();
		initPhysics();
		loadLevel();

		setIsTouchEnabled(true);
	}
	/**
	 * Collision radii in scaled pixels. At _scale 1.5 the banana and an item touch when their
	 * centres are closer than 20*1.5 + 20*1.5 = 60.
	 */
	float BANANA_R(){ return 20*_scale; }
	float ITEM_R(){ return 20*_scale; }
	float OBSTACLE_R(){ return 30*_scale; }
	float MONKEY_R(){ return 30*_scale; }
	/**
	 * Returns y only when x is strictly greater, so equal inputs return x.
	 */
	float MIN(float x, float y){ return x > y ? y : x; }
	
	/**
	 * Also zeroes the angle, so a banana that swung in the previous round starts upright.
	 */
	public void setBananaPos(float x, float y) {
		_banana.setSpritePosition(CGPoint.ccp(x, y));		
		_banana.setSpriteAngle(0);
	}
	public void setMonkeyPos(float x, float y) {
		_monkey.setPosition(x, y);
	}
	public void setItemPos1(float x, float y){
		_item1.setPosition(x, y);
	}
	public void setItemPos2(float x, float y){
		_item2.setPosition(x, y);
	}
	public void setItemPos3(float x, float y){
		_item3.setPosition(x, y);
	}
	/**
	 * Maps a layout x to a screen x around the screen centre. With G.WIN_W 480 and _scale 1.5,
	 * CONVX(160) = 240 and CONVX(0) = 240 + 1.5*(-160) = 0.
	 */
	float CONVX(float x){
		// 320 is the width of original level. 480 is the height of original level
		return G.WIN_W*0.5f + _scale*(x-160);
	}
	/**
	 * Same mapping for y around the vertical centre. With G.WIN_H 800 and _scale 1.5, CONVY(240) =
	 * 400 and CONVY(0) = 400 - 360 = 40, which leaves a 40-pixel band above and below the layout.
	 */
	float CONVY(float y){
		return G.WIN_H*0.5f + _scale*(y-240);
	}
	/**
	 * Creates the sprites that live as long as the layer. Z-orders put the background at 0, the
	 * rope container at 1, the bubble at 3, and the score icons, items and mover at 4. The menu
	 * and the monkey's parent go at 5; initPhysics adds the banana at 6.
	 */
	public void createScreen(){
		// Background layer.
		CCSprite bgSprite = CCSprite.sprite("image/play/game_bg.png");
		bgSprite.setPosition(G.WIN_W*0.5f, G.WIN_H*0.5f);
		this.addChild(bgSprite, 0);
		
		// The toggle calls onPause on each tap. Index 0 shows the pause images and index 1 the
		// resume images, which is how onPause tells the two states apart.
		_pauseItem = CCMenuItemToggle.item(this, "onPause",
				CCMenuItemImage.item("image/play/pause1.png", "image/play/pause2.png"),
				CCMenuItemImage.item("image/play/resume1.png", "image/play/resume2.png")
				);
		_pauseItem.setPosition(G.WIN_W*0.67f, G.WIN_H*0.95f);
		CCMenuItemImage restartItem = CCMenuItemImage.item("image/play/restart1.png",
				"image/play/restart2.png", this, "onRestart");
		restartItem.setPosition(G.WIN_W*0.8f, G.WIN_H*0.95f);
		CCMenuItemImage homeItem = CCMenuItemImage.item("image/play/home1.png",
				"image/play/home2.png", this, "onHome");
		homeItem.setPosition(G.WIN_W*0.93f, G.WIN_H*0.95f);
		CCMenu mainMenu = CCMenu.menu(_pauseItem, restartItem, homeItem);
		mainMenu.setPosition(0, 0);
		this.addChild(mainMenu, 5);
		
		CCTexture2D tex;
		tex = CCTextureCache.sharedTextureCache().addImage("image/play/score0.png");
		// The two frames have the same size: one for an unlit score icon and one for a lit icon,
		// which gotItem swaps in.
		_scoreFrame0 = CCSpriteFrame.frame(tex, CGRect.make(0, 0, 87/G.g_Rate, 95/G.g_Rate), CGPoint.zero());
		tex = CCTextureCache.sharedTextureCache().addImage("image/play/score1.png");
		_scoreFrame1 = CCSpriteFrame.frame(tex, CGRect.make(0, 0, 87/G.g_Rate, 95/G.g_Rate), CGPoint.zero());
		
		_score1 = CCSprite.sprite(_scoreFrame0);
		_score1.setPosition(G.WIN_W*0.06f, G.WIN_H*0.95f);
		this.addChild(_score1, 4);
		_score2 = CCSprite.sprite(_scoreFrame0);
		_score2.setPosition(G.WIN_W*0.16f, G.WIN_H*0.95f);
		this.addChild(_score2, 4);
		_score3 = CCSprite.sprite(_scoreFrame0);
		_score3.setPosition(G.WIN_W*0.26f, G.WIN_H*0.95f);
		this.addChild(_score3, 4);
		
		CCAnimation anim;
		tex = CCTextureCache.sharedTextureCache().addImage("image/play/item_ani.png");
		ArrayList<CCSpriteFrame> spArray = new ArrayList<CCSpriteFrame>();
		// Cuts four square frames side by side from one strip. Frame i starts at x =
		// i*118/G.g_Rate, so frame 2 begins two frame widths in.
		for (int i = 0; i < 4; ++i){
			CCSpriteFrame sp = CCSpriteFrame.frame(tex, CGRect.make(i*118/G.g_Rate, 0, 118/G.g_Rate, 118/G.g_Rate), CGPoint.zero());
			spArray.add(sp);
		}
		
		// All three items share these frames but use delays of 0.23, 0.24 and 0.25 seconds, so
		// their loops drift apart rather than flashing in step.
		anim = CCAnimation.animation("11", 0.23f, spArray);
		// The placeholder image is replaced by the animation frames once the animate action runs
		// on the sprite.
		_item1 = CCSprite.sprite("null.png");
		this.addChild(_item1, 4);
		_itemAction1 = CCRepeatForever.action(CCAnimate.action(anim));
		_item1.runAction(_itemAction1);
		anim = CCAnimation.animation("22", 0.24f, spArray);
		_item2 = CCSprite.sprite("null.png");
		this.addChild(_item2, 4);
		_itemAction2 = CCRepeatForever.action(CCAnimate.action(anim));
		_item2.runAction(_itemAction2);
		_item3 = CCSprite.sprite("null.png");
		this.addChild(_item3, 4);
		anim = CCAnimation.animation("33", 0.25f, spArray);
		_itemAction3 = CCRepeatForever.action(CCAnimate.action(anim));
		_item3.runAction(_itemAction3);
		
		// Loads the named frames so that spriteFrameByName can find monkey_idle0.png below.
		CCSpriteFrameCache.sharedSpriteFrameCache().addSpriteFrames("image/play/monkey.plist");		
		// Anchored at (0,0) at its default position and given opacity 0, this sprite draws nothing
		// of its own. Its children therefore use the layer's coordinates, so setMonkeyPos can pass
		// screen values straight through.
		CCSprite batchnode = CCSprite.sprite("image/play/monkey.png");
		this.addChild(batchnode, 5);
		batchnode.setAnchorPoint(0, 0);
		batchnode.setOpacity(0);
		
		_monkey = new Monkey();
		CCSpriteFrame sp = CCSpriteFrameCache.sharedSpriteFrameCache().spriteFrameByName("monkey_idle0.png");
		tex = sp.getTexture();
		_monkey.setTexture(sp.getTexture());
		// The rect covers the whole texture that holds the idle frame, not only that frame's own
		// region.
		_monkey.setTextureRect(CGRect.make(0, 0, tex.getContentSize().width, tex.getContentSize().height));
		batchnode.addChild(_monkey);
		
		_mover = CCSprite.sprite("image/play/mover.png");
		this.addChild(_mover, 4);
		_bubble = CCSprite.sprite("image/play/bubble.png");
		this.addChild(_bubble, 3);
		
		// Same invisible, origin-anchored parent pattern as the monkey's parent, placed at z-order
		// 1 under the game objects.
		_ropeContainer = CCSprite.sprite("image/play/rope.png");
		_ropeContainer.setAnchorPoint(0, 0);
		_ropeContainer.setOpacity(0);
		this.addChild(_ropeContainer, 1);
    }
	/**
	 * The gravity set here is replaced by initGame on every loadLevel. The true argument lets
	 * resting bodies sleep. The banana is built with this layer and added at z-order 6, above the
	 * menu.
	 */
	public void initPhysics(){
		Vector2 gravity = new Vector2(0.0f, -10.0f);		
		
		_world = new World(gravity, true);
		_world.setContinuousPhysics(true);	
		
		_banana = new Banana(this);
		this.addChild(_banana, 6);
	}
	/**
	 * Returns the layer to its pre-level state. unscheduleAllSelectors stops update first, so no
	 * frame runs against ropes and obstacles that are half removed. It must run before a level's
	 * add and set calls, which is why loadLevel calls it first.
	 */
	public void initGame(){
		_run = true;
		unscheduleAllSelectors();
		// Shows the pause image again in case the round was restarted while paused.
		_pauseItem.setSelectedIndex(0);		

		_score = 0;
		_score1.setDisplayFrame(_scoreFrame0);
		_score2.setDisplayFrame(_scoreFrame0);
		_score3.setDisplayFrame(_scoreFrame0);		
		_item1.setVisible(true);
		_item2.setVisible(true);
		_item3.setVisible(true);
		// Stopping first keeps an item from running two copies of its animation when a round
		// restarts while the old loop is still active.
		_item1.stopAllActions();
		_item2.stopAllActions();
		_item3.stopAllActions();
		_item1.runAction(_itemAction1);
		_item2.runAction(_itemAction2);
		_item3.runAction(_itemAction3);
		

		_monkey.setRotation(0);
		_monkey.setMoving(false);
		_monkey.setAni(Monkey.aniMonkeyIdle);
		
		_banana.reset();
		// The bubble and mover start hidden; only levels that call setBubblePos or setMoverPos
		// show them. The items, by contrast, are always shown.
		_bubble.setVisible(false);		
		_mover.setVisible(false);
		
		for (int i = 0; i < _ropes.size(); i++){
			Rope rope = _ropes.get(i);
			// Each rope is told to remove itself and is then detached from the layer; the list is
			// cleared only after the loop.
			rope.remove();
			this.removeChild(rope, true);
		}
		_ropes.clear();
		for (int i = 0; i < _obstacles.size(); i++){
			Obstacle obstacle = _obstacles.get(i);
			this.removeChild(obstacle, true);
		}
		_obstacles.clear();
		// Restores downward gravity, since collecting the bubble flips it upward.
		_world.setGravity(new Vector2(0, -G.GRAVITY_RATE));
	}
	/**
	 * Each case places the banana, the three items and the monkey, then adds that level's ropes,
	 * obstacles, bubble and mover, all in layout units passed through CONVX and CONVY. A level
	 * outside 1 to 36 matches no case, so only initGame's reset applies and update is still
	 * scheduled. gameFailed also queues this method, so a failed round restarts from a fresh
	 * layout.
	 */
	public void loadLevel(){
		initGame();
		switch (_currentLevel){
		case 1: 
			// Example: on a 480 by 800 screen at _scale 1.5, the banana goes to (240, 490) and the
			// rope anchor to (240, 670).
			setBananaPos(CONVX(160), CONVY(300));
			addRope(CONVX(160), CONVY(420));
			setItemPos1(CONVX(160), CONVY(230));
			setItemPos2(CONVX(160), CONVY(180));
			setItemPos3(CONVX(160), CONVY(130));				
			setMonkeyPos(CONVX(160), CONVY(30));
			break;			
		case 2:
			setBananaPos(CONVX(50), CONVY(300));
			setItemPos1(CONVX(90), CONVY(220));
			setItemPos2(CONVX(240), CONVY(260));
			setItemPos3(CONVX(240), CONVY(110));
			addRope(CONVX(64), CONVY(405));
			addRope(CONVX(160), CONVY(405));
			addRope(CONVX(256), CONVY(405));
			// The start x is the screen value 0 rather than a converted layout value; the end
			// point is layout x 320.
			addMovingObstacle(CGPoint.ccp(0, CONVY(90)), CGPoint.ccp(CONVX(320), CONVY(90)));
			setMonkeyPos(CONVX(180), CONVY(30));
			break;
		case 3:
			setBananaPos(CONVX(250), CONVY(340));
			setItemPos1(CONVX(100), CONVY(290));
			setItemPos2(CONVX(100), CONVY(210));
			setItemPos3(CONVX(200), CONVY(65));
			addRope(CONVX(128), CONVY(405));
			addRope(CONVX(256), CONVY(405));
			addRope(CONVX(192), CONVY(210));
			
			setMonkeyPos(CONVX(280), CONVY(30));
			break;
		case 4:
			setBananaPos(CONVX(160), CONVY(360));
			setItemPos1(CONVX(160), CONVY(260));
			setItemPos2(CONVX(160), CONVY(90));
			setItemPos3(CONVX(85), CONVY(200));
			addRope(CONVX(160), CONVY(455));
			addRope(CONVX(40), CONVY(350));
			addRope(CONVX(280), CONVY(350));
			addRope(CONVX(176), CONVY(250));
			setMonkeyPos(CONVX(220), CONVY(30));
			break;
		case 5:
			setBananaPos(CONVX(70), CONVY(230));
			setItemPos1(CONVX(80), CONVY(180));
			setItemPos2(CONVX(240), CONVY(280));
			setItemPos3(CONVX(240), CONVY(110));
			addRope(CONVX(80), CONVY(440));
			addRope(CONVX(208), CONVY(230));			
			setBubblePos(CONVX(80), CONVY(130));
			setMonkeyPos(CONVX(224), CONVY(36));
			break;
		case 6:
			setBananaPos(CONVX(160), CONVY(320));
			setItemPos1(CONVX(160), CONVY(420));
			setItemPos2(CONVX(160), CONVY(200));
			setItemPos3(CONVX(160), CONVY(120));
			addRope(CONVX(80), CONVY(360));
			addRope(CONVX(240), CONVY(360));			
			setBubblePos(CONVX(160), CONVY(200));
			setMonkeyPos(CONVX(160), CONVY(36));
			break;
		case 7:
			setBananaPos(CONVX(266), CONVY(350));
			setItemPos1(CONVX(200), CONVY(420));
			setItemPos2(CONVX(125), CONVY(280));
			setItemPos3(CONVX(160), CONVY(140));
			addRope(CONVX(160), CONVY(470));
			addRope(CONVX(274), CONVY(420));
			addRope(CONVX(80), CONVY(300));
			addRope(CONVX(228), CONVY(200));
			setBubblePos(CONVX(160), CONVY(140));
			setMonkeyPos(CONVX(192), CONVY(40));
			break;
		case 8:
			setBananaPos(CONVX(145), CONVY(140));
			setItemPos1(CONVX(170), CONVY(70));
			setItemPos2(CONVX(170), CONVY(340));
			setItemPos3(CONVX(90), CONVY(200));
			addRope(CONVX(128), CONVY(380));
			addRope(CONVX(274), CONVY(200));
			addRope(CONVX(64), CONVY(70));
			setBubblePos(CONVX(170), CONVY(70));
			setMonkeyPos(CONVX(190), CONVY(440));
			break;
		case 9:
			setBananaPos(CONVX(50), CONVY(300));
			setItemPos1(CONVX(185), CONVY(220));
			setItemPos2(CONVX(140), CONVY(260));
			setItemPos3(CONVX(250), CONVY(160));
			addRope(CONVX(64), CONVY(420));
			addRope(CONVX(182), CONVY(420));
			addRope(CONVX(274), CONVY(420));
			addRope(CONVX(64), CONVY(160));
			
			addObstacle(CONVX(64), CONVY(120));
			addObstacle(CONVX(256), CONVY(260));
			
			setMonkeyPos(CONVX(280), CONVY(80));
			break;
		case 10:
			setBananaPos(CONVX(100), CONVY(390));
			setItemPos1(CONVX(90), CONVY(260));
			setItemPos2(CONVX(90), CONVY(200));
			setItemPos3(CONVX(255), CONVY(350));
			addRope(CONVX(32), CONVY(460));
			addRope(CONVX(160), CONVY(460));
			addRope(CONVX(160), CONVY(300));
			addObstacle(CONVX(32), CONVY(370));
			addObstacle(CONVX(160), CONVY(370));
			
			// These six obstacles are scaled by 1/G.g_Rate. update multiplies OBSTACLE_R by each
			// obstacle's scale, so their collision circles change with them. Their layout x values
			// step by 19.2, from 192 to 288.
			addObstacle(CONVX(192), CONVY(420), 1/G.g_Rate);
			addObstacle(CONVX(211.2f), CONVY(420), 1/G.g_Rate);
			addObstacle(CONVX(230.4f), CONVY(420), 1/G.g_Rate);
			addObstacle(CONVX(249.6f), CONVY(420), 1/G.g_Rate);
			addObstacle(CONVX(268.8f), CONVY(420), 1/G.g_Rate);
			addObstacle(CONVX(288), CONVY(420), 1/G.g_Rate);
			setBubblePos(CONVX(250), CONVY(160));
			setMonkeyPos(CONVX(250), CONVY(30));
			break;
		case 11:
			setBananaPos(CONVX(140), CONVY(300));
			setItemPos1(CONVX(190), CONVY(250));
			setItemPos2(CONVX(160), CONVY(450));
			setItemPos3(CONVX(160), CONVY(100));
			addRope(CONVX(32), CONVY(380));
			addRope(CONVX(192), CONVY(380));
			addRope(CONVX(96), CONVY(200));
			addRope(CONVX(268.8f), CONVY(160));
			addObstacle(CONVX(35), CONVY(280));
			setBubblePos(CONVX(190), CONVY(250));
			setMonkeyPos(CONVX(180), CONVY(30));
			break;
		case 12:
			setBananaPos(CONVX(160), CONVY(280));
			setItemPos1(CONVX(100), CONVY(220));
			setItemPos2(CONVX(25), CONVY(170));
			setItemPos3(CONVX(140), CONVY(170));
			addRope(CONVX(32), CONVY(320));
			addRope(CONVX(288), CONVY(320));
			setMoverPos(CONVX(140), CONVY(240));
			setMonkeyPos(CONVX(160), CONVY(30));
			break;	
		case 13:
			setBananaPos(CONVX(220), CONVY(380));
			setItemPos1(CONVX(140), CONVY(220));
			setItemPos2(CONVX(140), CONVY(170));
			setItemPos3(CONVX(260), CONVY(140));
			addRope(CONVX(140), CONVY(440));
			addRope(CONVX(220), CONVY(240));			
			addObstacle(CONVX(80), CONVY(280));
			setMoverPos(CONVX(140), CONVY(240));
			setMonkeyPos(CONVX(160), CONVY(30));
			break;
		case 14:
			setBananaPos(CONVX(220), CONVY(350));
			setItemPos1(CONVX(280), CONVY(230));
			setItemPos2(CONVX(170), CONVY(130));
			setItemPos3(CONVX(80), CONVY(340));
			addRope(CONVX(160), CONVY(440));
			addRope(CONVX(160), CONVY(260));
			addRope(CONVX(290), CONVY(380));			
			setBubblePos(CONVX(80), CONVY(160));
			setMonkeyPos(CONVX(60), CONVY(30));
			break;
		case 15:
			setBananaPos(CONVX(160), CONVY(320));
			setItemPos1(CONVX(160), CONVY(440));
			setItemPos2(CONVX(160), CONVY(230));
			setItemPos3(CONVX(160), CONVY(160));
			addRope(CONVX(32), CONVY(400));
			addRope(CONVX(32), CONVY(270));			
			addRope(CONVX(288), CONVY(400));
			addRope(CONVX(288), CONVY(270));			
			addObstacle(CONVX(80), CONVY(320));
			addObstacle(CONVX(80), CONVY(220));
			addObstacle(CONVX(240), CONVY(320));
			addObstacle(CONVX(240), CONVY(220));
			setBubblePos(CONVX(160), CONVY(160));
			setMonkeyPos(CONVX(160), CONVY(30));
			break;
		case 16:
			setBananaPos(CONVX(150), CONVY(340));
			setItemPos1(CONVX(70), CONVY(270));
			setItemPos2(CONVX(260), CONVY(360));
			setItemPos3(CONVX(40), CONVY(130));
			addRope(CONVX(32), CONVY(400));
			addRope(CONVX(256), CONVY(440));			
			addRope(CONVX(192), CONVY(200));
			setBubblePos(CONVX(40), CONVY(130));
			setMonkeyPos(CONVX(30), CONVY(30));
			break;
		case 17:
			setBananaPos(CONVX(260), CONVY(290));
			setItemPos1(CONVX(130), CONVY(240));
			setItemPos2(CONVX(100), CONVY(160));
			setItemPos3(CONVX(100), CONVY(330));
			addRope(CONVX(176), CONVY(300));
			addRope(CONVX(274), CONVY(400));		
			addObstacle(CONVX(40), CONVY(140));
			setMoverPos(CONVX(100), CONVY(440));
			setBubblePos(CONVX(100), CONVY(160));
			setMonkeyPos(CONVX(160), CONVY(24));
			break;
		case 18:
			setBananaPos(CONVX(160), CONVY(300));
			setItemPos1(CONVX(160), CONVY(250));
			setItemPos2(CONVX(160), CONVY(170));
			setItemPos3(CONVX(160), CONVY(40));
			
			addRope(CONVX(32), CONVY(400));
			addRope(CONVX(32), CONVY(300));
			addRope(CONVX(32), CONVY(200));
			addRope(CONVX(288), CONVY(400));
			addRope(CONVX(288), CONVY(300));
			addRope(CONVX(288), CONVY(200));
			
			addObstacle(CONVX(80), CONVY(380));
			addObstacle(CONVX(80), CONVY(280));
			addObstacle(CONVX(80), CONVY(180));
			addObstacle(CONVX(240), CONVY(380));
			addObstacle(CONVX(240), CONVY(280));
			addObstacle(CONVX(240), CONVY(180));
			setBubblePos(CONVX(160), CONVY(40));
			setMonkeyPos(CONVX(160), CONVY(432));
			break;
		case 19:
			setBananaPos(CONVX(160), CONVY(300));
			setItemPos1(CONVX(160), CONVY(250));
			setItemPos2(CONVX(160), CONVY(170));
			setItemPos3(CONVX(160), CONVY(40));
						
			addRope(CONVX(32), CONVY(400));
			addRope(CONVX(32), CONVY(200));
			addRope(CONVX(288), CONVY(300));
			
			addObstacle(CONVX(106), CONVY(380));
			setBubblePos(CONVX(160), CONVY(96));
			setMonkeyPos(CONVX(160), CONVY(432));
			break;
		// Levels 20 to 36 repeat the layouts of levels 2 to 18 in order, each adding one or two
		// moving obstacles.
		case 20:
			setBananaPos(CONVX(50), CONVY(300));
			setItemPos1(CONVX(90), CONVY(220));
			setItemPos2(CONVX(240), CONVY(260));
			setItemPos3(CONVX(240), CONVY(110));
			addRope(CONVX(64), CONVY(405));
			addRope(CONVX(160), CONVY(405));
			addRope(CONVX(256), CONVY(405));
			addMovingObstacle(CGPoint.ccp(0, CONVY(144)), CGPoint.ccp(CONVX(320), CONVY(144)));
			addMovingObstacle(CGPoint.ccp(0, CONVY(90)), CGPoint.ccp(CONVX(320), CONVY(90)));
			setMonkeyPos(CONVX(180), CONVY(30));
			break;
		case 21:
			setBananaPos(CONVX(250), CONVY(340));
			setItemPos1(CONVX(100), CONVY(290));
			setItemPos2(CONVX(100), CONVY(210));
			setItemPos3(CONVX(200), CONVY(65));
			addRope(CONVX(128), CONVY(405));
			addRope(CONVX(256), CONVY(405));
			addRope(CONVX(192), CONVY(210));			
			setMonkeyPos(CONVX(280), CONVY(30));
			addMovingObstacle(CGPoint.ccp(0, CONVY(90)), CGPoint.ccp(CONVX(320), CONVY(90)));
			break;
		case 22:
			setBananaPos(CONVX(160), CONVY(360));
			setItemPos1(CONVX(160), CONVY(260));
			setItemPos2(CONVX(160), CONVY(90));
			setItemPos3(CONVX(85), CONVY(200));
			addRope(CONVX(160), CONVY(455));
			addRope(CONVX(40), CONVY(350));
			addRope(CONVX(280), CONVY(350));
			addRope(CONVX(176), CONVY(250));
			setMonkeyPos(CONVX(220), CONVY(30));
			addMovingObstacle(CGPoint.ccp(0, CONVY(90)), CGPoint.ccp(CONVX(320), CONVY(90)));
			addMovingObstacle(CGPoint.ccp(0, CONVY(90)), CGPoint.ccp(CONVX(320), CONVY(216)));
			break;
		case 23:
			setBananaPos(CONVX(70), CONVY(230));
			setItemPos1(CONVX(80), CONVY(180));
			setItemPos2(CONVX(240), CONVY(280));
			setItemPos3(CONVX(240), CONVY(110));
			addRope(CONVX(80), CONVY(440));
			addRope(CONVX(208), CONVY(230));			
			setBubblePos(CONVX(80), CONVY(130));
			setMonkeyPos(CONVX(224), CONVY(36));
			
			addMovingObstacle(CGPoint.ccp(0, CONVY(90)), CGPoint.ccp(CONVX(320), CONVY(90)));
			break;
		case 24:
			setBananaPos(CONVX(160), CONVY(320));
			setItemPos1(CONVX(160), CONVY(420));
			setItemPos2(CONVX(160), CONVY(200));
			setItemPos3(CONVX(160), CONVY(120));
			addRope(CONVX(80), CONVY(360));
			addRope(CONVX(240), CONVY(360));			
			setBubblePos(CONVX(160), CONVY(200));
			setMonkeyPos(CONVX(160), CONVY(36));
			addMovingObstacle(CGPoint.ccp(0, CONVY(90)), CGPoint.ccp(CONVX(320), CONVY(90)));
			addMovingObstacle(CGPoint.ccp(0, CONVY(90)), CGPoint.ccp(CONVX(320), CONVY(216)));
			break;
		case 25:
			setBananaPos(CONVX(266), CONVY(350));
			setItemPos1(CONVX(200), CONVY(420));
			setItemPos2(CONVX(125), CONVY(280));
			setItemPos3(CONVX(160), CONVY(140));
			addRope(CONVX(160), CONVY(470));
			addRope(CONVX(274), CONVY(420));
			addRope(CONVX(80), CONVY(300));
			addRope(CONVX(228), CONVY(200));
			setBubblePos(CONVX(160), CONVY(140));
			setMonkeyPos(CONVX(192), CONVY(40));
			addMovingObstacle(CGPoint.ccp(0, CONVY(90)), CGPoint.ccp(CONVX(320), CONVY(90)));
			addMovingObstacle(CGPoint.ccp(0, CONVY(90)), CGPoint.ccp(CONVX(320), CONVY(216)));
			break;
		case 26:
			setBananaPos(CONVX(145), CONVY(140));
			setItemPos1(CONVX(170), CONVY(70));
			setItemPos2(CONVX(170), CONVY(340));
			setItemPos3(CONVX(90), CONVY(200));
			addRope(CONVX(128), CONVY(380));
			addRope(CONVX(274), CONVY(200));
			addRope(CONVX(64), CONVY(70));
			setBubblePos(CONVX(170), CONVY(70));
			setMonkeyPos(CONVX(190), CONVY(440));
			addMovingObstacle(CGPoint.ccp(0, CONVY(216)), CGPoint.ccp(CONVX(320), CONVY(216)));
			break;
		case 27:
			setBananaPos(CONVX(50), CONVY(300));
			setItemPos1(CONVX(185), CONVY(220));
			setItemPos2(CONVX(140), CONVY(260));
			setItemPos3(CONVX(250), CONVY(160));
			addRope(CONVX(64), CONVY(420));
			addRope(CONVX(182), CONVY(420));
			addRope(CONVX(274), CONVY(420));
			addRope(CONVX(64), CONVY(160));
			
			addObstacle(CONVX(64), CONVY(120));
			addObstacle(CONVX(256), CONVY(260));			
			setMonkeyPos(CONVX(280), CONVY(80));
			addMovingObstacle(CGPoint.ccp(0, CONVY(90)), CGPoint.ccp(CONVX(320), CONVY(90)));
			// This start point uses the unconverted screen x 520 and ends at the layout's left
			// edge, so this obstacle travels from right to left.
			addMovingObstacle(CGPoint.ccp(520, CONVY(90)), CGPoint.ccp(CONVX(0), CONVY(90)));			
			break;
		case 28:
			setBananaPos(CONVX(100), CONVY(390));
			setItemPos1(CONVX(90), CONVY(260));
			setItemPos2(CONVX(90), CONVY(200));
			setItemPos3(CONVX(255), CONVY(350));
			addRope(CONVX(32), CONVY(460));
			addRope(CONVX(160), CONVY(460));
			addRope(CONVX(160), CONVY(300));
			addObstacle(CONVX(32), CONVY(370));
			addObstacle(CONVX(160), CONVY(370));
			
			addObstacle(CONVX(192), CONVY(420), 1/G.g_Rate);
			addObstacle(CONVX(211.2f), CONVY(420), 1/G.g_Rate);
			addObstacle(CONVX(230.4f), CONVY(420), 1/G.g_Rate);
			addObstacle(CONVX(249.6f), CONVY(420), 1/G.g_Rate);
			addObstacle(CONVX(268.8f), CONVY(420), 1/G.g_Rate);
			addObstacle(CONVX(288), CONVY(420), 1/G.g_Rate);
			setBubblePos(CONVX(250), CONVY(160));
			setMonkeyPos(CONVX(250), CONVY(30));
			addMovingObstacle(CGPoint.ccp(0, CONVY(90)), CGPoint.ccp(CONVX(320), CONVY(90)));
			addMovingObstacle(CGPoint.ccp(520, CONVY(90)), CGPoint.ccp(CONVX(0), CONVY(90)));			
			break;
		case 29:
			setBananaPos(CONVX(140), CONVY(300));
			setItemPos1(CONVX(190), CONVY(250));
			setItemPos2(CONVX(160), CONVY(450));
			setItemPos3(CONVX(160), CONVY(100));
			addRope(CONVX(32), CONVY(380));
			addRope(CONVX(192), CONVY(380));
			addRope(CONVX(96), CONVY(200));
			addRope(CONVX(268.8f), CONVY(160));
			addObstacle(CONVX(35), CONVY(280));
			setBubblePos(CONVX(190), CONVY(250));
			setMonkeyPos(CONVX(180), CONVY(30));
			addMovingObstacle(CGPoint.ccp(0, CONVY(90)), CGPoint.ccp(CONVX(320), CONVY(90)));
			addMovingObstacle(CGPoint.ccp(520, CONVY(90)), CGPoint.ccp(CONVX(0), CONVY(90)));			
			break;		
		case 30:
			setBananaPos(CONVX(160), CONVY(280));
			setItemPos1(CONVX(100), CONVY(220));
			setItemPos2(CONVX(25), CONVY(170));
			setItemPos3(CONVX(140), CONVY(170));
			addRope(CONVX(32), CONVY(320));
			addRope(CONVX(288), CONVY(320));
			setMoverPos(CONVX(140), CONVY(240));
			setMonkeyPos(CONVX(160), CONVY(30));
			addMovingObstacle(CGPoint.ccp(520, CONVY(90)), CGPoint.ccp(CONVX(0), CONVY(90)));
			break;	
		case 31:
			setBananaPos(CONVX(220), CONVY(380));
			setItemPos1(CONVX(140), CONVY(220));
			setItemPos2(CONVX(140), CONVY(170));
			setItemPos3(CONVX(260), CONVY(140));
			addRope(CONVX(140), CONVY(440));
			addRope(CONVX(220), CONVY(240));			
			addObstacle(CONVX(80), CONVY(280));
			setMoverPos(CONVX(140), CONVY(240));
			setMonkeyPos(CONVX(160), CONVY(30));
			addMovingObstacle(CGPoint.ccp(0, CONVY(90)), CGPoint.ccp(CONVX(320), CONVY(90)));
			addMovingObstacle(CGPoint.ccp(520, CONVY(90)), CGPoint.ccp(CONVX(0), CONVY(90)));
			break;
		case 32:
			setBananaPos(CONVX(220), CONVY(350));
			setItemPos1(CONVX(280), CONVY(230));
			setItemPos2(CONVX(170), CONVY(130));
			setItemPos3(CONVX(80), CONVY(340));
			addRope(CONVX(160), CONVY(440));
			addRope(CONVX(160), CONVY(260));
			addRope(CONVX(290), CONVY(380));			
			setBubblePos(CONVX(80), CONVY(160));
			setMonkeyPos(CONVX(60), CONVY(30));
			
			addMovingObstacle(CGPoint.ccp(0, CONVY(90)), CGPoint.ccp(CONVX(320), CONVY(90)));
			addMovingObstacle(CGPoint.ccp(520, CONVY(90)), CGPoint.ccp(CONVX(0), CONVY(90)));
			break;
		case 33:
			setBananaPos(CONVX(160), CONVY(320));
			setItemPos1(CONVX(160), CONVY(440));
			setItemPos2(CONVX(160), CONVY(230));
			setItemPos3(CONVX(160), CONVY(160));
			addRope(CONVX(32), CONVY(400));
			addRope(CONVX(32), CONVY(270));			
			addRope(CONVX(288), CONVY(400));
			addRope(CONVX(288), CONVY(270));			
			addObstacle(CONVX(80), CONVY(320));
			addObstacle(CONVX(80), CONVY(220));
			addObstacle(CONVX(240), CONVY(320));
			addObstacle(CONVX(240), CONVY(220));
			setBubblePos(CONVX(160), CONVY(160));
			setMonkeyPos(CONVX(160), CONVY(30));
			addMovingObstacle(CGPoint.ccp(0, CONVY(432)), CGPoint.ccp(CONVX(320), CONVY(432)));
			addMovingObstacle(CGPoint.ccp(520, CONVY(90)), CGPoint.ccp(CONVX(0), CONVY(90)));
			break;
		case 34:
			setBananaPos(CONVX(150), CONVY(340));
			setItemPos1(CONVX(70), CONVY(270));
			setItemPos2(CONVX(260), CONVY(360));
			setItemPos3(CONVX(40), CONVY(130));
			addRope(CONVX(32), CONVY(400));
			addRope(CONVX(256), CONVY(440));			
			addRope(CONVX(192), CONVY(200));
			setBubblePos(CONVX(40), CONVY(130));
			setMonkeyPos(CONVX(30), CONVY(30));
			addMovingObstacle(CGPoint.ccp(0, CONVY(432)), CGPoint.ccp(CONVX(320), CONVY(432)));
			addMovingObstacle(CGPoint.ccp(520, CONVY(90)), CGPoint.ccp(CONVX(0), CONVY(90)));
			break;
		case 35:
			setBananaPos(CONVX(260), CONVY(290));
			setItemPos1(CONVX(130), CONVY(240));
			setItemPos2(CONVX(100), CONVY(160));
			setItemPos3(CONVX(100), CONVY(330));
			addRope(CONVX(176), CONVY(300));
			addRope(CONVX(274), CONVY(400));		
			addObstacle(CONVX(40), CONVY(140));
			setMoverPos(CONVX(100), CONVY(440));
			setBubblePos(CONVX(100), CONVY(160));
			setMonkeyPos(CONVX(160), CONVY(24));
			addMovingObstacle(CGPoint.ccp(520, CONVY(90)), CGPoint.ccp(CONVX(0), CONVY(90)));
			break;
		case 36:
			setBananaPos(CONVX(160), CONVY(300));
			setItemPos1(CONVX(160), CONVY(250));
			setItemPos2(CONVX(160), CONVY(170));
			setItemPos3(CONVX(160), CONVY(40));
			
			addRope(CONVX(32), CONVY(400));
			addRope(CONVX(32), CONVY(300));
			addRope(CONVX(32), CONVY(200));
			addRope(CONVX(288), CONVY(400));
			addRope(CONVX(288), CONVY(300));
			addRope(CONVX(288), CONVY(200));
			
			addObstacle(CONVX(80), CONVY(380));
			addObstacle(CONVX(80), CONVY(280));
			addObstacle(CONVX(80), CONVY(180));
			addObstacle(CONVX(240), CONVY(380));
			addObstacle(CONVX(240), CONVY(280));
			addObstacle(CONVX(240), CONVY(180));
			setBubblePos(CONVX(160), CONVY(40));
			setMonkeyPos(CONVX(160), CONVY(432));
			addMovingObstacle(CGPoint.ccp(0, CONVY(90)), CGPoint.ccp(CONVX(320), CONVY(90)));
			break;		
		}
		// Scheduling last means the first update runs only after every object of the new layout is
		// in place.
		this.schedule("update");
	}
	
	/**
	 * The Rope constructor receives this layer and the anchor point. Only the list entry is added
	 * here; initGame later detaches each rope from the layer.
	 */
	public void addRope(float x, float y){
		Rope rope = new Rope(this, CGPoint.ccp(x, y));
		_ropes.add(rope);
	}	
	/**
	 * Obstacles go at z-order 3 and are tracked in _obstacles, so that update tests them and
	 * initGame removes them.
	 */
	Obstacle addObstacle(float x, float y){
		Obstacle obstacle = new Obstacle();
		obstacle.setPosition(x, y);
		this.addChild(obstacle, 3);
		_obstacles.add(obstacle);
		return obstacle;
	}
	/**
	 * The scale also changes the collision circle, because update multiplies OBSTACLE_R by
	 * getScale.
	 */
	Obstacle addObstacle(float x, float y, float scale){
		Obstacle obs = addObstacle(x, y);
		obs.setScale(scale);
		return obs;
	}
	/**
	 * No position is set here; the two points go to setMoving, and the obstacle's own update is
	 * called every frame from update.
	 */
	Obstacle addMovingObstacle(CGPoint posFrom, CGPoint posTo){
		Obstacle obstacle = new Obstacle();
		obstacle.setMoving(posFrom, posTo);
		this.addChild(obstacle, 3);
		_obstacles.add(obstacle);
		return obstacle;
	}
	Obstacle addMovingObstacle(CGPoint posFrom, CGPoint posTo, float scale){
		Obstacle obs = addMovingObstacle(posFrom, posTo);
		obs.setScale(scale);
		return obs;
	}
	/**
	 * Showing the sprite is what enables its test in update, which checks getVisible first.
	 */
	public void setMoverPos(float x, float y){
		_mover.setVisible(true);
		_mover.setPosition(x, y);
	}
	/**
	 * Like the mover, the bubble is tested in update only while visible.
	 */
	public void setBubblePos(float x, float y){
		_bubble.setVisible(true);
		_bubble.setPosition(x, y);
	}
	/**
	 * update calls this once for each visible item the banana overlaps. Hiding the item keeps it
	 * from being counted again on the next frame.
	 */
	public void gotItem(CCSprite item){
		// sound effect
		SoundManager.playEffect(R.raw.itemcollect);
		
		// The emitter goes at z-order 10, above everything else, and is not removed here.
		CCParticleSystem emitter = new Particles(60);		
		emitter.setPosition(item.getPosition());
		this.addChild(emitter, 10);
		item.setVisible(false);
		
		++_score;
		// Lights the icon that matches the new count, whichever item was taken: the first item
		// lights the left icon, the second the middle one and the third the right one.
		switch (_score){
		case 1:
			_score1.setDisplayFrame(_scoreFrame1);
			break;
		case 2:
			_score2.setDisplayFrame(_scoreFrame1);
			break;
		case 3:
			_score3.setDisplayFrame(_scoreFrame1);
			break;
		}
	}
	public void draw() {
	}
	/**
	 * Physics advances with 10 velocity and 20 position iterations before the objects update, so
	 * the positions read below come from this step. The physics and object updates keep running
	 * when _run is false, so the banana still moves during an end-of-round delay.
	 */
	public void update(float dt){
		_world.step(dt, 10, 20);
		_banana.update(dt);
		_monkey.update(dt);
		for (int i = 0; i < _ropes.size(); i++){
			Rope rope = _ropes.get(i);
			rope.update(dt);
		}
		for (int i = 0; i < _obstacles.size(); i++){
			Obstacle obstacle = _obstacles.get(i);
			obstacle.update(dt);
		}

        if (_run) {
            CGPoint bananaPoint = _banana.getPosition();
            // Leaving below the screen, or more than a quarter screen above it, fails the round;
            // with G.WIN_H 800 the upper limit is 1000. The early return skips every later test
            // this frame.
            if (bananaPoint.y < 0 || (bananaPoint.y > G.WIN_H * 1.25)) {
                gameFailed();
                return;
            }
            
            // obstacle intersection
            for (int i = 0; i < _obstacles.size(); i++){
                Obstacle obstacle = _obstacles.get(i);
                // Circle test on centre distance. An obstacle at scale 1 with _scale 1.5 is hit
                // when the centres are within 30 + 45 = 75.
                if (CGPoint.ccpDistance(bananaPoint, obstacle.getPosition()) < BANANA_R() + OBSTACLE_R()*obstacle.getScale()){
                    _banana.setVisible(false);
                    gameFailed();
                    return;
                }
            }
            
            // item collisions
            
            if (_item1.getVisible() && (CGPoint.ccpDistance(bananaPoint, _item1.getPosition()) < BANANA_R() + ITEM_R())){
                gotItem(_item1);		
            }
            if (_item2.getVisible() && (CGPoint.ccpDistance(bananaPoint, _item2.getPosition()) < BANANA_R() + ITEM_R())){
                gotItem(_item2);
            }
            if (_item3.getVisible() && (CGPoint.ccpDistance(bananaPoint, _item3.getPosition()) < BANANA_R() + ITEM_R())){
                gotItem(_item3);		
            }
            // Entering the bubble turns gravity upward at G.GRAVITY_RATE until a tap on the banana
            // pops it; its test uses the item radius.
            if (_bubble.getVisible() && (CGPoint.ccpDistance(bananaPoint, _bubble.getPosition()) < BANANA_R() + ITEM_R())){
                SoundManager.playEffect(R.raw.bubblegot);
                _world.setGravity(new Vector2(0, G.GRAVITY_RATE));
                _banana.setBubble(true);
                _bubble.setVisible(false);
            }
            
            // mover collision
            if (_mover.getVisible() && (CGPoint.ccpDistance(bananaPoint, _mover.getPosition()) < BANANA_R() + ITEM_R())){
                SoundManager.playEffect(R.raw.movergot);
                _mover.setVisible(false);
                _monkey.setMoving(true);
            }
            
            // monkey
            if (CGPoint.ccpDistance(bananaPoint, _monkey.getPosition()) < BANANA_R() + MONKEY_R()){
                SoundManager.playEffect(R.raw.bananagot);
                _run = false;
                _banana.setVisible(false);
                _monkey.setAni(Monkey.aniMonkeyGet);
                
                CCFiniteTimeAction action = CCSequence.actions(CCDelayTime.action(1.5f), CCCallFunc.action(this, "gameCompleted"));
                runAction(action);
            }
        }
	}
	/**
	 * Clearing _run keeps update from calling this again on every frame while the delay runs.
	 * After 3 seconds, loadLevel rebuilds the same level.
	 */
	public void gameFailed(){
		SoundManager.playEffect(R.raw.destroy);
		_run = false;
		_monkey.setAni(Monkey.aniMonkeyFail);
		CCFiniteTimeAction action = CCSequence.actions(
			CCDelayTime.action(3.0f), 
			CCCallFunc.action(this, "loadLevel"));
		runAction(action);
	}
	/**
	 * Saves this round's score, then unlocks the next level only when G.g_nGameLevel equals the
	 * level just finished and is below 36, the highest case in loadLevel. Replaying an earlier
	 * level unlocks nothing. The scene then fades to GameOverLayer's scene for this level and
	 * score.
	 */
	public void gameCompleted(){
		G.saveLevelScore(_currentLevel, _score, true);
		_monkey.setRotation(-90);
		// Open next level
		if (G.g_nGameLevel < 36 && G.g_nGameLevel == _currentLevel){
			G.saveGameLevel(_currentLevel + 1, false);
		}	
		CCScene pScene = GameOverLayer.scene(_currentLevel, _score);		
		pScene = CCFadeTransition.transition(0.5f, pScene);
		CCDirector.sharedDirector().replaceScene(pScene);
	}
	@Override
	public boolean ccTouchesBegan(MotionEvent event) {
		if (!_run) return false;
	
		CGPoint tap = CGPoint.ccp(event.getX(), event.getY());		
	    tap = CCDirector.sharedDirector().convertToGL(tap);
		if (_banana.isBubble() && (_banana.getBoundingBox().contains(tap.x, tap.y))){
			SoundManager.playEffect(R.raw.bubbledestroy);
			_banana.setBubble(false);
			_world.setGravity(new Vector2(0, -G.GRAVITY_RATE));
		}
	    return true;
	}
	/**
	 * Every pointer in the event is tested against the ropes. The break lets one pointer cut at
	 * most one rope per move event, while two fingers can cut two.
	 */
	@SuppressLint("NewApi")
	@Override
	public boolean ccTouchesMoved(MotionEvent event) {
		if (!_run) return false;
	
		for (int j = 0; j < event.getPointerCount(); j++){		
			CGPoint tap = CGPoint.ccp(event.getX(j), event.getY(j));		
			tap = CCDirector.sharedDirector().convertToGL(tap);
			
			for (int i = 0; i < _ropes.size(); i++) {
				Rope rope = _ropes.get(i);
				// cutRope decides from the touch point whether this rope is cut. The rope stays in
				// _ropes after remove.
				if (rope.cutRope(tap)){
					rope.remove();
					SoundManager.playEffect(R.raw.ropecut);
					break;
				}
			}
		}	
	    return true;
	}
	/**
	 * Pausing unschedules update, which stops physics and the collision tests, and halts the item
	 * and monkey actions. Resuming schedules update again and restarts the stored item animations.
	 */
	public void onPause(Object pSender){
		SoundManager.playEffect(R.raw.buttonclick);
		CCMenuItemToggle item = (CCMenuItemToggle)pSender;
		// Index 1 is the state the toggle has just switched to, the one showing the resume images.
		if (item.selectedIndex() == 1){
			this.unschedule("update");
			_run = false;
			_item1.stopAllActions();
			_item2.stopAllActions();
			_item3.stopAllActions();
			_monkey.stopAllActions();
		}
		else{
			this.schedule("update");
			// A round that has already ended (the monkey shows its get or fail animation) stays
			// stopped, so its delayed callback is not queued again.
			_run = _monkey._ani == Monkey.aniMonkeyIdle;
			_item1.runAction(_itemAction1);
			_item2.runAction(_itemAction2);
			_item3.runAction(_itemAction3);
			_monkey.setAni(-1);
		}
	}
	public void onRestart(Object pSender){
		SoundManager.playEffect(R.raw.buttonclick);
		// Stops the running update before loadLevel rebuilds ropes and obstacles; initGame would
		// also unschedule it, and loadLevel schedules it again. stopAllActions cancels a pending
		// loadLevel or gameCompleted from a round that has already ended.
		this.unschedule("update");		
		this.stopAllActions();
		loadLevel();
	}
	/**
	 * Switches back to the menu music, then leaves through keyBackClicked.
	 */
	public void onHome(Object pSender){
		SoundManager.playEffect(R.raw.buttonclick);
		SoundManager.playBackgroundMusic(R.raw.menu);
		keyBackClicked();
	}
	/**
	 * Replaces the running scene with LevelSetLayer's scene over a 0.5-second fade; removing this
	 * layer from the running scene triggers onExit.
	 */
	public void keyBackClicked(){
		CCScene pScene = LevelSetLayer.scene();		
		pScene = CCFadeTransition.transition(0.5f, pScene);
		CCDirector.sharedDirector().replaceScene(pScene);
	}   
	/**
	 * The layer leaves the running scene only when the level is left, so its native world is
	 * released here.
	 */
	@Override
	public void onExit(){
		super.onExit();
		// After dispose, _world must not be stepped again, so update must not run on this layer
		// once it has left the scene.
		_world.dispose();
	}
    /**
     * Wraps a new layer for the given level in a fresh scene. The constructor has already loaded
     * the level and scheduled update, so the scene is ready to show.
     */
    public static CCScene scene(int level) {
        CCScene pScene = CCScene.node(); 
        CCLayer layer = new GameLayer(level); 
        pScene.addChild(layer); 
        return pScene; 
    }
    /**
     * Accessors for the world and banana, for callers that hold this layer.
     */
    public World getWorld(){ return _world; }
    public Banana getBanana(){ return _banana; }
}
