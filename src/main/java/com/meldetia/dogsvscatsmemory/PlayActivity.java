package com.meldetia.dogsvscatsmemory;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

/**
 * The 4 x 4 memory game: eight dogs, two cards each, dealt face down. Winning the board raises the
 * saved level by one. The music is left alone; the menu fades it out when this screen starts.
 */
public class PlayActivity extends Activity {

	/** How long a mismatched pair stays face up before it turns back. */
	static final long TURN_BACK_MILLIS = 1000;

	int[] dogs = { R.drawable.dog01, R.drawable.dog02, R.drawable.dog03, R.drawable.dog04, R.drawable.dog05,
			R.drawable.dog06, R.drawable.dog07, R.drawable.dog08 };

	int[] cardIds = { R.id.card01, R.id.card02, R.id.card03, R.id.card04, R.id.card05, R.id.card06, R.id.card07,
			R.id.card08, R.id.card09, R.id.card10, R.id.card11, R.id.card12, R.id.card13, R.id.card14, R.id.card15,
			R.id.card16 };

	// the dog picture dealt to each card
	int[] deal = new int[cardIds.length];
	boolean[] faceUp = new boolean[cardIds.length];
	ImageView[] cards = new ImageView[cardIds.length];

	// the card turned up first of the current pair, or -1
	private int firstCard = -1;
	// true while a mismatched pair waits to turn back; taps are ignored then
	private boolean waiting;
	private int pairsFound;
	private final Handler handler = new Handler(Looper.getMainLooper());

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_play);
		// volume keys control the music stream
		setVolumeControlStream(AudioManager.STREAM_MUSIC);

		List<Integer> pile = new ArrayList<Integer>();
		for (int dog : dogs) {
			pile.add(dog);
			pile.add(dog);
		}
		Collections.shuffle(pile);

		for (int i = 0; i < cardIds.length; i++) {
			final int card = i;
			deal[i] = pile.get(i);
			cards[i] = findViewById(cardIds[i]);
			cards[i].setImageResource(R.drawable.back_card_blue);
			cards[i].setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					turnUp(card);
				}
			});
		}
	}

	private void turnUp(final int card) {
		if (waiting || faceUp[card])
			return;
		faceUp[card] = true;
		cards[card].setImageResource(deal[card]);

		if (firstCard < 0) {
			firstCard = card;
			return;
		}
		final int first = firstCard;
		firstCard = -1;
		if (deal[first] == deal[card]) {
			pairsFound++;
			if (pairsFound == dogs.length)
				levelDone();
		} else {
			waiting = true;
			handler.postDelayed(new Runnable() {
				@Override
				public void run() {
					faceUp[first] = false;
					faceUp[card] = false;
					cards[first].setImageResource(R.drawable.back_card_blue);
					cards[card].setImageResource(R.drawable.back_card_blue);
					waiting = false;
				}
			}, TURN_BACK_MILLIS);
		}
	}

	/**
	 * Saves the next level under "levelPrefs" / "level", the keys MainActivity reads, and says so.
	 */
	protected void levelDone() {
		SharedPreferences levelpreferences = getSharedPreferences("levelPrefs", Context.MODE_PRIVATE);
		int level = levelpreferences.getInt("level", 1);
		levelpreferences.edit().putInt("level", level + 1).commit();
		showDoneDialog();
	}

	protected void showDoneDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setMessage(R.string.level_done);
		builder.setCancelable(false);
		builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				finish();
			}
		});
		builder.show();
	}
}
