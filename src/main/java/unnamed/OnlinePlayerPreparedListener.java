/*
 * Once the media player reports that it is prepared, this starts the online player's video view
 * and hides its progress bar, so the bar is shown only until playback can begin.
 */
package unnamed;

import android.media.MediaPlayer;
import android.view.View;

import com.brilano.gov.activity.OnlineVideoPlayerActivity;

public class OnlinePlayerPreparedListener implements MediaPlayer.OnPreparedListener {
	final OnlineVideoPlayerActivity activity;
	
	public OnlinePlayerPreparedListener(OnlineVideoPlayerActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onPrepared(MediaPlayer mp) {
		OnlineVideoPlayerActivity.getVideoView(this.activity).start();
		OnlineVideoPlayerActivity.getProgressBar(this.activity).setVisibility(View.GONE);
	}

}
