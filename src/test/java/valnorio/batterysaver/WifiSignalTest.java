/*
 * Covers the Wi-Fi signal settings screen and its three choice dialogs, and the Wifi, Bluetooth
 * and FlightMode helpers. Screens are driven by clicking views and reading which activity was
 * started next, which preference was stored and which radio image is marked. The helpers are
 * checked against the shadowed Wi-Fi manager, Bluetooth adapter and the airplane setting, and
 * against the state broadcasts they read. The static StringFilter copies in AddProfileActivity and
 * RenameActivity are checked for their character filtering.
 */
package valnorio.batterysaver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.net.wifi.WifiManager;
import android.provider.Settings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The Wi-Fi signal screen and its dialogs; the helpers offered to callers. */
@RunWith(RobolectricTestRunner.class)
public class WifiSignalTest {

	private final Application app = RuntimeEnvironment.getApplication();

	/**
	 * Runs the screen through create, start and resume, then returns it.
	 */
	private static <T extends Activity> T open(Class<T> screen) {
		return Robolectric.buildActivity(screen).setup().get();
	}

	@Test
	public void wifi_signal_rows_open_their_dialogs_and_back_returns_to_the_editor() {
		WiFiSignalActivity screen = open(WiFiSignalActivity.class);
		// Rows and opened screens are paired by index, and each click is checked right away,
		// before the next one.
		int[] rows = { R.id.wifi_signal_threshold_lin, R.id.wifi_signal_duration_lin, R.id.wifi_signal_off_lin, R.id.wifi_signal_back };
		Class<?>[] opened = { Dialog_wifiThreshold_Activity.class, Dialog_wifiDuration_Activity.class, Dialog_wifiOff_Activity.class,
				EditProfileActivity.class };
		for (int i = 0; i < rows.length; i++) {
			screen.findViewById(rows[i]).performClick();
			assertEquals(opened[i].getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
		}
		// After the clicks, the screen is finishing.
		assertTrue(screen.isFinishing());
	}

	@Test
	public void a_row_of_each_wifi_dialog_stores_its_image_and_marks_only_it() {
		// One row of image ids per dialog. The threshold and duration dialogs have five choices
		// and the off dialog has seven.
		int[][] images = {
				{ R.id.wifi_dialog_text1, R.id.wifi_dialog_text2, R.id.wifi_dialog_text3, R.id.wifi_dialog_text4, R.id.wifi_dialog_text5 },
				{ R.id.wifi_duration_img1, R.id.wifi_duration_img2, R.id.wifi_duration_img3, R.id.wifi_duration_img4, R.id.wifi_duration_img5 },
				{ R.id.wifi_off_img1, R.id.wifi_off_img2, R.id.wifi_off_img3, R.id.wifi_off_img4, R.id.wifi_off_img5, R.id.wifi_off_img6, R.id.wifi_off_img7 } };
		int[] rows = { R.id.wifi_dialog_item2, R.id.wifi_duration_item3, R.id.wifi_off_item7 };
		// Zero-based positions of the clicked rows: item2 is index 1, item3 is index 2 and item7
		// is index 6.
		int[] chosen = { 1, 2, 6 };
		String[] keys = { "wifi_item_threshold", "wifi_duration_item", "wifi_off_item" };
		Activity[] dialogs = { open(Dialog_wifiThreshold_Activity.class), open(Dialog_wifiDuration_Activity.class), open(Dialog_wifiOff_Activity.class) };
		for (int i = 0; i < dialogs.length; i++) {
			dialogs[i].findViewById(rows[i]).performClick();
			// The value stored is the chosen image view's id, not its position.
			assertEquals(images[i][chosen[i]], app.getSharedPreferences(app.getPackageName(), 0).getInt(keys[i], 0));
			SectionTest.assertOnly(dialogs[i], images[i], chosen[i], R.drawable.btn_radio_on, R.drawable.btn_radio_off);
		}
		// Only the off dialog has an OK button, and pressing it closes the dialog.
		dialogs[2].findViewById(R.id.wifi_dialog_off_ok).performClick();
		assertTrue(dialogs[2].isFinishing());
	}

	@Test
	public void wifi_helper_toggles_outside_airplane_mode_and_reads_the_state_broadcast() {
		WifiManager manager = (WifiManager) app.getSystemService(Context.WIFI_SERVICE);
		manager.setWifiEnabled(true);
		Wifi wifi = new Wifi(app);
		// isEnable returns an int, where 1 means Wi-Fi is on.
		assertEquals(1, wifi.isEnable());
		// restart flips Wi-Fi: it was on, so it is off afterwards, and the call returns true.
		assertTrue(wifi.restart());
		assertFalse(manager.isWifiEnabled());
		Settings.System.putInt(app.getContentResolver(), Settings.System.AIRPLANE_MODE_ON, 1);
		// With airplane mode on, restart returns false and leaves Wi-Fi as it was.
		assertFalse(wifi.restart());
		assertFalse(manager.isWifiEnabled());
		// updataState copies the broadcast's state extra into the public state field.
		wifi.updataState(new Intent(WifiManager.WIFI_STATE_CHANGED_ACTION).putExtra(WifiManager.EXTRA_WIFI_STATE, WifiManager.WIFI_STATE_ENABLING));
		assertEquals(WifiManager.WIFI_STATE_ENABLING, wifi.state);

		Settings.System.putInt(app.getContentResolver(), Settings.System.AIRPLANE_MODE_ON, 0);
		// This wrapper makes the helper see no Wi-Fi manager, and restart then returns false and
		// opens the Wi-Fi settings screen instead.
		Wifi none = new Wifi(new ContextWrapper(app) {
			@Override
			public Object getSystemService(String name) {
				return Context.WIFI_SERVICE.equals(name) ? null : super.getSystemService(name);
			}
		});
		assertFalse(none.restart());
		assertEquals(Settings.ACTION_WIFI_SETTINGS, shadowOf(app).getNextStartedActivity().getAction());
	}

	@Test
	public void bluetooth_helper_toggles_outside_airplane_mode_and_reads_the_state_broadcast() {
		Bluetooth bluetooth = new Bluetooth(app);
		// The static isEnable returns 0 while the adapter is off.
		assertEquals(0, Bluetooth.isEnable());
		assertTrue(bluetooth.restart());
		assertTrue(BluetoothAdapter.getDefaultAdapter().isEnabled());
		assertFalse(FlightMode.flightMode_isEnable(app));
		Settings.System.putInt(app.getContentResolver(), Settings.System.AIRPLANE_MODE_ON, 1);
		assertTrue(FlightMode.flightMode_isEnable(app));
		assertFalse(bluetooth.restart());
		assertTrue(BluetoothAdapter.getDefaultAdapter().isEnabled());

		// getAction gives the action that the state broadcast uses. turning is true while the
		// state is TURNING_ON and false once it reaches ON.
		Intent turning = new Intent(bluetooth.getAction()).putExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.STATE_TURNING_ON);
		bluetooth.updataState(turning);
		assertTrue(bluetooth.turning());
		bluetooth.updataState(turning.putExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.STATE_ON));
		assertFalse(bluetooth.turning());
	}

	@Test
	public void string_filter_drops_punctuation_and_spaces() {
		// Spaces and punctuation are dropped and letters are kept.
		assertEquals("MyMode", AddProfileActivity.StringFilter(" My Mode! "));
		// Slashes and full-width parentheses are removed as well.
		assertEquals("ab", RenameActivity.StringFilter("a/（b）"));
	}
}
