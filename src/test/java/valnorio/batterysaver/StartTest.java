/*
 * Checks what a first launch on a fresh install does, and the intro screen's two buttons. The
 * first test fixes brightness, timeout, music volume and Wi-Fi, starts MainActivity through
 * Launcher.start, then reads the PROFILE table, the activities and services started, and the
 * labels shown. It then launches again to check that the intro is not repeated and that a restart
 * does not duplicate the layout. State is kept in the shared Robolectric application and its
 * database, and the teardown waits on Launcher.awaitApplyThreads.
 */
package valnorio.batterysaver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.media.AudioManager;
import android.net.wifi.WifiManager;
import android.provider.Settings;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** The start on a fresh install and the intro. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

	private final Application app = RuntimeEnvironment.getApplication();

	@After
	public void awaitApplyThreads() throws InterruptedException {
		Launcher.awaitApplyThreads();
	}

	/**
	 * Labels are trimmed, because the text shown can carry spaces around the value.
	 */
	static String label(MainActivity main, int id) {
		return ((TextView) main.findViewById(id)).getText().toString().trim();
	}

	@Test
	public void fresh_install_makes_the_default_mode_from_the_device_and_shows_it() throws Exception {
		// Device values are set before the launch, because the Default mode is built from them.
		Settings.System.putInt(app.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, 204);
		Settings.System.putInt(app.getContentResolver(), Settings.System.SCREEN_OFF_TIMEOUT, 30000);
		AudioManager audio = (AudioManager) app.getSystemService(Context.AUDIO_SERVICE);
		audio.setStreamVolume(AudioManager.STREAM_MUSIC, audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC), 0);
		((WifiManager) app.getSystemService(Context.WIFI_SERVICE)).setWifiEnabled(false);

		MainActivity main = Launcher.start();

		SQLiteDatabase db = app.openOrCreateDatabase("OBBOOST_jeson", 0, null);
		Cursor c = db.rawQuery("SELECT name, tag FROM PROFILE", null);
		// Exactly one row means the fresh start created Default once and marked it with tag 1.
		assertEquals(1, c.getCount());
		c.moveToFirst();
		assertEquals("Default", c.getString(0));
		assertEquals(1, c.getInt(1));
		c.close();
		db.close();
		// A first start opens NewLoadActivity and starts BatterySaverService.
		assertEquals(NewLoadActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
		assertEquals(BatterySaverService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());

		assertEquals("Default", label(main, R.id.mode_show));
		assertEquals("Off", label(main, R.id.wifi_txt));
		assertEquals("100%", label(main, R.id.Media_txt));
		// A brightness of 204 out of 255 is 0.8, shown as "80%".
		assertEquals("80%", label(main, R.id.Brightness_txt));
		// A timeout of 30000 ms is shown as "30 seconds".
		assertEquals("30 seconds", label(main, R.id.Screen_timeout_txt));
		assertEquals("Off", label(main, R.id.Phone_Threshold_txt));

		ActivityController<MainActivity> again = Robolectric.buildActivity(MainActivity.class).setup();
		// A second launch starts no activity, so the intro appears only on the first run.
		assertNull(shadowOf(app).getNextStartedActivity());
		again.stop().restart();
		// Stopping and restarting must leave mainLayout with exactly one child, not a second copy.
		assertEquals(1, ((ViewGroup) again.get().findViewById(R.id.mainLayout)).getChildCount());
	}

	@Test
	public void intro_download_opens_the_store_and_later_closes() {
		NewLoadActivity intro = Robolectric.buildActivity(NewLoadActivity.class).setup().get();
		intro.findViewById(R.id.new_download_btn).performClick();
		Intent store = shadowOf(intro).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, store.getAction());
		// Download opens a view intent for a Play Store details page.
		assertTrue(store.getDataString().startsWith("https://play.google.com/store/apps/details?id="));
		intro.findViewById(R.id.new_later_btn).performClick();
		assertTrue(intro.isFinishing());
	}
}
