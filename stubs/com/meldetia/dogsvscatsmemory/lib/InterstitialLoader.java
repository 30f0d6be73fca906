package com.meldetia.dogsvscatsmemory.lib;

import android.app.Activity;
import android.util.Log;

/**
 * Stand-in for the interstitial ad service: it calls no ad network and shows no ad. It keeps the
 * count of menu actions that the menu hands it, and show() only logs that an ad would be due.
 */
public class InterstitialLoader {

	private static final String TAG = "InterstitialLoader";

	private final Activity activity;
	private int actions;

	public InterstitialLoader(Activity activity) {
		this.activity = activity;
	}

	public void count(int actions) {
		this.actions += actions;
	}

	public void show() {
		if (actions > 0) {
			Log.i(TAG, "stand-in: no ad shown on " + activity.getLocalClassName() + " after " + actions + " actions");
			actions = 0;
		}
	}
}
