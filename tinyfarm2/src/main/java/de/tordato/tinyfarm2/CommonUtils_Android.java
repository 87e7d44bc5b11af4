/*
 * Static helpers that give callers native Android services: locale codes, an installed-package
 * check, a connectivity check, text sharing by chooser or a Facebook activity, copying an image
 * file into the media store, and launching VideoActivity for a URL. Each method gets its context
 * from WK_Application.getAppContext(), which stays null until WK_Application.onCreate runs, so
 * calls made earlier throw a NullPointerException. The share methods replace the placeholder
 * ITUNES_APPURL in the body with a store link from the private resolve methods. All members are
 * static and use no state of the ListActivity it extends.
 */
package de.tordato.tinyfarm2;

import android.app.ListActivity;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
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

    /*
     * Gets current country code.
     */
    public static String _getCountryCode() {
        // Follows the device locale at call time; returns the country part such as "DE", or an
        // empty string if the locale has none.
        return WK_Application.getAppContext().getResources().getConfiguration().locale.getCountry();
    }

    /*
     * Gets current language code.
     */
    public static String _getLanguageCode() {
        // Same configuration source; returns the language part such as "de".
        return WK_Application.getAppContext().getResources().getConfiguration().locale.getLanguage();
    }

    /*
     * Checks whether an app with the given package name is installed.
     */
    public static boolean _filterInstalledApps(String packageName) {
        PackageManager pm = WK_Application.getAppContext().getPackageManager();
        boolean app_installed = true;
        try {
            // The PackageInfo is discarded; only the NameNotFoundException thrown for an
            // uninstalled package matters, and it turns the result false.
            pm.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
        } catch (PackageManager.NameNotFoundException e) {
            app_installed = false;
        }
        return app_installed;
    }

    /*
     * Checks internet connection.
     */
    public static boolean _isInternetConnectionAvailable() {
        ConnectivityManager connMgr = (ConnectivityManager) WK_Application
                    .getAppContext().getSystemService(WK_Application.getAppContext().CONNECTIVITY_SERVICE);
        // getActiveNetworkInfo gives null when no default network exists, so the null test must
        // come first.
        NetworkInfo networkInfo = connMgr.getActiveNetworkInfo();

        if (networkInfo != null && networkInfo.isConnected()) {
            return true;
        } else {
            return false;
        }
    }

    /*
     * Sends email with given subject and body text. 
     * Appends url to package in google play.
     */
    public static void _onEmail(String subject, String body_text, String packageName) {
        Intent email = new Intent(Intent.ACTION_SEND);
        email.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        email.setType("text/plain");
        email.putExtra(Intent.EXTRA_SUBJECT, subject);
        // All occurrences of ITUNES_APPURL are replaced; for packageName "x.y" the placeholder
        // becomes the store details URL ending in id=x.y. A null body_text throws here.
        email.putExtra(Intent.EXTRA_TEXT, body_text.replace("ITUNES_APPURL", resolveGooglePlayLink(packageName)));

        // A missing handler raises ActivityNotFoundException, which is swallowed, so the call then
        // does nothing.
        try {
            Intent chooser = Intent.createChooser(email, "Share");
            // The chooser is launched from the application context, not an activity, which
            // requires FLAG_ACTIVITY_NEW_TASK.
            chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            WK_Application.getAppContext().startActivity(chooser);
        } catch (ActivityNotFoundException e) {
        }
    }
    
    /*
     * Sends email with given subject and body text. 
     * Appends url to package in amazon.
     */
    public static void _onEmailAmazon(String subject, String body_text, String packageName) {
        Intent email = new Intent(Intent.ACTION_SEND);
        email.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        email.setType("text/plain");
        email.putExtra(Intent.EXTRA_SUBJECT, subject);
        // Identical to _onEmail except that ITUNES_APPURL becomes the Amazon store URL ending in
        // p=packageName.
        email.putExtra(Intent.EXTRA_TEXT, body_text.replace("ITUNES_APPURL", resolveAmazonLink(packageName)));

        try {
            Intent chooser = Intent.createChooser(email, "Share");
            chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            WK_Application.getAppContext().startActivity(chooser);
        } catch (ActivityNotFoundException e) {
        }
    }

    /*
     * Shares given subject and body text via the first facebook activity found. 
     * Appends url to package in google play.
     */
    public static void _onFacebook(String subject, String body_text, String packageName) {
        Intent facebook = new Intent(android.content.Intent.ACTION_SEND);
        facebook.setType("text/plain");
        facebook.putExtra(Intent.EXTRA_SUBJECT, subject);
        facebook.putExtra(Intent.EXTRA_TEXT, body_text.replace("ITUNES_APPURL", resolveGooglePlayLink(packageName)));
        
        PackageManager pkManager = WK_Application.getAppContext().getPackageManager();
        // Finds the activities that accept this text send intent; if none matches "facebook",
        // nothing is launched and no error is reported.
        List<ResolveInfo> activityList = pkManager.queryIntentActivities(facebook, 0);
        for (final ResolveInfo app : activityList) {
            // Case-sensitive substring test on the activity class name; break stops after the
            // first match, so at most one launch happens.
            if (app.activityInfo.name.contains("facebook")) {
                final ActivityInfo activity = app.activityInfo;
                // An explicit component sends the intent straight to that activity, skipping the
                // chooser.
                final ComponentName name = new ComponentName(activity.applicationInfo.packageName, activity.name);
                facebook.addCategory(Intent.CATEGORY_LAUNCHER);
                // setFlags overwrites earlier flags; NEW_TASK is required for a launch from the
                // application context.
                facebook.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                facebook.setComponent(name);
                facebook.putExtra("com.facebook.platform.extra.APPLICATION_ID", "YOUR_FACEBOOK_APP_ID");
                WK_Application.getAppContext().startActivity(facebook);
                break;
            }
        }
    }

    /*
     * Resolve google play link by a given package name.
     */
    private static String resolveGooglePlayLink(String packageName) {
        // Appends packageName unencoded to the fixed details prefix; null yields the text "null".
        return "https://play.google.com/store/apps/details?id=" + packageName;
    }
    
    /*
     * Resolve amazon link by a given package name.
     */
    private static String resolveAmazonLink(String packageName) {
        return "http://www.amazon.com/gp/mas/dl/android?p=" + packageName;
    }

    /*
     * Inserts the image at a given path into the media store and deletes the file.
     */
    public static boolean _saveImageToCameraRoll(String path) {
        // path is appended unchanged below the app's external files folder, e.g. "img/b.png" for
        // package q gives <external storage>/Android/data/q/files/img/b.png.
        String absPath = Environment.getExternalStorageDirectory() + "/Android/data/"
                + WK_Application.getAppContext().getPackageName() + "/files/" + path;

        Bitmap bitmapImage;
        File filePath = new File(absPath);
        // Returns false for a missing file before decoding anything.
        if (!filePath.exists()) {
            return false;
        }

        BitmapFactory.Options options = new BitmapFactory.Options();
        bitmapImage = Bitmap.createBitmap(BitmapFactory.decodeFile(filePath.getAbsolutePath(), options));

        // insertImage yields the new entry's URI string or null; on null the method returns false
        // and leaves the file in place.
        if (MediaStore.Images.Media.insertImage(
                WK_Application.getAppContext().getContentResolver(),
                bitmapImage, 
                "Tiny Builders",
                "Vanity Pack"
        ) == null) {
            return false;
        }
        
        // Deletion happens only after a successful insert; its result is ignored, so true is
        // returned either way.
        filePath.delete();

        return true;
    }


    /*
     * Launches online video by given url in a new activity.
     */
    public static boolean _playVideoFromURL(String videoURL) {
        // The URL is passed under the extra key "_videoURL", so the receiving activity must read
        // that same key.
        final Intent main_video = new Intent(WK_Application.getAppContext(), VideoActivity.class);
        main_video.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Bundle vidSource = new Bundle();
        vidSource.putString("_videoURL", videoURL);
        main_video.putExtras(vidSource);
        WK_Application.getAppContext().startActivity(main_video);

        // True only means startActivity returned, not that playback started.
        return true;
    }

}
