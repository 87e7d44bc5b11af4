/*
 * Video player started by _playVideoFromURL. onCreate reads the URL from the "_videoURL" extra and
 * binds it to the VideoView, with a MediaController, and onResume starts playback. When playback
 * finishes or back is pressed, the activity closes and a Unity message asks the GameMusic object
 * to run turnOnMusic. An options-menu item sets the window's fullscreen flag.
 */
package de.tordato.androidlibrary;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.WindowManager;
import android.widget.MediaController;
import android.widget.VideoView;

import com.unity3d.player.UnityPlayer;

public class VideoActivity extends Activity {

    private VideoView vv;
    private String filename;
    private static final int FULLSCREEN_ID = Menu.FIRST;
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.video_activity);

        Intent i = getIntent();
        Bundle b = i.getExtras();
        // The key must match the one _playVideoFromURL writes.
        filename = b.getString("_videoURL");
        Uri u = Uri.parse(filename);

        vv = (VideoView) findViewById(R.id.video_view);

        vv.setVideoURI(u);
        vv.setMediaController(new MediaController(this));
        vv.requestFocus();

        vv.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            public void onCompletion(MediaPlayer mp) {
                finish();
                UnityPlayer.UnitySendMessage("GameMusic", "turnOnMusic", "");
            }
        });
    }

    protected void onResume() {
        super.onResume();

        // This runs on every resume, so playback is started again whenever the activity returns to
        // the foreground, not only on first show.
        vv.start();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        UnityPlayer.UnitySendMessage("GameMusic", "turnOnMusic", "");
    }

    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        menu.add(Menu.NONE, FULLSCREEN_ID, Menu.NONE, "FullScreen");
        return true;
    }

    /**
     * Only FULLSCREEN_ID acts, yet every item is reported as handled by returning true.
     */
    public boolean onMenuItemSelected (int featureId, MenuItem item) {
        switch (item.getItemId()) {
            case FULLSCREEN_ID :
                setFullScreen();

                break;
        }
        return true;
    }

    private void setFullScreen() {
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
        WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }
}
