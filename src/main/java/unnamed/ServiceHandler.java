package unnamed;

import android.os.Handler;
import android.os.Message;

import com.qz.gov.push.MyService;

/**
 * Runs MyService's messages on the thread that created the service.
 */
public class ServiceHandler extends Handler {
	final MyService service;

	public ServiceHandler(MyService service) {
		this.service = service;
	}

	@Override
	public void handleMessage(Message msg) {
		// Every message goes to processMessage, whatever its what value.
		service.processMessage(msg);
	}
}
