/*
 * Shows a title-less dialog of five selectable rows and saves which one was picked to the
 * preferences file named after the app package. onCreate sets the layout, calls init to bind the
 * views and open the preferences, and then gives each row its own Radio_btn listener. Radio_btn
 * maps the clicked row to its image ID and hands that ID to RadioChange. RadioChange redraws all
 * five radio images and stores the pick under "wifi_duration_item". The OK text only closes the
 * activity, because every pick is already committed when it is made.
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

public class Dialog_wifiDuration_Activity extends Activity {

	private LinearLayout wifi_duration_item1;
	private LinearLayout wifi_duration_item2;
	private LinearLayout wifi_duration_item3;
	private LinearLayout wifi_duration_item4;
	private LinearLayout wifi_duration_item5;
	private ImageView wifi_duration_img1;
	private ImageView wifi_duration_img2;
	private ImageView wifi_duration_img3;
	private ImageView wifi_duration_img4;
	private ImageView wifi_duration_img5;
	private TextView wifi_dialog_duration_ok;
	SharedPreferences sharedPreferences;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.dialog_wifi_duration);
		// init must run before the listeners are attached, because the row fields stay null until
		// it binds them from the layout.
		init(this);
		wifi_duration_item1.setOnClickListener(new Radio_btn());
		wifi_duration_item2.setOnClickListener(new Radio_btn());
		wifi_duration_item3.setOnClickListener(new Radio_btn());
		wifi_duration_item4.setOnClickListener(new Radio_btn());
		wifi_duration_item5.setOnClickListener(new Radio_btn());

		wifi_dialog_duration_ok.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}

	/**
	 * Walks the five image IDs once. The entry equal to id gets the "on" drawable, and that
	 * resource ID itself is saved with a synchronous commit. Every other entry gets the "off"
	 * drawable. The stored value is a resource ID, not a 1–5 position, so any reader must compare
	 * it against R.id.wifi_duration_img1 through img5. If id matches no entry, all five show off
	 * and nothing is written.
	 */
	private void RadioChange(int id) {

		int item[] = { R.id.wifi_duration_img1, R.id.wifi_duration_img2,
				R.id.wifi_duration_img3, R.id.wifi_duration_img4,
				R.id.wifi_duration_img5 };
		for (int i = 0; i < item.length; i++) {
			if (item[i] == id) {

				// Looks the image up by ID on each pass instead of using the bound img fields, so
				// it only needs the ID to exist in the current content view.
				ImageView img = (ImageView) findViewById(item[i]);
				img.setImageResource(R.drawable.btn_radio_on);

				sharedPreferences.edit().putInt("wifi_duration_item", item[i])
						.commit();
			}

			if (item[i] != id) {

				ImageView img = (ImageView) findViewById(item[i]);

				img.setImageResource(R.drawable.btn_radio_off);
			}
		}

	}

	/**
	 * Turns a clicked row's ID into the matching image's ID (item1 to img1, and so on) so
	 * RadioChange can work on images alone. Clicks from views not listed fall through and do
	 * nothing. It holds no state, so one instance per row behaves the same as a shared one.
	 */
	class Radio_btn implements OnClickListener {

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.wifi_duration_item1:
				RadioChange(R.id.wifi_duration_img1);
				break;
			case R.id.wifi_duration_item2:
				RadioChange(R.id.wifi_duration_img2);
				break;
			case R.id.wifi_duration_item3:
				RadioChange(R.id.wifi_duration_img3);
				break;
			case R.id.wifi_duration_item4:
				RadioChange(R.id.wifi_duration_img4);
				break;
			case R.id.wifi_duration_item5:
				RadioChange(R.id.wifi_duration_img5);
				break;
			}
		}
	}

	/**
	 * Opens the package-named preferences file in private mode. The other wifi dialogs use the
	 * same file under their own keys. It then binds the rows, images and OK text, so it must run
	 * after setContentView.
	 */
	private void init(Context context) {
		sharedPreferences = context.getSharedPreferences(context.getPackageName(), MODE_PRIVATE);
		wifi_duration_item1 = (LinearLayout) findViewById(R.id.wifi_duration_item1);
		wifi_duration_item2 = (LinearLayout) findViewById(R.id.wifi_duration_item2);
		wifi_duration_item3 = (LinearLayout) findViewById(R.id.wifi_duration_item3);
		wifi_duration_item4 = (LinearLayout) findViewById(R.id.wifi_duration_item4);
		wifi_duration_item5 = (LinearLayout) findViewById(R.id.wifi_duration_item5);

		wifi_duration_img1 = (ImageView) findViewById(R.id.wifi_duration_img1);
		wifi_duration_img2 = (ImageView) findViewById(R.id.wifi_duration_img2);
		wifi_duration_img3 = (ImageView) findViewById(R.id.wifi_duration_img3);
		wifi_duration_img4 = (ImageView) findViewById(R.id.wifi_duration_img4);
		wifi_duration_img5 = (ImageView) findViewById(R.id.wifi_duration_img5);

		wifi_dialog_duration_ok = (TextView) findViewById(R.id.wifi_dialog_duration_ok);

	}
}
