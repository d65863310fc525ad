/*
 * Lets the user pick one of seven second counts for the profile named by the mode_name extra and
 * stores it under Low_Ariplane_statu in that profile's preferences. init points the static
 * ProfileManagerActivity.Shared_Profile_Manager at the profile, binds rows and radio images, and
 * shows the stored choice. Each row tap goes through Radio_btn to RadioChange, which saves at once
 * and redraws the images, so the OK button only closes the screen.
 */
package valnorio.batterysaver;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class Dialog_Off_Activity extends Activity{
	
	/**
	 * Name of the preference file to edit, read from the starting intent.
	 */
	private String mode_name;
	
	private LinearLayout off_dialog_item1; 
	private LinearLayout off_dialog_item2; 
	private LinearLayout off_dialog_item3; 
	private LinearLayout off_dialog_item4; 
	private LinearLayout off_dialog_item5; 
	private LinearLayout off_dialog_item6; 
	private LinearLayout off_dialog_item7; 

	/**
	 * Built when the object is created, while the named fields are still null, so its slots stay
	 * null until init fills them with findViewById; slot i pairs with linear_id[i].
	 */
	private LinearLayout[] linear={off_dialog_item1,off_dialog_item2,
			off_dialog_item3,off_dialog_item4,off_dialog_item5,off_dialog_item6,off_dialog_item7};
	
	private int[] linear_id={R.id.off_dialog_item1,R.id.off_dialog_item2,
			R.id.off_dialog_item3,R.id.off_dialog_item4,R.id.off_dialog_item5,
			R.id.off_dialog_item6,R.id.off_dialog_item7};
	
	private ImageView off_dialog_text1;
	private ImageView off_dialog_text2;
	private ImageView off_dialog_text3;
	private ImageView off_dialog_text4;
	private ImageView off_dialog_text5;
	private ImageView off_dialog_text6;
	private ImageView off_dialog_text7;
	
	/**
	 * Radio images, filled the same way from image_id; index 0 marks 900 seconds and index 6 marks
	 * 30, so the order runs from longest to shortest.
	 */
	private ImageView[] imageview={off_dialog_text1,off_dialog_text2,
			off_dialog_text3,off_dialog_text4,off_dialog_text5,off_dialog_text6,off_dialog_text7};
	
	private int[] image_id={
			R.id.off_dialog_text1,
			R.id.off_dialog_text2,
			R.id.off_dialog_text3,
			R.id.off_dialog_text4,
			R.id.off_dialog_text5,
			R.id.off_dialog_text6,
			R.id.off_dialog_text7
	};
	
	private TextView off_dialog_btn_ok;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// Both window-feature calls come before setContentView, which they must precede.
		initWindowsStyle();
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.dialog_off);
		
		mode_name=getIntent().getStringExtra("mode_name");
		
		// init has to run before the loop below, since linear holds nulls until it binds the
		// views.
		init(this);
		
		for (int i = 0; i < linear.length; i++) {	
			linear[i].setOnClickListener(new Radio_btn());
		}
		
		off_dialog_btn_ok.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		
	}
	
	//没有标题
	private void initWindowsStyle() {
		requestWindowFeature(Window.FEATURE_NO_TITLE); // 去掉标题栏
		// 去掉信息栏
		Window window = getWindow();
		window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
	}
	
	/**
	 * Reassigns the static Shared_Profile_Manager to this profile's file; RadioChange reads and
	 * writes through that static, so this assignment must come before show_is_switch.
	 */
	private void init(Context context){
	
		//接收传递过来的参数
		Log.i("www", "信号阈值对话框当前模式名称"+mode_name);
		//获取对象
		ProfileManagerActivity.Shared_Profile_Manager=
		getSharedPreferences(mode_name, MODE_PRIVATE);
					
		
		//元素初始化
		for (int i = 0; i < linear.length; i++) {
			linear[i]=(LinearLayout) findViewById(linear_id[i]);
		}
		
		for (int i = 0; i < imageview.length; i++) {
			imageview[i]=(ImageView) findViewById(image_id[i]);
		}
		
		off_dialog_btn_ok=(TextView) findViewById(R.id.off_dialog_btn_ok);
		
		// Runs last because it draws into imageview, which the loop above fills.
		show_is_switch();
	}
	
	//显示开关状态
	private void show_is_switch(){

		// 300 is used when the profile has no value yet, which selects the fourth row.
		int seconds=ProfileManagerActivity.Shared_Profile_Manager.getInt("Low_Ariplane_statu", 300);//300
		
		// Going through RadioChange also writes the value back, so opening the screen stores the
		// default when the key is absent.
		RadioChange(seconds);

	}
	
	//单选按钮状态改变
	private void RadioChange(int seconds){
		// Saves before redrawing; commit returns only after the write finishes.
		ProfileManagerActivity.Shared_Profile_Manager.edit().putInt("Low_Ariplane_statu", seconds).commit();
		
		// Stays 0 for a value outside the seven cases, so the 900-second row is shown selected
		// while the given number is still stored.
		int tag_img=0;
		
		//根据当前模式 设置选中  
		switch (seconds) {
		case 30://30s
			imageview[6].setImageResource(R.drawable.radio_on);
			tag_img=6;
			break;
		
		case 60://1min
			imageview[5].setImageResource(R.drawable.radio_on);
			tag_img=5;
			break;
			
		case 120://2min
			imageview[4].setImageResource(R.drawable.radio_on);
			tag_img=4;
			break;
			
		case 300://5min
			imageview[3].setImageResource(R.drawable.radio_on);
			tag_img=3;
			break;
		
		case 420://7min
			imageview[2].setImageResource(R.drawable.radio_on);
			tag_img=2;
			break;
			
		case 600://10min
			imageview[1].setImageResource(R.drawable.radio_on);
			tag_img=1;
			break;
			
	    case 900://15min
			imageview[0].setImageResource(R.drawable.radio_on);
			tag_img=0;
			break;
			
		default:
			break;
		}
		
		//除去不该选中状态的item
		for (int i = 0; i < imageview.length; i++) {
			
			// This pass sets every image, so the one chosen in the switch stays on and all others
			// turn off, including one left on by an earlier choice.
			if (i!=tag_img) {
				
				imageview[i].setImageResource(R.drawable.radio_off);
				
			}else{
				
				imageview[i].setImageResource(R.drawable.radio_on);
	
			}
			
		}
	}
	
	/**
	 * Maps each row's view id to its second count, e.g. item4 gives 300; ids not listed are
	 * ignored.
	 */
	class Radio_btn implements OnClickListener{

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.off_dialog_item1:
				RadioChange(900);
				break;
				
			case R.id.off_dialog_item2:
				RadioChange(600);
				break;
			
			case R.id.off_dialog_item3:
				RadioChange(420);
				break;
				
			case R.id.off_dialog_item4:
				RadioChange(300);
				break;
			
			case R.id.off_dialog_item5:
				RadioChange(120);
				break;
				
			case R.id.off_dialog_item6:
				RadioChange(60);
				break;
				
			case R.id.off_dialog_item7:
				RadioChange(30);
				break;	

			default:
				break;
			}
			
		}
		
	}
}
