/*
 * Demo activity that shows its layout and logs the locale country and language, whether a given
 * package is installed and whether a network is connected. It then opens the share chooser with
 * sample strings.
 */
package de.tordato.androidlibrary;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;

public class MainActivity extends Activity {
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		
		Log.v("Common country", CommonUtils_Android._getCountryCode());
		Log.v("Common country", CommonUtils_Android._getLanguageCode());
		Log.v("Tiny Airport installed", CommonUtils_Android._filterInstalledApps("de.tordato.tinyairport") ? "yes":"no");
		Log.v("_isInternetConnectionAvailable", CommonUtils_Android._isInternetConnectionAvailable() ? "yes":"no");
		CommonUtils_Android._onEmail("prova", "prova1", "prova2");
	}
	
	
	
}
