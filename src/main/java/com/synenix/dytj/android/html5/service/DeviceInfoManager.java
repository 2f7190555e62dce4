/*
 * Stores the Context passed to init in a static field for later calls.
 */
package com.synenix.dytj.android.html5.service;

import android.content.Context;

public class DeviceInfoManager {

	private static Context context = null;
	
	public static void init(Context _context)
	{
		context = _context;
	}
}
