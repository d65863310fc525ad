/*
 * Exercises BatterySaverService under Robolectric through its static excuteSwitch, the battery
 * broadcast it logs into the BatteryLog database, screen off and on broadcasts, its first run, and
 * a faked weak phone signal. Tests set up a mode with modeInUse, create the service with create,
 * then assert on the shadowed system services, Settings.System values and stored rows. When the
 * service writes from another thread, await polls while running the main looper. State lives in
 * the shared Robolectric application, and after every test the teardown waits on
 * Launcher.awaitApplyThreads.
 */
package valnorio.batterysaver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Looper;
import android.provider.Settings;
import android.telephony.CellSignalStrengthCdma;
import android.telephony.CellSignalStrengthGsm;
import android.telephony.CellSignalStrengthLte;
import android.telephony.CellSignalStrengthNr;
import android.telephony.CellSignalStrengthTdscdma;
import android.telephony.CellSignalStrengthWcdma;
import android.telephony.SignalStrength;
import android.telephony.TelephonyManager;

import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.util.ReflectionHelpers;

/** The service applies a mode, logs the battery, handles screen off/on and low signal. */
@RunWith(RobolectricTestRunner.class)
public class ServiceTest {

	private final Application app = RuntimeEnvironment.getApplication();
	private final ContentResolver resolver = app.getContentResolver();
	private final WifiManager wifi = (WifiManager) app.getSystemService(Context.WIFI_SERVICE);
	private final AudioManager audio = (AudioManager) app.getSystemService(Context.AUDIO_SERVICE);

	/**
	 * Runs after every test, so whatever threads Launcher.awaitApplyThreads waits on are done
	 * before the next test starts.
	 */
	@After
	public void awaitApplyThreads() throws InterruptedException {
		Launcher.awaitApplyThreads();
	}

	/** The mode in use: its PROFILE row with tag 1 and its settings file. */
	private SharedPreferences modeInUse(String name) {
		SQLiteDatabase db = app.openOrCreateDatabase("OBBOOST_jeson", 0, null);
		// The table may not exist yet because no activity has run, and IF NOT EXISTS lets a table
		// that already exists stand.
		db.execSQL("CREATE TABLE IF NOT EXISTS PROFILE ( _id integer primary key autoincrement, name TEXT,tag integer)");
		ContentValues row = new ContentValues();
		row.put("name", name);
		row.put("tag", 1);
		db.insert("PROFILE", null, row);
		db.close();
		// commit writes synchronously, so a service created right after sees the mode in use.
		app.getSharedPreferences(app.getPackageName(), 0).edit().putString("itemname", name).commit();
		return app.getSharedPreferences(name, 0);
	}

	private static BatterySaverService create() {
		// Only onCreate runs here, not onStartCommand.
		return Robolectric.buildService(BatterySaverService.class).create().get();
	}

	/**
	 * Checks the condition every 50 ms for up to 10 seconds and fails with "timed out" once the
	 * deadline passes. Each wait also idles the main looper, so work the service posts there can
	 * run. A condition that is already true returns at once without idling.
	 */
	private static void await(Callable<Boolean> condition) throws Exception {
		long end = System.currentTimeMillis() + 10000;
		while (!condition.call()) {
			assertTrue("timed out", System.currentTimeMillis() < end);
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	private boolean airplane() {
		// An absent setting counts as 0, which means not in airplane mode.
		return Settings.System.getInt(resolver, Settings.System.AIRPLANE_MODE_ON, 0) == 1;
	}

	@Test
	public void apply_sets_radios_volumes_and_display() throws Exception {
		create();
		// Wi-Fi starts off and sync starts on, so the asserts below show that the switch changed
		// both.
		wifi.setWifiEnabled(false);
		ContentResolver.setMasterSyncAutomatically(true);
		Bundle mode = new Bundle();
		mode.putBoolean("bl", true);
		mode.putBoolean("wi", true);
		mode.putBoolean("sync", false);
		// The requested GPS state is the opposite of the current one, so the switch has to act.
		mode.putBoolean("gps", !BatterySaverService.gps_status());
		mode.putInt("vo", 100);
		mode.putInt("me", 40);
		mode.putInt("bri", 77);
		mode.putInt("tim", 0);
		mode.putBoolean("ori", true);
		BatterySaverService.excuteSwitch(mode);

		assertTrue(BluetoothAdapter.getDefaultAdapter().isEnabled());
		assertTrue(wifi.isWifiEnabled());
		assertFalse(ContentResolver.getMasterSyncAutomatically());
		// The last broadcast the application sent is the one the GPS change produced.
		Intent gps = shadowOf(app).getBroadcastIntents().get(shadowOf(app).getBroadcastIntents().size() - 1);
		assertEquals("custom:3", gps.getDataString());
		assertEquals(audio.getStreamMaxVolume(AudioManager.STREAM_RING), audio.getStreamVolume(AudioManager.STREAM_RING));
		// "me" is a percent of the music maximum, truncated: with a maximum of 15, 15 / 100f * 40
		// gives 6.0, which is stored as 6.
		assertEquals((int) (audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC) / 100f * 40), audio.getStreamVolume(AudioManager.STREAM_MUSIC));
		// The bundle has no alarm key, and the alarm stream is expected at 0.
		assertEquals(0, audio.getStreamVolume(AudioManager.STREAM_ALARM));
		assertEquals(77, Settings.System.getInt(resolver, Settings.System.SCREEN_BRIGHTNESS));
		// A "tim" of 0 is expected to store a timeout of -1 rather than 0.
		assertEquals(-1, Settings.System.getInt(resolver, Settings.System.SCREEN_OFF_TIMEOUT));
		assertEquals(1, Settings.System.getInt(resolver, Settings.System.ACCELEROMETER_ROTATION));

		// The same bundle is reused with only three keys changed, so the second switch also
		// reapplies the other values.
		mode.putBoolean("bl", false);
		mode.putInt("tim", 30);
		mode.putBoolean("ori", false);
		BatterySaverService.excuteSwitch(mode);
		assertFalse(BluetoothAdapter.getDefaultAdapter().isEnabled());
		// "tim" is in seconds: 30 becomes 30 * 1000 = 30000 ms.
		assertEquals(30000, Settings.System.getInt(resolver, Settings.System.SCREEN_OFF_TIMEOUT));
		assertEquals(0, Settings.System.getInt(resolver, Settings.System.ACCELEROMETER_ROTATION));
	}

	@Test
	public void first_log_point_is_stored_at_once_with_the_broadcast_level() throws Exception {
		create();
		// The battery intent reports a level of 42, which the service is expected to store as
		// text.
		app.sendBroadcast(BatteryScreensTest.battery(42, 100, 300, 4000, 0, 3, 2));
		final SQLiteDatabase db = app.openOrCreateDatabase("BatteryLog", 0, null);
		// Creating the table here lets the polling query run before the service has created it.
		db.execSQL("CREATE TABLE IF NOT EXISTS LogLevel(time TEXT,level TEXT)");
		// The row appears asynchronously, so the test polls instead of reading at once.
		await(new Callable<Boolean>() {
			public Boolean call() {
				Cursor c = db.rawQuery("SELECT * FROM LogLevel", null);
				boolean stored = c.getCount() > 0;
				c.close();
				return stored;
			}
		});
		Cursor c = db.rawQuery("SELECT time, level FROM LogLevel", null);
		assertEquals(1, c.getCount());
		c.moveToFirst();
		// Time is stored as text shaped like hh:mm:ss, then a comma and space, then yyyy/mm/dd.
		assertTrue(c.getString(0), c.getString(0).matches("\\d\\d:\\d\\d:\\d\\d, \\d{4}/\\d\\d/\\d\\d"));
		assertEquals("42", c.getString(1));
		c.close();
		db.close();
		// The default of true makes the assert fail if the service never wrote graph as false.
		assertFalse(app.getSharedPreferences(app.getPackageName(), 0).getBoolean("graph", true));
	}

	@Test
	public void screen_off_turns_off_only_the_locked_radios_that_were_on_and_screen_on_restores_them() {
		// Wi-Fi, Bluetooth and auto sync are all locked, but Bluetooth starts off, which tests
		// that only radios that were on come back.
		modeInUse("Default").edit().putBoolean("Lock_wifi_statu", true).putBoolean("Lock_bluetooth_statu", true)
				.putBoolean("Lock_autosync_statu", true).commit();
		ServiceController<BatterySaverService> service = Robolectric.buildService(BatterySaverService.class).create();
		shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setBackgroundDataSetting(true);
		wifi.setWifiEnabled(true);
		BluetoothAdapter.getDefaultAdapter().disable();
		ContentResolver.setMasterSyncAutomatically(true);

		app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(wifi.isWifiEnabled());
		assertFalse(ContentResolver.getMasterSyncAutomatically());
		assertFalse(BluetoothAdapter.getDefaultAdapter().isEnabled());

		app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_ON));
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(wifi.isWifiEnabled());
		assertTrue(ContentResolver.getMasterSyncAutomatically());
		assertFalse(BluetoothAdapter.getDefaultAdapter().isEnabled());
		// The service's cursor field has to be closed once the screen on handling is done.
		assertTrue(ReflectionHelpers.<Cursor>getField(service.get(), "cursor").isClosed());

		// After destroy, a screen off broadcast must leave Wi-Fi on, so the service stops handling
		// it.
		service.destroy();
		app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(wifi.isWifiEnabled());
	}

	@Test
	public void first_run_copies_the_device_settings_into_the_default_mode() {
		wifi.setWifiEnabled(true);
		BluetoothAdapter.getDefaultAdapter().enable();
		audio.setStreamVolume(AudioManager.STREAM_ALARM, audio.getStreamMaxVolume(AudioManager.STREAM_ALARM), 0);
		Settings.System.putInt(resolver, Settings.System.SCREEN_BRIGHTNESS, 99);
		Settings.System.putInt(resolver, Settings.System.SCREEN_OFF_TIMEOUT, 120000);
		Settings.System.putInt(resolver, Settings.System.ACCELEROMETER_ROTATION, 1);
		// Running MainActivity first is what creates the Default mode, from the device values set
		// above.
		Robolectric.buildActivity(MainActivity.class).setup();
		create();
		SharedPreferences mode = app.getSharedPreferences("Default", 0);
		assertTrue(mode.getBoolean("wifi_statu", false));
		assertTrue(mode.getBoolean("bluetooth_statu", false));
		// An alarm volume at its maximum is stored as the percent 100.
		assertEquals(100, mode.getInt("alarm_statu", 0));
		assertEquals(99, mode.getInt("brightness_statu", 0));
		// A device timeout of 120000 ms is stored in seconds as 120.
		assertEquals(120, mode.getInt("timeout_statu", 0));
		assertTrue(mode.getBoolean("orie_statu", false));
	}

	@Test
	public void weak_signal_turns_airplane_mode_on_for_the_airplane_time() throws Exception {
		// The mode reacts to a signal below -105 dBm that lasts 1 unit of Low_Duration_statu, and
		// then keeps airplane mode on for 1 unit of Low_Ariplane_statu.
		modeInUse("Default").edit().putBoolean("phone_signal", true).putInt("Low_Threshold_statu", -105)
				.putInt("Low_Duration_statu", 1).putInt("Low_Ariplane_statu", 1).commit();
		Settings.System.putInt(resolver, Settings.System.AIRPLANE_MODE_ON, 0);
		create();
		Bundle mode = new Bundle();
		// low_si switches on the low signal handling, which reads the mode above.
		mode.putBoolean("low_si", true);
		BatterySaverService.excuteSwitch(mode);
		// A GSM reading of -113 dBm is below the -105 threshold.
		SignalStrength weak = new SignalStrength(new CellSignalStrengthCdma(), new CellSignalStrengthGsm(-113, 0, Integer.MAX_VALUE),
				new CellSignalStrengthWcdma(), new CellSignalStrengthTdscdma(), new CellSignalStrengthLte(), new CellSignalStrengthNr());
		shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setSignalStrength(weak);
		// The shadowed signal change reaches the service's listener only when the main looper
		// runs.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(-113, BatterySaverService.signal_dbm);
		// Airplane mode has to switch on first and then off again once the airplane time has
		// passed, and each step gets its own 10 second wait.
		await(new Callable<Boolean>() {
			public Boolean call() {
				return airplane();
			}
		});
		await(new Callable<Boolean>() {
			public Boolean call() {
				return !airplane();
			}
		});
	}
}
