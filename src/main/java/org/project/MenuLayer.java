/*
 * Shows the title screen with Play and Options buttons and starts the menu music. Play moves to
 * level select with a fade-up transition. Options moves to the options scene with a flip
 * transition. The back key closes the hosting activity.
 */
package org.project;

import com.welvovo.cutthechain.R;

import org.cocos2d.layers.CCLayer;
import org.cocos2d.layers.CCScene;
import org.cocos2d.menus.CCMenu;
import org.cocos2d.menus.CCMenuItemImage;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.transitions.CCFadeUpTransition;
import org.cocos2d.transitions.CCZoomFlipAngularTransition;

public class MenuLayer extends CCLayer {
	MenuLayer() {
		CCSprite sprite = CCSprite.sprite("image/menu/mainmenu.png");
		sprite.setPosition(G.WIN_W*0.5f, G.WIN_H*0.5f);
		addChild(sprite, 0);
		
		CCMenuItemImage playItem = CCMenuItemImage.item("image/menu/play1.png", "image/menu/play2.png", this, "onPlay");
		// Both buttons share x at 28% of the width and are stacked at 33% and 18% of the height.
		playItem.setPosition(G.WIN_W*0.28f, G.WIN_H*0.33f);
		CCMenuItemImage optionsItem = CCMenuItemImage.item("image/menu/option1.png", "image/menu/option2.png", this, "onOption");
		optionsItem.setPosition(G.WIN_W*0.28f, G.WIN_H*0.18f);
		
		CCMenu mainMenu = CCMenu.menu(playItem, optionsItem);
		mainMenu.setPosition(0, 0);
		addChild(mainMenu, 1);
		
		SoundManager.playBackgroundMusic(R.raw.menu);
	} 
	
	public static CCScene scene() {
		CCScene scene = CCScene.node();
		CCLayer layer = new MenuLayer();
		scene.addChild(layer);
		return scene;
	}
	
	public void onPlay(Object sender) {
		SoundManager.playEffect(R.raw.buttonclick);
		CCScene ccScene = LevelSetLayer.scene();
		ccScene = CCFadeUpTransition.transition(0.5f, ccScene);
		CCDirector.sharedDirector().replaceScene(ccScene);
	}
	
	public void onOption(Object sender) {
		SoundManager.playEffect(R.raw.buttonclick);
		CCScene ccScene = OptionLayer.scene();
		ccScene = CCZoomFlipAngularTransition.transition(0.5f, ccScene, 0);
		CCDirector.sharedDirector().replaceScene(ccScene);
	}
	
	void keyBackClicked() {
		// Finishing the activity leaves the game rather than switching scenes.
		CCDirector.sharedDirector().getActivity().finish();
	}
}
