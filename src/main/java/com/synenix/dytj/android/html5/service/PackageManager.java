/*
 * Lists installed packages as JSON through the Android package manager captured in init, which
 * must run first. The class shares its name with Android's, so that type is written fully
 * qualified.
 */
package com.synenix.dytj.android.html5.service;

import android.app.Activity;
import android.content.pm.PackageInfo;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * All services related to packages and apps
 */
public class PackageManager {

	private static Activity activity = null;
	private static android.content.pm.PackageManager pm = null;
	
	public static void init(Activity _activity)
	{
		activity = _activity;
		pm = activity.getPackageManager();
	}

	public static JSONArray getPackageInfo(int filterFlag) throws JSONException
	{
		JSONArray packageInfos = new JSONArray();
		// filterFlag is passed straight to getInstalledPackages; each result keeps only its
		// package name.
		List<PackageInfo> packages = pm.getInstalledPackages(filterFlag);
		if (packages!=null)
		{
			for (int i = 0; i < packages.size(); i++) 
			{
				PackageInfo p = packages.get(i);
				JSONObject newInfo = new JSONObject();
				newInfo.put("packageName", p.packageName );
				packageInfos.put(newInfo);
			}
		}
		return packageInfos;
	}
}
