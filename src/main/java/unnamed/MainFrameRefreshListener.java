package unnamed;

import android.view.View;

class MainFrameRefreshListener implements View.OnClickListener {
	final MainFrameView2 mainFrame;

	MainFrameRefreshListener(MainFrameView2 mainFrameView2) {
		mainFrame = mainFrameView2;
	}

	@Override
	public void onClick(View view) {
		for (int i = 0; i < mainFrame.items.size(); i++) {
			TabButton button = (TabButton) mainFrame.items.get(i);
			if (button.isSelected()) {
				button.onReady();
			}
		}
	}
}
