/*
 * Test launcher that skips unpacking and loads the matrix landing page straight from the bundled
 * www assets, picking the folder by the version Utils reports.
 */
package com.synenix.dytj.android.html5.app;

import android.os.Bundle;

import com.synenix.dytj.android.html5.Utils;

public class MainActivityLocalTest extends BaseMainActivity{
	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        super.init();
        
		String matrixEntryPoint = "file:///android_asset/www/matrix/"+Utils.getMatrixVersion()+"/index.html";
		Utils.log("Local testing Matrix landing page:"+matrixEntryPoint);
		Utils.log("######## launchUrl:"+matrixEntryPoint);
		loadUrl(matrixEntryPoint);
    }
}
