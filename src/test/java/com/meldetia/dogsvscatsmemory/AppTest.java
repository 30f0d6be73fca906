package com.meldetia.dogsvscatsmemory;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import java.time.Duration;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

/**
 * Starts the app as the launcher does. The host's part: Robolectric's MediaPlayer is told how long
 * the music lasts, and the player the app creates is kept for the tests to look at.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

	MediaPlayer player;
	ActivityController<MainActivity> menuController;
	MainActivity menu;

	@Before
	public void startHost() {
		ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo(60000, 0));
		ShadowMediaPlayer.setCreateListener((created, shadow) -> player = created);
		MainActivity.musicMuted = false;
	}

	MainActivity launchMenu() {
		Context context = RuntimeEnvironment.getApplication();
		Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());
		menuController = Robolectric.buildActivity(MainActivity.class, launch).setup();
		menu = menuController.get();
		return menu;
	}

	void saveLevel(int level) {
		RuntimeEnvironment.getApplication().getSharedPreferences("levelPrefs", Context.MODE_PRIVATE).edit()
				.putInt("level", level).commit();
	}

	/** Taps a menu button and starts the screen it asks for, as the system would. */
	<T extends Activity> ActivityController<T> openFromMenu(int buttonId, Class<T> screen) {
		menu.findViewById(buttonId).performClick();
		Intent started = shadowOf(menu).getNextStartedActivity();
		assertEquals(screen.getName(), started.getComponent().getClassName());
		return Robolectric.buildActivity(screen, started).setup();
	}

	static void waitFor(long millis) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	static int shownPicture(View view) {
		return shadowOf(((ImageView) view).getDrawable()).getCreatedFromResId();
	}
}
