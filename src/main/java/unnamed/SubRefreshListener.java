package unnamed;

import android.view.View;

class SubRefreshListener implements View.OnClickListener {
	final SubChannelView subView;

	SubRefreshListener(SubChannelView subView1) {
		subView = subView1;
	}

	@Override
	public void onClick(View view) {
		subView.onReady();
	}

}
