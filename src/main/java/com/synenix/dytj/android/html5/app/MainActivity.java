/*
 * Launcher activity that unpacks the bundled matrix and app zips into local folders on first run,
 * then points the web view at the unpacked matrix index page. A marker folder records a finished
 * unpack, so later launches go straight to loading.
 */
package com.synenix.dytj.android.html5.app;

import android.os.Bundle;

import com.synenix.dytj.android.html5.Utils;

import java.io.File;

public class MainActivity extends BaseMainActivity{
	private static final String MATRIX_ASSET = "matrix.zip";
	private static final String APP_ASSET = "app.zip";
	private static final String MATRIX_LANDING_PAGE = "index.html";
	private static final String UNPACKED_MARKER = ".unpacked";

	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        super.init();

		// Everything keys off the marker folder made once both zips are extracted: if it exists,
		// assets are unpacked; a first launch cut short unpacks them again.
		String matrixEntryPoint = Utils.getMatrixFolder()+"/"+MATRIX_LANDING_PAGE;
		File unpacked = new File(Utils.getMatrixFolder()+"/"+UNPACKED_MARKER);
		if(!unpacked.exists()){
			File matrixBase = new File(Utils.getMatrixFolderBase());
			matrixBase.mkdir();
			File matrix = new File(Utils.getMatrixFolder());
			matrix.mkdir();
			boolean extracted = Utils.unpackZip(MATRIX_ASSET, Utils.getMatrixFolder(), true);
			
			File appBase = new File(Utils.getAppFolderBase());
			appBase.mkdir();
			File app = new File(Utils.getAppFolder());
			app.mkdir();
			// The unpack call sits before the && so the app zip is still extracted when the matrix
			// unpack failed; extracted ends true only if both succeeded.
			extracted = Utils.unpackZip(APP_ASSET, Utils.getAppFolder(), true) && extracted;
			String app_type = null;
			try{
				app_type = Utils.getStringResourceValue("app_type");
			}catch(Exception e){
			}
			// A failed or missing app_type lookup leaves null, which is handled the same as C2.
			if(app_type==null || "C2".equals(app_type)){
				Utils.overwriteAppLandingPage();
			}
			// The marker is made only when both zips unpacked, so a failed unpack is tried again
			// on the next launch.
			if(extracted){
				unpacked.mkdir();
			}
		}
		File upgradeFolder = new File(Utils.getUpgradeFolder());
		upgradeFolder.mkdir();
		
		String launchUrl = "file://"+matrixEntryPoint;
		
        Utils.log("######## launchUrl:"+launchUrl);
        loadUrl(launchUrl);
    }
	
}
