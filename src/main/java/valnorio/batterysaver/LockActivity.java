/*
 * Edits four on/off lock settings for one named mode: Wi-Fi, Bluetooth, GPS and auto sync. The
 * mode name arrives in the intent. init points the app-wide Shared_Profile_Manager at that mode's
 * own preferences file, then show_is_switch loads the four flags and draws their checkboxes. Each
 * row click writes the opposite of its cached flag straight to the preferences, then reloads and
 * redraws all four flags. The back button and the Back key both reopen EditProfileActivity with
 * the name as "mode_name_vol" and finish this screen.
 */
package valnorio.batterysaver;

import android.app.Activity;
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

public class LockActivity extends Activity{
	private LinearLayout lock_wifi_lin,lock_bluetooth_lin,lock_gps_lin,lock_auto_lin;
	private ImageView lock_wifi_check,lock_bluetooth_check,lock_gps_check,lock_auto_check;
	private TextView lock_back;
	private String mode_name;
	private LinearLayout profile_lock_bg;
	private ScrollView lock_scroll_bg;
	/**
	 * Cached copy of the stored flags, refreshed by show_is_switch: index 0 is Wi-Fi, 1 Bluetooth,
	 * 2 GPS, 3 auto sync. The click handlers flip the stored value based on this cache.
	 */
	private boolean[] Lock_img_check = new boolean[4];
	
	//添加广告条
	private AdView adView;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initWindowsStyle();
		setContentView(R.layout.lock);
		getHight();
		// mode_name must be read before init, which uses it to open the preferences file.
		mode_name = getIntent().getStringExtra("mode_name");
		init();
		
		//添加广告条
		adView = new AdView(this, AdSize.SMART_BANNER, "YOUR_AD_UNIT_ID");
		LinearLayout layout = (LinearLayout) findViewById(R.id.mainLayout);
		layout.addView(adView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
		adView.loadAd(new AdRequest());
		
		// Example: Wi-Fi is stored false, so [0] is false. The click commits true, and
		// show_is_switch then reads true and draws check_on.
		lock_wifi_lin.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (Lock_img_check[0]) {
					ProfileManagerActivity.Shared_Profile_Manager.edit().putBoolean("Lock_wifi_statu", false).commit();
				}
				else { //到了false
					ProfileManagerActivity.Shared_Profile_Manager.edit().putBoolean("Lock_wifi_statu", true).commit();
				}
				// The redraw reads the value just committed back from the preferences, so the
				// cache and the icons match the stored state.
				show_is_switch();
			}
		});
		
		lock_bluetooth_lin.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (Lock_img_check[1]) {
					ProfileManagerActivity.Shared_Profile_Manager.edit().putBoolean("Lock_bluetooth_statu", false).commit();
				}
				else { //到了false
					ProfileManagerActivity.Shared_Profile_Manager.edit().putBoolean("Lock_bluetooth_statu", true).commit();
				}
				
				show_is_switch();
			}
		});
		
		lock_gps_lin.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (Lock_img_check[2]) {
					ProfileManagerActivity.Shared_Profile_Manager.edit().putBoolean("Lock_gps_statu", false).commit();
				}
				else { //到了false
					ProfileManagerActivity.Shared_Profile_Manager.edit().putBoolean("Lock_gps_statu", true).commit();
				}
				show_is_switch();
			}
		});
		lock_auto_lin.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (Lock_img_check[3]) {
					ProfileManagerActivity.Shared_Profile_Manager.edit().putBoolean("Lock_autosync_statu", false).commit();
				}
				else { //到了false
					ProfileManagerActivity.Shared_Profile_Manager.edit().putBoolean("Lock_autosync_statu", true).commit();
				}
				show_is_switch();
			}
		});
		
		//返回按钮
		lock_back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(LockActivity.this,EditProfileActivity.class);
				intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
				intent.putExtra("mode_name_vol", mode_name);
				startActivity(intent);
				finish();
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
	public  boolean onCreateOptionsMenu(Menu menu) { 
			
			menu.add(0, 3, 0, R.string.More_app).setIcon(android.R.drawable.ic_menu_gallery).setAlphabeticShortcut('M'); //在这里设置了快捷键 
			menu.add(0, 5, 0, R.string.about).setIcon(android.R.drawable.ic_menu_help).setAlphabeticShortcut('C'); 
			
			return super.onCreateOptionsMenu(menu); 
			
		} 
		@SuppressWarnings("deprecation") 
		@Override 
		public boolean onOptionsItemSelected(MenuItem item) { 
		    //处理事件 
			switch (item.getItemId()) { 
				// Id 3 opens a web page and finishes this screen; id 5 opens AboutActivity on top
				// of it.
				case 3:
					Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.vendor.example/products.php")); 
					startActivity(intent); 
					this.finish();
					break;
				case 5: 
					Intent about_intent = new Intent();
					about_intent.setClass(LockActivity.this, AboutActivity.class); 
					startActivity(about_intent); 
					break;
			} 
			return super.onOptionsItemSelected(item); 
		} 
		
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		return keyDown(this,keyCode, event);
	}
	/**
	 * Back returns true after navigating; other keys return false without calling super.
	 */
	private boolean keyDown(Activity context, int keyCode,KeyEvent event) {
		boolean flag = false;
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			Intent intent = new Intent(context, EditProfileActivity.class);
			intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
			intent.putExtra("mode_name_vol", mode_name);
			context.startActivity(intent);
			context.finish();
			flag = true;
		}
		return flag;
	}
		private void initWindowsStyle() {
			//隐藏标题 
	        requestWindowFeature(Window.FEATURE_NO_TITLE); 
	        //隐藏状态栏 
	        getWindow().setFlags( 
	        WindowManager.LayoutParams.FLAG_FULLSCREEN,  
	        WindowManager.LayoutParams.FLAG_FULLSCREEN);
		}
		/**
		 * Same rule as the edit screen, with different pixel heights. A product of 400 or less
		 * sets 400 and 350; a product of 480 or less sets 350 and 300; larger screens keep the
		 * layout sizes.
		 */
		private void getHight() {
			profile_lock_bg = (LinearLayout) findViewById(R.id.profile_lock_bg);
			lock_scroll_bg = (ScrollView) findViewById(R.id.lock_scroll_bg);
			DisplayMetrics ob_dm = new DisplayMetrics();  
		    this.getWindowManager().getDefaultDisplay().getMetrics(ob_dm);
		    int screenHeight = ob_dm.heightPixels;
		    float density = ob_dm.density;
		    ViewGroup.LayoutParams params = profile_lock_bg.getLayoutParams();
		    ViewGroup.LayoutParams params1 = lock_scroll_bg.getLayoutParams();
		   if ((screenHeight)*density<=400) {
			   Log.i("ww",(screenHeight)*density+"小于等于400");
			   Log.i("ww",(screenHeight)*density+"小于等于480");
			   params.height = 400;
			   profile_lock_bg.setLayoutParams(params);
			   params1.height = 350;
			   lock_scroll_bg.setLayoutParams(params1);
		} else if ((screenHeight)*density<=480) {
			Log.i("ww",(screenHeight)*density+"小于等于480");
			params.height = 350;
			profile_lock_bg.setLayoutParams(params);
			params1.height = 300;
			lock_scroll_bg.setLayoutParams(params1);
		} else if((screenHeight)*density>480){
			Log.i("ww",(screenHeight)*density+"大于480");
			
		}
		else {
			Log.i("ww",(screenHeight)*density+"其他");
		}

		}
		
		/**
		 * The preferences swap has to happen before show_is_switch, so the first drawing reflects
		 * this mode's file and not the previously opened one.
		 */
		private void init() {
			Log.i("www", "锁屏设置模式名称"+mode_name);
			// Replaces the shared static, so other screens using Shared_Profile_Manager afterwards
			// read and write this profile's file.
			ProfileManagerActivity.Shared_Profile_Manager = getSharedPreferences(mode_name, MODE_PRIVATE);
			lock_back = (TextView) findViewById(R.id.lock_back);
			lock_wifi_lin = (LinearLayout) findViewById(R.id.lock_wifi_lin);
			lock_bluetooth_lin = (LinearLayout) findViewById(R.id.lock_bluetooth_lin);
			lock_gps_lin = (LinearLayout) findViewById(R.id.lock_gps_lin);
			lock_auto_lin = (LinearLayout) findViewById(R.id.lock_auto_lin);
			lock_wifi_check = (ImageView) findViewById(R.id.lock_wifi_check);
			lock_bluetooth_check = (ImageView) findViewById(R.id.lock_bluetooth_check);
			lock_gps_check = (ImageView) findViewById(R.id.lock_gps_check);
			lock_auto_check = (ImageView) findViewById(R.id.lock_auto_check);
			show_is_switch();
		}
		/**
		 * Keys that are missing in this mode's file read as false, so a new mode starts with all
		 * four checkboxes off.
		 */
		private void show_is_switch(){
			Lock_img_check[0] = ProfileManagerActivity.Shared_Profile_Manager.getBoolean("Lock_wifi_statu", false); //默认为关
			Lock_img_check[1] = ProfileManagerActivity.Shared_Profile_Manager.getBoolean("Lock_bluetooth_statu", false);
			Lock_img_check[2] = ProfileManagerActivity.Shared_Profile_Manager.getBoolean("Lock_gps_statu", false);
			Lock_img_check[3] = ProfileManagerActivity.Shared_Profile_Manager.getBoolean("Lock_autosync_statu", false);
			for (int i = 0; i < Lock_img_check.length; i++) {
				switch (i) {
				case 0:
					if (Lock_img_check[i]){
						lock_wifi_check.setImageResource(R.drawable.check_on);
					}
					else {
						lock_wifi_check.setImageResource(R.drawable.check_off);
					}
					break;
				case 1:
					if (Lock_img_check[i]){
						lock_bluetooth_check.setImageResource(R.drawable.check_on);
					}
					else {
						lock_bluetooth_check.setImageResource(R.drawable.check_off);
					}
					break;
				case 2:
					if (Lock_img_check[i]){
						lock_gps_check.setImageResource(R.drawable.check_on);
					}
					else {
						lock_gps_check.setImageResource(R.drawable.check_off);
					}
					break;
				case 3:
					if (Lock_img_check[i]){
						lock_auto_check.setImageResource(R.drawable.check_on);
					}
					else {
						lock_auto_check.setImageResource(R.drawable.check_off);
					}
				default:
					break;
				}
			}
		}
}
