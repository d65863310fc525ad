/*
 * Shows five radio rows for the "Low_Duration_statu" value of the profile named by the mode_name
 * extra. init binds the rows and icons through their id arrays, and show_is_switch draws the
 * stored choice. Each row click goes through Radio_btn to RadioChange, which commits the value at
 * once and redraws, so OK only closes the dialog.
 */
package valnorio.batterysaver;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Dialog that picks "Low_Duration_statu" from 30, 40, 50, 60 or 70, defaulting to 50.
 */
public class Dialog_Duration_Activity extends Activity {

	private TextView duration_dialog_btn_ok;
	private String mode_name;

	private LinearLayout duration_dialog_item1;
	private LinearLayout duration_dialog_item2;
	private LinearLayout duration_dialog_item3;
	private LinearLayout duration_dialog_item4;
	private LinearLayout duration_dialog_item5;
	private ImageView duration_dialog_text1;
	private ImageView duration_dialog_text2;
	private ImageView duration_dialog_text3;
	private ImageView duration_dialog_text4;
	private ImageView duration_dialog_text5;
	
	/**
	 * Java copies these field values when the object is built, and the fields are still null then,
	 * so this array and imageview start as five nulls until init fills them from the id arrays;
	 * the named fields themselves stay null.
	 */
	private LinearLayout[] linear = { duration_dialog_item1,
			duration_dialog_item2, duration_dialog_item3,
			duration_dialog_item4, duration_dialog_item5 };
	/**
	 * Parallel to imageview_id: row i and icon i share index i.
	 */
	private int[] linear_id = { R.id.duration_dialog_item1,
			R.id.duration_dialog_item2, R.id.duration_dialog_item3,
			R.id.duration_dialog_item4, R.id.duration_dialog_item5 };

	private ImageView[] imageview = { duration_dialog_text1,
			duration_dialog_text2, duration_dialog_text3,
			duration_dialog_text4, duration_dialog_text5 };
	private int[] imageview_id = { R.id.duration_dialog_text1,
			R.id.duration_dialog_text2, R.id.duration_dialog_text3,
			R.id.duration_dialog_text4, R.id.duration_dialog_text5 };


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		initWindowsStyle();

		requestWindowFeature(Window.FEATURE_NO_TITLE);// 去顶部标题栏

		mode_name = getIntent().getStringExtra("mode_name");
		setContentView(R.layout.dialog_duration);
		// init has to run before the loop below, because until then linear holds only nulls.
		init(this);

		for (int i = 0; i < linear.length; i++) {
			linear[i].setOnClickListener(new Radio_btn());
		}
		// ok
		duration_dialog_btn_ok.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Dialog_Duration_Activity.this.finish();
			}
		});
	}

	private void initWindowsStyle() {
		// 没有标题
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		// 全屏
		this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
	}

	private void init(Context context) {
		Log.i("www", "信号持续对话框当前模式名称" + mode_name);
		ProfileManagerActivity.Shared_Profile_Manager = context
				.getSharedPreferences(mode_name, Context.MODE_PRIVATE);

		for (int i = 0; i < linear.length; i++) {
			linear[i] = (LinearLayout) findViewById(linear_id[i]);
		}
		for(int i=0;i<imageview_id.length;i++){
			imageview[i]=(ImageView)findViewById(imageview_id[i]);
		}
		duration_dialog_btn_ok = (TextView) findViewById(R.id.duration_dialog_btn_ok);

		show_is_switch();
	}

	private void show_is_switch() {
		// RadioChange commits the value read here, so a profile without the key gets 50 written as
		// soon as the dialog opens.
		int duration = ProfileManagerActivity.Shared_Profile_Manager.getInt(
				"Low_Duration_statu", 50);

		RadioChange(duration);

	}
	
	/**
	 * 保存所选时长并切换单选按钮状态
	 * @param duration
	 */
	private void RadioChange(int duration){
		
		ProfileManagerActivity.Shared_Profile_Manager.edit().putInt(
				"Low_Duration_statu", duration).commit();
		// A value outside the five cases keeps 0 here, so a stored 45, for example, lights the
		// first row while 45 stays stored.
		int tag_img = 0;

		switch (duration) {
		case 30:
			imageview[0].setImageResource(R.drawable.radio_on);
			tag_img = 0;
			break;
		case 40:
			imageview[1].setImageResource(R.drawable.radio_on);
			tag_img = 1;
			break;
		case 50:
			imageview[2].setImageResource(R.drawable.radio_on);
			tag_img = 2;
			break;
		case 60:
			imageview[3].setImageResource(R.drawable.radio_on);
			tag_img = 3;
			break;
		case 70:
			imageview[4].setImageResource(R.drawable.radio_on);
			tag_img = 4;
			break;
		}

		// Turns every icon off except the chosen one, so only one row shows as selected.
		for (int i = 0; i < imageview.length; i++) {
			if (i != tag_img) {
				imageview[i].setImageResource(R.drawable.radio_off);
			}else{
				imageview[i].setImageResource(R.drawable.radio_on);
			}
		}
		
	}

	class Radio_btn implements View.OnClickListener {
		@Override
		public void onClick(View v) {
			// Each row maps to 30 plus 10 per position after the first, e.g. the fourth row gives
			// 60.
			switch (v.getId()) {
			case R.id.duration_dialog_item1:
				RadioChange(30);
				break;
			case R.id.duration_dialog_item2:
				RadioChange(40);
				break;
			case R.id.duration_dialog_item3:
				RadioChange(50);
				break;
			case R.id.duration_dialog_item4:
				RadioChange(60);
				break;
			case R.id.duration_dialog_item5:
				RadioChange(70);
				break;
			}
		}
	}

}
