/*
 * Lets the user pick one of five negative threshold values for the profile named by the mode_name
 * extra and saves it under Low_Threshold_statu. init redirects the static
 * ProfileManagerActivity.Shared_Profile_Manager to that profile, binds the rows and images, and
 * shows the stored value. A row tap reaches RadioChange through Radio_btn, which commits
 * immediately and redraws the radio images; the OK button only finishes the activity.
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

public class Dialog_Threshold_Activity extends Activity{
	
	/**
	 * Preference file name taken from the intent extra; it selects which profile is edited.
	 */
	private String mode_name;
	
	private LinearLayout threshold_dialog_item1; 
	private LinearLayout threshold_dialog_item2; 
	private LinearLayout threshold_dialog_item3; 
	private LinearLayout threshold_dialog_item4; 
	private LinearLayout threshold_dialog_item5; 
	
	/**
	 * Holds nulls from the still-unset fields until init replaces each slot with the view for
	 * linear_id[i].
	 */
	private LinearLayout[] linear={threshold_dialog_item1,threshold_dialog_item2,
			threshold_dialog_item3,threshold_dialog_item4,threshold_dialog_item5};
	
	private int[] linear_id={R.id.threshold_dialog_item1,R.id.threshold_dialog_item2,R.id.threshold_dialog_item3,
			R.id.threshold_dialog_item4,R.id.threshold_dialog_item5};
	
	private ImageView threshold_dialog_text1;
	private ImageView threshold_dialog_text2;
	private ImageView threshold_dialog_text3;
	private ImageView threshold_dialog_text4;
	private ImageView threshold_dialog_text5;
	
	/**
	 * Radio images in the same order as the rows: index 0 is -105 and index 4 is -121.
	 */
	private ImageView[] image={threshold_dialog_text1,threshold_dialog_text2,threshold_dialog_text3,
			threshold_dialog_text4,threshold_dialog_text5};
	
	private int[] imageview_id={R.id.threshold_dialog_text1,R.id.threshold_dialog_text2,R.id.threshold_dialog_text3,
			R.id.threshold_dialog_text4,R.id.threshold_dialog_text5};
	
	private TextView threshold_dialog_btn_ok;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		initWindowsStyle();
		// Window features are requested before setContentView, which is required for them to
		// apply.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.dialog_threshold);
		
		mode_name=getIntent().getStringExtra("mode_name");
		
		// Must precede the listener loop, because linear is only populated inside init.
		init(this);
		
		for (int i = 0; i < linear.length; i++) {	
			linear[i].setOnClickListener(new Radio_btn());
		}
		
		threshold_dialog_btn_ok.setOnClickListener(new OnClickListener() {
			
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
	 * Points the shared static preferences at this profile before show_is_switch reads from it;
	 * this replaces whatever profile the static held before.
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
		
		for (int i = 0; i < imageview_id.length; i++) {
			image[i]=(ImageView) findViewById(imageview_id[i]);
		}
		
		threshold_dialog_btn_ok=(TextView) findViewById(R.id.threshold_dialog_btn_ok);
		
		// Called after binding so RadioChange has non-null images to draw.
		show_is_switch();
	}
	
	//显示开关状态
	private void show_is_switch(){

		// -113 is the fallback when the key is missing, selecting the third row.
		int thre=ProfileManagerActivity.Shared_Profile_Manager.getInt("Low_Threshold_statu", -113);
		
		// Reuses RadioChange, so opening the screen also writes the fallback value if none was
		// stored.
		RadioChange(thre);

	}
	
	//单选按钮状态改变
	private void RadioChange(int thre){
		// The value is committed on every call, whether it came from a tap or from the initial
		// read.
		ProfileManagerActivity.Shared_Profile_Manager.edit().putInt("Low_Threshold_statu", thre).commit();
		
		// Unmatched values keep this at 0, so the -105 row appears selected while the unmatched
		// number is what gets stored.
		int tag_img=0;
		
		//根据当前模式 设置选中  
		switch (thre) {
		case -105:
			image[0].setImageResource(R.drawable.radio_on);
			tag_img=0;
			break;
		
		case -110:
			image[1].setImageResource(R.drawable.radio_on);
			tag_img=1;
			break;
			
		case -113:
			image[2].setImageResource(R.drawable.radio_on);
			tag_img=2;
			break;
			
		case -117:
			image[3].setImageResource(R.drawable.radio_on);
			tag_img=3;
			break;
		
		case -121:
			image[4].setImageResource(R.drawable.radio_on);
			tag_img=4;
			break;
			
		default:
			break;
		}
		
		//除去不该选中状态的item
		for (int i = 0; i < image.length; i++) {
			
			// Every image is reset here, leaving exactly the one at tag_img on.
			if (i!=tag_img) {
				
				image[i].setImageResource(R.drawable.radio_off);
				
			}else{
				
				image[i].setImageResource(R.drawable.radio_on);
	
			}
			
		}
	}
	
	/**
	 * Turns a row's view id into its threshold, e.g. item3 gives -113; any other id does nothing.
	 */
	class Radio_btn implements OnClickListener{

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.threshold_dialog_item1:
				RadioChange(-105);
				break;
				
			case R.id.threshold_dialog_item2:
				RadioChange(-110);
				break;
			
			case R.id.threshold_dialog_item3:
				RadioChange(-113);
				break;
				
			case R.id.threshold_dialog_item4:
				RadioChange(-117);
				break;
			
			case R.id.threshold_dialog_item5:
				RadioChange(-121);
				break;

			default:
				break;
			}
			
		}
		
	}
	
	
}
