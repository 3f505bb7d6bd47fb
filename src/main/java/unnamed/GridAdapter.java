/*
 * Grid adapter over a list of ContentItem owned by the caller. Each cell shows the item's icon
 * resource and title using the zw_item layout.
 */
package unnamed;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.brilano.gov.activity.R;

import java.util.List;

/**
 * Grid cells of ContentItem: icon and title.
 */
public class GridAdapter extends BaseAdapter {
	private Activity activity;
	private List items;

	public GridAdapter(Activity activity, List items) {
		this.activity = activity;
		// The list is kept by reference, so the caller's later changes show up after
		// notifyDataSetChanged.
		this.items = items;
	}

	public int getCount() {
		return items.size();
	}

	public Object getItem(int position) {
		return items.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		ContentItem item = (ContentItem) items.get(position);
		// A new cell is inflated on every call, and convertView is not reused.
		View view = LayoutInflater.from(activity).inflate(R.layout.zw_item, null);
		((ImageView) view.findViewById(R.id.subGroupImage)).setImageResource(item.getIconRes());
		((TextView) view.findViewById(R.id.titleText)).setText(item.getTitle());
		// A click handler can recover the ContentItem from the cell's tag.
		view.setTag(item);
		return view;
	}
}
