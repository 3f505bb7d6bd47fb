/*
 * Routes a tapped channel row to a screen. Type 5 channels open another sub-channel screen with
 * the name, cid, url and type extras. Every other type opens the channel's article list, with the
 * whole ChannelEntry passed as the channel extra.
 */
package unnamed;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import com.brilano.gov.activity.ChannelNewListActivity;
import com.brilano.gov.activity.WcmSubChannelActivity;

class SubChannelItemClickListener implements AdapterView.OnItemClickListener {
	final SubChannelView subView;

	SubChannelItemClickListener(SubChannelView subView) {
		this.subView = subView;
	}

	@Override
	public void onItemClick(AdapterView adapterView, View view, int position,
			long id) {
		// Row views carry their ChannelEntry as the tag.
		ChannelEntry channelEntry = (ChannelEntry) view.getTag();
		Log.v("WCM", "name:" + channelEntry.getChannelTitle() + ",type:"
				+ channelEntry.getChannelType());
		// For example, a row with t="5" opens WcmSubChannelActivity, while t="0" or t="3" opens
		// ChannelNewListActivity.
		if (channelEntry.getChannelType() == 5) {
			final Intent intent = new Intent(subView.activity,
					WcmSubChannelActivity.class);
			intent.putExtra("name", channelEntry.getChannelTitle());
			intent.putExtra("cid", channelEntry.getChannelId());
			intent.putExtra("url", channelEntry.getUrl());
			intent.putExtra("type", channelEntry.getChannelType());
			subView.activity.startActivity(intent);
		} else {
			final Intent intent2 = new Intent(subView.activity,
					ChannelNewListActivity.class);
			intent2.putExtra("channel", channelEntry);
			subView.activity.startActivity(intent2);
		}
	}
}
