/*
 * Opens ShowPushNewActivity for a tapped topic row. It passes the row's ChannelInfo tag as the
 * item and the owner's baseUrl as rootURL; rows with no tag do nothing.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

import com.brilano.gov.activity.ShowPushNewActivity;

class TopicItemClickListener implements OnItemClickListener {
	final TopicListView owner;

	TopicItemClickListener(TopicListView owner) {
		this.owner = owner;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View v, int position,
			long id) {
		if(v.getTag() != null){
			Intent intent = new Intent(owner.activity,ShowPushNewActivity.class);
			intent.putExtra("rootURL",owner.baseUrl);
			intent.putExtra("item", (ChannelInfo)v.getTag());
			owner.activity.startActivity(intent);
		}
	}
}
