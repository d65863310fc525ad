/*
 * Shows a title-less dialog of five choices and records the chosen one under "wifi_item_threshold"
 * in the package-named preferences. onCreate sets the layout, calls init to bind views and open
 * the preferences, and then gives each row a Radio_btn listener. Radio_btn converts a row ID into
 * the ID of that row's image, and RadioChange marks that image on, marks the rest off and commits.
 * The OK text only calls finish, since each pick is saved the moment it is made.
 */
package valnorio.batterysaver;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class Dialog_wifiThreshold_Activity extends Activity {

	private LinearLayout wifi_dialog_item1;
	private LinearLayout wifi_dialog_item2;
	private LinearLayout wifi_dialog_item3;
	private LinearLayout wifi_dialog_item4;
	private LinearLayout wifi_dialog_item5;
	private ImageView wifi_dialog_text1;
	private ImageView wifi_dialog_text2;
	private ImageView wifi_dialog_text3;
	private ImageView wifi_dialog_text4;
	private ImageView wifi_dialog_text5;
	private TextView threshold_dialog_btn_ok;
	SharedPreferences sharedPreferences;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.dialog_wifi_threshold);
		// The row and OK fields are null until init binds them, so it must precede the listener
		// setup below.
		init(this);

		wifi_dialog_item1.setOnClickListener(new Radio_btn());
		wifi_dialog_item2.setOnClickListener(new Radio_btn());
		wifi_dialog_item3.setOnClickListener(new Radio_btn());
		wifi_dialog_item4.setOnClickListener(new Radio_btn());
		wifi_dialog_item5.setOnClickListener(new Radio_btn());

		threshold_dialog_btn_ok.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}

	/**
	 * Checks each of the five image IDs against id. The match is drawn "on" and its resource ID is
	 * committed synchronously as the saved choice, while the other four are drawn "off". The saved
	 * int is an R.id value, not a position. An id outside the list leaves all five off and writes
	 * nothing.
	 */
	private void RadioChange(int id) {

		int item[] = { R.id.wifi_dialog_text1, R.id.wifi_dialog_text2,
				R.id.wifi_dialog_text3, R.id.wifi_dialog_text4,
				R.id.wifi_dialog_text5 };
		for (int i = 0; i < item.length; i++) {
			if (item[i] == id) {

				ImageView img = (ImageView) findViewById(item[i]);
				img.setImageResource(R.drawable.btn_radio_on);

				sharedPreferences.edit().putInt("wifi_item_threshold", item[i])
						.commit();
			}

			if (item[i] != id) {

				ImageView img = (ImageView) findViewById(item[i]);

				img.setImageResource(R.drawable.btn_radio_off);
			}
		}

	}

	/**
	 * Pairs each clicked row ID with the image of the same number (item3 to text3) and passes that
	 * to RadioChange. Views without a case are ignored.
	 */
	class Radio_btn implements OnClickListener {

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.wifi_dialog_item1:
				RadioChange(R.id.wifi_dialog_text1);
				break;
			case R.id.wifi_dialog_item2:
				RadioChange(R.id.wifi_dialog_text2);
				break;
			case R.id.wifi_dialog_item3:
				RadioChange(R.id.wifi_dialog_text3);
				break;
			case R.id.wifi_dialog_item4:
				RadioChange(R.id.wifi_dialog_text4);
				break;
			case R.id.wifi_dialog_item5:
				RadioChange(R.id.wifi_dialog_text5);
				break;
			}

		}
	}

	/**
	 * Opens the preferences file named after the package, the same file the other wifi dialogs
	 * write to. It then binds the views, which requires setContentView to have run first.
	 */
	private void init(Context context) {
		sharedPreferences = context.getSharedPreferences(context.getPackageName(), MODE_PRIVATE);

		wifi_dialog_item1 = (LinearLayout) findViewById(R.id.wifi_dialog_item1);
		wifi_dialog_item2 = (LinearLayout) findViewById(R.id.wifi_dialog_item2);
		wifi_dialog_item3 = (LinearLayout) findViewById(R.id.wifi_dialog_item3);
		wifi_dialog_item4 = (LinearLayout) findViewById(R.id.wifi_dialog_item4);
		wifi_dialog_item5 = (LinearLayout) findViewById(R.id.wifi_dialog_item5);

		wifi_dialog_text1 = (ImageView) findViewById(R.id.wifi_dialog_text1);
		wifi_dialog_text2 = (ImageView) findViewById(R.id.wifi_dialog_text2);
		wifi_dialog_text3 = (ImageView) findViewById(R.id.wifi_dialog_text3);
		wifi_dialog_text4 = (ImageView) findViewById(R.id.wifi_dialog_text4);
		wifi_dialog_text5 = (ImageView) findViewById(R.id.wifi_dialog_text5);
		threshold_dialog_btn_ok = (TextView) findViewById(R.id.threshold_dialog_btn_ok);

	}
}
