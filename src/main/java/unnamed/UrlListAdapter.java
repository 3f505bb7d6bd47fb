/*
 * Adapter showing ArticleItem titles as a numbered list. It inflates a new row on each getView and
 * tags it with its item; clearItems and addItem change the backing list and refresh.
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

public class UrlListAdapter extends BaseAdapter{// 列表适配器
	private Activity activity;
	private ArrayList items;
	
	public UrlListAdapter(Activity activity, ArrayList items){
		this.activity = activity;
		this.items = items;
	}
	
	public void clearItems(){
		items.clear();
		notifyDataSetChanged();
	}

	public void addItem(ArticleItem item){
		items.add(item);
		notifyDataSetChanged();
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
		ArticleItem item = (ArticleItem)items.get(position);
		View view = LayoutInflater.from(activity).inflate(R.layout.url_content_item, null);

		TextView textView = (TextView) view.findViewById(R.id.titleText);
		// Numbering is one-based: position 0 shows "1." before the title, and position 9 shows
		// "10.".
		textView.setText((position + 1) + "." + item.getTitle());
		view.setTag(item); //保存当前item的数据	
		return view;
	}
}
