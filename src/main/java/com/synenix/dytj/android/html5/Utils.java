package com.synenix.dytj.android.html5;

import android.app.Activity;
import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Collections;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * Static helpers for the activities and managers; init must run before any other call.
 */
public class Utils {
	private static final String TAG = "HTML5";

	/**
	 * Stays null until init runs, so every folder or resource method called before init throws
	 * NullPointerException.
	 */
	private static Activity activity = null;
	private static String packageName = null;

	public static void init(Activity _activity, String _packageName)
	{
		activity = _activity;
		packageName = _packageName;
	}

	public static void log(String message){
		Log.d(TAG, message);
	}

	/**
	 * Throws Resources.NotFoundException when the app has no string of that name.
	 */
	public static String getStringResourceValue(String name){
		// getIdentifier gives 0 for an unknown name, and getString(0) is what throws.
		return activity.getString(activity.getResources().getIdentifier(name, "string", packageName));
	}

	public static String getMatrixVersion(){
		return getStringResourceValue("matrix_version");
	}

	public static String getMatrixFolderBase(){
		return activity.getFilesDir().getAbsolutePath()+"/matrix";
	}

	public static String getMatrixFolder(){
		// For example, with matrix_version "1" this is <filesDir>/matrix/1.
		return getMatrixFolderBase()+"/"+getMatrixVersion();
	}

	public static String getAppFolderBase(){
		return activity.getFilesDir().getAbsolutePath()+"/app";
	}

	public static String getAppFolder(){
		return getAppFolderBase()+"/"+getStringResourceValue("app_version");
	}

	public static String getUpgradeFolder(){
		return activity.getFilesDir().getAbsolutePath()+"/upgrade";
	}

	/**
	 * Extracts every entry of the zip, an asset name or a file path, into destFolder; a failure is
	 * logged and returns false.
	 */
	public static boolean unpackZip(String zip, String destFolder, boolean fromAssets){
		try(ZipInputStream zis = new ZipInputStream(fromAssets ? activity.getAssets().open(zip) : new FileInputStream(zip))){
			ZipEntry entry;
			while((entry = zis.getNextEntry())!=null){
				// Entry names are joined onto destFolder as they stand, so nested names rebuild
				// their subfolders.
				File dest = new File(destFolder, entry.getName());
				if(entry.isDirectory()){
					dest.mkdirs();
				}else{
					// Parent folders are made here because a file entry may come before, or
					// without, its directory entry.
					dest.getParentFile().mkdirs();
					// copy stops at the end of the current entry and closes only its output, so
					// zis stays open for the next entry.
					copy(zis, dest);
				}
			}
			return true;
		}catch(IOException e){
			log("unpackZip failed for "+zip+": "+e);
			return false;
		}
	}

	/**
	 * Copies the app's landing page over the matrix landing page.
	 */
	public static void overwriteAppLandingPage(){
		try(InputStream in = new FileInputStream(getAppFolder()+"/index.html")){
			copy(in, new File(getMatrixFolder()+"/index.html"));
		}catch(IOException e){
			log("overwriteAppLandingPage failed: "+e);
		}
	}

	private static void copy(InputStream in, File dest) throws IOException{
		try(OutputStream out = new FileOutputStream(dest)){
			// Only count bytes are written, because a read may fill just part of the buffer.
			byte[] buffer = new byte[8192];
			int count;
			while((count = in.read(buffer))!=-1){
				out.write(buffer, 0, count);
			}
		}
	}

	/**
	 * The interface's hardware address as AA:BB:CC:DD:EE:FF, or "" when there is none.
	 */
	public static String getMACAddress(String interfaceName){
		StringBuilder mac = new StringBuilder();
		try{
			NetworkInterface ni = NetworkInterface.getByName(interfaceName);
			byte[] address = ni==null ? null : ni.getHardwareAddress();
			if(address!=null){
				for(byte b : address){
					// %02X prints a byte as two unsigned hex digits, e.g. -1 as "FF". Six bytes
					// give 17 characters.
					mac.append(mac.length()==0 ? "" : ":").append(String.format("%02X", b));
				}
			}
		}catch(Exception e){
		}
		return mac.toString();
	}

	/**
	 * The first non-loopback IPv4 or IPv6 address (without its zone), or "" when there is none.
	 */
	public static String getIPAddress(boolean useIPv4){
		try{
			for(NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces())){
				for(InetAddress address : Collections.list(ni.getInetAddresses())){
					// With useIPv4 false this matches any non-IPv4 address, i.e. IPv6.
					if(!address.isLoopbackAddress() && (address instanceof Inet4Address)==useIPv4){
						String ip = address.getHostAddress();
						// For example, "fe80::1%wlan0" becomes "fe80::1".
						return useIPv4 ? ip : ip.split("%")[0];
					}
				}
			}
		}catch(Exception e){
		}
		return "";
	}
}
