/*
 * Runnable that parses the activity's media URL into a Uri, points the video view at it, starts
 * playback and then gives the view focus.
 */
package unnamed;

import android.net.Uri;

import com.brilano.gov.activity.OnlineVideoPlayerActivity;

public class OnlineVideoLoader implements Runnable {
	final OnlineVideoPlayerActivity activity;
	
	public OnlineVideoLoader(OnlineVideoPlayerActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void run() {
		Uri uri = Uri.parse(OnlineVideoPlayerActivity.getMediaUrl(this.activity));
		// The URI has to be set before start is called, or start has nothing to play.
		OnlineVideoPlayerActivity.getVideoView(this.activity).setVideoURI(uri);
		OnlineVideoPlayerActivity.getVideoView(this.activity).start();
		OnlineVideoPlayerActivity.getVideoView(this.activity).requestFocus();
	}

}
