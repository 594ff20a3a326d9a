/*
 * Loads and plays the background music and a fixed list of sound effects through a shared
 * AssetManager. loadAssert only queues the files. The music and sounds are fetched from the
 * manager on first use, so those calls must come after loading has finished. Playback is gated by
 * SettingData: entry 1 controls sounds and entry 0 controls music resuming. The manager is held
 * statically, so Instance() can create an object only after a constructor call has supplied one.
 */
package com.dalsadex.braincrack.asset;

import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;

import java.util.ArrayList;

public class MusicAsset {
    /**
     * Order sets the index that getSound expects: 0 button, 1 hint, 2 error, 3 win, 4 invalid.
     */
    private String[] soundName = new String[]{    "music/button.ogg",
            "music/hint.ogg",
            "music/error.ogg",
            "music/win.ogg",
            "music/invalid.ogg"};
    private String musicName = "music/music.ogg";
    private Music music;
    private ArrayList<Sound> sounds = new ArrayList<>();
    /**
     * Records whether the sound list was filled from the manager, so it is filled only once.
     */
    public boolean isInit = false;

    private static MusicAsset instance;
    private static AssetManager assertManageer;

    public MusicAsset(AssetManager assetManager) {
        assertManageer = assetManager;
    }

    public static MusicAsset Instance() {
        if (null == instance && null != assertManageer) {
            instance = new MusicAsset(assertManageer);
        }
        return instance;
    }

    private void initSound() {
        // Only files the manager reports as loaded are added.
        for (int i = 0; i < soundName.length; i++) {
            if (assertManageer.isLoaded(soundName[i]))
                sounds.add(assertManageer.get(soundName[i], Sound.class));
        }
    }

    public void loadAssert() {
        for (int i = 0; i < soundName.length; i++) {
            if (!assertManageer.isLoaded(soundName[i])) {
                assertManageer.load(soundName[i], Sound.class);
            }
        }
        if (!assertManageer.isLoaded(musicName)) {
            assertManageer.load(musicName, Music.class);
        }
    }

    /**
     * true starts the music looping at full volume and false pauses it; the Music handle is
     * fetched once and reused.
     */
    public void getMusic(boolean play) {

        if (null == music) {
            music = assertManageer.get(musicName, Music.class);
        }
        if(play){
            music.setLooping(true);
            music.setVolume(1);
            music.play();
        }else {
            music.pause();
        }

    }

    public void getSound(int index) {
        if (SettingData.getSetting(1)) {
            // Filling the list is deferred to the first play, when the manager has finished
            // loading.
            if (!isInit) {
                initSound();
                isInit = true;
            }
            sounds.get(index).play(1f);
        }
    }

    public void resume() {
        if (!sounds.isEmpty()) {
            for (Sound sound : sounds) {
                sound.resume();
            }
        }
        // Sounds are always resumed, but music restarts only if it was fetched before and setting
        // 0 is on.
        if (SettingData.getSetting(0)) {
            if (null != music)
                music.play();
        }
    }

    public void pause() {
        for (Sound sound : sounds) {
            if (null != sound)
                sound.pause();
        }
        if (null != music)
            music.pause();
    }

    public void dispose() {
        if (null != music) music.dispose();
        for (Sound sound : sounds) {
            if (null != sound)
                sound.dispose();
        }
        // Clears the static instance so Instance() will build a new one from the stored manager.
        instance = null;
    }
}
