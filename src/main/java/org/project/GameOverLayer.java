/*
 * Builds the level-complete scene. It plays the completion music, then shows a background, a
 * per-level title image and three stars filled according to the score. Retry reloads the same
 * level and Next loads the following one, wrapping after 36. Menu returns to the main menu. Each
 * action plays the click sound and replaces the running scene through a 0.5-second transition.
 */
package org.project;

import com.welvovo.cutthechain.R;

import org.cocos2d.layers.CCLayer;
import org.cocos2d.layers.CCScene;
import org.cocos2d.menus.CCMenu;
import org.cocos2d.menus.CCMenuItemImage;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.transitions.CCFadeTransition;
import org.cocos2d.transitions.CCZoomFlipAngularTransition;
import org.cocos2d.types.CGPoint;

public class GameOverLayer extends CCLayer {
	
	int _currentLevel;
	
	GameOverLayer(int level, int score) {
		SoundManager.playBackgroundMusic(R.raw.levelcompletion);
		_currentLevel = level;
		CCSprite sprite = CCSprite.sprite("image/gameover/gameover.png");
		sprite.setPosition(CGPoint.ccp(G.WIN_W*0.5f, G.WIN_H*0.5f));
		addChild(sprite, 0);
		
		// %02d zero-pads the level, so level 5 loads "level05.png".
		String imageName = String.format("image/gameover/level%02d.png", _currentLevel);
		sprite = CCSprite.sprite(imageName);
		sprite.setPosition(CGPoint.ccp(G.WIN_W/2, G.WIN_H*3.7f/5.0f));
		addChild(sprite, 1);
		
		for(int i=0 ; i<3; i++) {
			// A star is filled when score is at least i+1; with score 2, stars 0 and 1 are filled
			// and star 2 is empty.
			if(score < i+1) {
				sprite = CCSprite.sprite("image/play/score0.png");
			} else {
				sprite = CCSprite.sprite("image/play/score1.png");
			}
			// 0.3333 + i/6 places the stars at 1/3, 1/2 and 2/3 of the window width.
			sprite.setPosition(CGPoint.ccp((float)(G.WIN_W*(0.33333333333333337+i/6.0)), G.WIN_H*3.1f/5.0f));
			addChild(sprite);
		}
		
		CCMenuItemImage retryItem = CCMenuItemImage.item("image/gameover/retry1.png", "image/gameover/retry2.png", this, "onRetry");
		retryItem.setPosition(CGPoint.ccp(G.WIN_W*0.5f, G.WIN_H*2.2f/5.0f));
		CCMenuItemImage nextItem = CCMenuItemImage.item("image/gameover/next1.png", "image/gameover/next2.png", this, "onNext");
		nextItem.setPosition(CGPoint.ccp(G.WIN_W*0.5f, G.WIN_H*1.6f/5.0f));
		CCMenuItemImage menuItem = CCMenuItemImage.item("image/gameover/menu1.png", "image/gameover/menu2.png", this, "onMenu");
		menuItem.setPosition(CGPoint.ccp(G.WIN_W*0.5f, G.WIN_H*1.0f/5.0f));
		
		CCMenu mainMenu = CCMenu.menu(retryItem, nextItem, menuItem);
		// Placing the menu at the origin lets the item positions above act as layer coordinates.
		mainMenu.setPosition(CGPoint.ccp(0,0));
		addChild(mainMenu, 1);
	} 
	
	public void onRetry(Object sender) {
		SoundManager.playEffect(R.raw.buttonclick);
		CCScene scene = GameLayer.scene(_currentLevel);
		scene = CCFadeTransition.transition(0.5f, scene);
		CCDirector.sharedDirector().replaceScene(scene);
	}

	public void onNext(Object sender) {
		SoundManager.playEffect(R.raw.buttonclick);
		_currentLevel++;
		// Levels run 1 to 36; after the last one, Next starts again at level 1.
		if(_currentLevel>36) {
			_currentLevel=1;
		}
		CCScene scene = GameLayer.scene(_currentLevel);
		scene = CCZoomFlipAngularTransition.transition(0.5f, scene, 0);
		CCDirector.sharedDirector().replaceScene(scene);
	}

	public void onMenu(Object sender) {
		SoundManager.playEffect(R.raw.buttonclick);
		keyBackClicked();
	}

	void keyBackClicked() {
		CCScene scene = MenuLayer.scene();
		scene = CCZoomFlipAngularTransition.transition(0.5f, scene, 0);
		CCDirector.sharedDirector().replaceScene(scene);
	}
	
	public static CCScene scene(int level, int score) {
		CCScene scene = CCScene.node();
		CCLayer layer = new GameOverLayer(level, score);
		scene.addChild(layer);
		return scene;
	}
}
