/*
 * Shows the battery-saving profile that is in use on a full-screen dashboard, and applies that
 * profile's settings to the device. On each start it keeps the background BatterySaverService
 * running and adds a banner ad. It ensures the PROFILE table exists, seeding a default row and
 * preference file when the table is empty, and resolves the active mode name. A worker thread
 * waits two seconds, reads that mode's preference file into a Bundle and passes it to
 * BatterySaverService.excuteSwitch. It then hands the Bundle to a main-thread Handler, which fills
 * every status label and hides the progress bar.
 */
package valnorio.batterysaver;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

public class MainActivity extends Activity {
	/**
	 * Name of the active mode, set in onStart by get_select_mode and read by the delayed worker
	 * threads in onCreate and onRestart as the preference file to load.
	 */
	private String current_mode_name;
	private SQLiteDatabase sql;
	private Cursor cursor;
	private TextView btn_group, btn_info;
	WindowManager.LayoutParams lay;
	SharedPreferences sharedPreferences;
	SharedPreferences pre_ads;
	/**
	 * Preferences named after the package, assigned in get_select_mode; ChangeUI reads its
	 * "itemname" key, so get_select_mode must have run before the first Handler message arrives.
	 */
	public static SharedPreferences MainDeploy;
	private List<Mode> modes;
	private String[] zip = { "35255", "35259", "35283", "36140", "36142",
			"36177", "36675", "36685", "36688", "99811", "99507", "99712",
			"99775", "85051", "85053", "85055", "85210", "85216", "94282",
			"94291", "90101", "90103", "06167", "06176", "19884", "32232",
			"31193", "46283", "46825", "47909" };

	private TextView mode_btn, mode_switch, mode_setting, mode_show;
	private ProgressBar ProgressBar01;
	public static String item_name;

	@Override
	protected void onStart() {
		super.onStart();
		Log.i("www", "启动");
		this.startService(new Intent(this, BatterySaverService.class)); //开启后台服务
		mode_show = (TextView) findViewById(R.id.mode_show);
    	adView = new AdView(this, AdSize.BANNER, "YOUR_ADMOB_PUBLISHER_ID");
		LinearLayout layout = (LinearLayout)findViewById(R.id.mainLayout);
		// The banner is appended to mainLayout here and removed in onStop, so starts and stops
		// must stay paired.
		layout.addView(adView , new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT , ViewGroup.LayoutParams.WRAP_CONTENT ));
		adView.loadAd(new AdRequest());
		sql = openOrCreateDatabase("OBBOOST_jeson", MODE_PRIVATE, null);
		sql.execSQL("CREATE TABLE IF NOT EXISTS PROFILE ( _id integer primary key autoincrement, name TEXT,tag integer)"); //创建一个表
		cursor = sql.rawQuery("SELECT * FROM PROFILE", null);
		cursor.moveToFirst();
		sql.close();
		// A non-empty table means a profile already exists; otherwise a default row is written
		// first so get_select_mode has a row with tag 1 to find.
		if (cursor.getCount() > 0) { //判断一下这个表中有多少数据
			cursor.close();
			current_mode_name = get_select_mode(); // 获取在用的模式名称
		} else {// 表为空时插入默认模式
			cursor.close();
			SQLiteDatabase sql = openOrCreateDatabase("OBBOOST_jeson", MODE_PRIVATE, null);
			sql.execSQL("CREATE TABLE IF NOT EXISTS PROFILE( _id integer primary key autoincrement, name TEXT,tag integer)");
			ContentValues cv = new ContentValues();
			cv.put("name", getResources().getString(R.string.edit_default));
			// Tag 1 marks the selected profile; get_select_mode stops at the first row carrying
			// it.
			cv.put("tag", 1);
			sql.insert("PROFILE", null, cv); //插入一条数据
			sql.close();
			// 创建Shared_Profile_Manager来记录按钮选择状态SharedPreferences
			ProfileManagerActivity.Shared_Profile_Manager = this
					.getSharedPreferences(
							getResources().getString(R.string.edit_default), MODE_PRIVATE); //获取SharedPreferences 
			ProfileManagerActivity.Shared_Profile_Manager
					.edit() //编辑SharedPreferences
					.putString("mode_name",
							getResources().getString(R.string.edit_default))
					.commit();
			MainActivity.profile_one = true;
			// On a first run the table now holds only the tag-1 row, so this returns the
			// "itemname" preference, or the default name if that key has never been written.
			current_mode_name = get_select_mode(); // 获取在用的模式名称
		}
		Log.i("www", "主页面——（MainActivity）当前模式名称"
				+ current_mode_name);
		mode_show.setText("     " + current_mode_name);
	}

	/** Removes and releases the banner that onStart added, so each start shows one. */
	@Override
	protected void onStop() {
		((LinearLayout) findViewById(R.id.mainLayout)).removeView(adView);
		adView.destroy();
		super.onStop();
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must run before setContentView, because requestWindowFeature is rejected once content
		// has been set.
		initWindowsStyle(); //全屏设置
		setContentView(R.layout.main);  
		// init fills the view fields, and getHight needs content_show and scroll_content from it,
		// so this order is required.
		init();
		getHight();//获取屏高
		sharedPreferences = getSharedPreferences(getPackageName(), MODE_PRIVATE);
		// The flag defaults to true and is cleared before NewLoadActivity starts, so the intro
		// screen opens only once for each preference store.
		boolean isfirst = sharedPreferences.getBoolean("isfirst", true);
		if (isfirst) {
			sharedPreferences.edit().putBoolean("isfirst", false).commit();
			Intent intentnew = new Intent(MainActivity.this, NewLoadActivity.class);
			startActivity(intentnew);
		}
		lay = getWindow().getAttributes();
		// An "in" extra of 1 hides the progress bar at once; a missing extra gives 20, which shows
		// it until the Handler reports the applied profile.
		int i = getIntent().getIntExtra("in", 20);
		Log.i("www", "创建是几" + i);
		if (i == 1) {
			ProgressBar01.setVisibility(android.view.View.GONE);
		} else {
			ProgressBar01.setVisibility(android.view.View.VISIBLE);
		}

		// 根据保存的记录读取按钮选择情况,判断开关
		new Thread() {
			// current_mode_name is only set in onStart, which runs after onCreate returns; the
			// two-second sleep lets onStart finish before this thread reads the field.
			public void run() {
				try {
					Thread.sleep(2000);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				// Rebinds the shared static preference handle to the active mode; getProfile_info
				// does the same again for the name it is given.
				ProfileManagerActivity.Shared_Profile_Manager = MainActivity.this
						.getSharedPreferences(current_mode_name, MODE_PRIVATE);
				Message msg = new Message();
				Bundle bundle = getProfile_info(current_mode_name);
				// The profile is applied off the main thread first; only afterwards is the same
				// Bundle sent on to update the labels.
				BatterySaverService.excuteSwitch(bundle);
				msg.setData(bundle);
				// The Handler was created on the main thread with the Activity, so ChangeUI runs
				// there and may touch views.
				handler.sendMessage(msg);
			}
		}.start();
		mode_switch.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(MainActivity.this,
						SwitchActivity.class);
				startActivity(intent);
			}
		});

		btn_group.setOnClickListener(new View.OnClickListener() {//跳转图形化界面
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(MainActivity.this,
						BatteryGraphActivity.class);
				startActivity(intent);
			}
		});
		/**********************************************界面监听***************************************************/
		btn_info.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(MainActivity.this,
						BatteryInfoActivity.class);
				startActivity(intent);
			}
		});
		mode_btn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

			}
		});

		mode_setting.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(MainActivity.this,
						ProfileManagerActivity.class);
				startActivity(intent);

			}
		});
		/**********************************************界面监听 end***************************************************/
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Item ids 3 and 5 are the values onOptionsItemSelected switches on; changing one requires
		// changing the other.
		menu.add(0, 3, 0, R.string.More_app).setIcon(
				android.R.drawable.ic_menu_gallery).setAlphabeticShortcut('M');
		menu.add(0, 5, 0, R.string.about).setIcon(
				android.R.drawable.ic_menu_help).setAlphabeticShortcut('C');
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		/******************* 更多应用**************************/
		case 3: {
			Uri uri = Uri.parse("http://www.vendor.example/products.php");
			Intent intent = new Intent(Intent.ACTION_VIEW, uri);
			startActivity(intent);
			finish();
		}
		break;
		/*******************弹出对话框 about****/
		case 5: {
			Intent intent = new Intent();
			intent.setClass(MainActivity.this, AboutActivity.class);
			startActivity(intent);
		}
		break;
		/**********end**************/

		}

		// Both handled items still fall through to the superclass call, whose return value is
		// passed back unchanged.
		return super.onOptionsItemSelected(item);
	}

	private Map<String, String> zip() {
		Map<String, String> map = new HashMap<String, String>();
		Random ran = new Random();
		int zipCode = ran.nextInt(29);
		map.put("postal_code", zip[zipCode]);
		map.put("country", "US");
		return map;
	}

	// 读取数据库标志位为1的那条数据
	public String get_select_mode() {
		// Stays empty when no row has tag 1 or the table is empty, so callers then show and load
		// an empty mode name.
		String mode_name = new String();
		sql = openOrCreateDatabase("OBBOOST_jeson", MODE_PRIVATE, null);
		sql.execSQL("CREATE TABLE IF NOT EXISTS PROFILE ( _id integer primary key autoincrement, name TEXT,tag integer)");
		cursor = sql.rawQuery("SELECT * FROM PROFILE", null);
		cursor.moveToFirst();
		sql.close();
		modes = new ArrayList<Mode>();
		// Walks the rows in query order until it meets tag 1 or passes the last row; the isLast
		// check stops the loop before moveToNext would run off the end.
		if (cursor.getCount() > 0) {
			while (true) {
				// Column 2 is tag in the CREATE TABLE order (_id, name, tag).
				if (cursor.getInt(2) == 1) {
					MainDeploy = getSharedPreferences(getPackageName(), MODE_PRIVATE);
					// The returned name comes from the "itemname" preference, not from the row's
					// name column; the row only decides whether any mode is selected.
					mode_name = MainDeploy.getString("itemname", getResources()
							.getString(R.string.edit_default));
					break;
				}
				if (cursor.isLast()) {
					break;
				}
				cursor.moveToNext();
			}
		}
		cursor.close();
		return mode_name;
	}

	private void ChangeUI(Bundle bundle) {
		// Reads the mode name again instead of using current_mode_name, so the header shows
		// whatever "itemname" holds when the message arrives.
		String name = MainDeploy.getString("itemname", getResources()
				.getString(R.string.edit_default));
		mode_show.setText("     " + name);
		try {
			// Converts the 0–255 brightness to a whole percentage with integer division, e.g. 128
			// gives 12800 / 255 = 50%.
			Brightness_txt.setText(" "
					+ bundle.getInt("bri") * 100 / 255 + "%");
			int bright_i = bundle.getInt("bri");
			// A stored brightness of 0 is raised to 30 before it is applied, so the screen is
			// never set fully dark; the label above still shows 0%.
			if (bright_i == 0) {
				bright_i = bright_i + 30;
			}
			// Changing the system brightness setting can throw; the catch below swallows any
			// exception so the remaining labels are still updated.
			android.provider.Settings.System//调整屏幕亮度
					.putInt(MainActivity.this.getContentResolver(),
							android.provider.Settings.System.SCREEN_BRIGHTNESS,
							bright_i);
			MainActivity.this.getWindow().getAttributes();// 调整屏幕亮度
			WindowManager.LayoutParams lp = MainActivity.this.getWindow()
					.getAttributes();
			// Window brightness is a 0.0–1.0 fraction, e.g. 30 / 255.0f is about 0.118.
			lp.screenBrightness = bright_i / 255.0f;
			MainActivity.this.getWindow().setAttributes(lp);
		} catch (Exception e) {

		}
		// 调整蓝牙，wifi，自动同步，gps，
		if (bundle.getBoolean("bl")) {
			bluetooth_txt.setText(R.string.main_on);
			bluetooth_txt.setTextColor(0xFF158000);
		} else {
			bluetooth_txt.setText(R.string.main_off);
			bluetooth_txt.setTextColor(0xFFC50000);
		}
		if (bundle.getBoolean("wi")) {
			wifi_txt.setText(R.string.main_on);
			wifi_txt.setTextColor(0xFF158000);
		} else {
			wifi_txt.setText(R.string.main_off);
			wifi_txt.setTextColor(0xFFC50000);
		}
		if (bundle.getBoolean("sync")) {
			AutoSync_txt.setText(R.string.main_on);
			AutoSync_txt.setTextColor(0xFF158000);
		} else {
			AutoSync_txt.setText(R.string.main_off);
			AutoSync_txt.setTextColor(0xFFC50000);
		}

		if (bundle.getBoolean("gps")) {
			GPS_txt.setText(R.string.main_on);
			GPS_txt.setTextColor(0xFF158000);
		} else {
			GPS_txt.setText(R.string.main_off);
			GPS_txt.setTextColor(0xFFC50000);
		}
		// 调整铃声
		Ringer_txt.setText(" " + bundle.getInt("vo") + "%");
		Notification_txt.setText(" " + bundle.getInt("no") + "%");
		Media_txt.setText(" " + bundle.getInt("me") + "%");
		Alarm_txt.setText(" " + bundle.getInt("al") + "%");
		Voice_txt.setText(" " + bundle.getInt("ca") + "%");
		System_txt.setText(" " + bundle.getInt("sy") + "%");
		// 调整屏幕超时
		switch (bundle.getInt("tim")) {
		case 0: {
			Screen_timeout_txt.setText(" "
					+ getResources().getString(R.string.oa_button13));
			Screen_timeout_txt.setTextColor(0xFF0000FF);
		}
			break;
		case 6: {
			Screen_timeout_txt.setText(" "
					+ getResources().getString(R.string.oa_button0));
			Screen_timeout_txt.setTextColor(0xFF0000FF);
		}
			break;
		case 15: {
			Screen_timeout_txt.setText(" "
					+ getResources().getString(R.string.oa_button1));
			Screen_timeout_txt.setTextColor(0xFF0000FF);
		}
			break;
		case 30: {
			Screen_timeout_txt.setText(" "
					+ getResources().getString(R.string.oa_button2));
			Screen_timeout_txt.setTextColor(0xFF0000FF);
		}
			break;
		case 60: {
			Screen_timeout_txt.setText(" "
					+ getResources().getString(R.string.oa_button3));
			Screen_timeout_txt.setTextColor(0xFF0000FF);
		}
			break;
		case 120: {
			Screen_timeout_txt.setText(" "
					+ getResources().getString(R.string.oa_button10));
			Screen_timeout_txt.setTextColor(0xFF0000FF);
		}
			break;
		case 600: {
			Screen_timeout_txt.setText(" "
					+ getResources().getString(R.string.oa_button11));
			Screen_timeout_txt.setTextColor(0xFF0000FF);
		}
			break;
		case 1800: {
			Screen_timeout_txt.setText(" "
					+ getResources().getString(R.string.oa_button12));
			Screen_timeout_txt.setTextColor(0xFF0000FF);
		}
			break;

		}
		if (bundle.getBoolean("ori")) {
			Auto_screen_txt.setText(R.string.main_on);
			Auto_screen_txt.setTextColor(0xFF158000);
		} else {
			Auto_screen_txt.setText(R.string.main_off);
			Auto_screen_txt.setTextColor(0xFFC50000);
		}
		// 调整锁屏后资源
		if (bundle.getBoolean("lock_wi")) {
			Off_wifi_txt.setText(R.string.main_on);
			Off_wifi_txt.setTextColor(0xFF158000);
		} else {
			Off_wifi_txt.setText(R.string.main_off);
			Off_wifi_txt.setTextColor(0xFFC50000);
		}
		if (bundle.getBoolean("lock_bl")) {
			Off_Bluetooth_txt.setText(R.string.main_on);
			Off_Bluetooth_txt.setTextColor(0xFF158000);
		} else {
			Off_Bluetooth_txt.setText(R.string.main_off);
			Off_Bluetooth_txt.setTextColor(0xFFC50000);
		}

		if (bundle.getBoolean("lock_gps")) {
			Off_GPS_txt.setText(R.string.main_on);
			Off_GPS_txt.setTextColor(0xFF158000);
		} else {
			Off_GPS_txt.setText(R.string.main_off);
			Off_GPS_txt.setTextColor(0xFFC50000);
		}

		if (bundle.getBoolean("lock_sync")) {
			Off_auto_txt.setText(R.string.main_on);
			Off_auto_txt.setTextColor(0xFF158000);
		} else {
			Off_auto_txt.setText(R.string.main_off);
			Off_auto_txt.setTextColor(0xFFC50000);
		}// 调整手机信号阀值、持续时间、飞行模式
		// The threshold, duration and airplane labels show their chosen values only when the
		// signal option is on; otherwise all three read off.
		if (bundle.getBoolean("low_si")) {
			// Each listed threshold prints its own number with a db suffix, e.g. the default -113
			// gives " -113db"; unlisted values leave the label unchanged.
			switch (bundle.getInt("low_th")) {
			case -121: {
				Phone_Threshold_txt.setTextColor(0xFF0000FF);
				Phone_Threshold_txt.setText(" " + bundle.getInt("low_th") + "db");
			}
				break;
			case -117: {
				Phone_Threshold_txt.setTextColor(0xFF0000FF);
				Phone_Threshold_txt.setText(" " + bundle.getInt("low_th") + "db");
			}
				break;
			case -113: {
				Phone_Threshold_txt.setTextColor(0xFF0000FF);
				Phone_Threshold_txt.setText(" " + bundle.getInt("low_th") + "db");
			}
				break;
			case -110: {
				Phone_Threshold_txt.setTextColor(0xFF0000FF);
				Phone_Threshold_txt.setText(" " + bundle.getInt("low_th") + "db");
			}
				break;
			case -105: {
				Phone_Threshold_txt.setTextColor(0xFF0000FF);
				Phone_Threshold_txt.setText(" " + bundle.getInt("low_th") + "db");
			}
				break;
			}

			// Duration values map to string resources in steps of ten, 30 to item1 through 70 to
			// item5; the default 50 selects item3.
			switch (bundle.getInt("low_du")) {
			case 30: {
				Phone_Duration_txt.setTextColor(0xFF0000FF);
				Phone_Duration_txt.setText(" "
						+ getResources().getString(R.string.Duration_item1));
			}
				break;
			case 40: {
				Phone_Duration_txt.setTextColor(0xFF0000FF);
				Phone_Duration_txt.setText(" "
						+ getResources().getString(R.string.Duration_item2));
			}
				break;
			case 50: {
				Phone_Duration_txt.setTextColor(0xFF0000FF);
				Phone_Duration_txt.setText(" "
						+ getResources().getString(R.string.Duration_item3));
			}
				break;
			case 60: {
				Phone_Duration_txt.setTextColor(0xFF0000FF);
				Phone_Duration_txt.setText(" "
						+ getResources().getString(R.string.Duration_item4));
			}
				break;
			case 70: {
				Phone_Duration_txt.setTextColor(0xFF0000FF);
				Phone_Duration_txt.setText(" "
						+ getResources().getString(R.string.Duration_item5));
			}
				break;

			}
			// Longer airplane delays map to lower-numbered strings, 900 to off_item1 down to 30 to
			// off_item7; the default 300 selects off_item4.
			switch (bundle.getInt("low_ar")) {
			case 30: {
				Phone_Airplane_txt.setTextColor(0xFF0000FF);
				Phone_Airplane_txt.setText(" "
						+ getResources().getString(R.string.off_item7));
			}
				break;
			case 60: {
				Phone_Airplane_txt.setTextColor(0xFF0000FF);
				Phone_Airplane_txt.setText(" "
						+ getResources().getString(R.string.off_item6));
			}
				break;
			case 120: {
				Phone_Airplane_txt.setTextColor(0xFF0000FF);
				Phone_Airplane_txt.setText(" "
						+ getResources().getString(R.string.off_item5));
			}
				break;
			case 300: {
				Phone_Airplane_txt.setTextColor(0xFF0000FF);
				Phone_Airplane_txt.setText(" "
						+ getResources().getString(R.string.off_item4));
			}
				break;
			case 420: {
				Phone_Airplane_txt.setTextColor(0xFF0000FF);
				Phone_Airplane_txt.setText(" "
						+ getResources().getString(R.string.off_item3));
			}
				break;
			case 600: {
				Phone_Airplane_txt.setTextColor(0xFF0000FF);
				Phone_Airplane_txt.setText(" "
						+ getResources().getString(R.string.off_item2));

			}
				break;
			case 900: {
				Phone_Airplane_txt.setTextColor(0xFF0000FF);
				Phone_Airplane_txt.setText(" "
						+ getResources().getString(R.string.off_item1));
			}
				break;

			}

		}
		else {
			Phone_Threshold_txt.setText(" "
					+ getResources().getString(R.string.main_off));
			Phone_Duration_txt.setText(" "
					+ getResources().getString(R.string.main_off));
			Phone_Airplane_txt.setText(" "
					+ getResources().getString(R.string.main_off));
			Phone_Threshold_txt.setTextColor(0xFFC50000);
			Phone_Duration_txt.setTextColor(0xFFC50000);
			Phone_Airplane_txt.setTextColor(0xFFC50000);
		}
	}

	/**
	 * Created on the main thread with the Activity, so both worker threads' messages are handled
	 * there; the progress bar stays visible until the first message.
	 */
	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			Bundle bundle = msg.getData();
			ChangeUI(bundle);
			ProgressBar01.setVisibility(android.view.View.INVISIBLE);
		}
	};

	private void stop() {

	}

	@Override
	protected void onRestart() {
		super.onRestart();
		Log.i("www", "重新启动");
		// getIntent still returns the launching Intent here, so the "in" extra decides visibility
		// the same way it did in onCreate.
		int y = getIntent().getIntExtra("in", 20);
		Log.i("www", "重新启动是几" + y);
		if (y == 1) {
			ProgressBar01.setVisibility(android.view.View.GONE);
		} else {
			ProgressBar01.setVisibility(android.view.View.VISIBLE);
		}

		// 根据保存的记录读取按钮选择情况,判断开关
		new Thread() {
			public void run() {
				try {
					Thread.sleep(2000);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				Bundle bundle = getProfile_info(current_mode_name);
				Message msg = new Message();
				BatterySaverService.excuteSwitch(bundle);
				msg.setData(bundle);
				handler.sendMessage(msg); // 发送变更后执行UI
			}
		}.start();
	}

	/**
	 * Opens the preference file named after the mode and copies each stored setting into a Bundle
	 * under a short key, which excuteSwitch and ChangeUI both read. Missing keys fall back to
	 * fixed defaults: all switches off, volumes 50, brightness 128, timeout 60, threshold -113,
	 * duration 50 and airplane delay 300.
	 */
	private Bundle getProfile_info(String name) {
		// 创建Shared_Profile_Manager来记录按钮选择状态SharedPreferences
		ProfileManagerActivity.Shared_Profile_Manager = this
				.getSharedPreferences(name, MODE_PRIVATE);
		Bundle bundle = new Bundle();
		boolean bl = ProfileManagerActivity.Shared_Profile_Manager.getBoolean(
				"bluetooth_statu", false);
		bundle.putBoolean("bl", bl);
		boolean wi = ProfileManagerActivity.Shared_Profile_Manager.getBoolean(
				"wifi_statu", false);
		bundle.putBoolean("wi", wi);
		boolean sync = ProfileManagerActivity.Shared_Profile_Manager
				.getBoolean("autosync_statu", false);
		bundle.putBoolean("sync", sync);
		boolean gps = ProfileManagerActivity.Shared_Profile_Manager.getBoolean(
				"gps_statu", false);
		bundle.putBoolean("gps", gps);
		int vo = ProfileManagerActivity.Shared_Profile_Manager.getInt(
				"volum_statu", 50);
		bundle.putInt("vo", vo);
		int no = ProfileManagerActivity.Shared_Profile_Manager.getInt(
				"noti_statu", 50);
		bundle.putInt("no", no);
		int me = ProfileManagerActivity.Shared_Profile_Manager.getInt(
				"media_statu", 50);
		bundle.putInt("me", me);
		int al = ProfileManagerActivity.Shared_Profile_Manager.getInt(
				"alarm_statu", 50);
		bundle.putInt("al", al);
		int ca = ProfileManagerActivity.Shared_Profile_Manager.getInt(
				"call_statu", 50);
		bundle.putInt("ca", ca);
		int sy = ProfileManagerActivity.Shared_Profile_Manager.getInt(
				"system_statu", 50);
		bundle.putInt("sy", sy);
		int bri = ProfileManagerActivity.Shared_Profile_Manager.getInt(
				"brightness_statu", 128);
		bundle.putInt("bri", bri);
		int tim = ProfileManagerActivity.Shared_Profile_Manager.getInt(
				"timeout_statu", 60);
		bundle.putInt("tim", tim);
		boolean ori = ProfileManagerActivity.Shared_Profile_Manager.getBoolean(
				"orie_statu", false);
		bundle.putBoolean("ori", ori);
		// 锁屏后——————————
		boolean lock_wi = ProfileManagerActivity.Shared_Profile_Manager
				.getBoolean("Lock_wifi_statu", false);
		bundle.putBoolean("lock_wi", lock_wi);
		boolean lock_bl = ProfileManagerActivity.Shared_Profile_Manager
				.getBoolean("Lock_bluetooth_statu", false);
		bundle.putBoolean("lock_bl", lock_bl);
		boolean lock_sync = ProfileManagerActivity.Shared_Profile_Manager
				.getBoolean("Lock_autosync_statu", false);
		bundle.putBoolean("lock_sync", lock_sync);
		boolean lock_gps = ProfileManagerActivity.Shared_Profile_Manager
				.getBoolean("Lock_gps_statu", false);
		bundle.putBoolean("lock_gps", lock_gps);
		boolean low_si = ProfileManagerActivity.Shared_Profile_Manager
				.getBoolean("phone_signal", false);
		bundle.putBoolean("low_si", low_si);
		int low_th = ProfileManagerActivity.Shared_Profile_Manager.getInt(
				"Low_Threshold_statu", -113);
		bundle.putInt("low_th", low_th);
		int low_du = ProfileManagerActivity.Shared_Profile_Manager.getInt(
				"Low_Duration_statu", 50);
		bundle.putInt("low_du", low_du);
		// The preference key is spelled "Low_Ariplane_statu"; it must match that exact spelling
		// wherever the value is written.
		int low_ar = ProfileManagerActivity.Shared_Profile_Manager.getInt(
				"Low_Ariplane_statu", 300);
		bundle.putInt("low_ar", low_ar);
		return bundle;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {// 自定义退出程序
		return keyDown(this, keyCode, event);
	}

	private boolean keyDown(Activity context, int keyCode, KeyEvent event) {
		boolean rtn = false;
		// Back opens the Dialog_Exit screen instead of closing this Activity directly.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			Intent intent = new Intent(context, Dialog_Exit.class);
			context.startActivity(intent);
			rtn = true;
		}
		return rtn;
	}

	public class Mode {
		int id;
		String name;
		int tag;

		public Mode(int id, String name, int tag) {
			this.id = id;
			this.name = name;
			this.tag = tag;
		}
	}

	public static boolean profile_one = false;

	/* 全屏样式 */
	private void initWindowsStyle() {
		// FLAG_FULLSCREEN is set on both the flag and the mask arguments, which turns that one
		// flag on and leaves the others as they are.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
	}

	/**********************************************界面定义***************************************************/
	private ScrollView scroll_content;
	private LinearLayout content_show, main_ads_bg;
	private TextView wifi_txt, bluetooth_txt, AutoSync_txt, GPS_txt,
			Ringer_txt, Notification_txt, Media_txt, Alarm_txt, Voice_txt,
			System_txt;
	private TextView Phone_title, Phone_Threshold_txt, Phone_Duration_txt,
			Phone_Airplane_txt, Brightness_txt, Screen_timeout_txt,
			Auto_screen_txt, Off_wifi_txt, Off_Bluetooth_txt, Off_GPS_txt,
			Off_auto_txt;
	private AdView adView ;

	/* 初始化控件 */
	private void init() {
		content_show = (LinearLayout) findViewById(R.id.content_show);
		btn_group = (TextView) findViewById(R.id.btn_group);
		btn_info = (TextView) findViewById(R.id.btn_info);
		scroll_content = (ScrollView) findViewById(R.id.scroll_content);
		mode_btn = (TextView) findViewById(R.id.mode_btn);
		mode_switch = (TextView) findViewById(R.id.mode_switch);
		mode_setting = (TextView) findViewById(R.id.mode_setting);
		// **************** mode_btn_sys********************/
		wifi_txt = (TextView) findViewById(R.id.wifi_txt);
		bluetooth_txt = (TextView) findViewById(R.id.bluetooth_txt);
		AutoSync_txt = (TextView) findViewById(R.id.AutoSync_txt);
		GPS_txt = (TextView) findViewById(R.id.GPS_txt);
		// ****************mode_ringer********************/
		Ringer_txt = (TextView) findViewById(R.id.Ringer_txt);
		Notification_txt = (TextView) findViewById(R.id.Notification_txt);
		Media_txt = (TextView) findViewById(R.id.Media_txt);
		Alarm_txt = (TextView) findViewById(R.id.Alarm_txt);
		Voice_txt = (TextView) findViewById(R.id.Voice_txt);
		System_txt = (TextView) findViewById(R.id.System_txt);
		// ******************mode_airplane********************/
		Phone_title = (TextView) findViewById(R.id.Phone_title);
		Phone_Threshold_txt = (TextView) findViewById(R.id.Phone_Threshold_txt);
		Phone_Duration_txt = (TextView) findViewById(R.id.Phone_Duration_txt);
		Phone_Airplane_txt = (TextView) findViewById(R.id.Phone_Airplane_txt);
		// ********************mode_android********************/
		Brightness_txt = (TextView) findViewById(R.id.Brightness_txt);
		Screen_timeout_txt = (TextView) findViewById(R.id.Screen_timeout_txt);
		Auto_screen_txt = (TextView) findViewById(R.id.Auto_screen_txt);
		// ****************mode_Resources********************/
		Off_wifi_txt = (TextView) findViewById(R.id.Off_wifi_txt);
		Off_Bluetooth_txt = (TextView) findViewById(R.id.Off_Bluetooth_txt);
		Off_GPS_txt = (TextView) findViewById(R.id.Off_GPS_txt);
		Off_auto_txt = (TextView) findViewById(R.id.Off_auto_txt);
		// **************************************************/
		ProgressBar01 = (ProgressBar) findViewById(R.id.ProgressBar01);
	}

	/* 界面定义的 end */

	/* 获取屏幕的大小，确定界面布局的高 */
	private void getHight() {
		// Chooses fixed pixel heights for the two content areas from the product of screen height
		// and density.
		DisplayMetrics ob_dm = new DisplayMetrics(); // 创建一个类的对像
		getWindowManager().getDefaultDisplay().getMetrics(ob_dm); // 获取屏幕信息
		int screenHeight = ob_dm.heightPixels; // 获取象素高
		float density = ob_dm.density; // density屏幕密度
		ViewGroup.LayoutParams params = content_show.getLayoutParams();
		ViewGroup.LayoutParams params2 = scroll_content.getLayoutParams();
		// Bands are compared on height times density, e.g. 320 px × 1.0 = 320 falls in the first
		// band and 800 px × 1.5 = 1200 in the third.
		if (screenHeight * density <= 400) {
			Log.i("ww", screenHeight * density + "小于等于400");
			// The heights are raw pixel values written into the existing LayoutParams;
			// setLayoutParams is then called so the new size takes effect.
			params.height = 280;
			content_show.setLayoutParams(params);
			params2.height = 230;
			scroll_content.setLayoutParams(params2);
		} else if (screenHeight * density <= 480) {
			Log.i("ww", screenHeight * density + "小于等于480");
			params.height = 235;
			content_show.setLayoutParams(params);
			params2.height = 200;
			scroll_content.setLayoutParams(params2);
		} else if (screenHeight * density > 480) {
			Log.i("ww", screenHeight * density + "大于480");
			params.height = 320;
			content_show.setLayoutParams(params);
			params2.height = 280;
			scroll_content.setLayoutParams(params2);
		} else {
			Log.i("ww", screenHeight * density + "其他");
			params.height = 240;
			content_show.setLayoutParams(params);
			params2.height = 190;
			scroll_content.setLayoutParams(params2);
		}

	}
}
