/*
 * Stores the application context in a static field when the process starts, so static helpers can
 * reach system services without an Activity. getAppContext returns null until onCreate has run.
 */
package de.tordato.androidlibrary;

import android.app.Application;
import android.content.Context;

public class WK_Application extends Application {
	 private static WK_Application mInstance = null;
	 private static Context context;
	 public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
        mInstance = this;
    }

    public static WK_Application getInstance() {
         if(null == mInstance){
                 mInstance = new WK_Application();
         }
         return mInstance;
     }

     public static Context getAppContext() {
         return WK_Application.context;
     }
}
