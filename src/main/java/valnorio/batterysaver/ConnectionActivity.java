/*
 * Edits four on/off switches of one profile (bluetooth, wifi, gps and auto-sync), stored as
 * booleans in the SharedPreferences file named by the mode_name extra. init points
 * ProfileManagerActivity.Shared_Profile_Manager at that file, and show_is_switch loads the four
 * values into con_img_check and draws the check icons. Each row click writes the opposite of the
 * cached value, then show_is_switch reloads and redraws everything. The back label and the back
 * key both return to EditProfileActivity with the profile name under "mode_name_vol", and a banner
 * ad lives as long as the screen.
 */
package valnorio.batterysaver;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;

/**
 * 无线连接
 * 
 */
public class ConnectionActivity extends Activity {
	private TextView connection_bake;
	private LinearLayout wifi_lin, bluetooth_lin, gps_lin, sync_lin;
	private ImageView wifi_is_check, Bluetooth_is_check, gps_is_check,
			sync_is_check;
	/**
	 * Index order is set by show_is_switch: 0 bluetooth, 1 wifi, 2 gps, 3 auto-sync. The click
	 * handlers and the icon loop must use the same indexes.
	 */
	private boolean[] con_img_check = new boolean[4];

	private LinearLayout profile_connection_bg;
	private ScrollView connection_scroll_bg;
	private String mode_name;
	private AdView adView;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// 去除标题栏并全屏显示
		initWindowsStyle();

		// The window features were requested just above because they must come before
		// setContentView.
		setContentView(R.layout.connection);

		// 按屏幕高度调整布局
		getHight();

		// Read before init, which opens the preferences file by this name.
		mode_name = getIntent().getStringExtra("mode_name");
		init();

		// 广告
		adView = new AdView(this, AdSize.SMART_BANNER,
				"YOUR_AD_UNIT_ID");
		// The banner is appended as the last child of mainLayout, full width and as tall as its
		// content.
		LinearLayout layout = (LinearLayout) findViewById(R.id.mainLayout);
		layout.addView(adView, new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		// Initiate a generic request to load it with an ad
		adView.loadAd(new AdRequest());

		// wifi
		wifi_lin.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Flipping the cached flag works only while con_img_check matches the stored
				// value, which holds because init and every click end with show_is_switch.
				if (con_img_check[1]) {
					ProfileManagerActivity.Shared_Profile_Manager.edit()
							.putBoolean("wifi_statu", false).commit();
				} else {
					ProfileManagerActivity.Shared_Profile_Manager.edit()
							.putBoolean("wifi_statu", true).commit();
				}
				show_is_switch();
			}
		});

		// bluetooth
		bluetooth_lin.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (con_img_check[0]) {
					ProfileManagerActivity.Shared_Profile_Manager.edit()
							.putBoolean("bluetooth_statu", false).commit();
				} else {
					ProfileManagerActivity.Shared_Profile_Manager.edit()
							.putBoolean("bluetooth_statu", true).commit();
				}
				show_is_switch();
			}
		});

		// gps
		gps_lin.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (con_img_check[2]) {
					ProfileManagerActivity.Shared_Profile_Manager.edit()
							.putBoolean("gps_statu", false).commit();
				} else {
					ProfileManagerActivity.Shared_Profile_Manager.edit()
							.putBoolean("gps_statu", true).commit();
				}
				show_is_switch();
			}
		});

		// sync
		sync_lin.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (con_img_check[3]) {
					ProfileManagerActivity.Shared_Profile_Manager.edit()
							.putBoolean("autosync_statu", false).commit();
				} else {
					ProfileManagerActivity.Shared_Profile_Manager.edit()
							.putBoolean("autosync_statu", true).commit();
				}
				show_is_switch();
			}
		});

		// 返回
		connection_bake.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(ConnectionActivity.this,
						EditProfileActivity.class);
				// REORDER_TO_FRONT brings an existing EditProfileActivity in the task forward
				// instead of stacking a new copy, and finishing this screen takes it off the back
				// stack.
				intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
				intent.putExtra("mode_name_vol", mode_name);
				startActivity(intent);
				ConnectionActivity.this.finish();
			}
		});

	}

	@Override
	protected void onDestroy() {
		// Releases the banner with the screen.
		adView.destroy();
		super.onDestroy();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Item ids 3 and 5 are the cases onOptionsItemSelected switches on.
		menu.add(0, 3, 0, R.string.More_app)
				.setIcon(android.R.drawable.ic_menu_gallery)
				.setAlphabeticShortcut('M');
		menu.add(0, 5, 0, R.string.about)
				.setIcon(android.R.drawable.ic_menu_help)
				.setAlphabeticShortcut('C');

		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case 3:
			// 更多应用
			Intent browser = new Intent(Intent.ACTION_VIEW, Uri
					.parse("http://www.developer.example/products.php"));
			// This screen closes after opening the browser, while the about screen under id 5
			// opens on top of it.
			startActivity(browser);
			finish();
			break;
		case 5:
			// 关于
			Intent it = new Intent();
			it.setClass(this, AboutActivity.class);
			startActivity(it);
			break;
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		return keyDown(this, keyCode, event);
	}

	private boolean keyDown(Activity context, int keyCode, KeyEvent event) {
		// Only the back key is consumed; any other key returns false without reaching
		// super.onKeyDown.
		boolean handled = false;

		if (keyCode == KeyEvent.KEYCODE_BACK) {
			Intent intent = new Intent(context, EditProfileActivity.class);
			intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
			intent.putExtra("mode_name_vol", mode_name);
			context.startActivity(intent);
			context.finish();
			handled = true;
		}
		return handled;
	}

	private void initWindowsStyle() {
		// 没有标题
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		// 全屏
		this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
	}

	/**
	 * Needs the content view already set, since it looks up both views to resize them.
	 */
	private void getHight() {

		profile_connection_bg = (LinearLayout) findViewById(R.id.profile_connection_bg);
		connection_scroll_bg = (ScrollView) findViewById(R.id.connection_scroll_bg);
		DisplayMetrics ob_dm = new DisplayMetrics();// 创建一个显示尺寸类对象
		getWindowManager().getDefaultDisplay().getMetrics(ob_dm);
		int screenHeight = ob_dm.heightPixels;
		float density = ob_dm.density;
		ViewGroup.LayoutParams params = profile_connection_bg.getLayoutParams();
		ViewGroup.LayoutParams params2 = connection_scroll_bg.getLayoutParams();

		// Compares the height in pixels times density against fixed limits and sets the heights as
		// raw pixels. For example, 320 px at density 1.0 gives 320, so the panel becomes 400 and
		// the scroll area 350; 800 px at density 1.5 gives 1200 and leaves the layout as inflated.
		if (screenHeight * density <= 400) {
			Log.i("ww", screenHeight * density + "小于等于400");
			params.height = 400;
			profile_connection_bg.setLayoutParams(params);
			params2.height = 350;
			connection_scroll_bg.setLayoutParams(params2);

		} else if (screenHeight * density <= 480) {
			Log.i("ww", screenHeight * density + "小于等于480");
			params.height = 350;
			profile_connection_bg.setLayoutParams(params);
			params2.height = 300;
			connection_scroll_bg.setLayoutParams(params2);

		} else if (screenHeight * density > 480) {
			Log.i("ww", screenHeight * density + "大于480");
		} else {

			Log.i("ww", screenHeight * density + "其他");
		}
	}

	private void init() {

		Log.i("www", "无线连接当前模式名称" + mode_name);

		// BrightnessActivity and Dialog_Duration_Activity also assign this static field, so it
		// refers to the file of whichever screen ran its init most recently.
		ProfileManagerActivity.Shared_Profile_Manager = getSharedPreferences(
				mode_name, Context.MODE_PRIVATE);
		connection_bake = (TextView) findViewById(R.id.connection_bake);
		wifi_lin = (LinearLayout) findViewById(R.id.wifi_lin);
		bluetooth_lin = (LinearLayout) findViewById(R.id.bluetooth_lin);
		gps_lin = (LinearLayout) findViewById(R.id.gps_lin);
		sync_lin = (LinearLayout) findViewById(R.id.sync_lin);

		wifi_is_check = (ImageView) findViewById(R.id.wifi_is_check);
		Bluetooth_is_check = (ImageView) findViewById(R.id.Bluetooth_is_check);
		gps_is_check = (ImageView) findViewById(R.id.gps_is_check);
		sync_is_check = (ImageView) findViewById(R.id.sync_is_check);
		// Must come after the lookups above, since it sets images on those views.
		show_is_switch();
	}

	private void show_is_switch() {

		// A missing key reads as false, so a profile without these keys shows all four rows
		// unchecked.
		con_img_check[0] = ProfileManagerActivity.Shared_Profile_Manager
				.getBoolean("bluetooth_statu", false);
		con_img_check[1] = ProfileManagerActivity.Shared_Profile_Manager
				.getBoolean("wifi_statu", false);
		con_img_check[2] = ProfileManagerActivity.Shared_Profile_Manager
				.getBoolean("gps_statu", false);
		con_img_check[3] = ProfileManagerActivity.Shared_Profile_Manager
				.getBoolean("autosync_statu", false);

		for (int i = 0; i < con_img_check.length; i++) {
			switch (i) {
			case 0:
				if (con_img_check[i]) {
					Bluetooth_is_check.setImageResource(R.drawable.check_on);
				} else {
					Bluetooth_is_check.setImageResource(R.drawable.check_off);
				}
				break;
			case 1:
				if (con_img_check[i]) {
					wifi_is_check.setImageResource(R.drawable.check_on);
				} else {
					wifi_is_check.setImageResource(R.drawable.check_off);
				}
				break;
			case 2:
				if (con_img_check[i]) {
					gps_is_check.setImageResource(R.drawable.check_on);
				} else {
					gps_is_check.setImageResource(R.drawable.check_off);
				}
				break;
			case 3:
				if (con_img_check[i]) {
					sync_is_check.setImageResource(R.drawable.check_on);
				} else {
					sync_is_check.setImageResource(R.drawable.check_off);
				}
				break;
			}

		}

	}

}
