package unnamed;

import android.os.Handler;
import android.os.Message;

/**
 * Routes every message to handleMessage on the host helper.
 */
class HostHandler extends Handler {
    HostHandler(BaseActivityHelper host) {
		this.host = host;
	}
	final BaseActivityHelper host;
	
	@Override
	public void handleMessage(Message msg) {
		host.handleMessage(msg);
    }
}
