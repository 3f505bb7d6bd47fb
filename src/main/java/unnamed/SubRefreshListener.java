/*
 * Refresh button of a sub-channel screen: it clears and reloads the channel list through onReady.
 */
package unnamed;

import android.view.View;

class SubRefreshListener implements View.OnClickListener {
	final SubChannelView subView;

	SubRefreshListener(SubChannelView subView) {
		this.subView = subView;
	}

	@Override
	public void onClick(View view) {
		subView.onReady();
	}

}
