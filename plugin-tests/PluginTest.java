// Compiled into each plug-in module's tests, in its own package (see the root pom).
package de.tordato.${project.artifactId};

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.Menu;
import android.view.WindowManager;
import android.widget.VideoView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowLog;

/**
 * Each test calls a static helper of CommonUtils_Android against Robolectric's framework and reads
 * the outcome back from shadows: started intents, package and connectivity state, content-resolver
 * inserts and the log.
 */
@RunWith(RobolectricTestRunner.class)
public class PluginTest {

    /**
     * The application Robolectric creates for the test; its shadow records started activities, so
     * every getNextStartedActivity below reads from this object.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void instanceIsTheRunningApp() {
        // assertSame checks identity, so WK_Application must return the very object Robolectric
        // instantiated.
        assertSame(app, WK_Application.getInstance());
    }

    @Test
    @Config(qualifiers = "fr-rCA")
    public void localeCodes() {
        assertEquals("CA", CommonUtils_Android._getCountryCode());
        assertEquals("fr", CommonUtils_Android._getLanguageCode());
    }

    @Test
    public void installedAppCheck() {
        PackageInfo info = new PackageInfo();
        info.packageName = "de.tordato.tinyairport";
        // Registering a PackageInfo with the shadow package manager makes the name visible to the
        // helper; "de.tordato.missing" is never registered, giving the negative case.
        shadowOf(app.getPackageManager()).installPackage(info);
        assertTrue(CommonUtils_Android._filterInstalledApps("de.tordato.tinyairport"));
        assertFalse(CommonUtils_Android._filterInstalledApps("de.tordato.missing"));
    }

    @Test
    public void connectionCheck() {
        assertTrue(CommonUtils_Android._isInternetConnectionAvailable());
        // Robolectric starts with a connected active network, so the first check holds; setting
        // the active network info to null makes the helper report no connection.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        assertFalse(CommonUtils_Android._isInternetConnectionAvailable());
    }

    @Test
    public void emailSharesPlayAndAmazonLinks() {
        // The ITUNES_APPURL placeholder in the body is replaced by a store link built from the
        // package name: a Play link for _onEmail, an Amazon Android link for _onEmailAmazon.
        CommonUtils_Android._onEmail("Subject", "Get it: ITUNES_APPURL", "de.tordato.game");
        assertShared("Get it: https://play.google.com/store/apps/details?id=de.tordato.game");
        CommonUtils_Android._onEmailAmazon("Subject", "Get it: ITUNES_APPURL", "de.tordato.game");
        assertShared("Get it: http://www.amazon.com/gp/mas/dl/android?p=de.tordato.game");
    }

    /**
     * Pops the next started intent, expects a chooser, and checks subject and text on the email
     * intent wrapped in its EXTRA_INTENT extra.
     */
    private void assertShared(String text) {
        Intent chooser = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent email = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("Subject", email.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals(text, email.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void facebookShareGoesToFacebookOnly() {
        // While nothing resolves a text/plain ACTION_SEND to the Facebook handler, the call starts
        // no activity at all.
        CommonUtils_Android._onFacebook("Subject", "ITUNES_APPURL", "de.tordato.game");
        assertNull(shadowOf(app).getNextStartedActivity());

        // A resolve entry for the Facebook share activity is registered for the text/plain
        // ACTION_SEND query, which is how the helper finds it.
        ResolveInfo facebook = new ResolveInfo();
        facebook.activityInfo = new ActivityInfo();
        facebook.activityInfo.name = "com.facebook.composer.shareintent.ImplicitShareIntentHandler";
        facebook.activityInfo.applicationInfo = new ApplicationInfo();
        facebook.activityInfo.applicationInfo.packageName = "com.facebook.katana";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_SEND).setType("text/plain"), facebook);
        CommonUtils_Android._onFacebook("Subject", "ITUNES_APPURL", "de.tordato.game");
        // The intent is addressed explicitly to that package and class, and with a body of only
        // the placeholder the shared text is exactly the Play link.
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals("com.facebook.katana", started.getComponent().getPackageName());
        assertEquals(facebook.activityInfo.name, started.getComponent().getClassName());
        assertEquals("https://play.google.com/store/apps/details?id=de.tordato.game",
                started.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void saveImageToCameraRoll() throws Exception {
        // A name with no file behind it yields false.
        assertFalse(CommonUtils_Android._saveImageToCameraRoll("missing.png"));

        // The image is written into the app-specific external files directory, the place the
        // helper resolves the bare file name against.
        File image = new File(Environment.getExternalStorageDirectory(),
                "Android/data/" + app.getPackageName() + "/files/shot.png");
        image.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(image)) {
            Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The stream registered for id 1, the URI of the first insert, fails on close, so the
        // first save must return false and leave the source file in place.
        shadowOf(app.getContentResolver()).registerOutputStream(
                ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, 1), new OutputStream() {
                    public void write(int b) {}
                    public void close() throws IOException { throw new IOException("No space left on device"); }
                });
        assertFalse(CommonUtils_Android._saveImageToCameraRoll("shot.png"));
        assertTrue(image.exists());
        // The next insert gets another id without the failing stream, so this save succeeds and
        // deletes the source, moving the picture rather than copying it.
        assertTrue(CommonUtils_Android._saveImageToCameraRoll("shot.png"));
        assertFalse(image.exists());
        // Inserts are recorded in order; the first shows the target collection and the display
        // name the helper sets.
        ShadowContentResolver.InsertStatement insert =
                shadowOf(app.getContentResolver()).getInsertStatements().get(0);
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, insert.getUri());
        assertEquals("Tiny Builders", insert.getContentValues().getAsString(MediaStore.Images.Media.DISPLAY_NAME));
    }

    @Test
    public void playVideoUntilItEnds() {
        // The helper only starts VideoActivity with the URL; playback begins once that intent is
        // built into an activity.
        assertTrue(CommonUtils_Android._playVideoFromURL("https://example.com/intro.mp4"));
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(VideoActivity.class.getName(), intent.getComponent().getClassName());

        VideoActivity activity = Robolectric.buildActivity(VideoActivity.class, intent).setup().get();
        VideoView video = activity.findViewById(R.id.video_view);
        assertEquals("https://example.com/intro.mp4", shadowOf(video).getVideoURIString());
        // Menu.FIRST is the id of the FullScreen menu item; selecting it must set FLAG_FULLSCREEN
        // on the window.
        shadowOf(activity).clickMenuItem(Menu.FIRST);
        assertTrue((activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);

        // Calling the completion listener directly simulates the video's end, which must finish
        // the activity and send turnOnMusic to GameMusic, logged under tag Unity.
        shadowOf(video).getOnCompletionListener().onCompletion(null);
        assertTrue(activity.isFinishing());
        assertEquals("GameMusic.turnOnMusic()", ShadowLog.getLogsForTag("Unity").get(0).msg);

        // Leaving a second instance with back sends the same message, bringing the Unity log to
        // two entries.
        Robolectric.buildActivity(VideoActivity.class, intent).setup().get().onBackPressed();
        assertEquals(2, ShadowLog.getLogsForTag("Unity").size());
    }
}
