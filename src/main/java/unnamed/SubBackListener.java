/*
 * Back button of a sub-channel screen: it finishes the hosting activity.
 */
package unnamed;

import android.view.View;

class SubBackListener implements View.OnClickListener {
	final SubChannelView subView;

	SubBackListener(SubChannelView subView) {
		this.subView = subView;
	}

	@Override
	public void onClick(View view) {
		subView.activity.finish();
	}
}
