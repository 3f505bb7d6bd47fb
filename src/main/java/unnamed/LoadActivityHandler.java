/*
 * Passes every message this handler receives, whatever its what code, to the loading activity's
 * handleLoadMessage.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.brilano.gov.activity.LoadActivity;

public class LoadActivityHandler extends Handler {
	final LoadActivity activity;
	
	public LoadActivityHandler(LoadActivity act) {
		this.activity = act;
	}

    @Override
    public void handleMessage(Message msg) {
       activity.handleLoadMessage(msg);
    }
}
