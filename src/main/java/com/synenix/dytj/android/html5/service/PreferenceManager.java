/*
 * Stores the device id, three version numbers and free-form string settings in the default shared
 * preferences. init sets the shared handle, and every other method reads or writes through it, so
 * init must run before any of them. Each setter writes with commit, which saves before returning.
 */
package com.synenix.dytj.android.html5.service;

import android.content.Context;
import android.content.SharedPreferences;

import com.synenix.dytj.android.html5.Utils;

public class PreferenceManager {
    private static SharedPreferences pref; 

    private static final String PREF_KEY_DEVICE_ID = "PREF_KEY_DEVICE_ID";
    private static final String PREF_KEY_BASE_VERSION = "PREF_KEY_BASE_VERSION";
    private static final String PREF_KEY_MATRIX_VERSION = "PREF_KEY_MATRIX_VERSION";
    private static final String PREF_KEY_APP_VERSION = "PREF_KEY_APP_VERSION";
    
    
    public static void init(Context context){
    	// Later calls keep the first handle, so a second context is ignored.
    	if(pref==null){
    		pref = android.preference.PreferenceManager.getDefaultSharedPreferences(context);
    	}
    }
    
    /**
     * Activation is read from the stored device id: the second colon-separated field must equal
     * true exactly, so "abc:true" is activated while "abc:TRUE", "abc" or no stored id are not.
     */
    public static boolean isActivated(){
    	boolean activated = false;
		String deviceId = getDeviceId();
		if(deviceId!=null && deviceId.length()!=0){
			String[] parts = deviceId.split(":");
			if(parts.length>=2){
				if( parts[1].equals("true") ){
					activated = true;
				}
			}
		}
		return activated;
    }
    
    public static void saveDeviceId(String deviceId){
    	// Null or blank ids are ignored, so an existing id is never cleared here; a non-blank id
    	// is stored untrimmed.
    	if(deviceId==null || deviceId.trim().length()==0)return;
    	
		SharedPreferences.Editor editor = pref.edit();
		editor.putString(PREF_KEY_DEVICE_ID, deviceId);
		editor.commit();
		Utils.log("device id is saved: "+deviceId);
	}
    
    public static String getDeviceId(){
		return pref.getString(PREF_KEY_DEVICE_ID, null);
    }
    
    /**
     * Each version getter returns -1 when its version has never been set.
     */
    public static int getBaseVersion(){
    	return pref.getInt(PREF_KEY_BASE_VERSION, -1);
    }
    
    public static int getMatrixVersion(){
    	return pref.getInt(PREF_KEY_MATRIX_VERSION, -1);
    }
    
    public static int getAppVersion(){
    	return pref.getInt(PREF_KEY_APP_VERSION, -1);
    }
    
    public static void setBaseVersion(int baseVersion){
    	SharedPreferences.Editor editor = pref.edit();
		editor.putInt(PREF_KEY_BASE_VERSION, baseVersion);
		editor.commit();
		Utils.log("preference set baseVersion="+getBaseVersion());
    }
    
    public static void setMatrixVersion(int matrixVersion){
    	SharedPreferences.Editor editor = pref.edit();
		editor.putInt(PREF_KEY_MATRIX_VERSION, matrixVersion);
		editor.commit();
		Utils.log("preference set matrixVersion="+getMatrixVersion());
    }
    
    public static void setAppVersion(int appVersion){
    	SharedPreferences.Editor editor = pref.edit();
		editor.putInt(PREF_KEY_APP_VERSION, appVersion);
		editor.commit();
		Utils.log("preference set appVersion="+getAppVersion());
    }
    
    /**
     * A null name returns null, as does a name with no stored string.
     */
    public static String getPreference(String name){
    	String ret = null;
    	if(name!=null){
    		ret = pref.getString(name, null);
    	}
		return ret;
    }
    
    public static void setPreference(String name, String value){
    	// Writes with a null name or value are skipped rather than removing the key.
    	if(name!=null && value!=null){
	    	SharedPreferences.Editor editor = pref.edit();
			editor.putString(name, value);
			editor.commit();
			Utils.log("preference set appVersion "+name+"="+value);
    	}
    }
    
    
    
}
