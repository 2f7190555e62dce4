package com.synenix.dytj.android.html5.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;

import com.synenix.dytj.android.html5.Launch;
import com.synenix.dytj.android.html5.app.MainActivity;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Each service call as a caller reaches it, after MainActivity has run the managers' init. */
@RunWith(RobolectricTestRunner.class)
public class ServicesTest {
	private Activity activity;

	@Before
	public void launch() {
		// Each test starts the activity first, since the managers are called only after its init
		// has run.
		activity = Launch.start(MainActivity.class);
	}

	@Test
	public void deviceIdIsActivatedOnlyWhenFlaggedTrue() {
		// Only an id ending in ":true" counts as activated; ":false" and a bare id do not.
		PreferenceManager.saveDeviceId("abc:false");
		assertFalse(PreferenceManager.isActivated());
		PreferenceManager.saveDeviceId("abc");
		assertFalse(PreferenceManager.isActivated());
		PreferenceManager.saveDeviceId("abc:true");
		assertTrue(PreferenceManager.isActivated());
		// A null or blank id is ignored and leaves the last saved id in place.
		PreferenceManager.saveDeviceId(null);
		PreferenceManager.saveDeviceId(" ");
		assertEquals("abc:true", PreferenceManager.getDeviceId());
	}

	@Test
	public void versionsAreMinusOneUntilSet() {
		// A version that was never set reads as -1.
		assertEquals(-1, PreferenceManager.getBaseVersion());
		assertEquals(-1, PreferenceManager.getMatrixVersion());
		assertEquals(-1, PreferenceManager.getAppVersion());
		// Each setter changes only its own version, so three distinct values show they do not
		// overlap.
		PreferenceManager.setBaseVersion(3);
		PreferenceManager.setMatrixVersion(4);
		PreferenceManager.setAppVersion(5);
		assertEquals(3, PreferenceManager.getBaseVersion());
		assertEquals(4, PreferenceManager.getMatrixVersion());
		assertEquals(5, PreferenceManager.getAppVersion());
	}

	@Test
	public void namedPreferencesIgnoreNulls() {
		PreferenceManager.setPreference("colour", "blue");
		// A null value does not overwrite the stored one.
		PreferenceManager.setPreference("colour", null);
		assertEquals("blue", PreferenceManager.getPreference("colour"));
		// A null key yields null rather than failing.
		assertNull(PreferenceManager.getPreference(null));
	}

	@Test
	public void networkInfoOfTheActiveNetworkOrEmpty() throws Exception {
		ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
		JSONObject info = NetworkInfoManager.getNetworkInfo();
		// Type and subtype are copied from the active NetworkInfo.
		assertEquals(cm.getActiveNetworkInfo().getType(), info.getInt("type"));
		assertEquals(cm.getActiveNetworkInfo().getSubtype(), info.getInt("subtype"));
		// The empty alternative covers a host with no wlan0, where getMACAddress gives "".
		assertTrue(info.getString("macWlan0").matches("|([0-9A-F]{2}:){5}[0-9A-F]{2}"));
		// The address is empty or a dotted IPv4 that is not loopback, as getIPAddress(true)
		// returns.
		assertTrue(info.getString("ip").matches("|\\d+\\.\\d+\\.\\d+\\.\\d+") && !info.getString("ip").startsWith("127."));
		// With no active network the returned JSON object has no keys at all.
		shadowOf(cm).setActiveNetworkInfo(null);
		assertEquals(0, NetworkInfoManager.getNetworkInfo().length());
	}

	@Test
	public void installedPackagesByName() throws Exception {
		// An extra package is registered through the shadow so the listing has more than the app
		// itself.
		PackageInfo other = new PackageInfo();
		other.packageName = "org.example.other";
		shadowOf(activity.getPackageManager()).installPackage(other);
		String packages = PackageManager.getPackageInfo(0).toString();
		// Each package appears as an object holding only its packageName, the app's own included.
		assertTrue(packages.contains("{\"packageName\":\"hk.telnorix.dmjs.kgzyf\"}"));
		assertTrue(packages.contains("{\"packageName\":\"org.example.other\"}"));
	}
}
