package de.tordato.tinyfarm2;

import android.media.MediaPlayer;

import com.unity3d.player.UnityPlayer;

/*
 * Callback for video completion. Finishes the Android activity and turns
 * Unity's background music back on.
 */
class VideoActivityClosure implements MediaPlayer.OnCompletionListener {

	final VideoActivity activity;

	VideoActivityClosure(VideoActivity video) {
		this.activity = video;
	}

	@Override
	public void onCompletion(MediaPlayer mp) {
		// finish() only schedules the close, so the music message below still runs.
		this.activity.finish();

		// turn background music back on
		UnityPlayer.UnitySendMessage("GameMusic", "turnOnMusic", "");
	}
}
