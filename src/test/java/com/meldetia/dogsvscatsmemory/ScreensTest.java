/*
 * Opens each side screen from the menu and checks what it shows by walking its view tree. It then
 * checks the quotation screen's generate, copy and share buttons, and that every side screen
 * pauses and restarts the menu's music. Screens are always reached through openFromMenu, so each
 * test also checks which button opens which screen.
 */
package com.meldetia.dogsvscatsmemory;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

public class ScreensTest extends AppTest {

	/** The text of every TextView and the picture of every ImageView on the screen, in order. */
	static void collect(View view, List<Object> shown) {
		// Walks depth first, parent before children in child order, so the list follows the layout
		// order; buttons are TextViews and add their text too.
		if (view instanceof TextView)
			shown.add(((TextView) view).getText().toString());
		if (view instanceof ImageView)
			shown.add(shownPicture(view));
		if (view instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
				collect(((ViewGroup) view).getChildAt(i), shown);
	}

	static List<Object> shown(Activity screen) {
		List<Object> shown = new ArrayList<Object>();
		// Starts at the content frame, so only the layout the screen set is collected, not the
		// window decor.
		collect(screen.findViewById(android.R.id.content), shown);
		return shown;
	}

	@Test
	public void quotationsShowGenerateCopyAndShare() {
		launchMenu();
		QuotationGeneratorActivity screen = openFromMenu(R.id.button4, QuotationGeneratorActivity.class).get();
		List<String> quotations = new ArrayList<String>();
		for (int id : screen.quotations)
			quotations.add(screen.getString(id));
		TextView text = screen.findViewById(R.id.quotationTextView);
		assertTrue(quotations.contains(text.getText().toString()));
		int background = shadowOf(screen.findViewById(R.id.quotationLayoutBackground).getBackground())
				.getCreatedFromResId();
		assertTrue(Arrays.stream(screen.colorBackgrounds).anyMatch(id -> id == background));

		// Clearing the text first means the check after the click proves the generate button wrote
		// a quotation, even if the random pick repeats the old one.
		text.setText("");
		screen.findViewById(R.id.quotationGenerateButton).performClick();
		String quote = text.getText().toString();
		assertTrue(quotations.contains(quote));
		// Both copy and share are expected to send the quotation, a blank line, then the
		// app_play_path string.
		String expected = quote + "\n\n" + screen.getString(R.string.app_play_path);

		screen.findViewById(R.id.quotationCopyButton).performClick();
		ClipboardManager clipboard = (ClipboardManager) screen.getSystemService(Context.CLIPBOARD_SERVICE);
		assertEquals(expected, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
		assertEquals("Copied to clipboard", ShadowToast.getTextOfLatestToast());

		screen.findViewById(R.id.quotationShareButton).performClick();
		Intent chooser = shadowOf(screen).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		assertEquals(screen.getString(R.string.send_to), chooser.getStringExtra(Intent.EXTRA_TITLE));
		// The chooser wraps the ACTION_SEND intent under EXTRA_INTENT.
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals(expected, send.getStringExtra(Intent.EXTRA_TEXT));
	}

	@Test
	public void howToPlayShowsTheRules() {
		launchMenu();
		Activity screen = openFromMenu(R.id.button5, HowToPlayActivity.class).get();
		assertEquals(Arrays.asList(screen.getString(R.string.help_string_1), screen.getString(R.string.help_string_2),
				screen.getString(R.string.help_string_3)), shown(screen));
	}

	@Test
	public void galleryShowsTheCardsDogs() {
		launchMenu();
		Activity screen = openFromMenu(R.id.button3, GalleryActivity.class).get();
		assertEquals(Arrays.asList(R.drawable.dog01, R.drawable.dog02, R.drawable.dog03, R.drawable.dog04,
				R.drawable.dog05, R.drawable.dog06, R.drawable.dog07, R.drawable.dog08), shown(screen));
	}

	@Test
	public void creditsShowTheCredits() {
		launchMenu();
		Activity screen = openFromMenu(R.id.button6, CreditsActivity.class).get();
		assertEquals(Arrays.asList(screen.getString(R.string.credits), screen.getString(R.string.credits_music)),
				shown(screen));
	}

	/** Hidden some other way the screens pause the music; on resume they start it unless muted. */
	@Test
	public void screensKeepTheMenusMusic() {
		// Buttons and screens are paired by index.
		int[] buttons = { R.id.button3, R.id.button4, R.id.button5, R.id.button6 };
		List<Class<? extends Activity>> screens = List.of(GalleryActivity.class, QuotationGeneratorActivity.class,
				HowToPlayActivity.class, CreditsActivity.class);
		for (int i = 0; i < buttons.length; i++) {
			// Reset on each round, because the previous round ends with the music muted.
			MainActivity.musicMuted = false;
			launchMenu();
			waitFor(2000);
			ActivityController<? extends Activity> screen = openFromMenu(buttons[i], screens.get(i));
			// Pausing the menu is what happens when the screen covers it; the music is expected to
			// keep playing.
			menuController.pause();
			waitFor(2000);
			assertTrue(player.isPlaying());

			// A pause without finishing makes MusicScreenActivity pause the player, and resume
			// starts it again.
			screen.pause();
			assertFalse(player.isPlaying());
			screen.resume();
			assertTrue(player.isPlaying());
			screen.pause();
			// With musicMuted set, onResume skips start, so the player stays paused.
			MainActivity.musicMuted = true;
			screen.resume();
			assertFalse(player.isPlaying());
		}
	}
}
