/*
 * For any message, this logs and then shows the player's media controller with timeout 0, which in
 * MediaController keeps it on screen until it is hidden.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.brilano.gov.activity.VideoPlayerAtivity;

public class VideoPlayerControllerHandler extends Handler {
	final VideoPlayerAtivity activity;
	
	public VideoPlayerControllerHandler(VideoPlayerAtivity activity) {
		this.activity = activity;
	}

    @Override
    public void handleMessage(Message msg) {
		Log.v("testVideoPlayer", "showController:");
		VideoPlayerAtivity.getMediaControllerOf(this.activity).show(0);
    }
}
