// Stand-in for the 2D engine's sound engine: effects and music alike through android.media.SoundPool;
// music loops, and one track plays at a time.
package org.cocos2d.sound;

import android.content.Context;
import android.media.SoundPool;
import android.util.SparseIntArray;

public class SoundEngine {
    private static SoundEngine shared;

    /** Read by the tests, which see what was played through the pool. */
    public final SoundPool pool = new SoundPool.Builder().setMaxStreams(8).build();
    /** The music's resource and stream, 0 when none plays; whether it is paused. */
    public int musicRes, musicStream;
    public boolean musicPaused;
    private final SparseIntArray sounds = new SparseIntArray();
    private float soundsVolume = 1, effectsVolume = 1;

    public static SoundEngine sharedEngine() {
        if (shared == null) shared = new SoundEngine();
        return shared;
    }

    private int load(Context context, int resId) {
        int id = sounds.get(resId);
        if (id == 0) {
            id = pool.load(context, resId, 1);
            sounds.put(resId, id);
        }
        return id;
    }

    public void preloadSound(Context context, int resId) {
        load(context, resId);
    }

    public void preloadEffect(Context context, int resId) {
        load(context, resId);
    }

    public void playEffect(Context context, int resId) {
        pool.play(load(context, resId), effectsVolume, effectsVolume, 1, 0, 1);
    }

    public void playSound(Context context, int resId, boolean loop) {
        musicStream = pool.play(load(context, resId), soundsVolume, soundsVolume, 1, loop ? -1 : 0, 1);
        musicRes = resId;
        musicPaused = false;
    }

    /** Stops and unloads the music; playSound loads it again. */
    public void realesAllSounds() {
        if (musicRes == 0) return;
        pool.stop(musicStream);
        pool.unload(sounds.get(musicRes));
        sounds.delete(musicRes);
        musicRes = musicStream = 0;
    }

    public void pauseSound() {
        pool.pause(musicStream);
        musicPaused = true;
    }

    public void resumeSound() {
        pool.resume(musicStream);
        musicPaused = false;
    }

    public void setSoundVolume(float volume) {
        soundsVolume = volume;
        pool.setVolume(musicStream, volume, volume);
    }

    public float getSoundsVolume() {
        return soundsVolume;
    }

    public void setEffectsVolume(float volume) {
        effectsVolume = volume;
    }

    public float getEffectsVolume() {
        return effectsVolume;
    }
}
