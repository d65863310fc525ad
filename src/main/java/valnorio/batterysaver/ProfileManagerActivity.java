/*
 * Manages the mode list backed by the PROFILE table in the OBBOOST_jeson database. Tapping a row
 * opens an action dialog. Edit starts the editor directly. Add and rename start their screens for
 * a result, and onActivityResult then writes the table and, for a rename, moves the per-mode
 * settings file. Every change opens and closes its own database handle and then rebuilds the list
 * through showModes, so the rows always mirror the table. Renaming the mode in use also updates
 * the "itemname" entry in the app's own preferences file.
 */
package valnorio.batterysaver;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Mode manager: lists every row of the PROFILE table and adds, edits, renames and deletes modes.
 * Each mode keeps its settings in the SharedPreferences file named after it.
 */
public class ProfileManagerActivity extends Activity {
	/** Settings of the mode being shown or edited; every screen points it at its own mode. */
	public static SharedPreferences Shared_Profile_Manager;

	/**
	 * Request codes that onActivityResult uses to tell the add screen's result from the rename
	 * screen's.
	 */
	private static final int ADD = 1;
	private static final int RENAME = 2;

	private ListView listView1;
	private TextView profile_add, profile_bake;
	/**
	 * Rebuilt by each showModes call in table order, so a list position indexes straight into it.
	 */
	private List<SwitchActivity.Mode> modes;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initWindowsStyle();
		setContentView(R.layout.profile);
		init();

		listView1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				showActions(modes.get(position));
			}
		});
		profile_add.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivityForResult(new Intent(ProfileManagerActivity.this, AddProfileActivity.class), ADD);
			}
		});
		profile_bake.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}

	/** Edit, rename and, for a mode that is not in use, delete. */
	private void showActions(final SwitchActivity.Mode mode) {
		// Tag 1 marks the mode in use; it gets no delete item, so which == 2 can only be reached
		// for a mode with another tag.
		int count = mode.tag == 1 ? 2 : 3;
		String[] items = new String[count];
		items[0] = getString(R.string.edit);
		items[1] = getString(R.string.rename);
		if (count == 3) {
			items[2] = getString(R.string.delete);
		}
		new AlertDialog.Builder(this).setTitle(R.string.list_select)
				.setItems(items, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						if (which == 0) {
							Intent intent = new Intent(ProfileManagerActivity.this, EditProfileActivity.class);
							// The editor reads the mode's name under this extra key.
							intent.putExtra("mode_name_vol", mode.name);
							startActivity(intent);
						} else if (which == 1) {
							Intent intent = new Intent(ProfileManagerActivity.this, RenameActivity.class);
							intent.putExtra("name", mode.name);
							// The rename screen hands back both the old and the new name, and
							// onActivityResult applies them.
							startActivityForResult(intent, RENAME);
						} else {
							delete(mode.name);
						}
					}
				}).show();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A cancelled screen or a missing result intent leaves the table and the list untouched.
		if (resultCode != RESULT_OK || data == null) {
			return;
		}
		SQLiteDatabase sql = openDatabase();
		if (requestCode == ADD) {
			ContentValues cv = new ContentValues();
			cv.put("name", data.getStringExtra("add_name"));
			// A new mode enters with tag 0, so adding never changes which mode is in use.
			cv.put("tag", 0);
			sql.insert("PROFILE", null, cv);
		} else if (requestCode == RENAME) {
			String newName = data.getStringExtra("rename_pro");
			String oldName = data.getStringExtra("item_name");
			ContentValues cv = new ContentValues();
			cv.put("name", newName);
			// The row is matched by name, so the old name must still be in the table when the
			// result arrives.
			sql.update("PROFILE", cv, "name=?", new String[] { oldName });
			// For example, renaming Night with media_statu 77 to Sleep leaves 77 in the Sleep file
			// and nothing in the Night file.
			moveSettings(oldName, newName);
			// The tag is read after the update, so the query uses the new name.
			Cursor c = sql.rawQuery("SELECT tag FROM PROFILE WHERE name=?", new String[] { newName });
			if (c.moveToFirst() && c.getInt(0) == 1) {
				// Keeps the app-wide "itemname" entry naming the mode in use, so the main screen
				// shows the new name rather than the old one.
				getSharedPreferences(getPackageName(), MODE_PRIVATE).edit().putString("itemname", newName).commit();
			}
			c.close();
		}
		// Closed before showModes, which opens its own handle.
		sql.close();
		showModes();
	}

	/** Copies every setting of the old mode's file into the new one and empties the old file. */
	private void moveSettings(String oldName, String newName) {
		SharedPreferences from = getSharedPreferences(oldName, MODE_PRIVATE);
		SharedPreferences.Editor to = getSharedPreferences(newName, MODE_PRIVATE).edit();
		// Each value is copied with the putter that matches its type; anything that is neither
		// Boolean nor Integer is treated as a String.
		for (Map.Entry<String, ?> e : from.getAll().entrySet()) {
			Object v = e.getValue();
			if (v instanceof Boolean) {
				to.putBoolean(e.getKey(), (Boolean) v);
			} else if (v instanceof Integer) {
				to.putInt(e.getKey(), (Integer) v);
			} else {
				to.putString(e.getKey(), (String) v);
			}
		}
		to.commit();
		// Runs only after the copy is committed, so the settings never exist in neither file.
		from.edit().clear().commit();
	}

	private void delete(String name) {
		SQLiteDatabase sql = openDatabase();
		sql.delete("PROFILE", "name=?", new String[] { name });
		sql.close();
		// Clears the deleted mode's settings file so that a later mode with the same name starts
		// from the defaults.
		getSharedPreferences(name, MODE_PRIVATE).edit().clear().commit();
		showModes();
	}

	private SQLiteDatabase openDatabase() {
		// Every caller goes through this method, so the table is created on first use and an empty
		// install still yields a valid, empty list. Every caller also closes the returned handle
		// itself.
		SQLiteDatabase sql = openOrCreateDatabase("OBBOOST_jeson", MODE_PRIVATE, null);
		sql.execSQL("CREATE TABLE IF NOT EXISTS PROFILE ( _id integer primary key autoincrement, name TEXT,tag integer)");
		return sql;
	}

	/** Reads every PROFILE row and shows it with SwitchActivity's rows. */
	private void showModes() {
		SQLiteDatabase sql = openDatabase();
		Cursor cursor = sql.rawQuery("SELECT * FROM PROFILE", null);
		modes = new ArrayList<SwitchActivity.Mode>();
		while (cursor.moveToNext()) {
			// SELECT * returns _id, name and tag in table order, and they are passed in that
			// order.
			modes.add(new SwitchActivity.Mode(cursor.getInt(0), cursor.getString(1), cursor.getInt(2)));
		}
		cursor.close();
		sql.close();
		// This is a shared static field, so it is pointed at this screen before the adapter is
		// built.
		SwitchActivity.layoutInflater = LayoutInflater.from(this);
		listView1.setAdapter(new SwitchActivity.MyAdapter(this, modes));
	}

	private void init() {
		// The views must be found before showModes, which sets the adapter on listView1.
		listView1 = (ListView) findViewById(R.id.listView1);
		profile_add = (TextView) findViewById(R.id.profile_add);
		profile_bake = (TextView) findViewById(R.id.profile_bake);
		showModes();
	}

	private void initWindowsStyle() {
		// Android accepts a window feature only before setContentView, which is why onCreate calls
		// this method first.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
	}
}
