/*
 * Dialog button listener that closes the Wcm main activity; the dialog and the which argument are
 * ignored.
 */
package unnamed;

import android.content.DialogInterface;

import com.brilano.gov.activity.WcmMainActivity;

public class WcmDialogOkListener implements DialogInterface.OnClickListener {
	final WcmMainActivity activity;
	
	public WcmDialogOkListener(WcmMainActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		this.activity.closeActivity();
	}
}
