/*
 * For any message, this records the current time as the player's start time, asks the proxy buffer
 * for the URL of the activity's buffer name, and gives that URL to the video view.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.brilano.gov.activity.VideoPlayerAtivity;

public class VideoPlayerStartHandler extends Handler {
	final VideoPlayerAtivity activity;
	
	public VideoPlayerStartHandler(VideoPlayerAtivity activity) {
		this.activity = activity;
	}

    @Override
    public void handleMessage(Message msg) {
    	// The time is stamped before the path is set, so the prepared listener can measure the
    	// first buffering delay from it.
    	VideoPlayerAtivity.setStartTime(this.activity, System.currentTimeMillis());
		String proxyUrl = VideoPlayerAtivity.getProxyBufferOf(this.activity).getProxyUrl(VideoPlayerAtivity.getBufferNameOf(this.activity));
    	Log.v("testVideoPlayer", "delayToStartPlay:" + proxyUrl);
    	VideoPlayerAtivity.getVideoViewOf(this.activity).setVideoPath(proxyUrl);
    }
}
