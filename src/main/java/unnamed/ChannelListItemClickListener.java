/*
 * Opens a channel picked from ChannelView's overflow list. Entries of type 5 start the sub-channel
 * activity, with name, id, url and type as separate extras. Every other type starts the news list
 * activity, with the whole entry passed as the "channel" extra.
 */
package unnamed;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import com.brilano.gov.activity.ChannelNewListActivity;
import com.brilano.gov.activity.WcmSubChannelActivity;

class ChannelListItemClickListener implements AdapterView.OnItemClickListener {
		final ChannelView owner;

		ChannelListItemClickListener(ChannelView channelView) {
			this.owner = channelView;
		}

		@Override
		public void onItemClick(AdapterView<?> parentView, View itemView, int position,
				long id) {
			// The entry is read from the row view's tag, not from position, so the adapter must
			// tag each row with its ChannelEntry or the cast fails.
			ChannelEntry item = (ChannelEntry) itemView.getTag();
			Log.v("WCM", "name:" + item.getChannelTitle() + ",type:"
					+ item.getChannelType());
			if (item.getChannelType() == 5) {
				Intent intent = new Intent(owner.activity,
						WcmSubChannelActivity.class);
				intent.putExtra("name", item.getChannelTitle());
				intent.putExtra("cid", item.getChannelId());
				intent.putExtra("url", item.getUrl());
				intent.putExtra("type", item.getChannelType());
				owner.activity.startActivity(intent);
			} else {
				Intent intent = new Intent(owner.activity,
						ChannelNewListActivity.class);
				intent.putExtra("channel", item);
				owner.activity.startActivity(intent);
			}
		}
	}
