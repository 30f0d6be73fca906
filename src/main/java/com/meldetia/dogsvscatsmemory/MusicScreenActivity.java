package com.meldetia.dogsvscatsmemory;

import android.app.Activity;

/**
 * A screen opened from the menu that keeps the menu's music playing: it pauses the music when
 * hidden and starts it again on resume unless it is muted.
 */
public class MusicScreenActivity extends Activity {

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
