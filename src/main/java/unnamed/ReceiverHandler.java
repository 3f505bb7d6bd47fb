/*
 * Handler that only keeps a reference to a MessageReceiver; it does not override message handling.
 */
package unnamed;

import android.os.Handler;

import com.qz.gov.push.MessageReceiver;

/**
 * Handler bound to a MessageReceiver.
 */
public class ReceiverHandler extends Handler {
	final MessageReceiver receiver;

	public ReceiverHandler(MessageReceiver receiver) {
		this.receiver = receiver;
	}
}
