/*
 * Drives the menu through the launcher intent and checks what it shows and does: the level
 * picture, the looping music fading in, the volume button, the play button's limit at level 38,
 * the exit dialog and the music stopping when the menu finishes. Each test starts from the host
 * set up in AppTest, which keeps the created player so the tests can inspect it.
 */
package com.meldetia.dogsvscatsmemory;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

import android.app.AlertDialog;
import android.content.Context;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import com.meldetia.dogsvscatsmemory.lib.ExitDialog;

public class MainActivityTest extends AppTest {

	@Test
	public void launcherStartsMenuWithSavedLevelPictureAndMusicFadingIn() {
		saveLevel(15);
		launchMenu();
		assertEquals(R.drawable.p07, shownPicture(menu.findViewById(R.id.progressImageView)));

		// MyMusicManager fades in ten steps of 0.1, one every 100 ms, so after 100 ms the volume
		// is still partway up, and 2000 ms is well past the full climb to 1.
		waitFor(100);
		assertTrue(player.isPlaying());
		assertTrue(player.isLooping());
		float early = shadowOf(player).getLeftVolume();
		waitFor(2000);
		assertTrue(early < 1f);
		assertEquals(1f, shadowOf(player).getLeftVolume(), 0f);
	}

	@Test
	public void playStartsGameBelowLevel38AndSaysFinishedAt38() {
		saveLevel(37);
		launchMenu();
		// At level 37 the play button still opens the game; openFromMenu asserts which screen was
		// started.
		openFromMenu(R.id.button1, PlayActivity.class);

		saveLevel(38);
		launchMenu();
		assertEquals(R.drawable.p19, shownPicture(menu.findViewById(R.id.progressImageView)));
		menu.findViewById(R.id.button1).performClick();
		// At 38 no screen is started, and the finished dialog is shown instead.
		assertEquals(null, shadowOf(menu).getNextStartedActivity());
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(menu.getString(R.string.game_finished_dialog),
				((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
	}

	@Test
	public void volumeButtonMutesAndUnmutes() {
		launchMenu();
		waitFor(2000);
		Button volume = menu.findViewById(R.id.button7);
		int width = menu.getResources().getDisplayMetrics().widthPixels;
		// The button is expected to be a square whose side is a tenth of the screen width.
		assertEquals(width / 10, volume.getLayoutParams().width);
		assertEquals(width / 10, volume.getLayoutParams().height);

		// Muting fades the music out, and the fade pauses the player once the volume reaches 0;
		// the 2000 ms wait covers the whole fade.
		volume.performClick();
		waitFor(2000);
		assertFalse(player.isPlaying());
		assertTrue(MainActivity.musicMuted);
		assertEquals(R.drawable.ic_audio_vol_mute, shadowOf(volume.getBackground()).getCreatedFromResId());

		volume.performClick();
		waitFor(2000);
		assertTrue(player.isPlaying());
		assertFalse(MainActivity.musicMuted);
		assertEquals(R.drawable.ic_audio_vol, shadowOf(volume.getBackground()).getCreatedFromResId());
	}

	@Test
	public void backOpensExitDialogWhoseBoxIsSavedAndExitEndsTheApp() {
		launchMenu();
		menu.onBackPressed();
		ExitDialog dialog = (ExitDialog) ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		CheckBox showOnExit = dialog.findViewById(R.id.exitCheckBox);
		assertTrue(showOnExit.isChecked());
		showOnExit.performClick();
		assertFalse(RuntimeEnvironment.getApplication().getSharedPreferences("exitDialogPrefs", Context.MODE_PRIVATE)
				.getBoolean("exit", true));
		dialog.findViewById(R.id.exitButton).performClick();
		assertTrue(menu.isFinishing());

		// With the box unchecked the saved "exit" flag is false, so back on a new menu finishes it
		// directly and no new dialog is made.
		launchMenu();
		menu.onBackPressed();
		assertTrue(menu.isFinishing());
		assertEquals(dialog, ShadowDialog.getLatestDialog());
	}

	@Test
	public void finishingTheMenuStopsTheMusic() {
		launchMenu();
		waitFor(2000);
		menu.finish();
		menuController.pause();
		waitFor(2000);
		assertEquals(ShadowMediaPlayer.State.END, shadowOf(player).getState());
		// no fade step touched the player after it stopped
		assertEquals(1f, shadowOf(player).getLeftVolume(), 0f);
	}
}
