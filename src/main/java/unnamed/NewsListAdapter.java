/*
 * Adapter for ChannelInfo news rows, followed by one footer row whenever the list is non-empty.
 * Each item row inflates a fresh layout, with or without a picture depending on whether the icon
 * URL is blank. It shows the channel's URL field as the title and a cleaned, shortened banner as
 * the summary, and starts an async image load when there is a picture. While the loading flag is
 * false, each footer draw sends what code 11015 through the helper; once the flag is true, the
 * footer shows the end text instead. addItem skips entries whose channel name is already listed.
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
import com.elrevia.view.AsyncImageView;

import java.util.ArrayList;

public class NewsListAdapter extends BaseAdapter{// 列表适配器
	private Activity activity;
	private ArrayList items;
	private boolean loading;
	private BaseActivityHelper helper;
	
	
	public NewsListAdapter(Activity activity, ArrayList items,BaseActivityHelper helper){
		this.activity = activity;
		this.items = items;
		this.helper = helper;
	}
	
	private boolean containsItem(ChannelInfo item){
		boolean contains = false;
		// Linear scan comparing channel names with equals, so the new item's name must not be
		// null.
		for(ChannelInfo i:(ArrayList<ChannelInfo>)items){
			if(item.getChannelName().equals(i.getChannelName())){
				contains = true;
				break;
			}
		}
		return contains;
	}
	
	public String stripHtml(String html){
		// Removes each run from a '<' to the next '>', so "<p>Hi<br/></p>" becomes "Hi".
		return html.replaceAll("(<[^>]+>)", ""); // 过滤html标签
	}
	
	public void clearItems(){
		items.clear();
		loading = false;
		notifyDataSetChanged();
	}

	public void addItem(ChannelInfo item){
		if(containsItem(item)){
			return;
		}
		items.add(item);
		notifyDataSetChanged();
	}

	public void setLoading(boolean loading){
		this.loading = loading;
		notifyDataSetChanged();
	}

	public int getCount() {
		// An empty list shows no rows, not even the footer; 4 items give 5 rows.
		return items.size() > 0 ? items.size()+1 : 0;
	}

	public Object getItem(int position) {
		return items.get(position);
	}

	public long getItemId(int position) {
		return position;
	}
	
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = null;
		if(position == items.size() && items.size() > 0){
			view = LayoutInflater.from(activity).inflate(R.layout.foot_load_item, null);
			if(!loading){
				helper.sendWhat(11015);
			}else{
				view.findViewById(R.id.progressBar1).setVisibility(View.GONE);
				((TextView)view.findViewById(R.id.textView1)).setText("已经到了最后");
			}
		}else{
			ChannelInfo channel = (ChannelInfo)items.get(position);
			if(channel.getChannelIcon() == null || channel.getChannelIcon().trim().length() <= 0){
				view = LayoutInflater.from(activity).inflate(R.layout.new_item_no_image, null);
			}else{
				view = LayoutInflater.from(activity).inflate(R.layout.new_item, null);
			}
			// After the tags are stripped, carriage returns, &nbsp;, spaces, tabs and newlines are
			// all removed. A result longer than 50 characters keeps its first 50 followed by
			// "...".
			String html = stripHtml(channel.getChannelBanner()).replaceAll("\r", "").replaceAll("&nbsp;", "")
							  .replaceAll(" ", "").replaceAll("\t", "").replaceAll("\n", "");
			if(html.length()>50){
				html = html.substring(0,50) + "...";
			}
			TextView textView = (TextView) view.findViewById(R.id.titleText);
			textView.setText(channel.getChannelUrl());
			
			textView = (TextView) view.findViewById(R.id.markText);
			textView.setText(html);
			if(channel.getChannelIcon() != null && channel.getChannelIcon().trim().length() > 0){
				AsyncImageView asyncImage = new AsyncImageView(activity);
				ImageView imageView = (ImageView) view.findViewById(R.id.imageView);
				asyncImage.loadImage(channel.getChannelIcon(), new NewsImageCallback(this,imageView));
			}
			
			view.setTag(channel); //保存当前item的数据
		}
		
		return view;
	}
}
