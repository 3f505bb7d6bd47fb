/*
 * Adapter whose list always starts with two fixed rows: the supplied header at position 0 and a
 * loading row at position 1. ContactInfo rows follow from position 2. When the loading row is
 * drawn while the list is empty, it shows its progress layout and sends what code 10018 through
 * the helper; once items exist, that layout is hidden. clearItems, addItem and setLoading change
 * the state and refresh the list.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.brilano.gov.activity.R;

import java.util.ArrayList;
import java.util.List;

public class MainListAdapter extends BaseAdapter{// 列表适配器
	private Context context;
	private List items;
	private boolean loading;
	private View headerView,footerView;
	private BaseActivityHelper helper;
	
	
	public MainListAdapter(BaseActivityHelper helper,View headerView, ArrayList items){
		this.context = helper.getActivity();
		this.headerView = headerView;
		this.items = items;
		this.footerView = LayoutInflater.from(context).inflate(R.layout.main_load_item, null);
		this.helper = helper;
	}
	
	public void clearItems(){
		items.clear();
		loading = false;
		notifyDataSetChanged();
	}

	public void addItem(ContactInfo item){
		items.add(item);
		notifyDataSetChanged();
	}

	public void setLoading(boolean loading){
		this.loading = loading;
		notifyDataSetChanged();
	}

	public int getCount() {
		// Two rows are added for the header and the loading row, so 3 items give a count of 5.
		return items.size() + 2;
	}

	public Object getItem(int position) {
		return position == 0 ? new Object() : items.get(position);
	}

	public long getItemId(int position) {
		return position;
	}
	
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = null;

		if(position == 0){
			view = headerView;
		}else if(position == 1){
			if(items.size() > 0){
				footerView.findViewById(R.id.loadlayout).setVisibility(View.GONE);
			}else{
				footerView.findViewById(R.id.loadlayout).setVisibility(View.VISIBLE);
				helper.sendWhat(10018);
			}
			view = footerView;
		}else{
			view = LayoutInflater.from(context).inflate(R.layout.zw_line_item, null);
			// Positions are shifted past the two fixed rows: position 2 reads item 0, and position
			// 4 reads item 2.
			ContactInfo channel = (ContactInfo)items.get(position - 2);
			
			TextView textView = (TextView) view.findViewById(R.id.titleText);
			textView.setText(channel.getTitle());
			
			textView = (TextView) view.findViewById(R.id.fwjhText);
			textView.setText(channel.getIssuer());
			
			textView = (TextView) view.findViewById(R.id.pushDateText);
			textView.setText(channel.getIssueDate());
			
			view.setTag(channel);
			
		}
		return view;
	}
}
