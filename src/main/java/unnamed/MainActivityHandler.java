/*
 * Handles messages for the main activity: code 110 runs its sync step and then its init step, and
 * every other code is ignored.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.brilano.gov.activity.HiGovMainActivity;

public class MainActivityHandler extends Handler {
	final HiGovMainActivity activity;
	
	public MainActivityHandler(HiGovMainActivity activity) {
		this.activity = activity;
	}

    @Override
    public void handleMessage(Message msg) {
    	switch(msg.what) {
    	case 110:
    		// Sync runs before init, one after the other, on the handler's thread.
    		HiGovMainActivity.runSync(activity);
    		HiGovMainActivity.runInit(activity);
    		break;
    	default:
    			
    	}
    }
}
