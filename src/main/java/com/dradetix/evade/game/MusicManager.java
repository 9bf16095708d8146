/*
 * Holds two looping tracks from GameConfig.assets and a currentMusic pointer to the active one. To
 * switch tracks, the current one fades out; the fade's finish then stops it, repoints currentMusic
 * and starts the new track with a fade in. Every volume change goes through setVolume or
 * applyVolume, which set 0 while AdSettings.soundEnabled is false. Fades advance only while
 * EffectManager.overlayInstance runs its effects.
 */
package com.dradetix.evade.game;

import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.math.Interpolation;
import com.dradetix.evade.AdSettings;
import com.dradetix.evade.GameConfig;
import com.dradetix.evade.api.Initializable;
import com.dradetix.evade.engine.util.Effect;
import com.dradetix.evade.engine.util.EffectManager;

/**
 * Switches tracks with half-second fades on EffectManager.overlayInstance. Full volume is 0.5.
 */
public class MusicManager implements Initializable {
	private Music gameMusic;
	private Music menuMusic;
	private Music currentMusic;
	
	public void playGameMusic() {
		fadeOutThen(new Runnable() {
			@Override
			public void run() {
				currentMusic.stop();
				currentMusic = gameMusic;
				startPlayback();
			}
		});
	}

	public void playMenuMusic() {
		fadeOutThen(new Runnable() {
			@Override
			public void run() {
				currentMusic.stop();
				currentMusic = menuMusic;
				startPlayback();
			}
		});
	}
	
	/**
	 * Used by the fades; applyVolume below sets full volume at once, with no fade.
	 */
	private void setVolume(float value) {
		if (AdSettings.soundEnabled) {
			currentMusic.setVolume(value);
		} else {
			currentMusic.setVolume(0f);
		}
	}
	
	public void applyVolume() {
		if (AdSettings.soundEnabled) {
			currentMusic.setVolume(0.5f);
		} else {
			currentMusic.setVolume(0f);
		}
	}
	
	public MusicManager() {
		GameConfig.assets.load("music.mp3", Music.class);
		GameConfig.assets.load("menuMusic.mp3", Music.class);
	}

	@Override
	public void initialize() {
		gameMusic = GameConfig.assets.get("music.mp3", Music.class);
		menuMusic = GameConfig.assets.get("menuMusic.mp3", Music.class);
		
		// Both setVolume calls below act on currentMusic, which is menuMusic at this point.
		currentMusic = menuMusic;
		
		gameMusic.setLooping(true);
		setVolume(0f);
		
		menuMusic.setLooping(true);
		setVolume(0f);
		
		startPlayback();
	}

	@Override
	public void dispose() {
		currentMusic = null;
		gameMusic.dispose();
		menuMusic.dispose();
	}
	
	private void fadeIn() {
		EffectManager.overlayInstance.add(new Effect(0.5f, Interpolation.linear) {
			@Override
			public void start() {
				super.start();
				setVolume(0f);
			}
			
			@Override
			public void update(float factor) {
				super.update(factor);
				// factor runs from 0 to 1 over 0.5 s; at 0.4 the volume is 0.2.
				setVolume(0.5f * factor);
			}

			@Override
			public void finish() {
				super.finish();
				setVolume(0.5f);
			}
			
			@Override
			public Effect createNext() {
				return null;
			}
		});
	}

	private void fadeOutThen(final Runnable onFinished) {
		EffectManager.overlayInstance.add(new Effect(0.5f, Interpolation.linear) {
			@Override
			public void start() {
				super.start();
				setVolume(0.5f);
			}
			
			@Override
			public void update(float factor) {
				super.update(factor);
				// The mirror of fadeIn: at factor 0.4 the volume is 0.5 - 0.2 = 0.3.
				setVolume(0.5f - (0.5f * factor));
			}

			@Override
			public void finish() {
				super.finish();
				setVolume(0f);
				// The callback runs after the volume has been set to 0, so a stop, pause or track
				// swap happens at silence.
				onFinished.run();
			}
			
			// Returning null ends the effect chain after this fade.
			@Override
			public Effect createNext() {
				return null;
			}
		});
	}
	
	public void startPlayback() {
		currentMusic.play();
		fadeIn();
	}
	
	public void stopMusic() {
		fadeOutThen(new Runnable() {
			@Override
			public void run() {
				currentMusic.stop();
			}
		});
	}
	
	public void pauseMusic() {
		fadeOutThen(new Runnable() {
			@Override
			public void run() {
				currentMusic.pause();
			}
		});
	}
	
	public boolean isPlaying() {
		return currentMusic.isPlaying();
	}
	
}
