/*
 * Shows a prompt with two buttons: one opens a store listing through a view intent, the other
 * closes this screen.
 */
package valnorio.batterysaver;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

public class NewLoadActivity extends Activity{

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.newlog);
		getLoadView();
	}
	public void getLoadView()
    {
		TextView textViewload = (TextView)findViewById(R.id.new_download_btn);
		textViewload.setOnClickListener(new View.OnClickListener() {
			
			
			@Override
			public void onClick(View v) {
				// The store page opens in whichever app handles the view intent; this screen stays
				// open underneath it.
				startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.example.booster")));
			}
		});
		TextView textViewlater = (TextView)findViewById(R.id.new_later_btn);
		textViewlater.setOnClickListener(new View.OnClickListener() {
			
			
			@Override
			public void onClick(View v) {
				// Later just finishes the screen and stores no choice.
				finish();
			}
		});

		
    }
	
}
