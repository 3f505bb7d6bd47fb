package unnamed;

import android.os.Handler;
import android.os.Message;

/**
 * Routes every message to showToast on the host helper.
 */
class HostHandler extends Handler {
    HostHandler(BaseActivityHelper host) {
		this.host = host;
	}
	final BaseActivityHelper host;
	
	@Override
	public void handleMessage(Message msg) {
		host.showToast(msg);
    }
}
