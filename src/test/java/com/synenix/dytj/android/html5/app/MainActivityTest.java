/*
 * Runs MainActivity under Robolectric and judges each launch by what it leaves in the files folder
 * and by the URL the web view last loaded. The cases are a first launch, a repeated launch, a
 * launch after a first launch that stopped after the matrix was unpacked, the local-test activity,
 * and the static isRunning flag. The "1" in each path is the version folder that Utils builds from
 * the matrix_version and app_version string resources.
 */
package com.synenix.dytj.android.html5.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.synenix.dytj.android.html5.Launch;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
	@Test
	public void firstLaunchUnpacksTheZipsAndOpensTheAppLandingPage() throws Exception {
		MainActivity activity = Launch.start(MainActivity.class);
		File files = activity.getFilesDir();
		// The page comes from the unpacked copy under the files folder, not from the assets.
		assertEquals("file://"+files+"/matrix/1/index.html", Launch.loadedUrl(activity));
		assertTrue(new File(files, "matrix/1/js/matrix.js").isFile());
		String appPage = Files.readString(new File(files, "app/1/index.html").toPath());
		assertTrue(appPage.contains("App landing page"));
		// Equal contents show the app's landing page was copied over the matrix one after both
		// zips were unpacked.
		assertEquals(appPage, Files.readString(new File(files, "matrix/1/index.html").toPath()));
		assertTrue(new File(files, "upgrade").isDirectory());
	}

	@Test
	public void laterLaunchUnpacksNothingAndLoadsTheSameUrl() throws Exception {
		File files = Launch.start(MainActivity.class).getFilesDir();
		// The index is marked after the first launch so the second launch can be checked for any
		// unpacking or copying.
		File index = new File(files, "matrix/1/index.html");
		Files.writeString(index.toPath(), "kept");
		new File(files, "upgrade").delete();
		MainActivity activity = Launch.start(MainActivity.class);
		assertEquals("file://"+index, Launch.loadedUrl(activity));
		// "kept" surviving shows the second launch neither unpacked the matrix again nor copied
		// the app page over it.
		assertEquals("kept", Files.readString(index.toPath()));
		// The upgrade folder is made again on a later launch even when nothing is unpacked.
		assertTrue(new File(files, "upgrade").isDirectory());
	}

	@Test
	public void launchAfterAnInterruptedFirstLaunchUnpacksTheAppAgain() throws Exception {
		// The launch is simulated as stopped midway by leaving a matrix index with no app folder
		// beside it.
		File files = RuntimeEnvironment.getApplication().getFilesDir();
		File index = new File(files, "matrix/1/index.html");
		index.getParentFile().mkdirs();
		Files.writeString(index.toPath(), "matrix only");
		Launch.start(MainActivity.class);
		// A matrix folder alone is not taken as a finished install: the app is unpacked and its
		// page copied in.
		assertEquals(Files.readString(new File(files, "app/1/index.html").toPath()), Files.readString(index.toPath()));
	}

	@Test
	public void localTestLoadsTheMatrixFromTheAssets() {
		// The local-test activity loads the matrix straight from the bundled assets instead of the
		// files folder.
		assertEquals("file:///android_asset/www/matrix/1/index.html", Launch.loadedUrl(Launch.start(MainActivityLocalTest.class)));
	}

	@Test
	public void isRunningOnlyBetweenStartAndStop() {
		// setup runs the activity through start, so the flag is already set here.
		ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
		assertTrue(BaseMainActivity.isRunning);
		controller.stop();
		assertFalse(BaseMainActivity.isRunning);
	}
}
