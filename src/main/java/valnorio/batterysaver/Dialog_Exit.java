/*
 * Shows a full-screen exit screen with no title bar. Its entries open links held in string
 * resources, and its exit entry ends the app. onCreate sets the window style, inflates the layout,
 * binds views in init, then attaches a listener to each view. The back key goes through the static
 * keyDown helper, which returns to MainActivity instead of closing this screen.
 */
package valnorio.batterysaver;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

public class Dialog_Exit extends Activity{
	
	/**
	 * Row views bound in init; each one opens its own ACTION_VIEW link when tapped.
	 */
	private LinearLayout lin_memory;
	private LinearLayout lin_battery;
	private LinearLayout lin_start;
	private LinearLayout lin_buzz;
	
	private TextView moreapp_txt;
	private TextView exit_txt;
	
	SharedPreferences sharedPreferences;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Window features must be requested before setContentView, so this call and
		// initWindowsStyle run first.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		initWindowsStyle();//无标题
		setContentView(R.layout.dialog_exit);
		
		// init must follow setContentView because findViewById searches the inflated layout; every
		// listener set below depends on the fields it fills.
		init();
		
		// The preference file is named after the package and is private to this app.
		this.sharedPreferences=getSharedPreferences(getPackageName(), MODE_PRIVATE);
		
		moreapp_txt.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The URI comes from a string resource and is handed to whatever activity handles
				// ACTION_VIEW for it.
				startActivity(new Intent(Intent.ACTION_VIEW,
						Uri.parse(getResources().getString(R.string.More_app_uri))));
			}
		});
		
		exit_txt.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The exit sequence is: show the home screen in a new task, finish this screen,
				// store the flag, then end the process.
				Intent i = new Intent(Intent.ACTION_MAIN); 
				i.addCategory(Intent.CATEGORY_HOME); 
				i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK); 
				startActivity(i); 
				
				finish();
				
				// commit writes synchronously, so isfirst is saved before killProcess ends the
				// process; with apply the write could still be pending when the process dies.
				sharedPreferences.edit().putBoolean("isfirst", true).commit();
				
				android.os.Process.killProcess(android.os.Process.myPid()); 
			}
		});
		
		lin_memory.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				startActivity(new Intent(Intent.ACTION_VIEW,
						Uri.parse(getResources().getString(R.string.exit_item1_uri))));
			}
		});
		
		lin_battery.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				startActivity(new Intent(Intent.ACTION_VIEW,
						Uri.parse(getResources().getString(R.string.exit_item2_uri))));
			}
		});
		
		lin_start.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				startActivity(new Intent(Intent.ACTION_VIEW,
						Uri.parse(getResources().getString(R.string.exit_item3_uri))));
			}
		});
		
		lin_buzz.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				startActivity(new Intent(Intent.ACTION_VIEW,
						Uri.parse(getResources().getString(R.string.exit_item4_uri))));
			}
		});
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {				
		// Delegates to the static helper so the back-key behaviour sits in one method.
		return keyDown(this, keyCode, event);
	}
	
	/**
	 * Returns true only for the back key, which consumes the event so the default back handling
	 * does not run; any other key returns false and gets normal handling. On back, MainActivity is
	 * started with REORDER_TO_FRONT, so an instance already in the task is moved to the top
	 * instead of a new one being created.
	 */
	public static boolean keyDown(Activity context,int keyCode,KeyEvent event){
		boolean isKey=false;
		//按返回键
		if(keyCode==KeyEvent.KEYCODE_BACK){
			isKey=true;
			Intent intent=new Intent(context,MainActivity.class);
			intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
			context.startActivity(intent);
		
		}
		return isKey;
	}
	
	//无标题
	private void initWindowsStyle() {
		requestWindowFeature(Window.FEATURE_NO_TITLE); // 去掉标题栏
		// 去掉信息栏
		Window window = getWindow();
		// FLAG_FULLSCREEN hides the status bar while this window is shown.
		window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
	}
	
	/**
	 * Binds the six clickable views from dialog_exit; an id missing from that layout leaves its
	 * field null, and the matching setOnClickListener in onCreate would then throw.
	 */
	private void init(){
		lin_memory=(LinearLayout) findViewById(R.id.lin_Memory);
		lin_battery=(LinearLayout) findViewById(R.id.lin_battery);
		lin_start=(LinearLayout) findViewById(R.id.lin_start);
		lin_buzz=(LinearLayout) findViewById(R.id.lin_buzz);
		
		moreapp_txt=(TextView) findViewById(R.id.moreapp_txt);
		exit_txt=(TextView) findViewById(R.id.exit_txt);
	}
	
}
