package de.tordato.tinybuilders_amazon;

import android.app.Activity;
import android.media.MediaPlayer;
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

        // online video
        Uri uri = Uri.parse(filename);

        /* create video view and attach media controller */
        vv = (VideoView) findViewById(R.id.video_view);
        // getExtras() returns null when the launching intent carries no extras. The "_videoURL"
        // string set by _playVideoFromURL is parsed as it stands.
        vv.setVideoURI(uri);
        vv.setMediaController(new MediaController(this));
        vv.requestFocus();

        /* turn on bg when video complete and finish activity */
        vv.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            public void onCompletion(MediaPlayer mp) {
                // Music is switched back on only here and in onBackPressed. These two paths
                // together cover every way this activity ends on its own or by the back key.
                finish();
                UnityPlayer.UnitySendMessage("GameMusic", "turnOnMusic", "");
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Playback starts in onResume, so it begins on first show right after onCreate has set the
        // URI. It also begins again on every later resume.
        vv.start();
    }
    
    /* turn on bg when user goes back during video */
    @Override
    public void onBackPressed() {
        // Leaving with back never reaches onCompletion, so the music message must be sent here
        // too.
        super.onBackPressed();
        UnityPlayer.UnitySendMessage("GameMusic", "turnOnMusic", "");
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        // Returning true makes the one-item menu visible.
        menu.add(Menu.NONE, FULLSCREEN_ID, Menu.NONE, "FullScreen");
        return true;
    }

    @Override
    public boolean onMenuItemSelected(int featureId, MenuItem item) {
        switch (item.getItemId()) {
        case FULLSCREEN_ID:
            setFullScreen();
                break;
        }

        // Every selection is reported as handled, including ids other than FULLSCREEN_ID.
        return true;
    }

    /**
     * Flag and mask are equal, so only the fullscreen bit changes. It is set but never cleared.
     */
    private void setFullScreen() {
        /* set fullscreen */
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
        WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }
}
