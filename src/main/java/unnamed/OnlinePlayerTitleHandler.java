/*
 * Handler for the online player: message 100 hides the title layout, but only while the activity
 * reports full-screen state 1, and other codes do nothing.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.brilano.gov.activity.OnlineVideoPlayerActivity;
import com.brilano.gov.activity.R;

public class OnlinePlayerTitleHandler extends Handler {
	final OnlineVideoPlayerActivity activity;
	
	public OnlinePlayerTitleHandler(OnlineVideoPlayerActivity activity) {
		this.activity = activity;
	}

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
        // Outside full screen the title stays visible, so sending 100 there has no effect.
        case 100:
        	// hide the title bar only in full screen mode
        	if (OnlineVideoPlayerActivity.queryFullScreenState(this.activity) == 1) {
        		this.activity.findViewById(R.id.titleLayout).setVisibility(View.GONE);
        	}
            break;
        default:
            break;
        }
    }
}
