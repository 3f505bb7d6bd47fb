/*
 * Shows a paged, pull-to-refresh list of topic items for a ShareInfo. loadPage builds a JSON page
 * URL and fetches it through HttpHelper with a TopicDataCallback. That callback posts numbered
 * messages back to handleMessage, which changes the adapter and the status views. currentPage,
 * pageCount, loading and refreshing are shared with the callback and with TopicRefreshListener.
 * The first request is issued inside initViews, before bindListeners runs.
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

public class TopicListView extends BaseActivityHelper implements OnClickListener{
	private PullRefreshListView listView;
	private LinearLayout loadLayout;
	private ProgressBar loadProgressBar;
	private TextView loadText;
	private LinearLayout infoLayout;
	private TextView infoText;
	
	NewsListAdapter adapter;
	String baseUrl;
	int currentPage;
	int pageCount;
	int serverPageIndex;
	boolean refreshing;
	boolean loading;
	private boolean withHeader;
	
	private ShareInfo topic;
	
	public TopicListView(Activity activity,ShareInfo topic,boolean withHeader){
		super(activity);
		this.topic = topic;
		// No separator is inserted, so the share title supplies everything after the prefix. For
		// example, a title of abc/ gives .../zhuant/abc/index.json.
		baseUrl = "http://www.city-gov.example/citygov/app/zhuant/"+topic.getShareTitle();
		this.withHeader = withHeader;
		initViews();
		bindListeners();
	}
	final void loadPage(){
		// This guard stops overlapping requests; TopicDataCallback clears the flag when the
		// response is handled.
		if(!loading){
			loading = true;
			String url;
			// Page 0 is index.json and page N is index_N.json, so page 2 fetches index_2.json.
			if(currentPage == 0){
				url = baseUrl + "index.json";
			}else{
				url = baseUrl + "index_" + currentPage +".json";
			}
			Log.v("DataListView",url);
			infoLayout.setVisibility(View.GONE);
			HttpHelper.getInstance().get(url, new TopicDataCallback(this));
		}
	}
	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		if(msg.what == 1009){
			// one parsed item
			Bundle data = msg.getData();
			ChannelInfo item = (ChannelInfo)data.get("item");
			adapter.addItem(item);
		}else if(msg.what == 1010){
			// 1010 arrives before the items of page 0, so a refresh replaces the list instead of
			// appending to it.
			adapter.clearItems();
		}else if(msg.what == 1011){
			// page loaded
			listView.onRefreshComplete();
			refreshing = false;
			loadLayout.setVisibility(View.GONE);
		}else if(msg.what == 1012){
			// nothing to show
			listView.onRefreshComplete();
			refreshing = false;
			loadLayout.setVisibility(View.GONE);
			infoLayout.setVisibility(View.VISIBLE);
			infoText.setText("没有数据。");
		}else if(msg.what == 1014){
			// no further pages
			adapter.setLoading(true);
			adapter.notifyDataSetChanged();
		}else if(msg.what == 11015){
			// next page requested
			if(!loading){
				// currentPage advances only while it is below pageCount. With pageCount 3, pages 0
				// to 3 are fetched, then further requests only set the adapter's flag.
				if(currentPage < pageCount){
					currentPage++;
					loadPage();
				}else{
					adapter.setLoading(true);
				}
			}
		}
	}
	/**
	 * This field is declared between the methods but belongs with the other views; it is set in
	 * initViews.
	 */
	private TextView titleText;

	public void initViews() {
		view = LayoutInflater.from(activity).inflate(R.layout.zhuan_ti_view, null);
		titleText = (TextView) view.findViewById(R.id.titleText);
		listView = (PullRefreshListView) view.findViewById(R.id.listView);
		listView.setSelector(R.drawable.more_item_selector);
		loadLayout = (LinearLayout) view.findViewById(R.id.loadLayout);
		loadProgressBar = (ProgressBar) view.findViewById(R.id.loadProgressBar);
		loadText = (TextView) view.findViewById(R.id.loadText);
		infoLayout = (LinearLayout) view.findViewById(R.id.infoLayout);
		infoText = (TextView) view.findViewById(R.id.infoText);
		infoLayout.setVisibility(View.GONE);
		// The header is added before setAdapter, which older ListView versions require.
		if(withHeader){
			ImageHeadView headView = new ImageHeadView(activity);
			listView.addHeaderView(headView.getView());	
		}
		// The title shows the share URL field, while the share title field went into baseUrl.
		titleText.setText(topic.getShareUrl());
		adapter = new NewsListAdapter(activity, new ArrayList<ChannelInfo>(),this);
		listView.setAdapter(adapter);
		// The first page load starts here, once the adapter is attached.
		loadPage();	
	}

	public void bindListeners() {
		listView.setOnRefreshListener(new TopicRefreshListener(this));
		listView.setOnItemClickListener(new TopicItemClickListener(this));
		view.findViewById(R.id.backButton).setOnClickListener(this);
	}
	@Override
	public void onClick(View v) {
		if(v.getId() == R.id.backButton){
			activity.finish();
		}
	}
}
