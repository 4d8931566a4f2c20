/*
 * Loads every game sound and music clip and plays them on request. Field initializers run before
 * the constructor body, so all the named clips exist once construction ends, and libGDX audio must
 * be ready before construction starts. dispose releases each clip, including musicGame. Nothing
 * here assigns musicGame, so it must be set before dispose is called.
 */
package com.quarelix.rapid.helpers;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.utils.Array;

public class SoundManager {
	
	public Array<Array<Sound>> mUnitsSounds;
	public float mVolume = 1f;
	public int[] mSoundIndexes;
	public boolean isVolumeEnabled = true;
	
	public Sound soundShotgun = Gdx.audio.newSound(Gdx.files.internal("sounds/shotgun.ogg"));
	public Sound soundDryFire = Gdx.audio.newSound(Gdx.files.internal("sounds/dryfire.ogg"));
	public Sound soundFinal = Gdx.audio.newSound(Gdx.files.internal("sounds/final.ogg"));
	public Sound soundGlass = Gdx.audio.newSound(Gdx.files.internal("sounds/glass.ogg"));
	public Sound soundReload = Gdx.audio.newSound(Gdx.files.internal("sounds/reload.ogg"));
	
	public Sound soundPush = Gdx.audio.newSound(Gdx.files.internal("sounds/push.ogg"));
	public Music musicGame;
	public Music musicGame_1 = Gdx.audio.newMusic(Gdx.files.internal("sounds/music_1.ogg"));
	
	// achievements
	public Sound doubleKill = Gdx.audio.newSound(Gdx.files.internal("sounds/double_kill.ogg"));
	public Sound genocide = Gdx.audio.newSound(Gdx.files.internal("sounds/genocide.ogg"));
	public Sound greenPeace = Gdx.audio.newSound(Gdx.files.internal("sounds/green_peace.ogg"));
	public Sound manHunter = Gdx.audio.newSound(Gdx.files.internal("sounds/manhunter.ogg"));
	public Sound meat = Gdx.audio.newSound(Gdx.files.internal("sounds/meat.ogg"));
	public Sound noAlcohol = Gdx.audio.newSound(Gdx.files.internal("sounds/no_alcohol.ogg"));
	public Sound sporty = Gdx.audio.newSound(Gdx.files.internal("sounds/sporty.ogg"));
	public Sound triple = Gdx.audio.newSound(Gdx.files.internal("sounds/triple.ogg"));
	public Sound tutsan = Gdx.audio.newSound(Gdx.files.internal("sounds/tutsan.ogg"));
	public Sound wolfHunter = Gdx.audio.newSound(Gdx.files.internal("sounds/wolf_hunter.ogg"));
	/**
	 * The constructor fills these from button1.ogg through button3.ogg.
	 */
	public Sound[] clickSounds = new Sound[3];
	
	public SoundManager() {
		for (int i = 0; i < clickSounds.length; i++) {
			clickSounds[i] = Gdx.audio.newSound(Gdx.files.internal("sounds/button" + (i+1) + ".ogg"));
		}
	}

	
	/**
	 * Any volume above 0 counts as enabled; 0 or below disables it.
	 */
	public void setVolume(float volume) {
		mVolume = volume;
		isVolumeEnabled = volume > 0;
	}
	
	/**
	 * Plays at the clip's default volume; mVolume is applied only by the Music overload.
	 */
	public void playSound(Sound sound) {
		sound.play();
		
	}
	
	/**
	 * Applies the stored volume before each play, so a setVolume change reaches music the next
	 * time it is played.
	 */
	public void playSound(Music music) {
		music.setVolume(mVolume);
		music.play();
		
	}
	
	public void dispose() {
		soundShotgun.dispose();
		soundDryFire.dispose();
		soundFinal.dispose();
		soundGlass.dispose();
		soundReload.dispose();
		soundPush.dispose();
		musicGame.dispose();
		musicGame_1.dispose();
		
		doubleKill.dispose();
		genocide.dispose();
		greenPeace.dispose();
		manHunter.dispose();
		meat.dispose();
		noAlcohol.dispose();
		sporty.dispose();
		triple.dispose();
		tutsan.dispose();
		wolfHunter.dispose();
		
		for (Sound sound : clickSounds) {
			sound.dispose();
		}
	}
}
