package unnamed;

import com.brilano.gov.activity.OnlineVideoPlayerActivity;

/**
 * Waits after a touch has shown the title bar, then asks the player to hide it (message 100).
 */
public class OnlinePlayerTitleTask implements Runnable {
	static final long HIDE_DELAY = 5000;
	final OnlineVideoPlayerActivity activity;

	public OnlinePlayerTitleTask(OnlineVideoPlayerActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		try {
			Thread.sleep(HIDE_DELAY);
		} catch (InterruptedException e) {
			return;
		}
		OnlineVideoPlayerActivity.getHandler(activity).sendEmptyMessage(100);
	}
}
