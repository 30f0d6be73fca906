/*
 * Shows a random quotation on a randomly chosen colored background and lets the user draw another,
 * copy it or share it. Quotation string ids come from one QuotationJukeBox created in onCreate.
 * Copy and share both read the text currently shown and append the app_play_path string after a
 * blank line. Copy puts the result on the clipboard through the API that fits the SDK level, and
 * share sends it through an ACTION_SEND chooser.
 */
package com.meldetia.dogsvscatsmemory;

import android.annotation.SuppressLint;
import android.content.ClipData;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.meldetia.dogsvscatsmemory.lib.QuotationJukeBox;

public class QuotationGeneratorActivity extends MusicScreenActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_quotation_generator);
		// The background is picked once each time the activity is created, from the four entries
		// of colorBackgrounds.
		findViewById(R.id.quotationLayoutBackground).setBackgroundResource(chooseRandomPic(colorBackgrounds));

		// volume keys control the music stream
		setVolumeControlStream(AudioManager.STREAM_MUSIC);

		// choose random quotation
		final QuotationJukeBox quotationJukeBox = new QuotationJukeBox();
		TextView tw = findViewById(R.id.quotationTextView);
		tw.setText(getString(quotationJukeBox.randomQuotationId()));

		Button generate = findViewById(R.id.quotationGenerateButton);
		generate.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Reuses the jukebox created in onCreate, captured as a final local.
				TextView tw = findViewById(R.id.quotationTextView);
				tw.setText(getString(quotationJukeBox.randomQuotationId()));
			}
		});

		Button copy = findViewById(R.id.quotationCopyButton);
		copy.setOnClickListener(new View.OnClickListener() {

			@SuppressLint("NewApi")
			@Override
			public void onClick(View v) {
				// GET QUOTATION TEXT
				TextView tw = findViewById(R.id.quotationTextView);
				// Reads the displayed text rather than a stored id, so it copies whatever the last
				// generate press showed.
				String quote = tw.getText().toString();
				StringBuilder s = new StringBuilder();
				//POPRIPRAVUJ STRING DO SYSTEMOVHO SCHRANKU
				s.append(quote);
				s.append("\n\n");
				s.append(getString(R.string.app_play_path));
				
				// Before Honeycomb only android.text.ClipboardManager exists; from Honeycomb on,
				// the text goes in as plain-text ClipData through the content ClipboardManager.
				if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.HONEYCOMB) {
					android.text.ClipboardManager clipboard = (android.text.ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
					clipboard.setText(s.toString());
				} else {
					android.content.ClipboardManager clipboard = (android.content.ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
					ClipData clip = ClipData.newPlainText("Copied Text", s.toString());
					clipboard.setPrimaryClip(clip);
				}
				Toast.makeText(getApplicationContext(), "Copied to clipboard", Toast.LENGTH_SHORT).show();

			}
		});
		
		Button share = findViewById(R.id.quotationShareButton);
		share.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				TextView tw = findViewById(R.id.quotationTextView);
				String quote = tw.getText().toString();
				String url = getString(R.string.app_play_path);
				Intent sendIntent = new Intent();
				sendIntent.setAction(Intent.ACTION_SEND);
				// Same layout as the copied text: quotation, a blank line, then the app_play_path
				// string.
				sendIntent.putExtra(Intent.EXTRA_TEXT, quote + "\n\n" + url);
				sendIntent.setType("text/plain");
				// The chooser, titled with send_to, asks the user to pick the receiving app on
				// each share.
				startActivity(Intent.createChooser(sendIntent, getResources().getText(R.string.send_to)));
			}
		});
	}

	public int chooseRandomPic(int[] pictures) {
		// Math.random() lies in [0,1), so rand runs from 0 to length-1; for example, 0.8 × 4 = 3.2
		// truncates to index 3. An empty array would throw ArrayIndexOutOfBoundsException.
		int rand = (int) (Math.random() * pictures.length);
		return pictures[rand];
	}
	
	/**
	 * Four backgrounds for chooseRandomPic; as a field initializer it is already set when onCreate
	 * runs.
	 */
	int[] colorBackgrounds = {R.drawable.gal_background_blue, R.drawable.gal_background_green, R.drawable.gal_background_yellow, R.drawable.gal_background_red};
	
	int[] quotations = { R.string.quotation01, R.string.quotation02, R.string.quotation03, R.string.quotation04, R.string.quotation05,
			R.string.quotation06, R.string.quotation07, R.string.quotation08, R.string.quotation09, R.string.quotation10,
			R.string.quotation11, R.string.quotation12, R.string.quotation13, R.string.quotation14, R.string.quotation15,
			R.string.quotation16, R.string.quotation17, R.string.quotation18, R.string.quotation19, R.string.quotation20,
			R.string.quotation21, R.string.quotation22, R.string.quotation23, R.string.quotation24, R.string.quotation25,
			R.string.quotation26, R.string.quotation27, R.string.quotation28, R.string.quotation29, R.string.quotation30,
			R.string.quotation31, R.string.quotation32, R.string.quotation33, R.string.quotation34, R.string.quotation35,
			R.string.quotation36, R.string.quotation37, R.string.quotation38, R.string.quotation39, R.string.quotation40,
			R.string.quotation41, R.string.quotation42, R.string.quotation43, R.string.quotation44, R.string.quotation45,
			R.string.quotation46, R.string.quotation47, R.string.quotation48, R.string.quotation49, R.string.quotation50,
			R.string.quotation51, R.string.quotation52 };
}
