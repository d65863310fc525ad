/*
 * Shows the Wi-Fi signal options for a profile. Three of its rows open separate dialog activities
 * for threshold, duration and turning off after loss, and the back button or Back key returns to
 * EditProfileActivity. onCreate makes the window fullscreen, inflates the layout and resizes the
 * background and scroll view to the screen. It then finds the rows in init before attaching click
 * listeners, which need those views already found.
 */
package valnorio.batterysaver;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

public class WiFiSignalActivity extends Activity{
	
	private LinearLayout wifi_signal_switch_lin;//选择开关
	private LinearLayout wifi_signal_threshold_lin;//选择阈值
	private LinearLayout wifi_signal_duration_lin;//选择持续时间
	private LinearLayout wifi_signal_off_lin;//丢失后关闭
	private TextView wifi_signal_back;//返回
	
	private ScrollView wifi_signal_scroll_bg;
	private LinearLayout wifi_signal_bg;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must run before setContentView because window features cannot be requested after content
		// is added.
		initWindowsStyle();
		setContentView(R.layout.wifi_signal);
		getHight();
		init();
		//选择开关
		wifi_signal_switch_lin.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
			}
		});
		
		//选择阈值
		wifi_signal_threshold_lin.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				//跳转到Dialog
				Intent intent=new Intent(WiFiSignalActivity.this,Dialog_wifiThreshold_Activity.class);
				WiFiSignalActivity.this.startActivity(intent);
			}
		});
		
		//选择持续时间
		wifi_signal_duration_lin.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				//跳转到Dialog
				Intent intent=new Intent(WiFiSignalActivity.this,Dialog_wifiDuration_Activity.class);
				WiFiSignalActivity.this.startActivity(intent);
			}
		});
		
		//丢失后关闭
		wifi_signal_off_lin.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				//跳转到Dialog
				Intent intent=new Intent(WiFiSignalActivity.this,Dialog_wifiOff_Activity.class);
				WiFiSignalActivity.this.startActivity(intent);
			}
		});
		
		//返回
		wifi_signal_back.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// No mode name extra is passed back here; REORDER_TO_FRONT brings an existing
				// EditProfileActivity forward before this screen finishes.
				Intent intent=new Intent(WiFiSignalActivity.this,EditProfileActivity.class);
				intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
				WiFiSignalActivity.this.startActivity(intent);
				WiFiSignalActivity.this.finish();
			}
		});
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		return keyDown(this, keyCode, event);
	}
	//后退键返回编辑模式界面
	public static boolean keyDown(Activity context, int keyCode, KeyEvent event) {
		boolean status = false;
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			Intent intent =new Intent(context,EditProfileActivity.class);
			intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
			context.startActivity(intent);
			context.finish();
			status = true;
		}
		return status;
	}
	
	private void initWindowsStyle() {
		// 设置窗口属性当前窗口全屏无标题
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
	}
	
	/**
	 * Sizes the background and its scroll view in pixels from screen height times density. A 480
	 * px screen at density 1.0 scores 480, the middle band, giving 350 and 300; any score above
	 * 480 gives 440 and 400.
	 */
	private void getHight() {
		wifi_signal_bg=(LinearLayout)findViewById(R.id.wifi_signal_bg);
		wifi_signal_scroll_bg =(ScrollView)findViewById(R.id.wifi_signal_scroll_bg);
		
		DisplayMetrics ob_dm =new DisplayMetrics(); //获得屏幕推荐尺寸等的对象
		getWindowManager().getDefaultDisplay().getMetrics(ob_dm); 
		int screenHeight=ob_dm.heightPixels; //屏幕高度
		float density=ob_dm.density;//屏幕密度
		
		
		// params belongs to the background and params2 to the scroll view, the reverse of their
		// roles in VolumeActivity.
		ViewGroup.LayoutParams params=wifi_signal_bg.getLayoutParams();
		ViewGroup.LayoutParams params2=wifi_signal_scroll_bg.getLayoutParams();
		
		if (screenHeight*density <=400) {
			Log.i("ww",screenHeight*density+"小于等于400");
			
			params.height=400; //设置整个背景高
			wifi_signal_bg.setLayoutParams(params);//赋值到脚本上
			
			params2.height=350; //设置scroll高
			wifi_signal_scroll_bg.setLayoutParams(params2);//赋值到脚本上
			
		}else if(screenHeight*density <=480){
			Log.i("ww",screenHeight*density+"小于等于480");
			
			params.height=350; //设置整个背景高
			wifi_signal_bg.setLayoutParams(params);//赋值到脚本上
			
			params2.height=300; //设置scroll高
			wifi_signal_scroll_bg.setLayoutParams(params2);//赋值到脚本上
			
		}else if(screenHeight*density >480){
			Log.i("ww",screenHeight*density+"大于480");
			Log.i("ww",screenHeight*density+"小于等于480");
			
			params.height=440; //设置整个背景高
			wifi_signal_bg.setLayoutParams(params);//赋值到脚本上
			
			params2.height=400; //设置scroll高
			wifi_signal_scroll_bg.setLayoutParams(params2);//赋值到脚本上
			
		}else{
			Log.i("ww",screenHeight*density+"其他");
		}
		
	}
	
	private void init() {
		wifi_signal_back=(TextView)findViewById(R.id.wifi_signal_back);
		
		wifi_signal_switch_lin=(LinearLayout)findViewById(R.id.wifi_signal_switch_lin);//选择开关
		wifi_signal_threshold_lin=(LinearLayout)findViewById(R.id.wifi_signal_threshold_lin);//选择阈值
		wifi_signal_duration_lin=(LinearLayout)findViewById(R.id.wifi_signal_duration_lin);//选择持续时间
		wifi_signal_off_lin=(LinearLayout)findViewById(R.id.wifi_signal_off_lin);//丢失后关闭
	}
}
