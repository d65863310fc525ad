/*
 * Lets the user switch low-signal handling on or off for one profile mode, and open the threshold,
 * duration and airplane dialogs for that mode. The mode name comes from the launching intent and
 * names the SharedPreferences file that init() places in the static
 * ProfileManagerActivity.Shared_Profile_Manager. Every row listener and do_UI read the
 * "phone_signal" flag from that file. The three dialogs open only while the flag is on, and do_UI
 * dims their arrows when it is off. Both the on-screen back label and the Back key return to
 * EditProfileActivity with the mode name and finish this screen.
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

public class RadioSignalActivity extends Activity{
	
	private ImageView low_radio_signal_check;
	private ImageView radio_signal_threshold_to;
	private ImageView radio_signal_duration_to;
	private ImageView radio_signal_airplane_to;
	private String mode_name;
	private LinearLayout radio_signal_bg;//背景layout
	private ScrollView radio_signal_scroll_bg;//背景scrollview
	
	/**信号开关布局*/
	private LinearLayout radio_signal_switch_lin;
	/**信号显示返回*/
	private TextView radio_signal_back;
	/**信号阀值*/
	private LinearLayout radio_signal_threshold_lin;
	/**信号持续时间*/
	private LinearLayout radio_signal_duration_lin;
	/**人工模式关闭*/
	private LinearLayout radio_signal_airplane_lin;
	/**
	 * Built when the object is constructed, while the row fields are still null, so every entry
	 * starts null until init() fills it through rows_id. Listeners can only be attached after
	 * init().
	 */
	private LinearLayout[]rows={radio_signal_switch_lin,radio_signal_threshold_lin,
			radio_signal_duration_lin,radio_signal_airplane_lin};
	/**
	 * Must stay in the same order as rows: 0 switch, 1 threshold, 2 duration, 3 airplane. The
	 * listeners in onCreate pick rows by these indexes.
	 */
	private int[]rows_id={R.id.radio_signal_switch_lin,R.id.radio_signal_threshold_lin,
			R.id.radio_signal_duration_lin,R.id.radio_signal_airplane_lin};
	/**
	 * Index 0 must stay the on/off check icon and indexes 1 to 3 the dialog arrows, because do_UI
	 * treats index 0 apart from the rest. Like rows, the entries stay null until init().
	 */
	private ImageView[]ImageViews={low_radio_signal_check,radio_signal_threshold_to,radio_signal_duration_to,radio_signal_airplane_to};
	/**
	 * Parallel to ImageViews, entry by entry, in the same way that rows_id is parallel to rows.
	 */
	private int[]ImageViews_id={R.id.low_radio_signal_check,R.id.radio_signal_threshold_to,R.id.radio_signal_duration_to,R.id.radio_signal_airplane_to};
	/**admob广告*/
	private AdView adView;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// requestWindowFeature must run before setContentView, otherwise Android throws once
		// content has been added.
		initWindowsStyle();
		setContentView(R.layout.radio_signal);

		// Needs the inflated layout, because it looks up the background views by id.
		getHight();

		// Must be set before init(), which opens the preferences file named by this value.
		mode_name = getIntent().getStringExtra("mode_name");
		init();
		//admob广告
		adView = new AdView(this, AdSize.SMART_BANNER, "YOUR_ADMOB_PUBLISHER_ID");
		LinearLayout layout = (LinearLayout)findViewById(R.id.mainLayout);
		// The banner is appended to mainLayout at full width and content height.
		layout.addView(adView,new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)); 
		adView.loadAd(new AdRequest());
		// Flips the stored flag with a synchronous commit, then re-reads it so the icons match
		// what was actually saved.
		rows[0].setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				//信号关或开
				if(ProfileManagerActivity.Shared_Profile_Manager.getBoolean("phone_signal", false)){
					ProfileManagerActivity.Shared_Profile_Manager.edit().putBoolean("phone_signal", false).commit();
				}else {
					ProfileManagerActivity.Shared_Profile_Manager.edit().putBoolean("phone_signal", true).commit();
				}
				do_UI(ProfileManagerActivity.Shared_Profile_Manager.getBoolean("phone_signal", false));
			}});
		
		//信号阀值
		rows[1].setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				if(ProfileManagerActivity.Shared_Profile_Manager.getBoolean("phone_signal", false)){
					Intent intent =new Intent(RadioSignalActivity.this,Dialog_Threshold_Activity.class);
					intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
					intent.putExtra("mode_name", mode_name);
					startActivity(intent);
				}
			}
		
		});
		
		//信号持续时间
		rows[2].setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				if(ProfileManagerActivity.Shared_Profile_Manager.getBoolean("phone_signal", false)){
					Intent intent =new Intent(RadioSignalActivity.this,Dialog_Duration_Activity.class);
					intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
					intent.putExtra("mode_name", mode_name);
					startActivity(intent);
				}
			}
		
		});
		
		//关闭模式操作
		rows[3].setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				if(ProfileManagerActivity.Shared_Profile_Manager.getBoolean("phone_signal", false)){
					Intent intent =new Intent(RadioSignalActivity.this,Dialog_Off_Activity.class);
					intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
					intent.putExtra("mode_name", mode_name);
					startActivity(intent);
				}
			}
		
		});
		//返回编辑模式页面
		radio_signal_back.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(RadioSignalActivity.this,EditProfileActivity.class);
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
	public boolean onCreateOptionsMenu(Menu menu) {
		// Item ids 3 and 5 are the ones matched in onOptionsItemSelected.
		menu.add(0, 3, 0, R.string.More_app).setIcon(android.R.drawable.ic_menu_gallery).setAlphabeticShortcut('M');
		menu.add(0, 5, 0, R.string.about).setIcon(android.R.drawable.ic_menu_help).setAlphabeticShortcut('C');
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		Intent intent ;
		switch (item.getItemId()) {
		// The product page closes this screen, while About (case 5) leaves it on the back stack.
		case 3:
			Intent browser = new Intent(Intent.ACTION_VIEW, Uri
					.parse("http://www.vendor.example/products.php"));
			startActivity(browser);
			finish();
			break;
		case 5:
			intent = new Intent();
			intent.setClass(this, AboutActivity.class);
			startActivity(intent);
			break;
		}
		return super.onOptionsItemSelected(item);
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event){
		return keyDown(this, keyCode, event);
	}
	
	/**
	 * Returns true only for Back, so the default Back handling does not also run. Every other key
	 * returns false and is left to the framework.
	 */
	private boolean keyDown(Activity context, int keyCode, KeyEvent event) {
		boolean ret = false;
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
		//返回编辑模式页面
			Intent intent = new Intent(context,EditProfileActivity.class);
			intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
			intent.putExtra("mode_name_vol", mode_name);
			context.startActivity(intent);
			context.finish();
			ret = true;
			break;
		default:
			break;
		}
		return ret;
	}
	private void initWindowsStyle() {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
	}
	/**
	 * Picks fixed pixel heights for the background and its scroll view from heightPixels times
	 * density. For example, 320 px at density 1.0 gives 320, which is at most 400, so the sizes
	 * become 400 and 350. 800 px at density 1.5 gives 1200, which is over 480, so they become 450
	 * and 400. The values are raw pixels, because LayoutParams.height is measured in px.
	 */
	private void getHight(){
		radio_signal_bg=(LinearLayout)findViewById(R.id.radio_signal_bg);
		radio_signal_scroll_bg=(ScrollView)findViewById(R.id.radio_signal_scroll_bg);
		DisplayMetrics ob_dm=new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(ob_dm);
		int hight =ob_dm.heightPixels;
		float density =ob_dm.density;  
		ViewGroup.LayoutParams layoutParams = radio_signal_bg.getLayoutParams();//获取背景的相关参数  	
		ViewGroup.LayoutParams scrollView_param = radio_signal_scroll_bg.getLayoutParams();//获取sroll的相关参数
		if(hight*density<=400){
			Log.i("ww", hight*density+"小于等于400");
			layoutParams.height=400;//设置背景相关大小
			radio_signal_bg.setLayoutParams(layoutParams);
			
			scrollView_param.height=350;
			radio_signal_scroll_bg.setLayoutParams(scrollView_param);
		}else if(hight*density<=480){
			Log.i("ww", hight*density+"小于等于480");
			layoutParams.height=350;//设置背景相关大小
			radio_signal_bg.setLayoutParams(layoutParams);
			
			scrollView_param.height=300;
			radio_signal_scroll_bg.setLayoutParams(scrollView_param);
		}else if(hight*density>480){
			Log.i("ww", hight*density+"大于480");
			layoutParams.height=450;//设置背景相关大小
			radio_signal_bg.setLayoutParams(layoutParams);
			
			scrollView_param.height=400;
			radio_signal_scroll_bg.setLayoutParams(scrollView_param);
		}else{
			Log.i("ww", hight*density+"其他");
		}
	}
	private void init(){
		Log.i("www", "信号设置当前模式名称"+mode_name);
		// The shared static is replaced here, so any screen reading Shared_Profile_Manager later
		// sees this mode's file.
		ProfileManagerActivity.Shared_Profile_Manager = this.getSharedPreferences(mode_name, MODE_PRIVATE);	
		radio_signal_back=(TextView)findViewById(R.id.radio_signal_back);
		for(int i =0;i<rows.length;i++)
			rows[i]=(LinearLayout) findViewById(rows_id[i]);
		for(int i =0;i<ImageViews.length;i++)
			ImageViews[i]=(ImageView)findViewById(ImageViews_id[i]);
		
		do_UI(ProfileManagerActivity.Shared_Profile_Manager.getBoolean("phone_signal", false));
	}
	
	/**
	 * The on state shows active arrows and the off state shows greyed arrows, matching the
	 * listeners that ignore taps while the flag is off.
	 */
	private void do_UI(boolean isOn){
		if(isOn){
			ImageViews[0].setImageResource(R.drawable.check_on);
			for(int i=1;i<ImageViews.length;i++)
				ImageViews[i].setImageResource(R.drawable.to_dialog);
		}else{
			ImageViews[0].setImageResource(R.drawable.check_off);
			for(int i=1;i<ImageViews.length;i++)
				ImageViews[i].setImageResource(R.drawable.to_dialog_no);
		}
	}
}
