/*
 * Dialog click listener that ends the whole process with System.exit(0), whichever button it is
 * attached to.
 */
package unnamed;

import android.content.DialogInterface;

class WcmExitConfirmListener implements DialogInterface.OnClickListener {
	final WcmMoreView moreView;

	WcmExitConfirmListener(WcmMoreView wcmMoreView) {
		this.moreView = wcmMoreView;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		System.exit(0);
	}
}
