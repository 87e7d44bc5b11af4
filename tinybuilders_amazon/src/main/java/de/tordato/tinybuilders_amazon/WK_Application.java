/*
 * Stores the application context in a static field when the Application is created, so static
 * helpers such as CommonUtils_Android can reach system services without an activity.
 */
package de.tordato.tinybuilders_amazon;

import android.app.Application;
import android.content.Context;

/*
 * Application class providing the global application context.
 */
public class WK_Application extends Application{
    
    private static Context context;
    private static WK_Application mInstance = null;
    
    @Override
    public void onCreate(){
        super.onCreate();
        context = getApplicationContext();
        mInstance = this;
    }
    
    public static WK_Application getInstance() {
        if (mInstance == null) {
            mInstance = new WK_Application();
        }
        return mInstance;
    }
    
    /**
     * Returns null until onCreate has run.
     */
    public static Context getAppContext(){
        return context;
    }
}
