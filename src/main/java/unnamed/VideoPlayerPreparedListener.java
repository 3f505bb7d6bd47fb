package unnamed;

import android.media.MediaPlayer;
import android.util.Log;
import android.view.View;

import com.brilano.gov.activity.VideoPlayerAtivity;

public class VideoPlayerPreparedListener implements MediaPlayer.OnPreparedListener {
	final VideoPlayerAtivity activity;
	
	public VideoPlayerPreparedListener(VideoPlayerAtivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onPrepared(MediaPlayer mp) {
		VideoPlayerAtivity.getVideoViewOf(this.activity).start();
		// The start time is stamped by the start handler, so this
		// difference is the first buffering delay in milliseconds.
		long firstBufferTime = System.currentTimeMillis() - VideoPlayerAtivity.getStartTime(this.activity);
		Log.e("testVideoPlayer", "等待缓冲时间:" + VideoPlayerAtivity.getBufferDelay(this.activity) + ",首次缓冲时间:" + firstBufferTime);
		VideoPlayerAtivity.getProgressBarOf(this.activity).setVisibility(View.GONE);
	}

}
