/*
 * Opens a channel picked from a ChannelButton's sub-channel list, using the same routing as the
 * overflow menu. Type 5 goes to the sub-channel activity with separate extras; other types go to
 * the news list activity with the entry itself.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.brilano.gov.activity.ChannelNewListActivity;
import com.brilano.gov.activity.WcmSubChannelActivity;

class ChannelMenuItemClickListener implements AdapterView.OnItemClickListener {

		final ChannelButton button;

		ChannelMenuItemClickListener(ChannelButton channelButton) {
			button = channelButton;
		}

		@Override
		public void onItemClick(AdapterView<?> parentView, View itemView, int position,
				long id) {
			ChannelEntry item = (ChannelEntry) itemView.getTag();
			if (item.getChannelType() == 5) {
				Intent intent = new Intent(button.getContext(),
						WcmSubChannelActivity.class);
				intent.putExtra("name", item.getChannelTitle());
				intent.putExtra("cid", item.getChannelId());
				intent.putExtra("url", item.getUrl());
				intent.putExtra("type", item.getChannelType());
				// The button was constructed with the ChannelView's activity as its context, so
				// that activity starts the new screen.
				button.getContext().startActivity(intent);
			} else {
				Intent intent = new Intent(button.getContext(),
						ChannelNewListActivity.class);
				intent.putExtra("channel", item);
				button.getContext().startActivity(intent);
			}
		}
	}
