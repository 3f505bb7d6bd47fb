/*
 * Adapter for ContactInfo rows with title, issuer and date, plus a paging footer when the list is
 * non-empty. While the loading flag is false, each footer draw sends what code 11015 through the
 * helper; once it is true, the footer shows the end text. Item rows reuse convertView, but the
 * footer is always inflated fresh and tagged "footer" so item binding can recognise it.
 */
package unnamed;

import android.app.Activity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.brilano.gov.activity.R;

import java.util.List;

public class ZwListAdapter extends BaseAdapter{// 列表适配器
	private Activity activity;
	private List items;
	private boolean loading;
	private BaseActivityHelper helper;
	
	public ZwListAdapter(Activity activity, List items,BaseActivityHelper helper){
		this.activity = activity;
		this.items = items;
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
		// An empty list shows nothing; otherwise the count is one more than the items, for the
		// footer.
		return items.size() > 0 ? items.size()+1 : 0;
	}

	public Object getItem(int position) {
		return items.get(position);
	}

	public long getItemId(int position) {
		return position;
	}
	
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = convertView;
		if(position == items.size() && items.size() > 0){
			view = LayoutInflater.from(activity).inflate(R.layout.foot_load_item, null);
			view.setTag("footer");
			if(!loading){
				helper.sendWhat(11015);
			}else{
				view.findViewById(R.id.progressBar1).setVisibility(View.GONE);
				((TextView)view.findViewById(R.id.textView1)).setText("已经到了最后");
			}
		}else{
			// A recycled footer lacks the item text views, so it is replaced by a new item row.
			// Any other recycled view is an item row whose tag is its old ContactInfo, so it is
			// reused.
			if(view == null || "footer".equals(view.getTag())){
				view = LayoutInflater.from(activity).inflate(R.layout.zw_line_item, null);
			}
			
			ContactInfo channel = (ContactInfo)items.get(position);
			Log.v("OA", "" + channel.getTitle());
			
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
