/*
 * Shared click handler for every channel button. It clears all highlights, empties the content
 * area, then shows the clicked button's createView result there.
 */
package unnamed;

import android.view.View;

class ChannelButtonClickListener implements View.OnClickListener {
		private final ChannelView owner;

		ChannelButtonClickListener(ChannelView owner) {
			this.owner = owner;
		}

		@Override
		public void onClick(View clickedView) {

			for (int i = 0; i < owner.items.size(); i++) {
				ChannelButton temp = (ChannelButton) owner.items.get(i);
				temp.resetStyle();
			}

			owner.mainLayout.removeAllViews();

			ChannelButton box = (ChannelButton) clickedView;
			View view = box.createView();

			// Null comes from the overflow button, whose menu is placed later when ChannelView
			// handles a message.
			if (view != null) {
				owner.mainLayout.addView(view);
			}
		}
	}
