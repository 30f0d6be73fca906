package com.meldetia.dogsvscatsmemory;

import android.app.Activity;
import android.media.AudioManager;
import android.os.Bundle;

public class CreditsActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_credits);
		// volume keys control the music stream
		setVolumeControlStream(AudioManager.STREAM_MUSIC);
	}

	// pause music in background, resume it when visible again
	@Override
	protected void onPause() {
		super.onPause();
		// When finishing, the music is left playing so the main screen can carry it on.
		if (!this.isFinishing())
			MainActivity.musicmanager.pause();
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (!MainActivity.musicMuted)
			MainActivity.musicmanager.start();
	}
}
