package com.synenix.dytj.android.html5;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.webkit.WebView;

import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts one of the app's activities in Robolectric, which stands in for Android here, and prints
 * the URL that Cordova's web view loaded and the files under the files folder. Not a test: the
 * README runs it with -Dtest=Launch and -Dactivity=MainActivity or MainActivityLocalTest.
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {
	@Test
	public void launch() throws Exception {
		// Defaults to MainActivity when -Dactivity is not set. The name is looked up in the app
		// package.
		String name = "com.synenix.dytj.android.html5.app."+System.getProperty("activity", "MainActivity");
		Activity activity = start(Class.forName(name).asSubclass(Activity.class));
		System.out.println("Launch URL: "+loadedUrl(activity));
		Files.walk(activity.getFilesDir().toPath()).forEach(System.out::println);
	}

	public static <T extends Activity> T start(Class<T> type){
		T activity = Robolectric.buildActivity(type).setup().get();
		// Runs the tasks posted to the main looper so the web view has loaded before the caller
		// checks it.
		shadowOf(Looper.getMainLooper()).idle();
		return activity;
	}

	public static String loadedUrl(Activity activity){
		// Throws ClassCastException if the view with id 100 is not a WebView.
		return shadowOf((WebView) activity.findViewById(100)).getLastLoadedUrl();
	}
}
