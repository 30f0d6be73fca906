package com.meldetia.dogsvscatsmemory;

/**
 * The same game as PlayActivity, but a won board leaves the saved level as it is.
 */
public class PlayRelaxActivity extends PlayActivity {

	@Override
	protected void levelDone() {
		showDoneDialog();
	}
}
