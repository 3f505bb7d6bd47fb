/*
 * Shows a pull-to-refresh article list for one URL. After building the views, the constructor
 * starts a request: mode 0 goes through refreshList with MenuListCallback, mode 1 goes through
 * loadMore with TableListCallback, and any other mode sends nothing. handleMessage applies the
 * results by code. While requesting is set, no further request starts.
 */
package unnamed;

import android.app.Activity;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.brilano.gov.activity.R;
import com.elrevia.wenchang.view.PullRefreshListView;

import java.util.ArrayList;

public class UrlContentView extends BaseActivityHelper implements View.OnClickListener {
	
	private PullRefreshListView listView;
	private TextView numText;
	String title;
	String url;

	private int mode;
	int currentPage;
	String totalPages;
	boolean loading, requesting;
	private LinearLayout infoLayout;
	private LinearLayout loadLayout;
	private ProgressBar loadProgress;
	private TextView loadText;
	private TextView infoText;
	private UrlListAdapter adapter;
	private TextView titleText;
	
	public UrlContentView(Activity activity, String title, String url, int mode) {
		super(activity);
		this.title = title;
		this.url = url;
		this.mode = mode;
		
		// Views and listeners have to exist before the first request, because both request paths
		// hide infoLayout and the replies update the list.
		initViews();
		bindEvents();
		//刷新加载页面
		if(mode == 0)
			refreshList(true);
		else if(mode == 1)
			loadMore(true);
	}
	
	private void loadMore(boolean mode) {
		
		if(!requesting) {
			requesting = true;
			
			// Hiding the no-data notice before each request keeps an old message from staying over
			// new results.
			infoLayout.setVisibility(View.GONE);
			HttpHelper.getInstance().get(url, new TableListCallback(this));
		}
	}
	
	void refreshList(boolean mode) {
		if(!requesting) {
			requesting = true;
			
			infoLayout.setVisibility(View.GONE);
			HttpHelper.getInstance().get(url, new MenuListCallback(this));
		}
	}
	
	private void initViews() {
		view = LayoutInflater.from(activity).inflate(R.layout.urlcontent_list_view, null);
		numText = (TextView)view.findViewById(R.id.numText);
		numText.setText("");
		titleText = (TextView)view.findViewById(R.id.titleText);
		listView = (PullRefreshListView)view.findViewById(R.id.listView);
		
		listView.setSelector(R.drawable.more_item_selector);
		loadLayout = (LinearLayout)view.findViewById(R.id.loadLayout);
		loadProgress = (ProgressBar)view.findViewById(R.id.loadProgressBar);
		loadText = (TextView)view.findViewById(R.id.loadText);
		infoLayout = (LinearLayout)view.findViewById(R.id.infoLayout);
		infoText = (TextView)view.findViewById(R.id.infoText);
		infoLayout.setVisibility(View.GONE);
		
		titleText.setText(title);
		// The adapter starts empty; rows arrive only through message 1009, and messages 1010 and
		// 10017 empty it.
		adapter = new UrlListAdapter(activity, new ArrayList<ArticleItem>());
		listView.setAdapter(adapter);
	}
	
	private void bindEvents() {
		view.findViewById(R.id.backButton).setOnClickListener(this);
		listView.setOnRefreshListener(new ContentRefreshCallback(this));
		listView.setOnItemClickListener(new ContentItemClickListener(this));
	}
	
	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		// The message bundle must carry an ArticleItem under the key "item".
		if(msg.what == 1009) {
			ArticleItem item = (ArticleItem) msg.getData().get("item");
			adapter.addItem(item);
		}else if(msg.what == 1010) {
			adapter.clearItems();
		}else if(msg.what == 1011){
			// Both 1011 and 1012 clear the loading flag that ContentRefreshCallback sets, so the
			// next pull can reset the counters and reload.
			listView.onRefreshComplete();
			loading = false;
			loadLayout.setVisibility(View.GONE);
			// Example: currentPage 2 and totalPages "5" show "(2/5)". Right after a refresh reset
			// the text would read "(0/)".
			numText.setText("(" + currentPage + "/" + totalPages + ")");
		}else if(msg.what == 1012) {
			listView.onRefreshComplete();
			loading = false;
			loadLayout.setVisibility(View.GONE);
			infoLayout.setVisibility(View.VISIBLE);
			infoText.setText("没有数据。");
		}else if(msg.what == 1014) {
			adapter.notifyDataSetChanged();
		}else if(msg.what == 11016) {
			numText.setText("(" + currentPage + "/" + totalPages + ")");
		}else if(msg.what == 10017) {
			adapter.clearItems();
		}
	}
	
	@Override
	public void onClick(View v) {
		//点击返回
		if(v.getId() == R.id.backButton) {
			activity.finish();
		}
	}
	
}
