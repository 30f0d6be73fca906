package com.meldetia.dogsvscatsmemory;

import android.app.Activity;
import android.media.AudioManager;
import android.os.Bundle;

public class HowToPlayActivity extends Activity {
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_howtoplay);
		// volume keys control the music stream
		setVolumeControlStream(AudioManager.STREAM_MUSIC);
	}
	
	@Override
	protected void onPause (){
		super.onPause();
		// When finishing (back to the main screen) the music is left playing, so MainActivity can
		// carry it on; it pauses only when hidden some other way.
		if(!this.isFinishing())MainActivity.musicmanager.pause();
	}
	
	@Override
	protected void onResume(){
		super.onResume();
		if(!MainActivity.musicMuted)MainActivity.musicmanager.start();
	}

}
