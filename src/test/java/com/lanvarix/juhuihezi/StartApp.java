/*
 * Runs the app's start-up under Robolectric as a single test and saves PNG images of what it
 * draws. The backend server starts first, so its host properties are in place before the launch
 * screen loads. An optional sign-in then follows the launch screen's started intent into
 * MainActivity. screenshot lays a screen out at a fixed 480×800 and encodes it.
 */
package com.lanvarix.juhuihezi;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import com.lanvarix.juhuihezi.activity.LaunchActivity;
import com.lanvarix.juhuihezi.activity.MainActivity;

import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The program's start on its host, Robolectric (README: mvn -q test -Dtest=StartApp): starts the
 * backend stand-in, launches LaunchActivity and writes target/launch.png. With -Dstart.signin=qq
 * or weibo it also taps that sign-in button and writes target/main.png of the main screen.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

	@Test
	public void start() throws IOException, InterruptedException {
		System.out.println("backend stand-in on port " + TestSupport.backend().port());
		Activity launch = Robolectric.buildActivity(LaunchActivity.class).setup().get();
		screenshot(launch, "target/launch.png");
		String signIn = System.getProperty("start.signin");
		if (signIn != null) {
			// "weibo" taps the Weibo button; any other value, not only "qq", taps the QQ one.
			launch.findViewById("weibo".equals(signIn) ? R.id.weibo_login : R.id.qq_login).performClick();
			TestSupport.waitFor("main screen", () -> shadowOf(launch).peekNextStartedActivity() != null);
			// Robolectric only records the intents an activity starts, so the main screen is built
			// here from the intent the launch screen sent.
			Activity main = Robolectric.buildActivity(MainActivity.class, shadowOf(launch).getNextStartedActivity()).setup().get();
			// the tabs' first replies and images (Picasso hands them over on the looper clock)
			for (int i = 0; i < 40; i++) {
				// 40 rounds of 50 ms on the looper clock, each followed by 50 ms of real sleep,
				// give about 2 s of each for the HTTP threads to reply.
				shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
				Thread.sleep(50);
			}
			screenshot(main, "target/main.png");
		}
	}

	static void screenshot(Activity activity, String path) throws IOException {
		View root = activity.getWindow().getDecorView();
		// The decor view is measured and laid out at exactly the bitmap's size, so the drawing
		// fills the bitmap.
		root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
		root.layout(0, 0, 480, 800);
		Bitmap bitmap = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bitmap));
		// try-with-resources closes the file even when compress throws.
		try (FileOutputStream out = new FileOutputStream(path)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("screenshot: " + path);
	}
}
