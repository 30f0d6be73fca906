/*
 * Plays boards opened from the menu: winning the game raises the saved level and the menu's
 * picture, winning the relax game leaves both as they were, and a mismatched pair blocks taps
 * until it turns back.
 */
package com.meldetia.dogsvscatsmemory;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import android.app.AlertDialog;
import android.content.Context;
import android.widget.TextView;

public class PlayActivityTest extends AppTest {

	/** Taps every pair, each first card with the next one that shows the same dog. */
	static void winBoard(PlayActivity game) {
		for (int first = 0; first < 16; first++) {
			// Stopping once first is face up skips cards already turned as someone's partner. Each
			// dog is dealt twice, so every first card still face down has its match later, and
			// every tap pair matches without starting the turn-back delay.
			for (int second = first + 1; second < 16 && !game.faceUp[first]; second++) {
				if (game.deal[first] == game.deal[second]) {
					game.cards[first].performClick();
					game.cards[second].performClick();
				}
			}
		}
	}

	/**
	 * Reads with the same default of 1 that levelDone uses, so a board won on empty preferences
	 * saves 2.
	 */
	static int savedLevel() {
		return RuntimeEnvironment.getApplication().getSharedPreferences("levelPrefs", Context.MODE_PRIVATE)
				.getInt("level", 1);
	}

	void backToMenu(ActivityController<? extends PlayActivity> game) {
		AlertDialog done = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(menu.getString(R.string.level_done),
				((TextView) done.findViewById(android.R.id.message)).getText().toString());
		done.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// Idles the main looper so that anything the OK click queued has run before the check.
		waitFor(0);
		assertTrue(game.get().isFinishing());
		// Replays the menu losing and regaining the foreground, where the test expects it to
		// redraw the level picture.
		menuController.pause().resume();
	}

	@Test
	public void winningPlayRaisesTheSavedLevelAndTheMenuShowsIt() {
		launchMenu();
		assertEquals(R.drawable.p00, shownPicture(menu.findViewById(R.id.progressImageView)));
		ActivityController<PlayActivity> game = openFromMenu(R.id.button1, PlayActivity.class);
		for (int card = 0; card < 16; card++)
			assertEquals(R.drawable.back_card_blue, shownPicture(game.get().cards[card]));

		winBoard(game.get());
		for (int card = 0; card < 16; card++)
			assertEquals(game.get().deal[card], shownPicture(game.get().cards[card]));
		assertEquals(2, savedLevel());
		backToMenu(game);
		assertEquals(R.drawable.p01, shownPicture(menu.findViewById(R.id.progressImageView)));
	}

	@Test
	public void winningRelaxKeepsTheSavedLevel() {
		launchMenu();
		ActivityController<PlayRelaxActivity> game = openFromMenu(R.id.button2, PlayRelaxActivity.class);
		winBoard(game.get());
		assertEquals(1, savedLevel());
		backToMenu(game);
		assertEquals(R.drawable.p00, shownPicture(menu.findViewById(R.id.progressImageView)));
	}

	@Test
	public void mismatchTurnsBackAfterTheDelayAndFaceUpTapsDoNothing() {
		launchMenu();
		PlayActivity game = openFromMenu(R.id.button1, PlayActivity.class).get();
		// Card 0's dog is dealt only twice, so other is 1 or 2 and third is at most 3, a card
		// outside the pair.
		int other = 1;
		while (game.deal[other] == game.deal[0])
			other++;
		int third = other + 1;

		game.cards[0].performClick();
		// The second tap on a face-up card is ignored, so card 0 stays the first card of the pair.
		game.cards[0].performClick();
		game.cards[other].performClick();
		assertEquals(game.deal[0], shownPicture(game.cards[0]));
		assertEquals(game.deal[other], shownPicture(game.cards[other]));
		// taps wait until the pair has turned back
		game.cards[third].performClick();
		assertEquals(R.drawable.back_card_blue, shownPicture(game.cards[third]));

		waitFor(PlayActivity.TURN_BACK_MILLIS);
		assertEquals(R.drawable.back_card_blue, shownPicture(game.cards[0]));
		assertEquals(R.drawable.back_card_blue, shownPicture(game.cards[other]));
		game.cards[third].performClick();
		assertEquals(game.deal[third], shownPicture(game.cards[third]));
	}
}
