package com.meldetia.dogsvscatsmemory.lib;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;

import com.meldetia.dogsvscatsmemory.R;

/**
 * Plays the background music in a loop. The fades change the volume step by step on the main
 * thread; fadeOut pauses the player once it is silent.
 */
public class MyMusicManager {

	private static final int FADE_STEPS = 10;
	private static final long FADE_STEP_MILLIS = 100;

	private final MediaPlayer player;
	private final Handler handler = new Handler(Looper.getMainLooper());
	private float volume = 0;
	private boolean stopped;

	public MyMusicManager(Context context) {
		player = MediaPlayer.create(context, R.raw.background_music_barks_remix);
		player.setLooping(true);
		player.setVolume(volume, volume);
	}

	public void start() {
		if (!stopped)
			player.start();
	}

	public void pause() {
		if (isPlaying())
			player.pause();
	}

	public boolean isPlaying() {
		return !stopped && player.isPlaying();
	}

	public void fadeIn() {
		start();
		fadeTo(1);
	}

	public void fadeOut() {
		fadeTo(0);
	}

	/**
	 * Stops the music for good; a fade step still pending is dropped with it.
	 */
	public void stop() {
		handler.removeCallbacksAndMessages(null);
		if (!stopped) {
			stopped = true;
			player.stop();
			player.release();
		}
	}

	private void fadeTo(final float target) {
		handler.removeCallbacksAndMessages(null);
		if (stopped)
			return;
		handler.post(new Runnable() {
			@Override
			public void run() {
				float step = 1f / FADE_STEPS;
				volume = target > volume ? Math.min(target, volume + step) : Math.max(target, volume - step);
				player.setVolume(volume, volume);
				if (volume != target)
					handler.postDelayed(this, FADE_STEP_MILLIS);
				else if (target == 0)
					pause();
			}
		});
	}
}
