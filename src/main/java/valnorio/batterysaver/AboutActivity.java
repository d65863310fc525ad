/*
 * Shows a full-screen about page with two tappable text views: one opens the vendor home page
 * through an ACTION_VIEW intent and then closes this screen, the other only closes it.
 */
package valnorio.batterysaver;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

/**
 * 关于Activity
 * 
 */
public class AboutActivity extends Activity
{
	// 显示主页地址
	private TextView ab_Homepage;

	// 退出About界面
	private TextView ab_close;

	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// Window style is set before setContentView, since Android refuses window feature requests
		// made after content has been added.
		initWindowsStyle();
		setContentView(R.layout.about);

		ab_Homepage = (TextView) findViewById(R.id.ab_Homepage);
		ab_close = (TextView) findViewById(R.id.ab_close);

		ab_Homepage.setOnClickListener(new OnClickListener()
		{

			public void onClick(View v)
			{
				// 跳转到主页
				Intent intent = new Intent(Intent.ACTION_VIEW, Uri
						.parse("http://www.app-vendor.example"));
				startActivity(intent);
				// Finishing here removes the about page from the back stack, so leaving the
				// browser does not return to it.
				finish();
			}
		});

		ab_close.setOnClickListener(new OnClickListener()
		{

			public void onClick(View v)
			{
				finish();
			}
		});

	}

	private void initWindowsStyle()
	{
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
	}

}
