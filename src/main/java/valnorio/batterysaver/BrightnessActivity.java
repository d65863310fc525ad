/*
 * Lets the user pick the "brightness_statu" value of the profile preferences named by the
 * mode_name extra, previewing it on this window only. The end of each drag commits the value at
 * once, so the save button just closes the screen.
 */
package valnorio.batterysaver;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.SeekBar;
import android.widget.TextView;

public class BrightnessActivity extends Activity {

	private SeekBar br_seekBar;
	private TextView bri_txt;
	private TextView bri_save;
	private WindowManager.LayoutParams layoutParams;
	private String mode_name;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// requestWindowFeature has to run before setContentView, so both of its calls come first.
		initWindowsStyle();

		requestWindowFeature(Window.FEATURE_NO_TITLE);// 去顶部标题栏
		setContentView(R.layout.brightness);
		mode_name = getIntent().getStringExtra("mode_name");
		init();
		// 保存
		bri_save.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				BrightnessActivity.this.finish();
			}
		});
		// 拖动监听
		br_seekBar
				.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
					// 停止拖动
					@Override
					public void onStopTrackingTouch(SeekBar seekBar) {
						// Committed on each release, so leaving the screen by any button or key
						// keeps the last dragged value.
						ProfileManagerActivity.Shared_Profile_Manager.edit()
								.putInt("brightness_statu",
										seekBar.getProgress()).commit();
					}

					@Override
					public void onStartTrackingTouch(SeekBar seekBar) {
						// Resets the bar to the stored value, or 128 when none is stored, as a
						// drag begins.
						br_seekBar
								.setProgress(ProfileManagerActivity.Shared_Profile_Manager
										.getInt("brightness_statu", 128));
						bri_txt.setText(ProfileManagerActivity.Shared_Profile_Manager
								.getInt("brightness_statu", 128)
								* 100
								/ 255
								+ " %");

					}

					/**
					 * 过程中
					 */
					@Override
					public void onProgressChanged(SeekBar seekBar,
							int progress, boolean fromUser) {
						layoutParams = getWindow().getAttributes();
						// Treats 255 as full brightness: progress 128 gives about 0.50 here, and
						// the label shows 128 * 100 / 255 = 50, because integer division drops the
						// fraction.
						layoutParams.screenBrightness = progress / 255f;// 设置当前Activity 亮度
						getWindow().setAttributes(layoutParams); //设置亮度生效
						bri_txt.setText(getString(R.string.ba_title) + " "
								+ progress * 100 / 255 + "%");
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

	private void init() {
		Log.i("www", "亮度对话框当前模式名称" + mode_name);
		// Points the shared static handle at this profile's file, which the listeners above then
		// read and write.
		ProfileManagerActivity.Shared_Profile_Manager = getSharedPreferences(
				mode_name, Context.MODE_PRIVATE);
		br_seekBar = (SeekBar) findViewById(R.id.br_seekBar);
		bri_txt = (TextView) findViewById(R.id.bri_txt);
		bri_save = (TextView) findViewById(R.id.bri_save);
		getbrightness();

	}

	private void getbrightness() {
		int bri = ProfileManagerActivity.Shared_Profile_Manager.getInt(
				"brightness_statu", 128);
		Log.i("www", "亮度对话框  亮度" + bri);
		br_seekBar.setProgress(bri);
		bri_txt.setText(getString(R.string.ba_title) + bri * 100 / 255 + " %");
	}

}
