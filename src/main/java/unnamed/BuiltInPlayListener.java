/*
 * Dialog click listener that starts MediaPlayerActivity, passing the player's address from
 * OnlineVideoPlayerActivity.getMediaUrl as the "mediaUrl" extra. The calling activity is not
 * finished.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;

import com.brilano.gov.activity.MediaPlayerActivity;
import com.brilano.gov.activity.OnlineVideoPlayerActivity;

/**
 * "内置播放": plays the same address in the app's own MediaPlayerActivity.
 */
public class BuiltInPlayListener implements DialogInterface.OnClickListener {
	final OnlineVideoPlayerActivity activity;

	public BuiltInPlayListener(OnlineVideoPlayerActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		Intent intent = new Intent(activity, MediaPlayerActivity.class);
		intent.putExtra("mediaUrl", OnlineVideoPlayerActivity.getMediaUrl(activity));
		activity.startActivity(intent);
	}
}
