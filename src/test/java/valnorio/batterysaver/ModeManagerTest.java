/*
 * Exercises the mode manager end to end. Each test opens the manager from a fresh main screen,
 * drives the add, rename and action dialogs with real clicks, and passes the finished screens'
 * results back to the manager by hand. The tests then check the PROFILE rows through the list
 * adapter and the settings files through SharedPreferences.
 */
package valnorio.batterysaver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** The mode manager, add, rename and edit a mode. */
@RunWith(RobolectricTestRunner.class)
public class ModeManagerTest {

	private final Application app = RuntimeEnvironment.getApplication();

	@After
	public void awaitApplyThreads() throws InterruptedException {
		Launcher.awaitApplyThreads();
	}

	/** Main screen (fresh install: the default mode) -> mode_setting -> the manager. */
	private ProfileManagerActivity openManager() {
		// A fresh main screen, whose only mode is Default with tag 1.
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		// Clears any activity started while the main screen was set up, so the next one read is
		// the manager.
		shadowOf(app).clearNextStartedActivities();
		main.findViewById(R.id.mode_setting).performClick();
		Intent intent = shadowOf(main).getNextStartedActivity();
		return Robolectric.buildActivity(ProfileManagerActivity.class, intent).setup().get();
	}

	private static List<String> rows(ProfileManagerActivity manager) {
		List<String> names = new ArrayList<String>();
		// Reads the adapter's own list, so the rows are checked as the manager built them, each
		// shown as "name:tag".
		for (SwitchActivity.Mode m : ((SwitchActivity.MyAdapter) ((ListView) manager.findViewById(R.id.listView1)).getAdapter()).modes) {
			names.add(m.name + ":" + m.tag);
		}
		return names;
	}

	/** Types a name in the screen that the manager opened for a result, saves it and hands the result back. */
	private static <T extends Activity> T submit(ProfileManagerActivity manager, Class<T> screen, int edit, int save, String name) {
		// Reads the intent that the manager started for a result; its request code lets
		// receiveResult route the result to the right branch.
		IntentForResult open = shadowOf(manager).getNextStartedActivityForResult();
		T activity = Robolectric.buildActivity(screen, open.intent).setup().get();
		((EditText) activity.findViewById(edit)).setText(name);
		activity.findViewById(save).performClick();
		// A refused name leaves the screen open, so no result is delivered and the manager stays
		// as it was.
		if (activity.isFinishing()) {
			shadowOf(manager).receiveResult(open.intent, shadowOf(activity).getResultCode(), shadowOf(activity).getResultIntent());
		}
		return activity;
	}

	private static AddProfileActivity add(ProfileManagerActivity manager, String name) {
		manager.findViewById(R.id.profile_add).performClick();
		return submit(manager, AddProfileActivity.class, R.id.pro_name_edit, R.id.addPro_save, name);
	}

	/** Taps a row of the list and returns the dialog of actions it opens. */
	private static ShadowAlertDialog tapRow(ProfileManagerActivity manager, int position) {
		ListView list = (ListView) manager.findViewById(R.id.listView1);
		// Runs pending layout so that the list has rows to click.
		shadowOf(Looper.getMainLooper()).idle();
		shadowOf(list).performItemClick(position);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		return shadowOf(dialog);
	}

	private static RenameActivity rename(ProfileManagerActivity manager, int position, String name) {
		// Item 1 of the action dialog is rename.
		tapRow(manager, position).clickOnItem(1);
		return submit(manager, RenameActivity.class, R.id.pro_rename_edit, R.id.Rename_Pro_save, name);
	}

	@Test
	public void add_inserts_the_mode_and_opens_its_editor() {
		ProfileManagerActivity manager = openManager();
		assertEquals("[Default:1]", rows(manager).toString());
		AddProfileActivity add = add(manager, "Night");
		assertEquals("Night", shadowOf(add).getResultIntent().getStringExtra("add_name"));
		// The add screen itself opens the editor for the new mode.
		Intent edit = shadowOf(add).getNextStartedActivity();
		assertEquals(EditProfileActivity.class.getName(), edit.getComponent().getClassName());
		EditProfileActivity editor = Robolectric.buildActivity(EditProfileActivity.class, edit).setup().get();
		assertEquals("Night", ((TextView) editor.findViewById(R.id.edit_show_mode_name)).getText().toString());
		// The result delivered by submit inserted Night with tag 0.
		assertEquals("[Default:1, Night:0]", rows(manager).toString());
	}

	@Test
	public void rename_moves_the_row_and_its_settings_and_the_mode_in_use_follows() {
		ProfileManagerActivity manager = openManager();
		add(manager, "Night");
		// Written before the rename so the move can be seen; if it were not moved, the default of
		// 50 would be read.
		app.getSharedPreferences("Night", 0).edit().putInt("media_statu", 77).commit();
		assertTrue(rename(manager, 1, "Sleep").isFinishing());
		assertEquals("[Default:1, Sleep:0]", rows(manager).toString());
		assertEquals(77, app.getSharedPreferences("Sleep", 0).getInt("media_statu", 50));
		assertFalse(app.getSharedPreferences("Night", 0).contains("media_statu"));

		// Row 0 is Default, the mode in use, so its new name must also reach "itemname" and the
		// main screen.
		rename(manager, 0, "Home");
		assertEquals("[Home:1, Sleep:0]", rows(manager).toString());
		assertEquals("Home", app.getSharedPreferences(app.getPackageName(), 0).getString("itemname", null));
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		assertEquals("Home", StartTest.label(main, R.id.mode_show));
	}

	@Test
	public void edit_opens_the_editor_whose_rows_and_save_carry_the_mode() {
		ProfileManagerActivity manager = openManager();
		// Item 0 of the action dialog is edit.
		tapRow(manager, 0).clickOnItem(0);
		Intent edit = shadowOf(manager).getNextStartedActivity();
		EditProfileActivity editor = Robolectric.buildActivity(EditProfileActivity.class, edit).setup().get();
		assertEquals("Default", ((TextView) editor.findViewById(R.id.edit_show_mode_name)).getText().toString());
		// Each section row must start its own screen with the mode's name under "mode_name".
		int[] rows = { R.id.edit_lin_connection, R.id.edit_lin_sound, R.id.edit_lin_display, R.id.edit_lin_Radio_signal, R.id.edit_lin_lock };
		Class<?>[] screens = { ConnectionActivity.class, VolumeActivity.class, DisplayActivity.class, RadioSignalActivity.class, LockActivity.class };
		for (int i = 0; i < rows.length; i++) {
			editor.findViewById(rows[i]).performClick();
			Intent section = shadowOf(editor).getNextStartedActivity();
			assertEquals(screens[i].getName(), section.getComponent().getClassName());
			assertEquals("Default", section.getStringExtra("mode_name"));
		}
		editor.findViewById(R.id.edit_save).performClick();
		assertEquals(ProfileManagerActivity.class.getName(), shadowOf(editor).getNextStartedActivity().getComponent().getClassName());
		assertTrue(editor.isFinishing());
	}

	@Test
	public void delete_removes_a_mode_not_in_use_and_the_mode_in_use_offers_no_delete() {
		ProfileManagerActivity manager = openManager();
		add(manager, "Night");
		app.getSharedPreferences("Night", 0).edit().putBoolean("wifi_statu", true).commit();
		// The mode in use gets only edit and rename.
		assertEquals(2, tapRow(manager, 0).getItems().length);
		ShadowAlertDialog night = tapRow(manager, 1);
		assertEquals("Delete", night.getItems()[2].toString());
		night.clickOnItem(2);
		assertEquals("[Default:1]", rows(manager).toString());
		// Deleting Night also empties its settings file.
		assertTrue(app.getSharedPreferences("Night", 0).getAll().isEmpty());
		manager.findViewById(R.id.profile_bake).performClick();
		assertTrue(manager.isFinishing());
	}

	@Test
	public void add_and_rename_refuse_empty_slashed_and_existing_names() {
		ProfileManagerActivity manager = openManager();
		// An empty name, a name with a slash, a name with a backslash and an existing name are
		// each refused by both add and rename, each with its own toast. The list stays as it was.
		String[] names = { "", "a/b", "a\\b", "Default" };
		String[] toasts = { "Please enter a name", "A name may not contain / or \\", "A name may not contain / or \\",
				"A mode with this name exists already" };
		for (int i = 0; i < names.length; i++) {
			Activity add = add(manager, names[i]);
			assertFalse(add.isFinishing());
			assertEquals(toasts[i], ShadowToast.getTextOfLatestToast());
			Activity rename = rename(manager, 0, names[i]);
			assertFalse(rename.isFinishing());
			assertEquals(toasts[i], ShadowToast.getTextOfLatestToast());
		}
		assertEquals("[Default:1]", rows(manager).toString());
	}
}
