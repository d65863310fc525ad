/*
 * Drives the battery info screen with made-up battery broadcasts and checks each label and the
 * level image. The tests also cover the screen's back paths, the drawing of logged levels on the
 * graph screen and the limit on the size of the battery log. The info and graph screens are
 * reached by clicking the main screen's buttons and building the started intent. After every test
 * the helper waits for MainActivity's background apply threads.
 */
package valnorio.batterysaver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.BatteryManager;
import android.os.Looper;
import android.view.KeyEvent;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/** Battery info from the battery broadcast and the battery graph. */
@RunWith(RobolectricTestRunner.class)
public class BatteryScreensTest {

	private final Application app = RuntimeEnvironment.getApplication();

	/**
	 * Keeps a thread started by this test's MainActivity from applying a mode while a later test
	 * runs.
	 */
	@After
	public void awaitApplyThreads() throws InterruptedException {
		Launcher.awaitApplyThreads();
	}

	/**
	 * Carries every extra the info screen reads, with the technology fixed, so each test only
	 * varies the numbers.
	 */
	static Intent battery(int level, int scale, int temperature, int voltage, int plugged, int status, int health) {
		return new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra("level", level).putExtra("scale", scale)
				.putExtra("temperature", temperature).putExtra("voltage", voltage).putExtra("plugged", plugged)
				.putExtra("status", status).putExtra("health", health).putExtra("technology", "Li-ion");
	}

	/**
	 * Joins the seven labels in a fixed order, each followed by "|", so one string comparison
	 * checks them all.
	 */
	private static String shown(BatteryInfoActivity info) {
		int[] ids = { R.id.tv_info_health, R.id.tv_info_level, R.id.tv_info_temperature, R.id.tv_info_voltage,
				R.id.tv_info_plugged, R.id.tv_info_status, R.id.tv_info_technology };
		StringBuilder text = new StringBuilder();
		for (int id : ids) {
			text.append(((TextView) info.findViewById(id)).getText()).append('|');
		}
		return text.toString();
	}

	@Test
	public void battery_info_shows_each_broadcast_reading_and_back_returns_to_the_main_screen() {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		main.findViewById(R.id.btn_info).performClick();
		BatteryInfoActivity info = Robolectric.buildActivity(BatteryInfoActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();

		// Level 57 of a scale of 100 gives 57%. A temperature of 312 tenths of a degree is 31.2
		// °C, and 31.2 × 9/5 + 32 = 88.16 °F.
		app.sendBroadcast(battery(57, 100, 312, 4012, BatteryManager.BATTERY_PLUGGED_AC,
				BatteryManager.BATTERY_STATUS_CHARGING, BatteryManager.BATTERY_HEALTH_GOOD));
		// Runs the main looper so that the broadcast reaches the screen's receiver before the
		// labels are read.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("Good|57%|88.16 °F|4012 mV|AC charger|Charging|Li-ion|", shown(info));
		assertEquals(R.drawable.battery10, SectionTest.image(info, R.id.img_level));

		// Level 5 of a scale of 50 gives 10%. 250 tenths is 25 °C, or 77 °F. Plugged 0 shows as
		// running on battery.
		app.sendBroadcast(battery(5, 50, 250, 3700, 0, BatteryManager.BATTERY_STATUS_NOT_CHARGING,
				BatteryManager.BATTERY_HEALTH_OVERHEAT));
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("Overheat|10%|77 °F|3700 mV|Battery|Not charging|Li-ion|", shown(info));
		assertEquals(R.drawable.battery2, SectionTest.image(info, R.id.img_level));

		info.findViewById(R.id.info_bake).performClick();
		Intent back = shadowOf(info).getNextStartedActivity();
		assertEquals(MainActivity.class.getName(), back.getComponent().getClassName());
		// The main screen is restarted with "in" set to 1 rather than simply being returned to.
		assertEquals(1, back.getIntExtra("in", 0));
		assertTrue(info.isFinishing());

		// Built without an intent, so only the back key's handling is exercised.
		BatteryInfoActivity again = Robolectric.buildActivity(BatteryInfoActivity.class).setup().get();
		assertTrue(again.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
		assertEquals(MainActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
		assertTrue(again.isFinishing());
	}

	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void graph_draws_the_logged_levels() {
		// Two log points, both at level 50.
		BatterySaverService.saveBatteryLog(app, "08:00:00, 2026/12/16", "50");
		BatterySaverService.saveBatteryLog(app, "09:00:00, 2026/12/16", "50");
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		main.findViewById(R.id.btn_group).performClick();
		BatteryGraphActivity graph = Robolectric.buildActivity(BatteryGraphActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
		Bitmap bitmap = ((BitmapDrawable) ((ImageView) graph.findViewById(R.id.imageView)).getDrawable()).getBitmap();
		// The test treats the graph as 12 bands of screenHeight / 12, with columns 25 pixels wider
		// than a band.
		int row = BatteryGraphActivity.screenHeight / 12;
		int column = row + 25;
		// Halfway across the second column, at the height (11 - 5) bands down that the test
		// expects for level 50, the line must be green. A point three bands higher, where no level
		// was logged, must stay transparent.
		int logged = bitmap.getPixel(column * 3 / 2, (11 - 5) * row);
		int unlogged = bitmap.getPixel(column * 3 / 2, (11 - 8) * row + row / 2);
		assertEquals(Color.GREEN, logged);
		assertEquals(0, Color.alpha(unlogged));
	}

	@Test
	public void the_log_keeps_the_newest_24_points() {
		// Logs 26 points with levels 0 to 25. Only 24 remain, and the first row read is "2", so
		// the two oldest points, 0 and 1, were dropped.
		for (int i = 0; i < 26; i++) {
			BatterySaverService.saveBatteryLog(app, String.format("%02d:00:00, 2026/12/16", i), "" + i);
		}
		SQLiteDatabase db = app.openOrCreateDatabase("BatteryLog", 0, null);
		Cursor c = db.rawQuery("SELECT level FROM LogLevel", null);
		assertEquals(24, c.getCount());
		c.moveToFirst();
		assertEquals("2", c.getString(0));
		c.close();
		db.close();
	}
}
