/*
 * When the refresh button is clicked, calls onReady on the ChannelDocView's document list.
 */
package unnamed;

import android.view.View;

class RefreshButtonListener implements View.OnClickListener {
	
	final ChannelDocView page;
	
	RefreshButtonListener(ChannelDocView page) {
		this.page = page;
	}
	
	@Override
	public void onClick(View v) {
		page.docList.onReady();
	}
}
