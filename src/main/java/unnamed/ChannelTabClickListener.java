/*
 * Switches tabs by calling deselect on every TabButton in the frame's items. It then shows, in the
 * main layout, the content returned by select() on the TabButton stored as the clicked view's tag.
 */
package unnamed;

import android.view.View;

class ChannelTabClickListener implements View.OnClickListener {
	final WcmMainFrameView mainFrame;

	ChannelTabClickListener(WcmMainFrameView mainFrameView) {
		mainFrame = mainFrameView;
	}

	@Override
	public void onClick(View view) {
		for (int i = 0; i < mainFrame.items.size(); i++)
			((TabButton) mainFrame.items.get(i)).deselect();

		mainFrame.mainLayout.removeAllViews();
		mainFrame.mainLayout.addView(((TabButton) view.getTag()).select());
	}
}
