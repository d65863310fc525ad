/*
 * Lets the user pick which group of settings to edit for one power-saving mode, and carries that
 * mode's name between screens. On create it sets a full-screen window, loads the layout, sizes two
 * containers to the screen and reads the mode name in init. It also adds an ad banner. Each
 * settings row opens its own screen with the shown name as the "mode_name" extra. Save, back and
 * the Back key all return to ProfileManagerActivity. Every one of these exits finishes this
 * screen, so a new instance is built whenever the user comes back here.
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
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;

public class EditProfileActivity extends Activity {
	private TextView edit_profile_bake,edit_save;
	private LinearLayout edit_lin_connection,edit_lin_sound,edit_lin_display,edit_lin_Radio_signal,edit_lin_lock;
	private ScrollView edit_profile_scroll_bg;
	private LinearLayout edit_profile_bg;
	/** Shows the mode's name; the rows pass it on. */
	private TextView edit_show_mode_name;
	/**
	 * Filled in init from the "add_name" extra and only read there; it is null when the screen is
	 * reached without that extra.
	 */
	private String mode_name;
	private LinearLayout setting_ads_bg;
	
	//添加广告条
	private AdView adView;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestWindowFeature inside initWindowsStyle must run before setContentView. getHight
		// and init run after it, because findViewById needs the inflated layout.
		initWindowsStyle();
		setContentView(R.layout.edit_profile);
		getHight();
		init();
		
		//添加广告条
		adView = new AdView(this, AdSize.SMART_BANNER, "YOUR_AD_UNIT_ID");
		// The banner is appended to the layout's mainLayout at full width; onDestroy releases it.
		LinearLayout layout = (LinearLayout) findViewById(R.id.mainLayout);
		layout.addView(adView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
		adView.loadAd(new AdRequest());
		
		// Every row passes the label text rather than the mode_name field. The label is set in
		// both branches of init, while the field can be null.
		edit_lin_connection.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent it = new Intent(EditProfileActivity.this, ConnectionActivity.class);
				// REORDER_TO_FRONT brings an existing instance of the target screen forward
				// instead of stacking a second one.
				it.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
				Log.i("www", "EditProfile传递值"+edit_show_mode_name.getText());
				it.putExtra("mode_name", edit_show_mode_name.getText());
				startActivity(it);
				// Finishing here means a return from the settings screen creates a new
				// EditProfileActivity, whose init reads the name again from the new intent.
				finish();
			}
		});
		edit_lin_sound.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent it = new Intent(EditProfileActivity.this, VolumeActivity.class);
				it.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
				
				it.putExtra("mode_name", edit_show_mode_name.getText());
				startActivity(it);
				finish();
			}
		});
		edit_lin_display.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent it = new Intent(EditProfileActivity.this, DisplayActivity.class);
				it.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
				it.putExtra("mode_name", edit_show_mode_name.getText());
				startActivity(it);
				finish();
			}
		});
		edit_lin_Radio_signal.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent it = new Intent(EditProfileActivity.this, RadioSignalActivity.class);
				it.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
				it.putExtra("mode_name", edit_show_mode_name.getText());
				startActivity(it);
				finish();
			}
		});
		edit_lin_lock.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent it = new Intent(EditProfileActivity.this, LockActivity.class);
				it.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
				it.putExtra("mode_name", edit_show_mode_name.getText());
				startActivity(it);
				finish();
			}
		});
		// Save writes nothing itself; it navigates exactly like the back button below.
		edit_save.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(EditProfileActivity.this,ProfileManagerActivity.class);
				intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
				startActivity(intent);
				finish();
			}
		});
		edit_profile_bake.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(EditProfileActivity.this,ProfileManagerActivity.class);
				intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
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
	public  boolean onCreateOptionsMenu(Menu menu) { 
		
		// Item ids 3 and 5 are matched in onOptionsItemSelected.
		menu.add(0, 3, 0, R.string.More_app).setIcon(android.R.drawable.ic_menu_gallery).setAlphabeticShortcut('M'); //在这里设置了快捷键 
		menu.add(0, 5, 0, R.string.about).setIcon(android.R.drawable.ic_menu_help).setAlphabeticShortcut('C'); 
		
		return super.onCreateOptionsMenu(menu); 
		
	} 
	@SuppressWarnings("deprecation") 
	@Override 
	public boolean onOptionsItemSelected(MenuItem item) { 
	    //处理事件 
		switch (item.getItemId()) { 
			// Id 3 opens a web page in a viewer app and closes this screen; id 5 opens
			// AboutActivity and leaves this one open under it.
			case 3:
				Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.vendor.example/products.php")); 
				startActivity(intent); 
				this.finish();
				break;
			case 5: 
				Intent about_intent = new Intent();
				about_intent.setClass(EditProfileActivity.this, AboutActivity.class); 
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
		 * Back goes to the profile manager and returns true to mark the key as handled. Any other
		 * key returns false without calling super, so it is reported as unhandled.
		 */
		public static boolean keyDown(Activity context, int keyCode,
				KeyEvent event) {
			boolean flag = false;
			if (keyCode == KeyEvent.KEYCODE_BACK) {
				Intent intent = new Intent(context, ProfileManagerActivity.class);
				intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
				context.startActivity(intent);
				context.finish();
				flag = true;
			}
			return flag;
		}
	private void init() {
		edit_profile_bake = (TextView) findViewById(R.id.edit_profile_bake);
		edit_save = (TextView) findViewById(R.id.edit_save);
		edit_lin_connection = (LinearLayout) findViewById(R.id.edit_lin_connection);
		edit_lin_sound = (LinearLayout) findViewById(R.id.edit_lin_sound);
		edit_lin_display = (LinearLayout) findViewById(R.id.edit_lin_display);
		edit_lin_Radio_signal = (LinearLayout) findViewById(R.id.edit_lin_Radio_signal);
		edit_lin_lock = (LinearLayout) findViewById(R.id.edit_lin_lock);
		edit_show_mode_name = (TextView) findViewById(R.id.edit_show_mode_name);
		/**
		 * 从 Intent 获取模式名称，并存入 ProfileManager 的 mode_name
		 */
		mode_name = getIntent().getStringExtra("add_name");
		// Only a non-empty "add_name" is shown and saved as "mode_name" in the shared profile
		// preferences. Otherwise the label takes the "mode_name_vol" extra, which LockActivity
		// sends when it returns here.
		if (mode_name != null && !mode_name.equalsIgnoreCase("")) {
			edit_show_mode_name.setText(mode_name);
			ProfileManagerActivity.Shared_Profile_Manager.edit().putString("mode_name", mode_name).commit();
		}
		else {
			Intent intent = getIntent();
			edit_show_mode_name.setText(intent.getStringExtra("mode_name_vol"));
		}

	}
	private void initWindowsStyle() {
		//隐藏标题 
        requestWindowFeature(Window.FEATURE_NO_TITLE); 
        //隐藏状态栏 
        getWindow().setFlags( 
        WindowManager.LayoutParams.FLAG_FULLSCREEN,  
        WindowManager.LayoutParams.FLAG_FULLSCREEN);
	}
	//动态获取布局
	private void getHight() {
		edit_profile_bg = (LinearLayout) findViewById(R.id.edit_profile_bg);
		edit_profile_scroll_bg = (ScrollView) findViewById(R.id.edit_profile_scroll_bg);
		DisplayMetrics ob_dm = new DisplayMetrics();  
	    this.getWindowManager().getDefaultDisplay().getMetrics(ob_dm);
	    int screenHeight = ob_dm.heightPixels;
	    float density = ob_dm.density;
	    ViewGroup.LayoutParams params = edit_profile_bg.getLayoutParams();
	    ViewGroup.LayoutParams params1 = edit_profile_scroll_bg.getLayoutParams();
	   // Example: heightPixels 320 at density 1.0 gives 320, so the first branch sets 400 and 320.
	   // Height 480 at density 1.0 gives 480, so the second branch sets 350 and 270.
	   if ((screenHeight)*density<=400) {
		   Log.i("ww",(screenHeight)*density+"小于等于400");
		   params.height = 400;
		   edit_profile_bg.setLayoutParams(params);
		   params1.height = 320;
		   edit_profile_scroll_bg.setLayoutParams(params1);
	} else if ((screenHeight)*density<=480) {
		Log.i("ww",(screenHeight)*density+"小于等于480");
		params.height = 350;
		edit_profile_bg.setLayoutParams(params);
		   params1.height = 270;
		edit_profile_scroll_bg.setLayoutParams(params1);
	} else if((screenHeight)*density>480){
		Log.i("ww",(screenHeight)*density+"大于480");
		
	}
	else {
		Log.i("ww",(screenHeight)*density+"其他");
	}
	}
	

}
