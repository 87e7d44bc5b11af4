// An example, not a test: starts the plug-in in its Android host and makes the Unity scripts' calls.
// Compiled into each plug-in module's tests, in its own package (see the root pom and the README).
package de.tordato.${project.artifactId};

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.widget.VideoView;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowLog;

/**
 * Runs each plug-in call once in the module's own Robolectric app and prints the results to
 * standard output instead of asserting, so a test run shows what every call does.
 */
@RunWith(RobolectricTestRunner.class)
public class UnityCallsExample {

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Shadow of the app, used to pop the intent each call starts.
     */
    private final ShadowApplication android = shadowOf(app);

    @Test
    public void run() throws Exception {
        // Routing the log to System.out puts the UnitySendMessage lines into the same printout as
        // the println output.
        ShadowLog.stream = System.out;
        System.out.println("== " + app.getPackageName() + ", app " + app.getClass().getName());
        // A module without a launcher activity gets null and skips launching; otherwise the
        // launcher class is loaded by name, driven through setup, and whatever it starts is
        // printed.
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        if (launcher != null) {
            Robolectric.buildActivity(Class.forName(launcher.getComponent().getClassName()).asSubclass(Activity.class), launcher).setup();
            print("launched", launcher);
            print("launcher started", android.getNextStartedActivity());
        }

        System.out.println("_getCountryCode: " + CommonUtils_Android._getCountryCode());
        System.out.println("_getLanguageCode: " + CommonUtils_Android._getLanguageCode());
        System.out.println("_filterInstalledApps(de.tordato.tinyairport): " + CommonUtils_Android._filterInstalledApps("de.tordato.tinyairport"));
        System.out.println("_isInternetConnectionAvailable: " + CommonUtils_Android._isInternetConnectionAvailable());
        CommonUtils_Android._onEmail("Tiny Builders", "Play it too: ITUNES_APPURL", app.getPackageName());
        print("_onEmail", android.getNextStartedActivity());
        CommonUtils_Android._onEmailAmazon("Tiny Builders", "Play it too: ITUNES_APPURL", app.getPackageName());
        print("_onEmailAmazon", android.getNextStartedActivity());
        CommonUtils_Android._onFacebook("Tiny Builders", "Play it too: ITUNES_APPURL", app.getPackageName());
        print("_onFacebook", android.getNextStartedActivity());

        // The image goes to the app's external files directory so the save call finds vanity.png;
        // the printout then shows whether the file remains afterwards.
        File image = new File(Environment.getExternalStorageDirectory(), "Android/data/" + app.getPackageName() + "/files/vanity.png");
        image.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(image)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("_saveImageToCameraRoll(vanity.png): " + CommonUtils_Android._saveImageToCameraRoll("vanity.png")
                + ", file left: " + image.exists());

        System.out.println("_playVideoFromURL: " + CommonUtils_Android._playVideoFromURL("https://example.com/intro.mp4"));
        Intent video = android.getNextStartedActivity();
        print("_playVideoFromURL started", video);
        VideoActivity activity = Robolectric.buildActivity(VideoActivity.class, video).setup().get();
        VideoView view = activity.findViewById(R.id.video_view);
        System.out.println("VideoActivity plays " + shadowOf(view).getVideoURIString());
        // Invoking the completion listener directly plays the video to its end, which finishes the
        // activity and sends the Unity message.
        shadowOf(view).getOnCompletionListener().onCompletion(null);
        System.out.println("video at its end, VideoActivity finishing: " + activity.isFinishing());
    }

    /**
     * Prints action, shared text and component of a started intent; for a chooser the text is read
     * from the intent wrapped under EXTRA_INTENT.
     */
    private static void print(String call, Intent intent) {
        if (intent == null) {
            System.out.println(call + ": nothing started");
            return;
        }
        Intent shared = intent.hasExtra(Intent.EXTRA_INTENT) ? intent.getParcelableExtra(Intent.EXTRA_INTENT) : intent;
        System.out.println(call + ": " + intent.getAction() + ", text " + shared.getStringExtra(Intent.EXTRA_TEXT)
                + ", component " + intent.getComponent());
    }
}
