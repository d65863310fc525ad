/*
 * Takes a new profile name and checks it before passing it on: empty names, names with a slash or
 * backslash, and names already stored in the PROFILE table are refused with a toast. An accepted
 * name is set as the result under "add_name" and also sent to EditProfileActivity, and then this
 * screen finishes. Each database helper opens OBBOOST_jeson, creates PROFILE if it is missing,
 * runs one query and closes the database.
 */
package valnorio.batterysaver;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

/**
 * 添加情景模式初始化
 * 
 */
public class AddProfileActivity extends Activity
{

	private EditText pro_name_edit;
	private TextView addPro_save;
	private TextView addPro_exit;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		initWindowsStyle();
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.add_profile);
		init_add();

		addPro_save.setOnClickListener(new OnClickListener()
		{

			@Override
			public void onClick(View v)
			{
				String add_name = pro_name_edit.getText().toString();
				// Both tests are true only for "", so a name made only of spaces passes this check
				// and goes on to the later ones.
				if (add_name.equalsIgnoreCase("") && TextUtils.isEmpty(add_name))
				{
					Toast.makeText(AddProfileActivity.this, getString(R.string.empty), Toast.LENGTH_SHORT).show();
				}
				else if (add_name.contains("/") || add_name.contains("\\"))
				{
					// A name such as a/b is refused here, as is any name with a backslash.
					Toast.makeText(AddProfileActivity.this, getString(R.string.illegal), Toast.LENGTH_SHORT).show();
				}
				else
				{
					// SQLite compares TEXT with binary collation by default, so "Home" and "home"
					// count as different names.
					if (validate(AddProfileActivity.this, add_name) && !add_name.equalsIgnoreCase(""))
					{
						Intent intent = new Intent();
						intent.putExtra("add_name", add_name);
						// The caller gets this result only if it started this activity for a
						// result. The name also goes to the edit screen.
						AddProfileActivity.this.setResult(Activity.RESULT_OK, intent);

						Intent edit_intent = new Intent(AddProfileActivity.this, EditProfileActivity.class);
						edit_intent.putExtra("add_name", add_name);
						startActivity(edit_intent);
						finish();

					}
					else
					{
						Toast.makeText(AddProfileActivity.this, getString(R.string.exists), Toast.LENGTH_SHORT).show();
					}
				}
			}
		});

		addPro_exit.setOnClickListener(new OnClickListener()
		{

			@Override
			public void onClick(View v)
			{
				finish();
			}
		});
	}

	/**
	 * Returns true while PROFILE has fewer than 10 rows: 9 rows gives true and 10 gives false.
	 */
	private boolean getCount()
	{
		boolean return_ = false;
		SQLiteDatabase sql = openOrCreateDatabase("OBBOOST_jeson", MODE_PRIVATE, null);
		sql.execSQL("CREATE TABLE IF NOT EXISTS PROFILE ( _id integer primary key autoincrement, name TEXT,tag integer)");
		Cursor cursor = sql.rawQuery("SELECT * FROM PROFILE", null);
		cursor.moveToFirst();
		sql.close();
		if (cursor.getCount() < 10)
		{
			return_ = true;
		}
		return return_;
	}

	/**
	 * Deletes every character in the class, which holds ASCII punctuation, the space and
	 * full-width punctuation, and then trims. For example, "a b!c" becomes "abc".
	 */
	public static String StringFilter(String str) throws PatternSyntaxException
	{
		// 清除掉所有特殊字符
		String regEx = "[`~!@#$%^&*()+=|{}':;',\\[\\].<>/?~！@#￥%……& *（）——+|{}【】‘；：”“’。，、？]";
		Pattern p = Pattern.compile(regEx);
		Matcher m = p.matcher(str);
		return m.replaceAll("").trim();
	}

	private void initWindowsStyle()
	{
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
	}

	public boolean validate(Context context, String name)
	{
		SQLiteDatabase sql = context.openOrCreateDatabase("OBBOOST_jeson", Context.MODE_PRIVATE, null);
		sql.execSQL("CREATE TABLE IF NOT EXISTS PROFILE ( _id integer primary key autoincrement, name TEXT,tag integer)");
		String[] args = { name };
		// The name is bound to the ? placeholder, so quotes inside it cannot change the SQL. A
		// result of true means no row matched.
		Cursor c = sql.rawQuery("SELECT * FROM PROFILE WHERE name=?", args);
		c.moveToFirst();
		sql.close();
		boolean f = c.getCount() == 0;
		c.close();
		return f;

	}

	/**
	 * Must run after setContentView, because findViewById searches the inflated layout and would
	 * return null before it exists.
	 */
	private void init_add()
	{
		pro_name_edit = (EditText) findViewById(R.id.pro_name_edit);
		addPro_save = (TextView) findViewById(R.id.addPro_save);
		addPro_exit = (TextView) findViewById(R.id.addPro_exit);
	}
}
