/*
 * Backs a news list with one row per NewsItem plus one trailing footer row. While footerEnd is
 * false, drawing the footer calls host.sendWhat(11015). After setFooterEnd(true), the footer hides
 * its spinner and shows end-of-list text instead. addItem skips items whose article id is already
 * listed, and clear also resets footerEnd.
 */
package unnamed;

import android.app.Activity;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.brilano.gov.activity.R;
import com.elrevia.view.AsyncImageView;

import java.util.ArrayList;

public class DocumentListAdapter extends BaseAdapter {

	private Activity activity;
	private ArrayList items;
	private boolean footerEnd;
	private BaseActivityHelper host;
	
	public DocumentListAdapter(Activity activity, ArrayList items, BaseActivityHelper host) {
		this.activity = activity;
		this.items = items;
		this.host = host;
	}

	private boolean containsItem(NewsItem item) {
		boolean result = false;
		// Linear scan that compares article ids and stops at the first match.
		for (NewsItem newItem : (ArrayList<NewsItem>)this.items) {
			if(item.getArticleId().equals(newItem.getArticleId())) {
				result = true;
				break;
			}
		}
		return result;
	}
	
	public String stripHtml(String htmlText) {
		// The pattern removes every run from a < to the next >, so "<b>Hi</b>" becomes "Hi". A
		// null input becomes an empty string.
		return htmlText == null ? "" : htmlText.replaceAll("(<[^>]+>)","");
	}
	
	public void clear() {
		this.items.clear();
		this.footerEnd = false;
		this.notifyDataSetChanged();
	}
	
	public void addItem(NewsItem item) {
		if(!containsItem(item)) {
			items.add(item);
			this.notifyDataSetChanged();
		}
	}
	
	public void setFooterEnd(boolean value) {
		this.footerEnd = value;
		this.notifyDataSetChanged();
	}
	
	@Override
	public int getCount() {
		// Example: 3 items give a count of 4, where position 3 is the footer. An empty list gives
		// 0, so no footer is shown.
		return this.items.size() > 0 ? (this.items.size() + 1) : 0;
	}

	@Override
	public Object getItem(int position) {
		return this.items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = null;
		if(position == this.items.size() && this.items.size() > 0) {
			view = LayoutInflater.from(activity).inflate(R.layout.foot_load_item, null);
			if(!footerEnd) {
				host.sendWhat(11015);
			}else{
				view.findViewById(R.id.progressBar1).setVisibility(View.GONE);
				((TextView)view.findViewById(R.id.textView1)).setText("已经到了最后");
			}
		}else {
			NewsItem newsItem = (NewsItem)this.items.get(position);
			int resourceId = R.layout.new_item;
			// A null or blank image URL selects the layout without an image, so the thumbnail load
			// further down only runs for rows inflated with an image view.
			if(newsItem.getImageUrl() == null || newsItem.getImageUrl().trim().length() == 0) {
				resourceId = R.layout.new_item_no_image;
			}
			view = LayoutInflater.from(activity).inflate(resourceId, null);
			String summary = stripHtml(newsItem.getSummary());
			// All whitespace and &nbsp; are removed before measuring, so the 50-character limit
			// counts visible text.
			summary = summary.replaceAll("\r", "").replaceAll("&nbsp;", "").replaceAll(" ", "").replaceAll("\t","").replaceAll("\n", "");
			// Example: a 60-character stripped summary keeps its first 50 characters plus "...",
			// while a summary of exactly 50 characters is shown whole.
			if(summary.length() > 50) {
				summary = summary.substring(0,50) + "...";
			}
			((TextView)view.findViewById(R.id.titleText)).setText(Html.fromHtml(newsItem.getTitle()));
			((TextView)view.findViewById(R.id.markText)).setText(summary);
			((TextView)view.findViewById(R.id.postTime)).setText(newsItem.getPostTime());
			if(newsItem.getImageUrl() != null && newsItem.getImageUrl().trim().length() > 0) {
				// The loaded bitmap reaches this row through ThumbnailLoadCallback, which sets it
				// on the ImageView found just below.
				AsyncImageView aImage = new AsyncImageView(activity);
				ImageView imgView = ((ImageView)view.findViewById(R.id.imageView));
				aImage.loadImage(newsItem.getImageUrl(), new ThumbnailLoadCallback(this, imgView));
			}
			view.setTag(newsItem);
		}
		return view;
	}

}
