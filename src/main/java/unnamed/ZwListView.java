/*
 * Shows a paged, pull-to-refresh list of ContactInfo entries for one MenuItem category, whose
 * value is the base URL. loadPage fetches list.htm or list_N.htm through HttpHelper with a
 * ZwLoadCallback that carries the refresh flag. Responses come back as numbered messages handled
 * here. parseRecordCount extracts a total from the page HTML, and the header shows it as
 * (loadedPages/recordCount). pageIndex, loading, refreshing and loadedPages are shared with
 * ZwRefreshListener and the callback. The constructor builds the views, binds the listeners and
 * then loads the first page.
 */
package unnamed;

import android.app.Activity;
import android.os.Bundle;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.brilano.gov.activity.R;
import com.elrevia.wenchang.view.PullRefreshListView;

import java.util.ArrayList;

public class ZwListView extends BaseActivityHelper implements OnClickListener {
	private PullRefreshListView listView;
	private LinearLayout loadLayout;
	private ProgressBar loadProgressBar;
	private TextView loadText;
	private LinearLayout infoLayout;
	private TextView infoText;
	private TextView numText;
	ZwListAdapter adapter;
	int pageIndex;
	boolean refreshing;
	boolean loading;
	MenuItem category;
	String recordCount;
	private TextView titleText;
	int loadedPages;

	public ZwListView(Activity activity, MenuItem category) {
		super(activity);
		this.category = category;
		initViews();
		bindListeners();
		loadPage(true);
	}

	void loadPage(boolean refresh) {
		String url;
		// Page 0 is list.htm and page 3 is list_3.htm; the category value must end with a
		// separator, as the built-in URLs do with '/'.
		if (pageIndex == 0) {
			url = category.getValue() + "list.htm";
		} else {
			url = category.getValue() + "list_" + pageIndex + ".htm";
		}
		Log.v("ZwListView", url);

		// The URL is built and logged before this guard, so a skipped call still logs.
		if (loading)
			return;
		loading = true;
		infoLayout.setVisibility(View.GONE);
		HttpHelper.getInstance().get(url, new ZwLoadCallback(this, refresh));
	}

	/**
	 * Scans the HTML line by line for the count key and takes the text after the first '=',
	 * stripping quotes, semicolons and spaces. For example, var m_nRecordCount = "25"; becomes 25.
	 * Each match posts 11016. The scan stops at the first value that is neither empty nor 0;
	 * otherwise later matches overwrite it. A matching line with no '=' throws, and the exception
	 * is logged, which ends the scan.
	 */
	void parseRecordCount(String html) {
		String countKey = "m_nRecordCount";
		try {
			String[] lines = html.split("\n");
			for (int i = 0; i < lines.length; i++) {
				String line = lines[i];
				if (line.indexOf(countKey) != -1) {
					recordCount = line.split("\\=")[1];
					recordCount = recordCount.replaceAll("\"", "")
							.replaceAll(";", "").replaceAll(" ", "");
					sendWhat(11016);
					if (!recordCount.equals("")
							&& !recordCount.equals("0"))
						return;
				}
			}
		} catch (Exception e) {
			Log.e("OA", e.getMessage(), e);
		}
	}

	private void initViews() {
		view = LayoutInflater.from(activity)
				.inflate(R.layout.zw_list_view, null);
		
		numText = (TextView)view.findViewById(R.id.numText);
		// The count stays blank until a page has been parsed.
		numText.setText("");
		titleText = (TextView) view.findViewById(R.id.titleText);
		listView = (PullRefreshListView) view.findViewById(R.id.listView);
		listView.setSelector(R.drawable.more_item_selector);
		loadLayout = (LinearLayout) view.findViewById(R.id.loadLayout);
		loadProgressBar = (ProgressBar) view.findViewById(R.id.loadProgressBar);
		loadText = (TextView) view.findViewById(R.id.loadText);
		infoLayout = (LinearLayout) view.findViewById(R.id.infoLayout);
		infoText = (TextView) view.findViewById(R.id.infoText);
		infoLayout.setVisibility(View.GONE);

		titleText.setText(category.getKey());
		adapter = new ZwListAdapter(activity, new ArrayList<ContactInfo>(), this);
		listView.setAdapter(adapter);
	}

	private void bindListeners() {
		view.findViewById(R.id.backButton).setOnClickListener(this);
		listView.setOnRefreshListener(new ZwRefreshListener(this));
		listView.setOnItemClickListener(new ZwListItemClickListener(this));
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		if (msg.what == 1009) {
			// one parsed item
			Bundle data = msg.getData();
			ContactInfo item = (ContactInfo) data.get("item");
			adapter.addItem(item);
		} else if (msg.what == 1010) {
			adapter.clearItems();
		} else if (msg.what == 1011) {
			// page loaded
			listView.onRefreshComplete();
			refreshing = false;
			loadLayout.setVisibility(View.GONE);
			// The same (loaded/total) text is also shown by 11016, so whichever arrives last shows
			// the latest values.
			numText.setText("(" +loadedPages+"/"+ recordCount+")");
		} else if (msg.what == 1012) {
			// nothing to show
			listView.onRefreshComplete();
			refreshing = false;
			loadLayout.setVisibility(View.GONE);
			infoLayout.setVisibility(View.VISIBLE);
			infoText.setText("没有数据。");
		} else if (msg.what == 1014) {
			// no further pages; this also ends a pull made while that page was loading
			listView.onRefreshComplete();
			refreshing = false;
			adapter.setLoading(true);
			adapter.notifyDataSetChanged();
		} else if (msg.what == 11015) {
			// next page requested
			if (!loading) {
				// pageIndex advances only when no load is running, so a request made during a load
				// is dropped without skipping a page.
				pageIndex++;
				loadPage(false);
			}
		}else if(msg.what == 11016){
			// record count parsed
			numText.setText("("+loadedPages +"/" + recordCount+")");
		}else if(msg.what == 10017){
			// 10017 clears the list only for page 0, so later pages append to it.
			if(pageIndex == 0){
				adapter.clearItems();
			}
		}
	}

	@Override
	public void onClick(View view) {
		if (view.getId() == R.id.backButton) {
			activity.finish();
		}
	}
}
