/*
 * Posted by each ChannelButton from its constructor, so it runs after the button has been added to
 * the strip; it sets a 15-pixel left margin.
 */
package unnamed;

import android.widget.LinearLayout;

class ButtonMarginRunnable implements Runnable {

		final ChannelButton button;

		ButtonMarginRunnable(ChannelButton channelButton) {
			button = channelButton;
		}

		@Override
		public void run() {
			LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) button.getLayoutParams();
			
			// Layout params stay null until the button has a parent, and in that case nothing
			// changes.
			if (lp != null) {
				lp.leftMargin = 15;
				button.setLayoutParams(lp);
			}
		}
	}
