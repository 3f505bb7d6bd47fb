/*
 * A pull-to-refresh list of one channel's documents, fetched page by page from baseUrl: page 1 is
 * documents.xml and page n is documents_n.xml. The loading flag lets only one request start at a
 * time, and ItemListCallback is given each reply. Message 11015 asks for the next page when idle,
 * and a pull goes through DocumentRefreshListener to onReady, which starts again at page 1. The
 * host's type decides which progress bar and refresh button are toggled.
 */
package unnamed;

import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;

import com.brilano.gov.activity.R;
import com.elrevia.wenchang.view.PullRefreshListView;

import java.util.ArrayList;

public class DocumentListView extends BaseActivityHelper {

	/**
	 * 下拉刷新列表
	 */
	protected PullRefreshListView listView;

	/**
	 * 列表数据源适配器
	 */
	protected DocumentListAdapter adapter;

	/**
	 * 列表接口当前翻页标识 首次为1
	 */
	protected int page;

	protected boolean loaded;

	protected boolean loading;

	protected DocumentImageHeadView headerView;

	private String baseUrl;

	BaseActivityHelper host;
	int type;
	String title;

	public DocumentListView(BaseActivityHelper hostView, String title,
			int type, String url) {
		super(hostView.getActivity());
		this.host = hostView;

		LayoutInflater inflater = LayoutInflater.from(activity);

		view = inflater.inflate(R.layout.wcm_doc_view, null);

		this.title = title;
		this.type = type;
		this.baseUrl = url;

		listView = (PullRefreshListView) view.findViewById(R.id.listView);

		listView.setSelector(R.drawable.more_item_selector);

		page = 1;
		adapter = new DocumentListAdapter(activity, new ArrayList(), this);
		listView.setAdapter(adapter);

		bindListeners();

		loadDocuments();
	}

	private void loadDocuments() {
		// While a request is in flight a second call does nothing, so this method never starts two
		// fetches at once.
		if (!loading) {
			loading = true;

			// Only these two kinds of host get their indicators toggled; any other host shows
			// none.
			if (host instanceof WcmMainFrameView) {
				((WcmMainFrameView) host).getProgressBar().setVisibility(
						View.VISIBLE);
				((WcmMainFrameView) host).getRefreshButton().setVisibility(
						View.GONE);
			} else if (host instanceof ChannelDocView) {

				((ChannelDocView) host).getLoadingBar().setVisibility(
						View.VISIBLE);
				((ChannelDocView) host).getRefreshButton().setVisibility(
						View.GONE);
			}

			String url = "";

			// Example: page 3 requests baseUrl + "documents_3.xml".
			if (page == 1) {
				url = this.baseUrl + "documents.xml";
			} else {
				url = this.baseUrl + "documents_" + page + ".xml";
			}
			Log.v("WCM", url);

			// Type 7 lists get an image header, created anew on each first-page load; onReady
			// removes the old one before reloading.
			if (this.type == 7 && page == 1) {
				headerView = new DocumentImageHeadView(activity);
				listView.addHeaderView(headerView.getView());
			}

			HttpHelper.getInstance().get(url, new ItemListCallback(this));
		}
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);

		if (msg.what == 11015) {
			// Ignored while loading, so the page number only advances when a new request can
			// start.
			if (!loading) {
				page++;
				loadDocuments();
			}
		}
	}

	@Override
	public void onReady() {
		// A pull while a page is loading ends at once and reloads nothing, just as loadDocuments
		// hides the refresh button while it loads.
		if (loading) {
			listView.onRefreshComplete();
			return;
		}
		// Must be reset before loadDocuments, which builds the url from page.
		page = 1;

		if (this.type == 7) {
			listView.removeHeaderView(headerView.getView());
		}

		// The footer's end state is cleared because the list starts again from page 1.
		adapter.setFooterEnd(false);
		loadDocuments();
	}

	protected void bindListeners() {

		listView.setOnRefreshListener(new DocumentRefreshListener(this));

		listView.setOnItemClickListener(new DocumentItemClickListener(this));
	}
}
