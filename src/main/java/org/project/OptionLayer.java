/*
 * Builds the options screen: a background sprite and one menu holding a music toggle, a sound
 * toggle, a reset button and a back button, each wired by selector name to a handler method here.
 * The toggles start from the global flags in G, and their handlers flip those flags; only the
 * music flag is also written to shared preferences. Reset rewrites saved progress through G. Back,
 * like keyBackClicked, swaps in the menu scene. scene() wraps a new layer in a scene ready for the
 * director.
 */
package org.project;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import com.welvovo.cutthechain.R;

import org.cocos2d.layers.CCLayer;
import org.cocos2d.layers.CCScene;
import org.cocos2d.menus.CCMenu;
import org.cocos2d.menus.CCMenuItemImage;
import org.cocos2d.menus.CCMenuItemToggle;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.transitions.CCZoomFlipAngularTransition;

/**
 * 옵션 설정 레이어
 */
public class OptionLayer extends CCLayer{

	public OptionLayer()
	{		
		super();

		//배경 이미지
		CCSprite bg = CCSprite.sprite("image/menu/option_bg.png");
		bg.setPosition(G.WIN_W * 0.5f, G.WIN_H * 0.5f);
		addChild(bg, 0);
		
		//배경음악 설정 버튼
		CCMenuItemToggle musicBtn = CCMenuItemToggle.item(this, "onMusicOn" ,
				  CCMenuItemImage.item("image/menu/music_off.png", "image/menu/music_off.png"),
				  CCMenuItemImage.item("image/menu/music_on.png", "image/menu/music_on.png"));		
		// Item 0 is the off image and item 1 the on image, so a flag of 0 shows off; the flags
		// must stay 0 or 1 to be valid indices for this two-item toggle.
		musicBtn.setSelectedIndex(G.g_nMusicFlag);
		musicBtn.setPosition(G.WIN_W * 0.5f, G.WIN_H*0.54f);

		//효과음 설정 버튼
		CCMenuItemToggle soundBtn = CCMenuItemToggle.item(this, "onSoundOn" ,
				  CCMenuItemImage.item("image/menu/sound_off.png", "image/menu/sound_off.png"),
				  CCMenuItemImage.item("image/menu/sound_on.png", "image/menu/sound_on.png"));
		
		soundBtn.setSelectedIndex(G.g_nSoundFlag);
		soundBtn.setPosition(G.WIN_W * 0.5f, G.WIN_H*0.41f);

		//리셋 버튼
		CCMenuItemImage resetBtn = CCMenuItemImage.item("image/menu/reset1.png", "image/menu/reset2.png", this, "onReset");
		resetBtn.setPosition(G.WIN_W * 0.5f, G.WIN_H*0.28f);

		//Back 버튼이벤트
		CCMenuItemImage backBtn = CCMenuItemImage.item("image/menu/back1.png", "image/menu/back2.png", this, "onBack");
		backBtn.setPosition(G.WIN_W * 0.5f, G.WIN_H*0.15f);

		//버튼들에 대한 메뉴 만듬
		CCMenu mainMenu = CCMenu.menu(musicBtn, soundBtn, resetBtn, backBtn);
		// At the origin, the item positions set above are plain layer coordinates; the buttons
		// step down the screen by 13% of its height each, from 54% to 15%.
		mainMenu.setPosition(0, 0);
		
		//옵션 레이어에 메뉴를 추가함
		addChild(mainMenu, 1);
		
	}
	
	/**
	 * 배경음악 재생상태를 변경한다.
	 * @param sender
	 */
	public void onMusicOn(Object sender) {
		// The click plays before the flag changes, so whether it is heard depends only on the
		// sound flag.
		SoundManager.playEffect(R.raw.buttonclick);
		// The toggle has already switched its image on tap; the flag must be set before
		// playBackgroundMusic, which plays only when the flag is nonzero.
		if(G.g_nMusicFlag == 0)
		{
			G.g_nMusicFlag = 1;
			SoundManager.playBackgroundMusic(R.raw.menu);
		}else{
			G.g_nMusicFlag = 0;
			SoundManager.stopBackgroundMusic();
		}
		
		Activity activity = CCDirector.sharedDirector().getActivity();
		SharedPreferences prefs = activity.getSharedPreferences("PickingMonkey", Context.MODE_PRIVATE);
		// commit writes synchronously under the key MusicFlag, so the choice survives a restart.
		prefs.edit().putInt("MusicFlag", G.g_nMusicFlag).commit();
	}

	/**
	 * 효과음 재생상태를 변경한다.
	 * @param sender
	 */
	public void onSoundOn(Object sender) {
		SoundManager.playEffect(R.raw.buttonclick);
		if(G.g_nSoundFlag == 0)
			G.g_nSoundFlag = 1;
		else
			G.g_nSoundFlag = 0;
	}

	/**
	 * 게임에 대한 데이터를 원상태로 변경한다 .
	 * @param sender
	 */
	public void onReset(Object sender) {
		SoundManager.playEffect(R.raw.buttonclick);
		// Passes levels 1 to 36 to G.saveLevelScore with a score of 0 and false, then sets the
		// saved level back to 1.
		for(int i=0;i<36;i++)
			G.saveLevelScore(i+1,0,false);
		G.saveGameLevel(1,true);
	}

	/**
	 * 메뉴레이어로 돌아간다.
	 * @param sender
	 */
	public void onBack(Object sender) {
		SoundManager.playEffect(R.raw.buttonclick);
		keyBackClicked();
	}

	public void keyBackClicked()
	{		
		CCScene pScene = MenuLayer.scene();		
		// The menu scene is wrapped in a 0.5 second zoom-flip transition, and the director drops
		// the current scene for it.
		pScene = CCZoomFlipAngularTransition.transition(0.5f, pScene, 0);
        CCDirector.sharedDirector().replaceScene(pScene);
	}
	
	public static CCScene scene()
	{
		CCScene scene = CCScene.node();
		CCLayer layer = new OptionLayer();
		scene.addChild(layer);
		
		return scene;
	}
	
}
