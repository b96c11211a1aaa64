/*
 * Wraps the cocos2d SoundEngine for background music and effects. The constructor stores the
 * shared engine in a static field, sets both volumes to full and preloads every track and effect.
 * A SoundManager must be constructed before the static play and stop methods are called. Playback
 * is gated by the music and sound flags in G, not by the mute fields here.
 */
package org.project;

import com.welvovo.cutthechain.R;

import org.cocos2d.nodes.CCDirector;
import org.cocos2d.sound.SoundEngine;

/**
 * 게임의 배경음악, 효과음을 재생시켜주는 객체입니다.
 */
public class SoundManager {
	boolean mbBackgroundMute;
	boolean mbEffectMute;

	public static SoundManager _sharedSound = null;

	static SoundEngine soundEngine;
	public static SoundManager sharedSoundManager() {
		// Creates the first instance on demand; calling new SoundManager() directly does not set
		// _sharedSound.
		if(_sharedSound==null )
			_sharedSound = new SoundManager();
		return _sharedSound;
	}

	/**
	 * 초기화 함수이다.
	 */
	public SoundManager()
	{
		soundEngine = SoundEngine.sharedEngine();
		soundEngine.setSoundVolume(1.0f);
		soundEngine.setEffectsVolume(1.0f);
		this.loadData();
	}

	/**
	 * 배경음악파일과 효과음파일을 읽는다.
	 */
	public void loadData() {

		soundEngine.preloadSound(CCDirector.sharedDirector().getActivity(), R.raw.levelcompletion);
		soundEngine.preloadSound(CCDirector.sharedDirector().getActivity(), R.raw.play);
		soundEngine.preloadSound(CCDirector.sharedDirector().getActivity(), R.raw.menu);

		soundEngine.preloadEffect(CCDirector.sharedDirector().getActivity(),R.raw.destroy);
		soundEngine.preloadEffect(CCDirector.sharedDirector().getActivity(),R.raw.bananagot);
		soundEngine.preloadEffect(CCDirector.sharedDirector().getActivity(),R.raw.bubbledestroy);
		soundEngine.preloadEffect(CCDirector.sharedDirector().getActivity(),R.raw.bubblegot);
		soundEngine.preloadEffect(CCDirector.sharedDirector().getActivity(),R.raw.buttonclick);
		soundEngine.preloadEffect(CCDirector.sharedDirector().getActivity(),R.raw.itemcollect);
		soundEngine.preloadEffect(CCDirector.sharedDirector().getActivity(),R.raw.movergot);
		soundEngine.preloadEffect(CCDirector.sharedDirector().getActivity(),R.raw.ropecut);
	}

	public static void playEffect (int resId) 
	{
		// Any nonzero flag enables effects, and 0 silences them.
		if(G.g_nSoundFlag != 0)
			soundEngine.playEffect(CCDirector.sharedDirector().getActivity(), resId);
	}

	public static void playBackgroundMusic (int resId)	
	{
		if(G.g_nMusicFlag != 0)
		{
			// Releasing everything first leaves only one track playing; true makes the new track
			// loop.
			soundEngine.realesAllSounds();		
			soundEngine.playSound(CCDirector.sharedDirector().getActivity(), resId, true);
		}
	}
	public static void stopBackgroundMusic() {
		// Stopping works by releasing all loaded sounds, so a later track starts fresh through
		// playBackgroundMusic.
		soundEngine.realesAllSounds();
	}
	public void pauseBackgroundMusic() {
		// Unlike stop, pause and resume keep the current track, which is what the activity's
		// onPause and onResume rely on.
		soundEngine.pauseSound();
	}
	public void resumeBackgroundMusic() {
		soundEngine.resumeSound();
	}
	public void setBackgroundMusicMute(boolean bMute) {
		mbBackgroundMute = bMute;
	}
	public void setEffectMute(boolean bMute) {
		mbEffectMute = bMute;
	}
	public boolean getBackgroundMusicMuted() {
		return mbBackgroundMute;
	}
	public boolean getEffectMuted() {
		return mbEffectMute;
	}
	public float backgroundVolume() {
		return soundEngine.getSoundsVolume();
	}
	public void setBackgroundVolume(float fVolume) {
		soundEngine.setSoundVolume(fVolume);
	}
	public void setEffectVolume(float fVolume) {
		soundEngine.setEffectsVolume(fVolume);
	}
	public float effectVolume() {
		return soundEngine.getEffectsVolume();
	}
}
