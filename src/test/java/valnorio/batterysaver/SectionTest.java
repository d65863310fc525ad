/*
 * Opens each section screen and dialog of a mode with the mode name Night, and checks what it
 * writes to the Night settings file and what it shows. Clicks and seek-bar drags go through the
 * real listeners. Reopening a screen shows that the stored values are read back. image and
 * assertOnly read which drawable resource an ImageView was set from, and other tests use them as
 * well.
 */
package valnorio.batterysaver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The section screens of a mode and their dialogs, opened with the mode's name. */
@RunWith(RobolectricTestRunner.class)
public class SectionTest {

	private final Application app = RuntimeEnvironment.getApplication();
	/**
	 * The file every screen opened by open writes to, because the mode name and the file name are
	 * the same.
	 */
	private final SharedPreferences night = app.getSharedPreferences("Night", 0);

	private static <T extends Activity> T open(Class<T> screen) {
		// Every screen gets Night under "mode_name", the extra that the section screens read.
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("mode_name", "Night");
		return Robolectric.buildActivity(screen, intent).setup().get();
	}

	static int image(Activity activity, int id) {
		// Returns the resource id the drawable was created from, so images are compared by
		// resource rather than by pixels.
		return shadowOf(((ImageView) activity.findViewById(id)).getDrawable()).getCreatedFromResId();
	}

	/** Exactly the image at index on shows on; the others show off. */
	static void assertOnly(Activity activity, int[] images, int on, int onRes, int offRes) {
		for (int i = 0; i < images.length; i++) {
			// A single failing index is named in the message, for example "image 3".
			assertEquals("image " + i, i == on ? onRes : offRes, image(activity, images[i]));
		}
	}

	private static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	/** A drag as the user makes it: touch, move to progress, release. */
	private static void drag(Activity activity, int bar, int progress) {
		SeekBar seekBar = (SeekBar) activity.findViewById(bar);
		SeekBar.OnSeekBarChangeListener listener = shadowOf(seekBar).getOnSeekBarChangeListener();
		// A screen may act on the start of a touch, on a change or on the release, so all three
		// are sent in the order a real drag produces them.
		listener.onStartTrackingTouch(seekBar);
		seekBar.setProgress(progress);
		listener.onStopTrackingTouch(seekBar);
	}

	@Test
	public void connection_switches_flip_and_persist() {
		ConnectionActivity screen = open(ConnectionActivity.class);
		// A fresh Night file has Wi-Fi off.
		assertEquals(R.drawable.check_off, image(screen, R.id.wifi_is_check));
		// Wi-Fi and GPS are tapped once, so they end up on; sync is tapped twice, so it ends up
		// off. Bluetooth is never tapped, and its key must not be written.
		screen.findViewById(R.id.wifi_lin).performClick();
		screen.findViewById(R.id.gps_lin).performClick();
		screen.findViewById(R.id.sync_lin).performClick();
		screen.findViewById(R.id.sync_lin).performClick();
		assertTrue(night.getBoolean("wifi_statu", false));
		assertFalse(night.contains("bluetooth_statu"));
		assertTrue(night.getBoolean("gps_statu", false));
		assertFalse(night.getBoolean("autosync_statu", true));
		// A new screen on the same mode reads the stored Wi-Fi state back.
		assertEquals(R.drawable.check_on, image(open(ConnectionActivity.class), R.id.wifi_is_check));
		screen.findViewById(R.id.connection_bake).performClick();
		// Back reopens the editor with the mode under "mode_name_vol".
		assertEquals("Night", shadowOf(screen).getNextStartedActivity().getStringExtra("mode_name_vol"));
	}

	@Test
	public void volume_bars_store_percentages_and_media_sets_its_stream() {
		VolumeActivity screen = open(VolumeActivity.class);
		AudioManager audio = (AudioManager) app.getSystemService(Context.AUDIO_SERVICE);
		drag(screen, R.id.media_bar, 80);
		assertEquals(80, night.getInt("media_statu", 50));
		// The media stream is set to the truncated fraction of its maximum; with a maximum of 15,
		// for example, 15 / 100 × 80 = 12.
		assertEquals((int) (audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC) / 100f * 80), audio.getStreamVolume(AudioManager.STREAM_MUSIC));
		drag(screen, R.id.ringer_bar, 20);
		assertEquals(20, night.getInt("volum_statu", 50));
		// The ringer label is written without a space before "%", while the media label read on
		// reopening has one.
		assertEquals("20%", text(screen, R.id.ringer_txt));
		assertEquals("80 %", text(open(VolumeActivity.class), R.id.media_txt));
	}

	@Test
	public void notification_bar_stores_under_the_key_that_is_read_while_dragging() {
		VolumeActivity screen = open(VolumeActivity.class);
		((SeekBar) screen.findViewById(R.id.notification_bar)).setProgress(30);
		assertEquals(30, night.getInt("noti_statu", 50));
		assertFalse(night.contains("noto_statu"));
	}

	@Test
	public void display_flips_rotation_and_opens_brightness_and_timeout_for_the_mode() {
		DisplayActivity screen = open(DisplayActivity.class);
		screen.findViewById(R.id.screen_lin).performClick();
		assertTrue(night.getBoolean("orie_statu", false));
		assertEquals(R.drawable.check_on, image(screen, R.id.screen_is_check));
		screen.findViewById(R.id.brightness_lin).performClick();
		Intent brightness = shadowOf(screen).getNextStartedActivity();
		assertEquals(BrightnessActivity.class.getName(), brightness.getComponent().getClassName());
		assertEquals("Night", brightness.getStringExtra("mode_name"));
		screen.findViewById(R.id.timeout_lin).performClick();
		Intent timeout = shadowOf(screen).getNextStartedActivity();
		assertEquals(Dialog_TimeoutActivity.class.getName(), timeout.getComponent().getClassName());
		assertEquals("Night", timeout.getStringExtra("mode_name"));
	}

	@Test
	public void brightness_bar_stores_the_value_and_previews_it_on_the_window() {
		BrightnessActivity dialog = open(BrightnessActivity.class);
		// With nothing stored, the bar starts at 128 of 255.
		assertEquals(128, ((SeekBar) dialog.findViewById(R.id.br_seekBar)).getProgress());
		SeekBar bar = (SeekBar) dialog.findViewById(R.id.br_seekBar);
		shadowOf(bar).getOnSeekBarChangeListener().onStartTrackingTouch(bar);
		// The start of a touch shows 128 as "50 %".
		assertEquals("50 %", text(dialog, R.id.bri_txt));
		drag(dialog, R.id.br_seekBar, 51);
		assertEquals(51, night.getInt("brightness_statu", 128));
		// 51 of 255 is 0.2, which becomes the window's preview brightness and the label
		// "Brightness 20%".
		assertEquals(0.2f, dialog.getWindow().getAttributes().screenBrightness, 0.001f);
		assertEquals("Brightness 20%", text(dialog, R.id.bri_txt));
		dialog.findViewById(R.id.bri_save).performClick();
		assertTrue(dialog.isFinishing());
	}

	@Test
	public void timeout_dialog_stores_the_chosen_seconds_and_marks_only_its_radio() {
		Dialog_TimeoutActivity dialog = open(Dialog_TimeoutActivity.class);
		int[] images = { R.id.time_check_img0, R.id.time_check_img1, R.id.time_check_img2, R.id.time_check_img3,
				R.id.time_check_img4, R.id.time_check_img5, R.id.time_check_img6, R.id.time_check_img7 };
		int[] rows = { R.id.timeout_item_0, R.id.timeout_item_1, R.id.timeout_item_2, R.id.timeout_item_3,
				R.id.timeout_item_4, R.id.timeout_item_5, R.id.timeout_item_6, R.id.timeout_item_7 };
		// The value stored for each row, in order; with nothing stored, row 4 (60 s) is the one
		// marked.
		int[] seconds = { 0, 6, 15, 30, 60, 120, 600, 1800 };
		assertOnly(dialog, images, 4, R.drawable.radio_on, R.drawable.radio_off);
		for (int i = 0; i < rows.length; i++) {
			dialog.findViewById(rows[i]).performClick();
			assertEquals(seconds[i], night.getInt("timeout_statu", -1));
			assertOnly(dialog, images, i, R.drawable.radio_on, R.drawable.radio_off);
		}
		dialog.findViewById(R.id.timeout_save).performClick();
		assertTrue(dialog.isFinishing());
	}

	@Test
	public void phone_signal_rows_open_their_dialogs_only_while_the_switch_is_on() {
		RadioSignalActivity screen = open(RadioSignalActivity.class);
		int[] rows = { R.id.radio_signal_threshold_lin, R.id.radio_signal_duration_lin, R.id.radio_signal_airplane_lin };
		Class<?>[] dialogs = { Dialog_Threshold_Activity.class, Dialog_Duration_Activity.class, Dialog_Off_Activity.class };
		for (int row : rows) {
			screen.findViewById(row).performClick();
		}
		// While the switch is off, the three rows start nothing and their arrows show the disabled
		// image.
		assertNull(shadowOf(screen).getNextStartedActivity());
		assertEquals(R.drawable.to_dialog_no, image(screen, R.id.radio_signal_threshold_to));
		screen.findViewById(R.id.radio_signal_switch_lin).performClick();
		assertTrue(night.getBoolean("phone_signal", false));
		assertEquals(R.drawable.check_on, image(screen, R.id.low_radio_signal_check));
		assertEquals(R.drawable.to_dialog, image(screen, R.id.radio_signal_threshold_to));
		for (int i = 0; i < rows.length; i++) {
			screen.findViewById(rows[i]).performClick();
			Intent dialog = shadowOf(screen).getNextStartedActivity();
			assertEquals(dialogs[i].getName(), dialog.getComponent().getClassName());
			assertEquals("Night", dialog.getStringExtra("mode_name"));
		}
	}

	@Test
	public void signal_dialogs_store_the_chosen_value_and_mark_only_its_radio() {
		Dialog_Threshold_Activity threshold = open(Dialog_Threshold_Activity.class);
		int[] thresholdImages = { R.id.threshold_dialog_text1, R.id.threshold_dialog_text2, R.id.threshold_dialog_text3,
				R.id.threshold_dialog_text4, R.id.threshold_dialog_text5 };
		// The fifth row stores -121 and marks index 4.
		threshold.findViewById(R.id.threshold_dialog_item5).performClick();
		assertEquals(-121, night.getInt("Low_Threshold_statu", 0));
		assertOnly(threshold, thresholdImages, 4, R.drawable.radio_on, R.drawable.radio_off);

		Dialog_Duration_Activity duration = open(Dialog_Duration_Activity.class);
		int[] durationImages = { R.id.duration_dialog_text1, R.id.duration_dialog_text2, R.id.duration_dialog_text3,
				R.id.duration_dialog_text4, R.id.duration_dialog_text5 };
		// The second row stores 40 and marks index 1.
		duration.findViewById(R.id.duration_dialog_item2).performClick();
		assertEquals(40, night.getInt("Low_Duration_statu", 0));
		assertOnly(duration, durationImages, 1, R.drawable.radio_on, R.drawable.radio_off);

		Dialog_Off_Activity off = open(Dialog_Off_Activity.class);
		int[] offImages = { R.id.off_dialog_text1, R.id.off_dialog_text2, R.id.off_dialog_text3, R.id.off_dialog_text4,
				R.id.off_dialog_text5, R.id.off_dialog_text6, R.id.off_dialog_text7 };
		// The seventh row stores 30 and marks index 6.
		off.findViewById(R.id.off_dialog_item7).performClick();
		assertEquals(30, night.getInt("Low_Ariplane_statu", 0));
		assertOnly(off, offImages, 6, R.drawable.radio_on, R.drawable.radio_off);
		off.findViewById(R.id.off_dialog_btn_ok).performClick();
		assertTrue(off.isFinishing());
	}

	@Test
	public void opening_the_signal_dialogs_keeps_the_defaults_that_the_main_screen_and_service_read() {
		open(Dialog_Threshold_Activity.class);
		open(Dialog_Duration_Activity.class);
		open(Dialog_Off_Activity.class);
		// Each dialog writes its default when it opens, so these are read back even though getInt
		// falls back to 0: -113, 50 and 300.
		assertEquals(-113, night.getInt("Low_Threshold_statu", 0));
		assertEquals(50, night.getInt("Low_Duration_statu", 0));
		assertEquals(300, night.getInt("Low_Ariplane_statu", 0));
	}

	@Test
	public void lock_switches_flip_and_persist() {
		LockActivity screen = open(LockActivity.class);
		// Wi-Fi and auto sync are tapped once, so they end up on; GPS is tapped twice, so it ends
		// up off. Bluetooth is never tapped and stays unwritten.
		screen.findViewById(R.id.lock_wifi_lin).performClick();
		screen.findViewById(R.id.lock_auto_lin).performClick();
		screen.findViewById(R.id.lock_gps_lin).performClick();
		screen.findViewById(R.id.lock_gps_lin).performClick();
		assertTrue(night.getBoolean("Lock_wifi_statu", false));
		assertTrue(night.getBoolean("Lock_autosync_statu", false));
		assertFalse(night.getBoolean("Lock_gps_statu", true));
		assertFalse(night.contains("Lock_bluetooth_statu"));
		assertEquals(R.drawable.check_on, image(screen, R.id.lock_auto_check));
		assertEquals(R.drawable.check_off, image(screen, R.id.lock_gps_check));
	}
}
