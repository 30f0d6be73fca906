/*
 * Shows the activity_howtoplay layout on a MusicScreenActivity subclass and makes the hardware
 * volume keys adjust the music stream.
 */
package com.meldetia.dogsvscatsmemory;

import android.media.AudioManager;
import android.os.Bundle;

public class HowToPlayActivity extends MusicScreenActivity {
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_howtoplay);
		// volume keys control the music stream
		setVolumeControlStream(AudioManager.STREAM_MUSIC);
	}

}
