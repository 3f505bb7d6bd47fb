/*
 * Adapter listing MenuItem entries by key, reusing convertView and tagging each row with its
 * MenuItem. A null list counts as empty.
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

public class SubGroupAdapter extends BaseAdapter{
	private Activity activity;
	private List items;
	
	public SubGroupAdapter(Activity activity, List items){
		this.activity = activity;
		this.items = items;
	}
	
	public int getCount() {
		return items==null?0:items.size();
	}

	public Object getItem(int position) {
		return items.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View view, ViewGroup parent) {
		if(view == null){
			view = LayoutInflater.from(activity).inflate(R.layout.zw_item, null);
		}
		
		ImageView iv = (ImageView)view.findViewById(R.id.subGroupImage);
		
		MenuItem item = (MenuItem) items.get(position);
		
		TextView textView = (TextView)view.findViewById(R.id.titleText);  
		textView.setText(item.getKey()); 
		
		// Entries with children get a down arrow and leaves get a side arrow. Both branches set
		// the image, so a recycled row never keeps the previous entry's arrow.
		if(item.hasChildren()){
			iv.setImageResource(R.drawable.down_arr);
		}else{
			iv.setImageResource(R.drawable.left_arr);
		}
		view.setTag(item); 
		
		return view;
	}
}
