/*
 * Shows live battery details on a full-screen page. onCreate sizes the layout for the screen,
 * binds seven text views and a level image, adds a banner ad and registers for battery-changed
 * broadcasts. Each broadcast refills the shared BatteryInfo, and updataView then redraws the text
 * and image from it. Back and the back text view open MainActivity and close this screen, and the
 * about text view or a menu item opens AboutActivity. onDestroy undoes the registration and
 * destroys the ad.
 */
package valnorio.batterysaver;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;

import java.text.DecimalFormat;

/**
 * 电池信息
 */
public class BatteryInfoActivity extends Activity
{
	/** 电池信息 */
	private TextView[] textView;
	/** 电池信息类 */
	private BatteryInfo batteryInfo;

	// 返回按钮与关于按钮
	private TextView info_bake, about_txt;

	/**
	 * The banner ad is created in onCreate and destroyed in onDestroy.
	 */
	private AdView adView;
	/** 电池信息的图显示 */
	private ImageView level_img;
	/** 电池信息的背景 */
	private RelativeLayout info_inner_bg;
	/** 适配不同手机屏 */
	private ScrollView info_scroll;

	/** 按电量分级显示的电池图片 */
	private static final int[] LEVEL_IMAGES = { R.drawable.battery1, R.drawable.battery2, R.drawable.battery3, R.drawable.battery4,
			R.drawable.battery5, R.drawable.battery6, R.drawable.battery7, R.drawable.battery8, R.drawable.battery9,
			R.drawable.battery10, R.drawable.battery11, R.drawable.battery12, R.drawable.battery13, R.drawable.battery14,
			R.drawable.battery15, R.drawable.battery16, R.drawable.battery17 };

	/**
	 * Reads batteryInfo and textView, so it is registered only after ini has built them. Because
	 * the battery broadcast is sticky, the latest value arrives right after registration.
	 */
	private BroadcastReceiver br = new BroadcastReceiver()
	{
		@Override
		public void onReceive(Context context, Intent intent)
		{
			if (intent.getAction().equals(Intent.ACTION_BATTERY_CHANGED))
			{
				batteryInfo.ini(intent);
				updataView();
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		initWindowsStyle();
		setContentView(R.layout.batteryinfo);
		// Runs after setContentView, because it looks up views in the layout in order to resize
		// them.
		getHight();

		level_img = (ImageView) findViewById(R.id.img_level);
		ini();

		adView = new AdView(this, AdSize.SMART_BANNER, "YOUR_ADMOB_PUBLISHER_ID");
		LinearLayout layout = (LinearLayout) findViewById(R.id.infoLayout);
		// addView without an index appends the banner after the layout's existing children, at
		// full width.
		layout.addView(adView, new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));
		adView.loadAd(new AdRequest());

		info_bake.setOnClickListener(new OnClickListener()
		{

			@Override
			public void onClick(View v)
			{
				Intent intent = new Intent(BatteryInfoActivity.this, MainActivity.class);
				// MainActivity receives the extra "in" set to 1, the same value the Back key
				// sends.
				intent.putExtra("in", 1);
				startActivity(intent);
				finish();
			}
		});

		about_txt.setOnClickListener(new OnClickListener()
		{

			@Override
			public void onClick(View v)
			{
				Intent intent = new Intent(BatteryInfoActivity.this, AboutActivity.class);
				// REORDER_TO_FRONT brings an existing AboutActivity in this task to the front
				// instead of stacking a new one.
				intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
				startActivity(intent);
			}
		});

		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction(Intent.ACTION_BATTERY_CHANGED);
		registerReceiver(br, intentFilter);
	}

	public boolean onCreateOptionsMenu(Menu menu)
	{

		// 3：更多应用
		menu.add(0, 3, 0, R.string.More_app).setIcon(android.R.drawable.ic_menu_gallery)
				.setAlphabeticShortcut('M');
		// 5：关于
		menu.add(0, 5, 0, R.string.about).setIcon(android.R.drawable.ic_menu_help).setAlphabeticShortcut('C');

		return super.onCreateOptionsMenu(menu);

	}

	public boolean onOptionsItemSelected(MenuItem item)
	{
		Intent intent = new Intent();
		switch (item.getItemId())
		{
		case 3:
			// 跳转到更多
			intent.setAction("android.intent.action.VIEW");

			intent.setData(Uri.parse("http://www.app-vendor.example/products.php"));

			startActivity(intent);
			finish();
			break;
		case 5:
			// 菜单项【关于】的响应
			intent.setClass(BatteryInfoActivity.this, AboutActivity.class);
			startActivity(intent);
			break;
		}
		// Both handled ids still reach the superclass call, and its result is returned.
		return super.onOptionsItemSelected(item);
	}

	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		return keyDown(BatteryInfoActivity.this, keyCode, event);
	}

	private boolean keyDown(Activity activity, int keyCode, KeyEvent event)
	{
		boolean flag = true;
		// Back opens MainActivity and closes this screen, and returns true, so the default Back
		// handling does not run. Other keys return false without calling the superclass.
		if (keyCode == KeyEvent.KEYCODE_BACK)
		{
			Intent intent = new Intent(activity, MainActivity.class);
			intent.putExtra("in", 1);
			activity.startActivity(intent);
			activity.finish();
		}
		else
		{
			flag = false;
		}
		return flag;
	}

	@Override
	public void onDestroy()
	{
		super.onDestroy();
		// Pairs with registerReceiver in onCreate, so battery updates no longer reach the views of
		// a destroyed screen.
		unregisterReceiver(br);
		adView.destroy();
	}

	/**
	 * Picks pixel heights from heightPixels times density. For example, 320 px at density 1.0
	 * gives 320, which is at most 400, so the background gets 400. 800 px at density 1.5 gives
	 * 1200, which is above 480, so it gets 420. Only the middle band also sets the scroll view
	 * height to 220.
	 */
	private void getHight()
	{
		info_inner_bg = (RelativeLayout) findViewById(R.id.info_inner_bg);
		info_scroll = (ScrollView) findViewById(R.id.info_scroll);
		/**
		 * 获取不同屏幕的分辨率，分别给以不同的高度
		 */
		DisplayMetrics ob_dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(ob_dm);
		int screenHeight = ob_dm.heightPixels;
		float density = ob_dm.density;
		ViewGroup.LayoutParams param1 = info_inner_bg.getLayoutParams();
		ViewGroup.LayoutParams param2 = info_scroll.getLayoutParams();
		if (screenHeight * density <= 400)
		{
			Log.i("ww", screenHeight * density + "小于等于400");
			param1.height = 400;
			info_inner_bg.setLayoutParams(param1);
		}
		// 高度要再改动
		else if (screenHeight * density <= 480)
		{
			Log.i("ww", screenHeight * density + "小于等于480");
			param1.height = 340;
			info_inner_bg.setLayoutParams(param1);
			param2.height = 220;
			info_scroll.setLayoutParams(param2);
		}
		else if (screenHeight * density > 480)
		{
			Log.i("ww", screenHeight * density + "大于480");
			param1.height = 420;
			info_inner_bg.setLayoutParams(param1);
		}
		else
		{
			Log.i("ww", screenHeight * density + "其他");
			param1.height = 240;
			info_inner_bg.setLayoutParams(param1);
		}

	}

	/** 电池信息界面初始化 */
	public void ini()
	{
		// The order of these ids fixes the indices used in updataView: 0 health, 1 level, 2
		// temperature, 3 voltage, 4 plugged, 5 status, 6 technology.
		int[] id = { R.id.tv_info_health, R.id.tv_info_level, R.id.tv_info_temperature, R.id.tv_info_voltage, R.id.tv_info_plugged,
				R.id.tv_info_status, R.id.tv_info_technology };
		textView = new TextView[id.length];
		for (int i = 0; i < id.length; i++)
		{
			textView[i] = (TextView) findViewById(id[i]);
		}
		batteryInfo = new BatteryInfo(this);
		info_bake = (TextView) findViewById(R.id.info_bake);
		about_txt = (TextView) findViewById(R.id.about_txt);
	}

	/** 更新电池信息 */
	public void updataView()
	{
		textView[0].setText(batteryInfo.health);
		// Integer arithmetic truncates: level 57 on scale 200 gives 5700 / 200 = 28%.
		textView[1].setText(batteryInfo.level * 100 / batteryInfo.scale + "%");
		DecimalFormat d = new DecimalFormat("#.##");
		// res is reassigned in both branches below, so the text shown is always the Fahrenheit
		// value.
		String res = d.format(batteryInfo.temperature / 10.0f) + " °C";
		final String mobileModel = Build.MODEL.substring(0, 2);
		// On LG models with build ID FRF91, the raw temperature is used without dividing by 10,
		// and the voltage is multiplied by 1000. Elsewhere, raw 305 gives 30.5 °C and 1.8 × 30.5 +
		// 32 = 86.9 °F.
		if (mobileModel.equals("LG") && Build.ID.equals("FRF91"))
		{
			res = d.format(1.8f * batteryInfo.temperature + 32) + " °F";
		}
		else
		{
			res = d.format(1.8f * (batteryInfo.temperature / 10.0f) + 32) + " °F";
		}
		String ob_voltage;
		if (mobileModel.equals("LG") && Build.ID.equals("FRF91"))
		{
			// For example, a raw voltage of 4 is shown as 4000 mV.
			ob_voltage = d.format(batteryInfo.voltage * 1000);
		}

		else
		{
			ob_voltage = d.format(batteryInfo.voltage);
		}
		textView[2].setText(res);
		textView[3].setText(ob_voltage + " mV");

		textView[4].setText(batteryInfo.plugged);
		textView[5].setText(batteryInfo.status);
		textView[6].setText(batteryInfo.technology);

		/*** 刷新显示 ***/

		for (int i = 0; i < textView.length; i++)
		{
			textView[i].invalidate();
		}

		/** 动态更新电池信息的图 **/
		double step = 100 / 17.0;
		// Splits 0–100% into 17 equal steps of about 5.88 each: 50% gives 8.5, which truncates to
		// index 8, the ninth image.
		double percent = batteryInfo.level * (100.0 / batteryInfo.scale);
		int id = (int) (percent / step);
		Log.i("id=============", String.valueOf(id));
		// At 100% the quotient is about 17, one past the last index, so it is clamped to 16.
		if (id >= LEVEL_IMAGES.length)
		{
			id = LEVEL_IMAGES.length - 1;
		}
		level_img.setImageDrawable(getResources().getDrawable(LEVEL_IMAGES[id]));

	}

	/** 这里是设置好了全屏界面显示 */
	private void initWindowsStyle()
	{
		// Must run before setContentView, which is why onCreate calls this first.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
	}

	public void finish()
	{
		// Asks the VM for a garbage collection before every finish, including those from the click
		// handlers, the menu and Back.
		System.gc();
		super.finish();
	}

}
