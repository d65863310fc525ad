/*
 * Builds a full-screen display-settings page for one profile, whose name arrives as the
 * "mode_name" extra, and adds a banner ad to mainLayout. init points the static
 * ProfileManagerActivity.Shared_Profile_Manager at a preferences file named after that profile, so
 * the screen row's "orie_statu" toggle and any later user of that field act on this profile. The
 * brightness and timeout rows open their screens and pass the profile name on under "mode_name".
 * Both the back text and the hardware Back key reopen EditProfileActivity with the name under
 * "mode_name_vol" and then close this page. getHight resizes the panel and scroll area for short
 * screens.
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
import android.view.View.OnClickListener;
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

public class DisplayActivity extends Activity  {


	private TextView display_back;
	private AdView adView;
	private LinearLayout brightness_lin;
	private LinearLayout screen_lin;
	private ImageView screen_is_check;
	private LinearLayout timeout_lin;
	private String mode_name;
	private LinearLayout profile_display_bg;
	private ScrollView display_scroll_bg;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// initWindowsStyle calls requestWindowFeature, which Android only accepts before
		// setContentView, so it has to run first.
		initWindowsStyle();
		setContentView(R.layout.display);
		// getHight looks up views from the layout, so it must follow setContentView.
		getHight();
		Intent intent = getIntent();
		// init uses this name as the preferences file name and for logging, so the extra has to be
		// read before init runs.
		mode_name = intent.getStringExtra("mode_name");
		init();
		// 添加广告条
		adView = new AdView(this, AdSize.SMART_BANNER, "YOUR_AD_UNIT_ID");
		// The banner is appended to mainLayout, filling its width with a height that wraps the ad.
		LinearLayout layout = (LinearLayout) findViewById(R.id.mainLayout);
		layout.addView(adView, new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.FILL_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));
		adView.loadAd(new AdRequest());

		brightness_lin.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent brightness_intent = new Intent(DisplayActivity.this,BrightnessActivity.class);
				// REORDER_TO_FRONT brings an existing BrightnessActivity instance forward instead
				// of stacking a new one.
				brightness_intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
				brightness_intent.putExtra("mode_name", mode_name);
				startActivity(brightness_intent );
			}
		});
		
		
		screen_lin.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Reads the flag (default false), writes its opposite with a synchronous commit,
				// and sets the check image to match. For example, the first tap on a fresh profile
				// reads false, stores true and shows check_on.
				if(ProfileManagerActivity.Shared_Profile_Manager.getBoolean("orie_statu", false)==true){
					ProfileManagerActivity.Shared_Profile_Manager.edit().putBoolean("orie_statu", false).commit();
					screen_is_check.setImageResource(R.drawable.check_off);
				}else{

					ProfileManagerActivity.Shared_Profile_Manager.edit().putBoolean("orie_statu", true).commit();
					screen_is_check.setImageResource(R.drawable.check_on);
				}
			}
		});
		
		timeout_lin.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent timeout_intent = new Intent(DisplayActivity.this,Dialog_TimeoutActivity.class);
				timeout_intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
				timeout_intent.putExtra("mode_name", mode_name);
				startActivity(timeout_intent);
			}
		});
		
		
		
		
		display_back.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// The profile name goes back under "mode_name_vol", not the "mode_name" key used
				// when opening child screens.
				Intent up_intent = new Intent(DisplayActivity.this,EditProfileActivity.class);
				up_intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
				up_intent.putExtra("mode_name_vol", mode_name);
				
				startActivity(up_intent);
				// Finishing here keeps this page from piling up under EditProfileActivity when the
				// user moves back and forth.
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
	public boolean onCreateOptionsMenu(Menu menu) {
		// Item IDs 3 and 5 are the values matched in onOptionsItemSelected, so a change to either
		// must be made in both places.
		menu.add(Menu.NONE, 3, 0, R.string.More_app).setIcon(
				android.R.drawable.ic_menu_gallery).setAlphabeticShortcut('M');
		menu.add(Menu.NONE, 5, 0, R.string.about).setIcon(
				android.R.drawable.ic_menu_help).setAlphabeticShortcut('C');

		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
	
		// Opens an external web page through ACTION_VIEW and closes this page.
		case 3:
			startActivity(new Intent(Intent.ACTION_VIEW, Uri
					.parse("http://www.vendor.example/products.php")));
			finish();
			break;
		case 5:
			Intent about_intent = new Intent();
			about_intent.setClass(DisplayActivity.this, AboutActivity.class);
			startActivity(about_intent);
			break;
		}
		// Both handled items still fall through to the superclass, and its result is what gets
		// returned.
		return super.onOptionsItemSelected(item);
	}
	


	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		return keyDown(DisplayActivity.this, keyCode, event);
	}

	/**
	 * Handles Back the same way as display_back does and returns true to consume it. Every other
	 * key returns false without calling the superclass, so Activity's own onKeyDown never runs for
	 * any key on this page.
	 */
	private boolean keyDown(Activity acty, int keyCode, KeyEvent event) {

		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
		
			Intent down_intent = new Intent(acty,EditProfileActivity.class);
			down_intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
			down_intent.putExtra("mode_name_vol", mode_name);
			
			acty.startActivity(down_intent);
			acty.finish();
			return true;
		}
		return false;
	}

	private void setOrientaiton(boolean is_open_orientation) {
		getContentResolver();
	}
	
	private void initWindowsStyle() {

		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
	}
	
	
	/**
	 * Sets fixed heights from screen height in pixels multiplied by density. For example, 320 px
	 * at density 1.0 gives 320, which is at most 400, so the panel becomes 400 and the scroll area
	 * 350. A 480 px screen at density 1.0 gives 480 and falls in the second band, giving 350 and
	 * 300. Any product above 480 keeps the XML heights and only logs.
	 */
	private void getHight() {
		profile_display_bg = (LinearLayout) findViewById(R.id.profile_display_bg);
		display_scroll_bg = (ScrollView) findViewById(R.id.display_scroll_bg);
		DisplayMetrics ob_dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(ob_dm);

		int screenHeight = ob_dm.heightPixels;
		float screenDensity = ob_dm.density;
		android.view.ViewGroup.LayoutParams lp =  profile_display_bg.getLayoutParams();
		android.view.ViewGroup.LayoutParams sv =  display_scroll_bg.getLayoutParams();
		if(screenHeight*screenDensity<=400){
			Log.i("ww", screenHeight*screenDensity+"小于等于400");
			// LayoutParams heights are raw pixels, so these values are not scaled by density.
			lp.height=400;
			profile_display_bg.setLayoutParams(lp);
			sv.height=350;
			display_scroll_bg.setLayoutParams(sv);
	
		}else if(screenHeight*screenDensity<=480){
			Log.i("ww", screenHeight*screenDensity+"小于等于480");
			lp.height=350;
			profile_display_bg.setLayoutParams(lp);
			sv.height=300;
			display_scroll_bg.setLayoutParams(sv);
			
		}else if (screenHeight*screenDensity>480){
			Log.i("ww", screenHeight*screenDensity+"大于480");
		
		}else{
			Log.i("ww", screenHeight*screenDensity+"其他");
		}
	}
	
	private void init(){
		Log.i("www","显示设置当前模式名称"+mode_name);
		// This replaces a static field that other activities also read. From here on it refers to
		// this profile's preferences file until some other screen reassigns it.
		ProfileManagerActivity.Shared_Profile_Manager = getSharedPreferences(mode_name, MODE_PRIVATE);
		display_back = (TextView) findViewById(R.id.display_back);
		brightness_lin = (LinearLayout) findViewById(R.id.brightness_lin);
		screen_lin = (LinearLayout) findViewById(R.id.screen_lin);
		timeout_lin = (LinearLayout) findViewById(R.id.timeout_lin);
		screen_is_check = (ImageView) findViewById(R.id.screen_is_check);
		// The check image starts from the stored flag, so it is already correct before the first
		// tap.
		if(ProfileManagerActivity.Shared_Profile_Manager.getBoolean("orie_statu", false)==true){
			screen_is_check.setImageResource(R.drawable.check_on);
		}else{
			screen_is_check.setImageResource(R.drawable.check_off);
		}
	}
}
