/*
 * List adapter over ChannelEntry objects, each shown by its title in a more_menu_item row. Callers
 * fill it with addItem and clear, and must call notifyDataSetChanged themselves because neither
 * method does.
 */
package unnamed;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.brilano.gov.activity.R;

import java.util.ArrayList;

/**
 * Rows of channel titles; each row carries its ChannelEntry as the tag.
 */
public class ChannelAdapter extends BaseAdapter {
	private Activity activity;
	/**
	 * Holds only ChannelEntry objects, since getView casts every element to that type.
	 */
	private ArrayList items = new ArrayList();

	public ChannelAdapter(Activity activity) {
		this.activity = activity;
	}

	public void addItem(ChannelEntry entry) {
		items.add(entry);
	}

	public void clear() {
		items.clear();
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
		ChannelEntry entry = (ChannelEntry) items.get(position);
		// A new row is inflated on every call. convertView is ignored, so rows are never recycled.
		View view = LayoutInflater.from(activity).inflate(R.layout.more_menu_item, null);
		((TextView) view.findViewById(R.id.menuTopic)).setText(entry.getChannelTitle());
		// The tag lets a click handler read the entry back from the clicked row.
		view.setTag(entry);
		return view;
	}
}
