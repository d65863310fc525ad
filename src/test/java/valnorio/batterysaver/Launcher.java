/*
 * Provides the test helpers that the other test classes share. start brings the app up the way
 * Android would, waitApplied waits until MainActivity has applied its mode, and awaitApplyThreads
 * waits for MainActivity's background threads so they cannot leak into the next test. The test
 * itself prints the main screen's labels and saves a picture of it.
 */
package valnorio.batterysaver;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the app as Android would, under Robolectric (README: mvn -q test -Dtest=Launcher): the
 * manifest's launcher activity, with the service that its onStart starts created right after it.
 * Prints the main screen's labels once the mode in use has been applied and saves the screen as
 * target/main.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launcher {

	/**
	 * The host's part: launcher intent, create and start, the service that onStart started, the rest of
	 * the activity's start, then the wait for the apply.
	 */
	@SuppressWarnings("unchecked")
	static MainActivity start() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		// The class is taken from the manifest's launcher intent, so the launch follows whatever
		// activity the manifest names.
		Class<? extends Activity> main = (Class<? extends Activity>) Class.forName(launch.getComponent().getClassName());
		ActivityController<? extends Activity> controller = Robolectric.buildActivity(main, launch).create().start();
		// Robolectric only records a startService call, so the test reads the recorded intent and
		// creates the service itself before the activity finishes starting.
		Intent service = shadowOf(app).peekNextStartedService();
		Robolectric.buildService(BatterySaverService.class, service).create();
		// The remaining lifecycle steps, run in the order Android uses after onStart.
		MainActivity activity = (MainActivity) controller.postCreate(null).resume().visible().get();
		waitApplied(activity);
		return activity;
	}

	/** MainActivity applies its mode on a thread after 2 s and hides the spinner on the main thread. */
	static void waitApplied(MainActivity activity) throws InterruptedException {
		View spinner = activity.findViewById(R.id.ProgressBar01);
		// The wait is capped at 10 s; on timeout the method returns without failing and leaves the
		// caller's assertions to report it.
		long end = System.currentTimeMillis() + 10000;
		while (spinner.getVisibility() == View.VISIBLE && System.currentTimeMillis() < end) {
			Thread.sleep(50);
			// Under Robolectric, work posted to the main thread runs only when the looper is
			// idled, so the spinner can be hidden only here.
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	/**
	 * Waits for MainActivity's apply threads to end, so that none of them applies its mode during a
	 * later test.
	 */
	static void awaitApplyThreads() throws InterruptedException {
		for (Thread thread : Thread.getAllStackTraces().keySet()) {
			// Only threads whose class is nested in MainActivity (its name starts with
			// "MainActivity$") are joined, each for up to 5 s.
			if (thread.getClass().getName().startsWith(MainActivity.class.getName() + "$")) {
				thread.join(5000);
			}
		}
	}

	@Test
	public void start_app() throws Exception {
		MainActivity activity = start();
		View root = activity.getWindow().getDecorView();
		print(root);
		// The bitmap is sized to the decor view after it has been laid out by visible().
		Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bitmap));
		// The target directory must already exist, or this constructor throws.
		FileOutputStream out = new FileOutputStream(new File("target", "main.png"));
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
		System.out.println("saved target/main.png");
	}

	private static void print(View view) {
		// Only TextViews with an id are printed, by resource entry name, so labels without an id
		// are skipped.
		if (view instanceof TextView && view.getId() != View.NO_ID) {
			System.out.println(view.getResources().getResourceEntryName(view.getId()) + ": "
					+ ((TextView) view).getText());
		}
		// Walks the view tree depth first, so the labels print in layout order.
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				print(((ViewGroup) view).getChildAt(i));
			}
		}
	}
}
