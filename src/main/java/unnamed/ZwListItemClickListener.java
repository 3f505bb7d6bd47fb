/*
 * Opens ShowZwInfoActivity for a tapped ZwListView row, passing the row's ContactInfo tag as the
 * item extra. It then applies the same slide transition used by the category screens.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

import com.brilano.gov.activity.R;
import com.brilano.gov.activity.ShowZwInfoActivity;

class ZwListItemClickListener implements OnItemClickListener {
	final ZwListView owner;

	ZwListItemClickListener(ZwListView owner) {
		this.owner = owner;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
		// Rows without a ContactInfo tag, such as the pull header and the footer, are ignored.
		if (v.getTag() instanceof ContactInfo) {
			Intent intent = new Intent();
			intent.setClass(owner.activity, ShowZwInfoActivity.class);
			intent.putExtra("item", (ContactInfo) v.getTag());
			owner.activity.startActivity(intent);
			// The transition must follow startActivity directly to apply to this launch.
			owner.activity.overridePendingTransition(R.anim.push_left_in,
					R.anim.push_right_out);
		}
	}
}
