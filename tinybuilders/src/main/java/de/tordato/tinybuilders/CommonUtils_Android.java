/*
 * Static helpers that read device state and pass work to other apps through intents. Each public
 * helper reaches the system through the Context stored by WK_Application. The locale and network
 * checks return values directly. The share helpers build a plain-text ACTION_SEND intent, replace
 * every ITUNES_APPURL in the text with a store link made from a package name, and start it from
 * the application context. WK_Application.onCreate must run first, or getAppContext returns null.
 */
package de.tordato.tinybuilders;

import android.app.ListActivity;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;

import java.io.File;
import java.util.List;

public class CommonUtils_Android extends ListActivity {
	/**
	 * Reads the country from the current configuration locale, for example "DE" for a de_DE
	 * locale.
	 */
	public static String _getCountryCode ()
	{
		return WK_Application.getAppContext().getResources().getConfiguration().locale.getCountry();
	}
	
	/**
	 * Reads the language from the same locale, for example "de" for de_DE.
	 */
	public static String _getLanguageCode ()
	{
		return WK_Application.getAppContext().getResources().getConfiguration().locale.getLanguage();
	}

    /**
     * Returns true only when getPackageInfo finds the package; a NameNotFoundException is the only
     * not-installed signal. The activity info that GET_ACTIVITIES asks for is thrown away.
     */
    public static boolean _filterInstalledApps(String _packageName)
    {
        PackageManager pm = WK_Application.getAppContext().getPackageManager();
        boolean app_installed = false;
        try {
                pm.getPackageInfo(_packageName,PackageManager.GET_ACTIVITIES);
                app_installed = true;
        }
        catch (PackageManager.NameNotFoundException e) {
        	app_installed = false;
        }
        return app_installed ;
    }
    
    public static boolean _isInternetConnectionAvailable(){
    	
        ConnectivityManager cm = (ConnectivityManager) WK_Application.getAppContext().getSystemService(
        	      Context.CONNECTIVITY_SERVICE);
        	        	
        	    // getActiveNetworkInfo gives null when there is no default network, which counts
        	    // as offline.
        	    NetworkInfo netInfo = cm.getActiveNetworkInfo();
        	    // A network that exists but is still connecting also yields false.
        	    if (netInfo != null && netInfo.isConnected()) {
        	        return true;
        	    }
        	    return false;
    }
    
	/**
	 * A null text throws NullPointerException from replace. The link for package "com.example.app"
	 * ends in "details?id=com.example.app".
	 */
	public static void _onEmail(String subject, String text, final String _packageName) {
	    final Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);
	    emailIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
	    emailIntent.setType("text/plain");
	    emailIntent.putExtra(Intent.EXTRA_SUBJECT, subject);
	    emailIntent.putExtra(Intent.EXTRA_TEXT,text.replace("ITUNES_APPURL", resolveGooglePlayLink(_packageName)));
	    try {
	    	Intent i = Intent.createChooser(emailIntent, "Share");
	    	// The chooser wrapper is the intent actually started from a non-Activity context, so
	    	// it needs NEW_TASK of its own as well as the inner intent.
	    	i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
	    	WK_Application.getAppContext().startActivity(i);
	    }
	    catch (ActivityNotFoundException ex) {
	    }
	}
	
	/**
	 * Works like _onEmail, but the placeholder becomes the Amazon Appstore link, with the package
	 * as the p parameter.
	 */
	public static void _onEmailAmazon(String subject, String text, final String _packageName) {
		final Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);
		emailIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
	    emailIntent.setType("text/plain");
	    emailIntent.putExtra(Intent.EXTRA_SUBJECT, subject);
	    emailIntent.putExtra(Intent.EXTRA_TEXT,text.replace("ITUNES_APPURL", resolveAmazonLink(_packageName)));
	    try {
	    	Intent i = Intent.createChooser(emailIntent, "Share");
	    	i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
	    	WK_Application.getAppContext().startActivity(i);
	    }
	    catch (ActivityNotFoundException ex) {
	    }
	    
	}

    /**
     * Skips the chooser. It asks PackageManager for every activity that accepts a plain-text send
     * and launches the first one whose class name contains "facebook". If nothing matches, nothing
     * happens. Here startActivity is not inside a try block.
     */
    public static void _onFacebook(String subject, String text, final String _packageName) {
        final Intent facebook = new Intent(android.content.Intent.ACTION_SEND);
        facebook.setType("text/plain");
        facebook.putExtra(Intent.EXTRA_SUBJECT, subject);
        facebook.putExtra(Intent.EXTRA_TEXT,text.replace("ITUNES_APPURL", resolveGooglePlayLink(_packageName)));

        final List<ResolveInfo> packages = WK_Application.getAppContext().getPackageManager().queryIntentActivities(
                facebook, 0);

        // send directly to the first Facebook activity able to handle the share
        for (final ResolveInfo app : packages) {
            // The match is case-sensitive and checks the activity class name, not the package
            // name.
            if (app.activityInfo.name.contains("facebook")) {
                final ActivityInfo activity = app.activityInfo;
                final ComponentName name = new ComponentName(activity.applicationInfo.packageName, activity.name);
                facebook.addCategory(Intent.CATEGORY_LAUNCHER);
                // These flags are set only on a match, so NEW_TASK is present when starting from
                // the application context.
                facebook.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                        | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                // Setting the component makes the intent explicit, so only the matched activity
                // receives it.
                facebook.setComponent(name);
                facebook.putExtra("com.facebook.platform.extra.APPLICATION_ID", "YOUR_FACEBOOK_APP_ID");
                WK_Application.getAppContext().startActivity(facebook);
                break;
            }
        }

    }
	
	private static String resolveGooglePlayLink(String _packageName) {
		// The package name is appended without encoding.
		return "https://play.google.com/store/apps/details?id="+_packageName;
	}
	
	private static String resolveAmazonLink(String _packageName) {
		return "http://www.amazon.com/gp/mas/dl/android?p="+_packageName;
	}

	/**
	 * Looks for fileName under external storage /Android/data/<package>/files/, decodes it to a
	 * bitmap and inserts it into the MediaStore images with a fixed title and description. Returns
	 * false if the file is missing or the insert fails. The source file is deleted only after a
	 * successful insert, and true is returned whatever delete reports.
	 */
	public static boolean _saveImageToCameraRoll(String fileName) {
		// the image lives in the app's external files directory
		String file_path = Environment.getExternalStorageDirectory()
	            + "/Android/data/"
	            + WK_Application.getAppContext().getPackageName()
	            + "/files/"
	            + fileName;
	    File imageFileToShare = new File(file_path);
    	String imageToShareRealPath = imageFileToShare.getAbsolutePath();
    	
    	if (imageFileToShare.exists() == false) {
    		return false;
    	} 

		BitmapFactory.Options options = new BitmapFactory.Options();
		Bitmap source = BitmapFactory.decodeFile(imageToShareRealPath,
				options);
		Bitmap bitmapImage = Bitmap.createBitmap(source);

		// insertImage returns null when the image could not be stored.
		if (MediaStore.Images.Media.insertImage(WK_Application.getAppContext().getContentResolver(),
				bitmapImage, "Tiny Builders", "Vanity Pack") == null) {
			return false;
		}
		//deletes file
		imageFileToShare.delete();
		return true;
	}

    /**
     * Passes the URL under "_videoURL", the key VideoActivity reads back. It returns true as soon
     * as startActivity is called, whatever happens to playback.
     */
    public static boolean _playVideoFromURL(final String _videoURL) {

        Intent i = new Intent(WK_Application.getAppContext(), VideoActivity.class);
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Bundle b = new Bundle();
        b.putString("_videoURL", _videoURL);
        i.putExtras(b);
        WK_Application.getAppContext().startActivity(i);
        return true;
    }


}
