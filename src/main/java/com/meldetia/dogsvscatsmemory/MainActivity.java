/*
 * Runs the main menu. onCreate reads the saved level and the exit-dialog flag from shared
 * preferences, creates a static music manager and interstitial loader, and wires six buttons to
 * the play, relax, gallery, quotation, how-to-play and credits screens; each launch calls count(1)
 * on the loader. A seventh button toggles music with fades and records the choice in a static mute
 * flag, which onResume reads to decide whether to fade music back in. onResume also rereads the
 * level and redraws the progress image. onPause fades music out unless otherActivitiesRunning was
 * set by the button that left the menu.
 */
package com.meldetia.dogsvscatsmemory;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.meldetia.dogsvscatsmemory.lib.ExitDialog;
import com.meldetia.dogsvscatsmemory.lib.InterstitialLoader;
import com.meldetia.dogsvscatsmemory.lib.MyMusicManager;

public class MainActivity extends Activity {

	/**
	 * Static so the click handlers and lifecycle methods share one manager; each onCreate replaces
	 * it with a new one.
	 */
	static MyMusicManager musicmanager;
	/**
	 * Static so the mute choice outlives this activity instance; it starts false, so music fades
	 * in on the first resume.
	 */
	static boolean musicMuted;

	/**
	 * Level read from levelPrefs, 1 if none is saved; 38 counts as the finished game and selects
	 * the last progress image.
	 */
	int level;
	/**
	 * Read once in onCreate from the "exit" key of exitDialogPrefs, default true; onBackPressed
	 * uses it to choose between ExitDialog and a normal back.
	 */
	private boolean showExitDialog;
	
	// boolean indicating that our activity called other activity
	// in this case, we do not want to fade out the music
	boolean otherActivitiesRunning;
	
	/**
	 * Created in onCreate; each menu launch calls count(1) on it and each onResume calls show().
	 */
	static InterstitialLoader interstLoader;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		
		// Must exist before onResume runs, because onResume calls show() on it.
		interstLoader = new InterstitialLoader(this);

		SharedPreferences exitPrefs = getSharedPreferences("exitDialogPrefs", Context.MODE_PRIVATE);
		showExitDialog = exitPrefs.getBoolean("exit", true);

		musicmanager = new MyMusicManager(this);
		// volume keys control the music stream
		setVolumeControlStream(AudioManager.STREAM_MUSIC);

		// zisti, ktory level je ulozeny v user preferences
		// defaultne nastavene na 1
		SharedPreferences levelpreferences = getSharedPreferences("levelPrefs", Context.MODE_PRIVATE);
		level = levelpreferences.getInt("level", 1);
		// First draw of the progress image; onResume repeats this after rereading the level.
		setProgress();

		Button b1 = findViewById(R.id.button1);
		b1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// At level 38 the play button only shows the finished dialog: PlayActivity is not
				// started and no interstitial count is made.
				if (level == 38) {
					AlertDialog.Builder builder = new AlertDialog.Builder(MainActivity.this);
					builder.setMessage(R.string.game_finished_dialog);
					builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							dialog.cancel();
						}
					});
					builder.show();

				} else {
					Intent intent4x4 = new Intent(MainActivity.this, PlayActivity.class);
					startActivity(intent4x4);
					interstLoader.count(1);
				}
			}
		});
		Button b2 = findViewById(R.id.button2);
		b2.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Like the play button, this launch leaves otherActivitiesRunning false, so the
				// onPause that follows fades the music out.
				Intent intent = new Intent(MainActivity.this, PlayRelaxActivity.class);
				startActivity(intent);
				interstLoader.count(1);
			}
		});

		Button b3 = findViewById(R.id.button3);
		b3.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Set before starting the gallery, so the onPause that follows skips the fade-out
				// and the music keeps playing.
				otherActivitiesRunning = true;
				Intent intent = new Intent(MainActivity.this, GalleryActivity.class);
				startActivity(intent);
				interstLoader.count(1);
			}
		});

		Button b4 = findViewById(R.id.button4);
		b4.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				otherActivitiesRunning = true;
				Intent intent = new Intent(MainActivity.this, QuotationGeneratorActivity.class);
				startActivity(intent);
				interstLoader.count(1);
			}
		});

		Button b5 = findViewById(R.id.button5);
		b5.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				otherActivitiesRunning = true;
				Intent intent = new Intent(MainActivity.this, HowToPlayActivity.class);
				startActivity(intent);
				interstLoader.count(1);
			}
		});
		Button b6 = findViewById(R.id.button6);
		b6.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				otherActivitiesRunning = true;
				Intent intent = new Intent(MainActivity.this, CreditsActivity.class);
				startActivity(intent);
				interstLoader.count(1);
			}
		});
		final Button volumeButton = findViewById(R.id.button7);
		volumeButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The toggle follows actual playback, not musicMuted. If music is playing it fades
				// out and is marked muted; otherwise it fades in and the flag is cleared, and the
				// icon is swapped to match.
				if (musicmanager.isPlaying()) {
					musicmanager.fadeOut();
					musicMuted = true;
					volumeButton.setBackgroundResource(R.drawable.ic_audio_vol_mute);

				} else {
					musicmanager.fadeIn();
					musicMuted = false;
					volumeButton.setBackgroundResource(R.drawable.ic_audio_vol);
				}
			}
		});

		// nastav tlacidlu vstupnej aktivity dynamicku velkost
		DisplayMetrics metrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metrics);
		int widthPixels = metrics.widthPixels;

		// The button is a square a tenth of the screen width; for example, a screen 1080 px wide
		// gives 108 x 108 px.
		volumeButton.getLayoutParams().width = widthPixels / 10;
		volumeButton.getLayoutParams().height = widthPixels / 10;

	}

	/*
	 * metoda nastavuje progressbar na vstupnom okne
	 */
	private void setProgress() {

		// Maps the level to one of 20 images. Level 1 uses index 0, each later pair of levels
		// shares one index (2–3 use 1, 4–5 use 2, up to 36–37 using 18), and level 38 uses 19. A
		// level outside 1–38 matches no case and leaves the image as it was.
		ImageView progress = findViewById(R.id.progressImageView);
		switch (level) {
		case 1:
			progress.setImageResource(progressPics[0]);
			break;
		case 2:
		case 3:
			progress.setImageResource(progressPics[1]);
			break;
		case 4:
		case 5:
			progress.setImageResource(progressPics[2]);
			break;
		case 6:
		case 7:
			progress.setImageResource(progressPics[3]);
			break;
		case 8:
		case 9:
			progress.setImageResource(progressPics[4]);
			break;
		case 10:
		case 11:
			progress.setImageResource(progressPics[5]);
			break;
		case 12:
		case 13:
			progress.setImageResource(progressPics[6]);
			break;
		case 14:
		case 15:
			progress.setImageResource(progressPics[7]);
			break;
		case 16:
		case 17:
			progress.setImageResource(progressPics[8]);
			break;
		case 18:
		case 19:
			progress.setImageResource(progressPics[9]);
			break;
		case 20:
		case 21:
			progress.setImageResource(progressPics[10]);
			break;
		case 22:
		case 23:
			progress.setImageResource(progressPics[11]);
			break;
		case 24:
		case 25:
			progress.setImageResource(progressPics[12]);
			break;
		case 26:
		case 27:
			progress.setImageResource(progressPics[13]);
			break;
		case 28:
		case 29:
			progress.setImageResource(progressPics[14]);
			break;
		case 30:
		case 31:
			progress.setImageResource(progressPics[15]);
			break;
		case 32:
		case 33:
			progress.setImageResource(progressPics[16]);
			break;
		case 34:
		case 35:
			progress.setImageResource(progressPics[17]);
			break;
		case 36:
		case 37:
			progress.setImageResource(progressPics[18]);
			break;
		case 38:
			progress.setImageResource(progressPics[19]);
			break;
		}
	}

	@Override
	protected void onResume() {
	    // Runs on every return to the menu, including right after onCreate.
	    interstLoader.show();
	    // zisti, ktory level je ulozeny v user preferences
		// defaultne nastavene na 1
		SharedPreferences levelpreferences = getSharedPreferences("levelPrefs", Context.MODE_PRIVATE);
		// Reread because the stored level may have changed while another screen was in front;
		// setProgress then redraws the image from it.
		level = levelpreferences.getInt("level", 1);
		super.onResume();
		setProgress();
		// if hudba nie je muted, start hudby
		if (!musicMuted)
			musicmanager.fadeIn();
		// Cleared on each resume, so the next onPause fades out unless a button sets the flag
		// again.
		otherActivitiesRunning = false;
	}

	@Override
	protected void onPause() {
		super.onPause();
		// fade out music unless another activity of ours was started
		if (!otherActivitiesRunning) {
			musicmanager.fadeOut();
		}
		// When the menu is finishing, the music is also stopped outright after any fade-out.
		if(this.isFinishing()){
			musicmanager.stop();
		}
	}

	@Override
	public void onBackPressed() {

		if (showExitDialog) {
			ExitDialog exitdialog = new ExitDialog(this);
			exitdialog.initialize();
			exitdialog.show();
		}

		else
			super.onBackPressed();
	}

	/**
	 * Indexed by setProgress: 20 entries, with index 0 for level 1 through index 19 for level 38.
	 */
	int[] progressPics = { R.drawable.p00, R.drawable.p01, R.drawable.p02, R.drawable.p03, R.drawable.p04, R.drawable.p05,
			R.drawable.p06, R.drawable.p07, R.drawable.p08, R.drawable.p09, R.drawable.p10, R.drawable.p11, R.drawable.p12,
			R.drawable.p13, R.drawable.p14, R.drawable.p15, R.drawable.p16, R.drawable.p17, R.drawable.p18, R.drawable.p19, };

}
