/*
 * Covers the paths between screens: switching modes, each options menu, the About screen and the
 * exit screen. A helper reduces each started intent to its class name or to "action data" so a
 * single string comparison checks it. The switch test seeds a second mode straight into the
 * database and its settings file, then follows the switch screen back to a main screen that must
 * show the new mode's settings.
 */
package valnorio.batterysaver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.os.Process;
import android.view.KeyEvent;
import android.widget.ListView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowProcess;

/** Switch mode, the options menus, About and the exit screen. */
@RunWith(RobolectricTestRunner.class)
public class NavigationTest {

	private final Application app = RuntimeEnvironment.getApplication();

	@After
	public void awaitApplyThreads() throws InterruptedException {
		Launcher.awaitApplyThreads();
	}

	private static String next(Activity activity) {
		Intent intent = shadowOf(activity).getNextStartedActivity();
		// An intent without a component is shown as its action and data, as happens for a browser
		// link.
		return intent.getComponent() != null ? intent.getComponent().getClassName() : intent.getAction() + " " + intent.getDataString();
	}

	@Test
	public void switching_makes_the_tapped_mode_the_one_in_use_and_the_main_screen_shows_it() throws Exception {
		// Starts the app fully, with Default applied, so that the switch test begins from a
		// running main screen.
		MainActivity main = Launcher.start();
		SQLiteDatabase db = app.openOrCreateDatabase("OBBOOST_jeson", 0, null);
		ContentValues row = new ContentValues();
		row.put("name", "Night");
		row.put("tag", 0);
		// Seeded straight into the table with tag 0, as the manager's add would do.
		db.insert("PROFILE", null, row);
		db.close();
		// Each value reappears as a main-screen label below. Low_Duration_statu is left unset, so
		// its label shows the default.
		app.getSharedPreferences("Night", 0).edit().putBoolean("wifi_statu", true).putInt("brightness_statu", 255)
				.putInt("timeout_statu", 600).putBoolean("phone_signal", true).putInt("Low_Threshold_statu", -121).commit();

		shadowOf(app).clearNextStartedActivities();
		main.findViewById(R.id.mode_switch).performClick();
		SwitchActivity switcher = Robolectric.buildActivity(SwitchActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
		ListView list = (ListView) switcher.findViewById(R.id.listView2);
		shadowOf(Looper.getMainLooper()).idle();
		// The first row is Default, the mode in use, so it shows the switch as on.
		assertEquals(R.drawable.profile_switch_on, SectionTest.image(switcher, R.id.img_pro_offon));
		shadowOf(list).performItemClick(1);
		// After the tap, row 1 (Night) shows as on and the switch screen closes.
		assertEquals(R.drawable.profile_switch_on, shadowOf(((android.widget.ImageView) list.getChildAt(1).findViewById(R.id.img_pro_offon)).getDrawable()).getCreatedFromResId());
		assertTrue(switcher.isFinishing());

		db = app.openOrCreateDatabase("OBBOOST_jeson", 0, null);
		// Exactly one row has tag 1, so the switch also cleared Default's tag.
		Cursor c = db.rawQuery("SELECT name FROM PROFILE WHERE tag=1", null);
		assertEquals(1, c.getCount());
		c.moveToFirst();
		assertEquals("Night", c.getString(0));
		c.close();
		db.close();

		MainActivity shown = Robolectric.buildActivity(MainActivity.class, shadowOf(switcher).getNextStartedActivity()).setup().get();
		// The new main screen applies Night on its own thread, so the labels are read only once
		// that apply has finished.
		Launcher.waitApplied(shown);
		assertEquals("Night", StartTest.label(shown, R.id.mode_show));
		assertEquals("On", StartTest.label(shown, R.id.wifi_txt));
		// Brightness 255 shows as 100%, a timeout of 600 s as "10 minutes", and a threshold of
		// -121 as "-121db". The unset duration shows the 50-second default.
		assertEquals("100%", StartTest.label(shown, R.id.Brightness_txt));
		assertEquals("10 minutes", StartTest.label(shown, R.id.Screen_timeout_txt));
		assertEquals("-121db", StartTest.label(shown, R.id.Phone_Threshold_txt));
		assertEquals("50 seconds", StartTest.label(shown, R.id.Phone_Duration_txt));
	}

	@Test
	public void options_menus_open_more_apps_and_close_or_open_about() {
		Class<?>[] screens = { MainActivity.class, EditProfileActivity.class, ConnectionActivity.class, VolumeActivity.class,
				DisplayActivity.class, RadioSignalActivity.class, LockActivity.class, BatteryInfoActivity.class };
		app.getSharedPreferences(app.getPackageName(), 0).edit().putBoolean("isfirst", false).commit();
		for (Class<?> screen : screens) {
			// Both extras carry Night, so whichever one a screen reads, it finds the mode.
			Intent intent = new Intent(app, screen).putExtra("mode_name", "Night").putExtra("add_name", "Night");
			@SuppressWarnings("unchecked")
			Activity activity = Robolectric.buildActivity((Class<Activity>) screen, intent).setup().get();
			shadowOf(app).clearNextStartedActivities();
			// On every screen, menu item 5 opens About and item 3 opens the more-apps page and
			// then closes the screen.
			shadowOf(activity).clickMenuItem(5);
			assertEquals(screen.getName(), AboutActivity.class.getName(), next(activity));
			shadowOf(activity).clickMenuItem(3);
			String more = next(activity);
			// Only the start and the end of the link are checked.
			assertTrue(more, more.startsWith(Intent.ACTION_VIEW + " http://www.") && more.endsWith("/products.php"));
			assertTrue(screen.getName(), activity.isFinishing());
		}
	}

	@Test
	public void about_home_page_opens_the_browser_and_closes_and_close_closes() {
		AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
		// The home page opens in the browser and About closes itself.
		about.findViewById(R.id.ab_Homepage).performClick();
		assertEquals(Intent.ACTION_VIEW + " http://www.app-vendor.example", next(about));
		assertTrue(about.isFinishing());
		AboutActivity again = Robolectric.buildActivity(AboutActivity.class).setup().get();
		again.findViewById(R.id.ab_close).performClick();
		assertTrue(again.isFinishing());
	}

	@Test
	public void back_opens_the_exit_screen_whose_rows_link_and_whose_exit_ends_the_app() {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		shadowOf(app).clearNextStartedActivities();
		// Back on the main screen is handled (returns true) and opens the exit screen instead of
		// leaving.
		assertTrue(main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
		Dialog_Exit exit = Robolectric.buildActivity(Dialog_Exit.class, shadowOf(main).getNextStartedActivity()).setup().get();

		int[] rows = { R.id.lin_Memory, R.id.lin_battery, R.id.lin_start, R.id.lin_buzz, R.id.moreapp_txt };
		int[] links = { R.string.exit_item1_uri, R.string.exit_item2_uri, R.string.exit_item3_uri, R.string.exit_item4_uri, R.string.More_app_uri };
		// Each row opens the link held in its own string resource.
		for (int i = 0; i < rows.length; i++) {
			exit.findViewById(rows[i]).performClick();
			assertEquals(Intent.ACTION_VIEW + " " + exit.getString(links[i]), next(exit));
		}
		assertTrue(exit.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
		Intent back = shadowOf(exit).getNextStartedActivity();
		assertEquals(MainActivity.class.getName(), back.getComponent().getClassName());
		// Back on the exit screen reorders the existing main screen to the front rather than
		// creating a new one.
		assertTrue((back.getFlags() & Intent.FLAG_ACTIVITY_REORDER_TO_FRONT) != 0);

		// Exit goes to the home screen, closes itself, sets "isfirst" to true and kills the app's
		// process, which Robolectric records rather than performs.
		exit.findViewById(R.id.exit_txt).performClick();
		Intent home = shadowOf(exit).getNextStartedActivity();
		assertTrue(home.hasCategory(Intent.CATEGORY_HOME));
		assertTrue(exit.isFinishing());
		assertTrue(app.getSharedPreferences(app.getPackageName(), 0).getBoolean("isfirst", false));
		assertTrue(ShadowProcess.wasKilled(Process.myPid()));
	}
}
