package unnamed;

import android.content.DialogInterface;

class ExitConfirmListener2 implements DialogInterface.OnClickListener {
	final MoreView2 moreView;

	ExitConfirmListener2(MoreView2 moreView2) {
		this.moreView = moreView2;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		System.exit(0);
	}
}
