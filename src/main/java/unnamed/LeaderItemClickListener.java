/*
 * Opens the leader detail screen for a tapped row, passing the row's AccountInfo, taken from the
 * view's tag, under the extra name item.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.brilano.gov.activity.ShowLeaderActivity;

class LeaderItemClickListener implements AdapterView.OnItemClickListener
	{
		final LeaderListView leaderView;
		LeaderItemClickListener(LeaderListView leaderView)
		{
			this.leaderView = leaderView;
		}

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int pos, long id)
		{
			// A row whose view has no tag carries no leader and is ignored.
			if(view.getTag() != null)
			{
				Intent intent = new Intent();
				intent.setClass(leaderView.activity, ShowLeaderActivity.class);
				intent.putExtra("item", (AccountInfo)view.getTag());
				leaderView.activity.startActivity(intent);
			}
		}
	}
