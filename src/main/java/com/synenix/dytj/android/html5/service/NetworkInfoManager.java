/*
 * Reports the active network as JSON, using the context stored by init; calling getNetworkInfo
 * before init fails on the null context.
 */
package com.synenix.dytj.android.html5.service;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.synenix.dytj.android.html5.Utils;

import org.json.JSONException;
import org.json.JSONObject;

public class NetworkInfoManager {

	private static Context context = null;
	
	public static void init(Context _context)
	{
		context = _context;
	}
 		
    /**
     * Get the network info
     * @return the json object
     * @throws JSONException
     */
    public static JSONObject getNetworkInfo() throws JSONException
    {
        JSONObject jo = new JSONObject();
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo ni = cm.getActiveNetworkInfo();
        // With no active network the object comes back empty, so an empty result means offline.
        // type and subtype hold the raw integer codes from NetworkInfo.
        if (ni != null)
        {
            jo.put("type", ni.getType());
            jo.put("subtype", ni.getSubtype());
            jo.put("macWlan0", Utils.getMACAddress("wlan0"));
            jo.put("ip", Utils.getIPAddress(true));
        }
        return jo;
    }
}
