/*
 * Closes the ChannelDocView's activity when the view this listener is attached to is clicked.
 */
package unnamed;

import android.view.View;

class BackButtonListener implements View.OnClickListener {
	final ChannelDocView page;
	
	BackButtonListener(ChannelDocView page) {
		this.page = page;
	}
	
	/**
	 * 返回上一页
	 */
	@Override
	public void onClick(View v) {
		this.page.activity.finish();
	}
}
