/*
 * Builds the level-select screen: 36 buttons in a 4-column, 9-row grid over a background sprite.
 * Buttons below the unlocked count show their numbered image, and the rest show a locked image.
 * Each button carries a child sprite chosen by that level's saved score. onSelect finds the tapped
 * button's index and starts that level only if it is unlocked. Back returns to the main menu.
 */
package org.project;

import com.welvovo.cutthechain.R;

import java.util.ArrayList;

import org.cocos2d.layers.CCLayer;
import org.cocos2d.layers.CCScene;
import org.cocos2d.menus.CCMenu;
import org.cocos2d.menus.CCMenuItem;
import org.cocos2d.menus.CCMenuItemImage;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.transitions.CCFadeDownTransition;
import org.cocos2d.transitions.CCFadeTransition;

public class LevelSetLayer extends CCLayer {
	
	ArrayList<CCMenuItemImage> _levelBtns = new ArrayList<CCMenuItemImage>();
	
	LevelSetLayer() {
		int i;
		String imagePath;
		CCSprite sprite = CCSprite.sprite("image/levelselect/levelselect.png");
		sprite.setPosition(G.WIN_W * 0.5f, G.WIN_H * 0.5f);
		addChild(sprite, 0);
		
		for(i=0 ; i<36 ; i++)
		{
			if(i < G.g_nGameLevel)
			{
				imagePath = String.format("image/levelselect/l%02d.png", i+1);
			}
			else
			{
				imagePath = String.format("image/levelselect/level_locked.png");
			}
			CCMenuItemImage menuItemSelect = CCMenuItemImage.item(imagePath, imagePath, this, "onSelect");
			// Column is i%4 and row is i/4; for i = 5 this gives x = 1*160+160 = 320 and y =
			// 920-1*75 = 845, both then integer-divided by g_Rate.
			menuItemSelect.setPosition((i%4*160+160)/G.g_Rate, (920-i/4*75)/G.g_Rate);
			_levelBtns.add(menuItemSelect);
			
			// The score value picks the image name directly, so a score of 2 loads "score2.png".
			CCSprite scoreSprite = CCSprite.sprite(String.format("image/levelselect/score%d.png", G.g_nLevelScore[i]));
			scoreSprite.setPosition(85/G.g_Rate, 10/G.g_Rate);
			menuItemSelect.addChild(scoreSprite);
		}
		CCMenuItem menuItems[] = new CCMenuItem[_levelBtns.size()];
		for(i=0 ; i<_levelBtns.size() ; i++) {
			menuItems[i] = _levelBtns.get(i);
		}
		CCMenu mainMenu = CCMenu.menu(menuItems);
		mainMenu.setPosition(0, 0);
		// The menu is a child of the background sprite, so item positions are relative to that
		// sprite.
		sprite.addChild(mainMenu);
		
		CCMenuItemImage itemBack = CCMenuItemImage.item("image/menu/back1.png", "image/menu/back2.png", this, "onBack");
		itemBack.setPosition(580/G.g_Rate, 210/G.g_Rate);
		itemBack.setScale(0.8f);
		// The back item goes into the menu but not into _levelBtns, so its taps reach onBack
		// rather than the index lookup.
		mainMenu.addChild(itemBack);
	}

	public void onSelect(Object object) {
		CCScene scene;
		// The index matches the grid order, so index 0 starts level 1.
		int index = _levelBtns.indexOf(object);
		// Taps on locked buttons fall through with no sound or scene change.
		if(index < G.g_nGameLevel) {
			SoundManager.playEffect(R.raw.buttonclick);
			scene = GameLayer.scene(index+1);
			scene = CCFadeTransition.transition(0.5f, scene);
			CCDirector.sharedDirector().replaceScene(scene);
		}
	}
	
	public void onBack(Object object) {
		SoundManager.playEffect(R.raw.buttonclick);
		keyBackClicked();
	}
	
	void keyBackClicked() {
		CCScene scene = MenuLayer.scene();
		scene = CCFadeDownTransition.transition(0.5f, scene);
		CCDirector.sharedDirector().replaceScene(scene);
	}
	
	public static CCScene scene() {
		CCScene scene = CCScene.node();
		CCLayer layer = new LevelSetLayer();
		scene.addChild(layer);
		return scene;
	}
}
