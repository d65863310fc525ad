/*
 * Shows a title-less dialog of seven selectable rows and saves the picked row to the package-named
 * preferences under "wifi_off_item". onCreate sets the layout, calls init, and then attaches
 * Radio_btn listeners to every row and also to the OK text. Radio_btn maps a row click to that
 * row's image ID for RadioChange, which turns that image on, turns the other six off and commits
 * the choice. A click on the OK text instead reaches the finish branch of the same switch, so all
 * clicks in this dialog go through Radio_btn.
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

public class Dialog_wifiOff_Activity extends Activity {

	private LinearLayout wifi_off_item1;
	private LinearLayout wifi_off_item2;
	private LinearLayout wifi_off_item3;
	private LinearLayout wifi_off_item4;
	private LinearLayout wifi_off_item5;
	private LinearLayout wifi_off_item6;
	private LinearLayout wifi_off_item7;
	private ImageView wifi_off_img1;
	private ImageView wifi_off_img2;
	private ImageView wifi_off_img3;
	private ImageView wifi_off_img4;
	private ImageView wifi_off_img5;
	private ImageView wifi_off_img6;
	private ImageView wifi_off_img7;
	private TextView wifi_dialog_off_ok;
	SharedPreferences sharedPreferences;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.dialog_wifi_off);
		// init has to come before the setOnClickListener calls, since it is what fills the row and
		// OK fields.
		init(this);

		wifi_off_item1.setOnClickListener(new Radio_btn());
		wifi_off_item2.setOnClickListener(new Radio_btn());
		wifi_off_item3.setOnClickListener(new Radio_btn());
		wifi_off_item4.setOnClickListener(new Radio_btn());
		wifi_off_item5.setOnClickListener(new Radio_btn());
		wifi_off_item6.setOnClickListener(new Radio_btn());
		wifi_off_item7.setOnClickListener(new Radio_btn());

		// The OK text shares the row listener class, and its ID is handled by its own case in
		// Radio_btn that closes the dialog.
		wifi_dialog_off_ok.setOnClickListener(new Radio_btn());

	}

	/**
	 * Loops over the seven image IDs. The match gets the "on" drawable and its resource ID is
	 * stored under "wifi_off_item" via a blocking commit, while each non-match gets the "off"
	 * drawable. So exactly one image shows on whenever id is in the list. If id is not in the
	 * list, all seven show off and the stored value is left as it was.
	 */
	private void RadioChange(int id) {

		int item[] = { R.id.wifi_off_img1, R.id.wifi_off_img2,
				R.id.wifi_off_img3, R.id.wifi_off_img4, R.id.wifi_off_img5,
				R.id.wifi_off_img6, R.id.wifi_off_img7 };
		for (int i = 0; i < item.length; i++) {
			if (item[i] == id) {

				ImageView img = (ImageView) findViewById(item[i]);
				img.setImageResource(R.drawable.btn_radio_on);

				sharedPreferences.edit().putInt("wifi_off_item", item[i])
						.commit();
			}

			if (item[i] != id) {

				ImageView img = (ImageView) findViewById(item[i]);

				img.setImageResource(R.drawable.btn_radio_off);
			}
		}

	}

	/**
	 * Maps each row ID to the image with the same number (item7 to img7) and routes the OK ID to
	 * finish. Any other ID is ignored, and so is a row added to the layout without a case here.
	 */
	class Radio_btn implements OnClickListener {

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.wifi_off_item1:
				RadioChange(R.id.wifi_off_img1);
				break;
			case R.id.wifi_off_item2:
				RadioChange(R.id.wifi_off_img2);
				break;
			case R.id.wifi_off_item3:
				RadioChange(R.id.wifi_off_img3);
				break;
			case R.id.wifi_off_item4:
				RadioChange(R.id.wifi_off_img4);
				break;
			case R.id.wifi_off_item5:
				RadioChange(R.id.wifi_off_img5);
				break;
			case R.id.wifi_off_item6:
				RadioChange(R.id.wifi_off_img6);
				break;
			case R.id.wifi_off_item7:
				RadioChange(R.id.wifi_off_img7);
				break;
			case R.id.wifi_dialog_off_ok:
				finish();
				break;
			}

		}
	}

	/**
	 * Uses the package name as the preferences file name, shared with the other wifi dialogs. It
	 * then binds all seven rows, seven images and the OK text from the layout already set in
	 * onCreate.
	 */
	private void init(Context context) {
		sharedPreferences = context.getSharedPreferences(context.getPackageName(), MODE_PRIVATE);

		wifi_off_item1 = (LinearLayout) findViewById(R.id.wifi_off_item1);
		wifi_off_item2 = (LinearLayout) findViewById(R.id.wifi_off_item2);
		wifi_off_item3 = (LinearLayout) findViewById(R.id.wifi_off_item3);
		wifi_off_item4 = (LinearLayout) findViewById(R.id.wifi_off_item4);
		wifi_off_item5 = (LinearLayout) findViewById(R.id.wifi_off_item5);
		wifi_off_item6 = (LinearLayout) findViewById(R.id.wifi_off_item6);
		wifi_off_item7 = (LinearLayout) findViewById(R.id.wifi_off_item7);

		wifi_off_img1 = (ImageView) findViewById(R.id.wifi_off_img1);
		wifi_off_img2 = (ImageView) findViewById(R.id.wifi_off_img2);
		wifi_off_img3 = (ImageView) findViewById(R.id.wifi_off_img3);
		wifi_off_img4 = (ImageView) findViewById(R.id.wifi_off_img4);
		wifi_off_img5 = (ImageView) findViewById(R.id.wifi_off_img5);
		wifi_off_img6 = (ImageView) findViewById(R.id.wifi_off_img6);
		wifi_off_img7 = (ImageView) findViewById(R.id.wifi_off_img7);
		wifi_dialog_off_ok = (TextView) findViewById(R.id.wifi_dialog_off_ok);

	}
}
