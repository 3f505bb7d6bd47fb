/*
 * Handles the main frame's refresh button by calling onReady on each TabButton in items whose
 * isSelected returns true.
 */
package unnamed;

import android.view.View;

class MainFrameRefreshListener implements View.OnClickListener {
	final WcmMainFrameView mainFrame;

	MainFrameRefreshListener(WcmMainFrameView mainFrameView) {
		mainFrame = mainFrameView;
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
