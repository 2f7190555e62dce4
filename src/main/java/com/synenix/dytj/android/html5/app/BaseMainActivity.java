/*
 * Base Cordova activity that tracks whether it is visible and wires up the static service helpers.
 * onCreate starts the Cordova web view, then hands this activity to Utils and each manager, so
 * their static methods work only after a subclass has called super.onCreate. The public isRunning
 * flag is true between onStart and onStop.
 */
package com.synenix.dytj.android.html5.app;

import android.os.Bundle;

import com.synenix.dytj.android.html5.Utils;
import com.synenix.dytj.android.html5.service.DeviceInfoManager;
import com.synenix.dytj.android.html5.service.NetworkInfoManager;
import com.synenix.dytj.android.html5.service.PackageManager;
import com.synenix.dytj.android.html5.service.PreferenceManager;

import org.apache.cordova.CordovaActivity;

public class BaseMainActivity extends CordovaActivity{
	public static boolean isRunning = false;
	
	@Override
	protected void onStart() {
		super.onStart();
		isRunning = true;
	}
	
	@Override
	protected void onStop() {
		super.onStop();
		isRunning = false;
	}
	
	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        super.init();
        String packageName = this.getApplicationContext().getPackageName();
		Utils.init(this, packageName);
		PreferenceManager.init(this);
		DeviceInfoManager.init(this);
		NetworkInfoManager.init(this);
		PackageManager.init(this);
    }
	
	@Override
    public void onDestroy() {
        super.onDestroy();
    }
}
