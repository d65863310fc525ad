/*
 * Screen-timeout picker for the profile named by the mode_name extra, storing one of eight second
 * values under timeout_statu. init binds the views, redirects the static
 * ProfileManagerActivity.Shared_Profile_Manager to the profile, and marks the stored value. Row
 * taps and the save button all go through Lin_btn. Rows call RadioChange, which commits and
 * redraws the radio images; save just finishes, since every choice is already written.
 */
package valnorio.batterysaver;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

//屏幕超时 对话框
public class Dialog_TimeoutActivity extends Activity{

	/**
	 * Preference file name passed in by the starting intent.
	 */
	private String mode_name;
	
	private LinearLayout timeout_item_0;
	private LinearLayout timeout_item_1;
	private LinearLayout timeout_item_2;
	private LinearLayout timeout_item_3;
	private LinearLayout timeout_item_4;
	private LinearLayout timeout_item_5;
	private LinearLayout timeout_item_6;
	private LinearLayout timeout_item_7;

	/**
	 * Created while the named fields are still null; init overwrites each slot with the view whose
	 * id sits at the same index in linear_id.
	 */
	private LinearLayout[] linear={timeout_item_0,timeout_item_1,
			timeout_item_2,timeout_item_3,timeout_item_4,
			timeout_item_5,timeout_item_6,timeout_item_7};
	private int[] linear_id={R.id.timeout_item_0,R.id.timeout_item_1,
			R.id.timeout_item_2,R.id.timeout_item_3,
			R.id.timeout_item_4,R.id.timeout_item_5,
			R.id.timeout_item_6,R.id.timeout_item_7};
	
	private ImageView time_check_img0;
	private ImageView time_check_img1;
	private ImageView time_check_img2;
	private ImageView time_check_img3;
	private ImageView time_check_img4;
	private ImageView time_check_img5;
	private ImageView time_check_img6;
	private ImageView time_check_img7;
	
	/**
	 * Radio images in row order, from 0 seconds at index 0 to 1800 seconds at index 7.
	 */
	private ImageView[] imageview={time_check_img0,time_check_img1,time_check_img2,time_check_img3,
			time_check_img4,time_check_img5,time_check_img6,time_check_img7};
	
	private int[] imageview_id={R.id.time_check_img0,R.id.time_check_img1,R.id.time_check_img2,R.id.time_check_img3,
			R.id.time_check_img4,R.id.time_check_img5,R.id.time_check_img6,R.id.time_check_img7};
	
	private TextView timeout_save;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// Window features go in before setContentView, as they must.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		initWindowsStyle();
		setContentView(R.layout.dialog_timeout);
		
		mode_name = getIntent().getStringExtra("mode_name");
		// Must run before the listener calls below, since linear holds nulls until init binds it.
		init();
		
		// Each row gets its own Lin_btn instance; they behave the same because the handler
		// switches on the clicked view's id.
		linear[0].setOnClickListener(new Lin_btn());
		linear[1].setOnClickListener(new Lin_btn());
		linear[2].setOnClickListener(new Lin_btn());
		linear[3].setOnClickListener(new Lin_btn());
		linear[4].setOnClickListener(new Lin_btn());
		linear[5].setOnClickListener(new Lin_btn());
		linear[6].setOnClickListener(new Lin_btn());
		linear[7].setOnClickListener(new Lin_btn());
		
		// The save button shares the listener; its case in the switch finishes the activity
		// instead of changing the value.
		timeout_save.setOnClickListener(new Lin_btn());
	}
	
	/**
	 * Order matters here: the static preferences are redirected and views bound before
	 * show_is_switch draws the stored choice.
	 */
	private void init(){
		//接收传递过来的参数
		Log.i("www", "屏幕超时对话框当前模式名称"+mode_name);
		//获取对象
		ProfileManagerActivity.Shared_Profile_Manager=
		getSharedPreferences(mode_name, MODE_PRIVATE);
		
		timeout_save=(TextView) findViewById(R.id.timeout_save);
		
		for (int i = 0; i < linear.length; i++) {
			linear[i]=(LinearLayout) findViewById(linear_id[i]);
		}
		for (int i = 0; i < imageview.length; i++) {
			imageview[i]=(ImageView) findViewById(imageview_id[i]);
		}
		
		show_is_switch();
	}
	
	//显示开关状态
	private void show_is_switch(){

		// 60 is the fallback for a profile with no stored timeout, selecting the fifth row.
		int time=ProfileManagerActivity.Shared_Profile_Manager.getInt("timeout_statu", 60);
			
		// RadioChange also saves, so the fallback is written to the profile when the key was
		// missing.
		RadioChange(time);

	}
	
	//单选按钮状态改变
	private void RadioChange(int time){
		// Commits synchronously before the images change.
		ProfileManagerActivity.Shared_Profile_Manager.edit().putInt("timeout_statu", time).commit();
		
		// Value 0 and any value outside the eight cases both leave this at 0, so an unknown stored
		// number shows the first row as selected while that number is still saved.
		int tag_img=0;
		
		//根据当前模式 设置选中  
		switch (time) {
		case 0:
			imageview[0].setImageResource(R.drawable.radio_on);
			tag_img=0;
			break;
			
		case 6: //6s
			imageview[1].setImageResource(R.drawable.radio_on);
			tag_img=1;
			break;
			
		case 15: //15s
			imageview[2].setImageResource(R.drawable.radio_on);
			tag_img=2;
			break;
			
		case 30://30s
			imageview[3].setImageResource(R.drawable.radio_on);
			tag_img=3;
			break;

		case 60://1min 
			imageview[4].setImageResource(R.drawable.radio_on);
			tag_img=4;
			break;
		
		case 120:
			imageview[5].setImageResource(R.drawable.radio_on);
			tag_img=5;
			break;
			
		case 600:
			imageview[6].setImageResource(R.drawable.radio_on);
			tag_img=6;
			break;
			
		case 1800://30min
			imageview[7].setImageResource(R.drawable.radio_on);
			tag_img=7;
			break;
			
		default:
			break;
		}
		
		//除去不该选中状态的item
		for (int i = 0; i < imageview.length; i++) {
			
			// Sets every image, so only the row at tag_img stays on and any earlier selection is
			// cleared.
			if (i!=tag_img) {
				
				imageview[i].setImageResource(R.drawable.radio_off);
				
			}else{
				
				imageview[i].setImageResource(R.drawable.radio_on);
	
			}
			
		}
	}
	
	//无标题
	private void initWindowsStyle() {
		requestWindowFeature(Window.FEATURE_NO_TITLE); // 去掉标题栏
		// 去掉信息栏
		Window window = getWindow();
		window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
	}
		
	//单选添加时间
	class Lin_btn implements OnClickListener{

		/**
		 * Maps the clicked id to seconds, e.g. timeout_item_5 gives 120; timeout_save closes the
		 * screen, and other ids are ignored.
		 */
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.timeout_item_0:
				RadioChange(0);
				break;
				
			case R.id.timeout_item_1:
				RadioChange(6);
				break;
				
			case R.id.timeout_item_2:
				RadioChange(15);
				break;
				
			case R.id.timeout_item_3:
				RadioChange(30);
				break;
			
			case R.id.timeout_item_4:
				RadioChange(60);
				break;
				
			case R.id.timeout_item_5:
				RadioChange(120);
				break;
				
			case R.id.timeout_item_6:
				RadioChange(600);
				break;
				
			case R.id.timeout_item_7:
				RadioChange(1800);
				break;
				
			case R.id.timeout_save:
				// No save step is needed here because RadioChange has already committed the
				// choice.
				finish();
				break;
				
			default:
				break;
			}
			
		}
		
	}

	
}
