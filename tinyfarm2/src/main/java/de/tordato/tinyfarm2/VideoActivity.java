package de.tordato.tinyfarm2;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.WindowManager;
import android.widget.MediaController;
import android.widget.VideoView;

import com.unity3d.player.UnityPlayer;

/*
 * Video activity for playing local and online video.
 * When video is complete the activity is finished and background music is turned on again.
 */
public class VideoActivity extends Activity {

    private static final int FULLSCREEN_ID = Menu.FIRST;
    private String    filename;
    private VideoView vv;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.video_activity);

        /* get filename from extras */
        filename = this.getIntent().getExtras().getString("_videoURL");

        /* create video view and attach media controller */
        vv = (VideoView) findViewById(R.id.video_view);
        // getExtras() returns null when the launching intent has no extras. The "_videoURL" string
        // is parsed as it stands.
        vv.setVideoURI(Uri.parse(filename));
        vv.setMediaController(new MediaController(this));
        vv.requestFocus();

        /* turn on bg when video complete and finish activity */
        vv.setOnCompletionListener(new VideoActivityClosure(this));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Playback begins on every resume, including the first one after onCreate.
        vv.start();
    }

    /* turn on bg when user goes back during video */
    @Override
    public void onBackPressed() {
        // Back bypasses the completion listener, so music is switched on here as well.
        super.onBackPressed();
        UnityPlayer.UnitySendMessage("GameMusic", "turnOnMusic", "");
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        menu.add(Menu.NONE, FULLSCREEN_ID, Menu.NONE, "FullScreen");
        return true;
    }

    @Override
    public boolean onMenuItemSelected(int featureId, MenuItem item) {
        // Only the FULLSCREEN_ID item changes the window. The fullscreen flag is set but never
        // cleared.
        if (item.getItemId() == FULLSCREEN_ID) {
            /* set fullscreen */
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        // Every item is reported as handled, whatever its id.
        return true;
    }
}
