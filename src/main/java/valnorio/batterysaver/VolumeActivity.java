/*
 * Lets the user set six volume percentages for the profile named by the "mode_name" extra. Each
 * value is saved in a SharedPreferences file of that name, and the media, alarm, voice-call and
 * system bars also apply their value to the matching AudioManager stream as they move. onCreate
 * makes the window fullscreen, inflates the layout and sizes two containers to the screen. init
 * then points the shared ProfileManagerActivity.Shared_Profile_Manager at the profile's file, and
 * getVol loads the saved values into the bars before any listener is attached. The OK button, the
 * back button and the Back key all return to EditProfileActivity with the mode name and finish
 * this screen.
 */
package valnorio.batterysaver;

import android.app.Activity;
import android.app.Service;
import android.content.Intent;
import android.media.AudioManager;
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
import android.widget.SeekBar;
import android.widget.TextView;

import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;

public class VolumeActivity extends Activity {
	/**
	 * Profile name from the launching intent; it names the preferences file and is handed back as
	 * "mode_name_vol" on every return to EditProfileActivity.
	 */
	private String mode_name;

	private TextView ringer_txt;
	private SeekBar ringer_bar;

	private TextView notification_txt;
	private SeekBar notification_bar;
	private TextView media_txt;
	private SeekBar media_bar;
	private TextView alarm_txt;
	private SeekBar alarm_bar;
	private TextView voice_txt;
	private SeekBar voice_bar;
	private TextView system_txt;
	private AdView adView;
	private SeekBar system_bar;
	private TextView vol_ok;

	private TextView vol_bake;
	/**
	 * Saved percentages in the order ringer, notification, media, alarm, voice call, system;
	 * filled by getVol, each 50 when its key is absent.
	 */
	private int[] vol_values = new int[6];

	private ScrollView volume_scroll_bg;
	private LinearLayout volume_lin_bg;


	/**
	 * Public and static, so every instance shares it; it is assigned before the listeners that use
	 * it are attached.
	 */
	public static AudioManager mAudioManager;//声音管理器
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Runs before setContentView because requestWindowFeature is rejected once content has
		// been added.
		initWindowsStyle();
		setContentView(R.layout.volume);
		mode_name = getIntent().getStringExtra("mode_name");
		// getHight and init both look up views, so they must follow setContentView; init must also
		// precede the listeners below because it selects the preferences file they write to.
		getHight();
		init();
		// Create the adView
		adView = new AdView(this, AdSize.SMART_BANNER,
		"YOUR_AD_UNIT_ID");
		// Lookup your LinearLayout assuming it’s been given
		// the attribute android:id="@+id/mainLayout"
		LinearLayout layout = (LinearLayout) findViewById(R.id.mainLayout);
		// Add the adView to it
		layout.addView(adView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,
		ViewGroup.LayoutParams.WRAP_CONTENT));
		// Initiate a generic request to load it with an ad
		adView.loadAd(new AdRequest());
		
		
		mAudioManager = (AudioManager) getSystemService(Service.AUDIO_SERVICE);
		ringer_bar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {
				
				// Saves the ringer percentage when the drag ends; this bar only stores the value
				// in the profile.
				ProfileManagerActivity.Shared_Profile_Manager.edit()
				.putInt("volum_statu", seekBar.getProgress()).commit();
			}
			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {
				// At the start of a drag the bar and label are reset to the stored value (50 if
				// none), so each drag starts from what was last saved.
				ringer_bar.setProgress(ProfileManagerActivity.Shared_Profile_Manager
						.getInt("volum_statu", 50));
				ringer_txt
						.setText(""
								+ ProfileManagerActivity.Shared_Profile_Manager.getInt(
										"volum_statu", 50) + " %");
			}
			@Override
			public void onProgressChanged(SeekBar seekBar, int progress,
					boolean fromUser) {
				ringer_txt.setText(progress + "%");
			}
		});
		notification_bar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {
				ProfileManagerActivity.Shared_Profile_Manager.edit()
				.putInt("noti_statu", seekBar.getProgress()).commit();
			}

			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {
				notification_bar.setProgress(ProfileManagerActivity.Shared_Profile_Manager
						.getInt("noti_statu", 50));
				notification_txt
						.setText(""
								+ ProfileManagerActivity.Shared_Profile_Manager.getInt(
										"noti_statu", 50) + " %");
			}
			@Override
			public void onProgressChanged(SeekBar seekBar, int progress,
					boolean fromUser) {
				notification_txt.setText(progress + "%");
				// The notification value is also committed on every progress change, so the file
				// is written repeatedly during a drag as well as at its end.
				ProfileManagerActivity.Shared_Profile_Manager.edit().putInt(
						"noti_statu", progress).commit();						
			}
		});
		media_bar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {
				ProfileManagerActivity.Shared_Profile_Manager.edit()
				.putInt("media_statu", seekBar.getProgress()).commit();
				
			}

			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {
				media_bar.setProgress(ProfileManagerActivity.Shared_Profile_Manager
						.getInt("media_statu", 50));
				media_txt
						.setText(""
								+ ProfileManagerActivity.Shared_Profile_Manager.getInt(
										"media_statu", 50) + " %");
			}
			@Override
			public void onProgressChanged(SeekBar seekBar, int progress,
					boolean fromUser) {
				// Treats progress as a percentage of the stream's maximum: with a maximum of 15
				// and progress 50, 15 / 100 * 50 = 7.5, which the cast below truncates to 7.
				float tempf = mAudioManager
								.getStreamMaxVolume(AudioManager.STREAM_MUSIC)
						/ 100.0F
						* progress;
				media_txt.setText(progress + "%");
				// Flag 0 sets the level without showing the system volume panel.
				mAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC,
						(int) tempf, 0);
			}
		});
		alarm_bar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {
				
				ProfileManagerActivity.Shared_Profile_Manager.edit()
				.putInt("alarm_statu", seekBar.getProgress()).commit();
			}

			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {
				alarm_bar.setProgress(ProfileManagerActivity.Shared_Profile_Manager
						.getInt("alarm_statu", 50));
				alarm_txt
						.setText(""
								+ ProfileManagerActivity.Shared_Profile_Manager.getInt(
										"alarm_statu", 50) + " %");
			}
			@Override
			public void onProgressChanged(SeekBar seekBar, int progress,
					boolean fromUser) {
				// Same percentage scaling as the media bar, applied to the alarm stream.
				float tempf = mAudioManager
								.getStreamMaxVolume(AudioManager.STREAM_ALARM)
						/ 100.0F
						* progress;
				alarm_txt.setText(progress + "%");
				mAudioManager.setStreamVolume(AudioManager.STREAM_ALARM,
						(int) tempf, 0);
			}
		});
		voice_bar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {
				ProfileManagerActivity.Shared_Profile_Manager.edit()
				.putInt("call_statu", seekBar.getProgress()).commit();
			}

			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {
				voice_bar.setProgress(ProfileManagerActivity.Shared_Profile_Manager
						.getInt("call_statu", 50));
				voice_txt
						.setText(""
								+ ProfileManagerActivity.Shared_Profile_Manager.getInt(
										"call_statu", 50) + " %");
			}
			@Override
			public void onProgressChanged(SeekBar seekBar, int progress,
					boolean fromUser) {

				// Same scaling again, applied to the voice-call stream.
				float tempf = mAudioManager
								.getStreamMaxVolume(AudioManager.STREAM_VOICE_CALL)
						/ 100.0F
						* progress;
				voice_txt.setText(progress + "%");
				mAudioManager.setStreamVolume(AudioManager.STREAM_VOICE_CALL,
						(int) tempf, 0);
			}
		});
		system_bar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {
				system_bar.setProgress(ProfileManagerActivity.Shared_Profile_Manager
						.getInt("system_statu", 50));
				system_txt
						.setText(""
								+ ProfileManagerActivity.Shared_Profile_Manager.getInt(
										"system_statu", 50) + " %");
			}
			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {
				ProfileManagerActivity.Shared_Profile_Manager.edit()
				.putInt("system_statu", seekBar.getProgress()).commit();
			}

			@Override
			public void onProgressChanged(SeekBar seekBar, int progress,
					boolean fromUser) {
				// Same scaling again, applied to the system stream.
				float tempf = mAudioManager
								.getStreamMaxVolume(AudioManager.STREAM_SYSTEM)
						/ 100.0F
						* progress;
				system_txt.setText(progress + "%");
				mAudioManager.setStreamVolume(AudioManager.STREAM_SYSTEM,
						(int) tempf, 0);
			}
		});

		// 确定按钮：返回编辑模式界面
		vol_ok.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// REORDER_TO_FRONT brings an existing EditProfileActivity forward instead of
				// stacking a new copy; the mode name goes back with it before this screen closes.
				Intent intent = new Intent(VolumeActivity.this,
						EditProfileActivity.class);
				intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
				intent.putExtra("mode_name_vol", mode_name);
				VolumeActivity.this.startActivity(intent);
				VolumeActivity.this.finish();
			}
		});

		vol_bake.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The back button does exactly what OK does; values were already saved as each
				// drag ended.
				Intent intent = new Intent(VolumeActivity.this,
						EditProfileActivity.class);
				intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
				intent.putExtra("mode_name_vol", mode_name);
				VolumeActivity.this.startActivity(intent);
				VolumeActivity.this.finish();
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
		// Item ids 3 and 5 are the values matched in onOptionsItemSelected.
		menu.add(Menu.NONE, 3, 0, R.string.More_app).setIcon(
                 android.R.drawable.ic_menu_gallery).setAlphabeticShortcut(
                 'M');
		menu.add(Menu.NONE, 5, 0, R.string.about).setIcon(
              android.R.drawable.ic_menu_help).setAlphabeticShortcut('C');
        return super.onCreateOptionsMenu(menu);
}

@Override
public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
         case 3:
                 // Opens a web page in whichever app handles ACTION_VIEW, then closes this screen.
                 startActivity(new Intent(Intent.ACTION_VIEW, Uri
                                 .parse("http://www.app-maker.example/products.php")));
                 finish();
                 break;
         case 5:
            Intent intent = new Intent();
                 intent.setClass(VolumeActivity.this, AboutActivity.class);
                 startActivity(intent);
                 break;
	}
	// Both handled cases still return the superclass result rather than true.
	return super.onOptionsItemSelected(item);
}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		return keyDown(this, keyCode, event);
	}

	/**
	 * Only the Back key is consumed: it returns to EditProfileActivity like the OK button and
	 * reports true. Every other key reports false without calling super.onKeyDown.
	 */
	private boolean keyDown(Activity context, int keyCode, KeyEvent event) {
		boolean status = false;
		// 如果是后退键
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			
			Intent intent = new Intent(context,
					EditProfileActivity.class);
			intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
			intent.putExtra("mode_name_vol", mode_name);
			context.startActivity(intent);
			context.finish();
			status = true;
		}
		return status;
	}

	private void init() {
		Log.i("www","声音设置当前模式名称"+mode_name); 
		// Replaces the static preferences handle shared with ProfileManagerActivity, so every
		// later read and write in this class goes to the file named after the current profile.
		ProfileManagerActivity.Shared_Profile_Manager = getSharedPreferences(
				mode_name, MODE_PRIVATE);
		vol_ok = (TextView) findViewById(R.id.vol_ok);
		vol_bake = (TextView) findViewById(R.id.vol_bake);
		ringer_bar = (SeekBar) findViewById(R.id.ringer_bar);
		ringer_txt = (TextView) findViewById(R.id.ringer_txt);
		notification_bar = (SeekBar) findViewById(R.id.notification_bar);
		notification_txt = (TextView) findViewById(R.id.notification_txt);
		media_bar = (SeekBar) findViewById(R.id.media_bar);
		media_txt = (TextView) findViewById(R.id.media_txt);
		alarm_bar = (SeekBar) findViewById(R.id.alarm_bar);
		alarm_txt = (TextView) findViewById(R.id.alarm_txt);
		voice_bar = (SeekBar) findViewById(R.id.voice_bar);
		voice_txt = (TextView) findViewById(R.id.voice_txt);
		system_bar = (SeekBar) findViewById(R.id.system_bar);
		system_txt = (TextView) findViewById(R.id.system_txt);

		// getVol needs both the preferences handle and the views, so it runs last.
		getVol();
	}
	// 读取存储的声音数值
	private void getVol() {
		// Each key defaults to 50 when the profile has never stored it.
		vol_values[0] = ProfileManagerActivity.Shared_Profile_Manager.getInt(
				"volum_statu", 50);
		vol_values[1] = ProfileManagerActivity.Shared_Profile_Manager.getInt(
				"noti_statu", 50);
		vol_values[2] = ProfileManagerActivity.Shared_Profile_Manager.getInt(
				"media_statu", 50);
		vol_values[3] = ProfileManagerActivity.Shared_Profile_Manager.getInt(
				"alarm_statu", 50);
		vol_values[4] = ProfileManagerActivity.Shared_Profile_Manager.getInt(
				"call_statu", 50);
		vol_values[5] = ProfileManagerActivity.Shared_Profile_Manager.getInt(
				"system_statu", 50);
		// The loop visits indices 0 to 5 once each, which amounts to setting all six bars and
		// labels in order. These setProgress calls happen before any listener is attached, so no
		// stream volume changes here.
		for (int i = 0; i < vol_values.length; i++) {
			switch (i) {
			case 0:
				ringer_bar.setProgress(vol_values[0]);
				ringer_txt.setText(vol_values[0] + " %");
				break;
			case 1:
				notification_bar.setProgress(vol_values[1]);
				notification_txt.setText(vol_values[1] + " %");
				break;
			case 2:
				media_bar.setProgress(vol_values[2]);
				media_txt.setText(vol_values[2] + " %");
				break;
			case 3:
				alarm_bar.setProgress(vol_values[3]);
				alarm_txt.setText(vol_values[3] + " %");
				break;
			case 4:
				voice_bar.setProgress(vol_values[4]);
				voice_txt.setText(vol_values[4] + " %");
				break;
			case 5:
				system_bar.setProgress(vol_values[5]);
				system_txt.setText(vol_values[5] + " %");
				break;
			}
		}
	}
	// 全屏无标题
	private void initWindowsStyle() {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
	}
	
	/**
	 * Picks fixed pixel heights for the scroll view and its inner layout from screen height in
	 * pixels times density. For example, 320 px at density 1.0 gives 320, at most 400, so the
	 * scroll becomes 330 and the layout 400. 800 px at density 1.5 gives 1200, so only the layout
	 * is set, to 450.
	 */
	private void getHight() {
		volume_scroll_bg = (ScrollView) findViewById(R.id.volume_scroll_bg);
		volume_lin_bg = (LinearLayout) findViewById(R.id.volume_lin_bg);
		
		DisplayMetrics ob_dm =new DisplayMetrics(); //获得屏幕推荐尺寸等的对象
		getWindowManager().getDefaultDisplay().getMetrics(ob_dm); 
		int screenHeight=ob_dm.heightPixels; //屏幕高度
		float density=ob_dm.density;//屏幕密度
		
		ViewGroup.LayoutParams params=volume_scroll_bg.getLayoutParams();
		ViewGroup.LayoutParams params2=volume_lin_bg.getLayoutParams();
		if (screenHeight*density <=400) {
			Log.i("ww",screenHeight*density+"小于等于400");
			params.height=330; //设置scroll高
			volume_scroll_bg.setLayoutParams(params);//赋值到脚本上
			
			params2.height=400;  //设置显示高
			volume_lin_bg.setLayoutParams(params2);
			
		}else if(screenHeight*density <=480){
			Log.i("ww",screenHeight*density+"小于等于480");
			params.height=280; //设置scroll高
			volume_scroll_bg.setLayoutParams(params);//赋值到脚本上
			
			
			params2.height=350;  //设置显示高
			volume_lin_bg.setLayoutParams(params2);
			
		}else if(screenHeight*density >480){
			Log.i("ww",screenHeight*density+"大于480");
			
			params2.height=450;  //设置显示高
			volume_lin_bg.setLayoutParams(params2);
			
		}else{
			Log.i("ww",screenHeight*density+"其他");
		}
	}
}
