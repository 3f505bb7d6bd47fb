/*
 * Adapter for a fixed three-entry menu. getView takes each label from getItem and reuses
 * convertView when one is offered.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.brilano.gov.activity.R;

public class MenuAdapter extends BaseAdapter {
	Context context;
	
	public MenuAdapter(Context context){
		this.context = context;
	}
	public int getCount() {
		return 3;
	}

	public Object getItem(int position) {
		// Positions 0 to 2 map to the three labels, and any other position yields an empty string.
		return position==0?"清空缓存":position==1?"关于我们":position==2?"退出应用":"";
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View view, ViewGroup parent) {
		if(view == null){
			view = LayoutInflater.from(context).inflate(R.layout.more_menu_item, null);
		}
		((TextView)view.findViewById(R.id.menuTopic)).setText((String) getItem(position));
		return view;
	}

}
