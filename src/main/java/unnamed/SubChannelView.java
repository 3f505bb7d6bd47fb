/*
 * Screen that lists the child channels of one channel. The constructor inflates the layout,
 * attaches a ChannelAdapter, calls onReady and then binds the listeners. onReady clears the list
 * and requests url + channels.xml. SubChannelCallback fills the adapter and shows the refresh
 * button again.
 */
package unnamed;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brilano.gov.activity.R;

public class SubChannelView extends BaseActivityHelper {
	/**
	 * These hold the constructor arguments. url is the base that channels.xml is appended to, and
	 * title is shown in the title bar.
	 */
	protected String title;
	protected String channelId;
	protected String url;
	protected int type;
	protected RelativeLayout titleLayout;

	protected TextView titleView;

	protected ProgressBar progressBar;

	protected Button refreshButton;

	private ListView listView;

	ChannelAdapter adapter;

	public SubChannelView(Activity activity, String title, String channelId,
			String url, int type) {
		super(activity);
		this.title = title;
		this.channelId = channelId;
		this.url = url;
		this.type = type;

		view = LayoutInflater.from(activity).inflate(
				R.layout.wcm_sub_channel_view, null);
		this.titleLayout = (RelativeLayout) view
				.findViewById(R.id.titleLayout);
		this.titleView = (TextView) view.findViewById(R.id.wcmTitle);
		this.progressBar = (ProgressBar) view.findViewById(R.id.progressBar);
		this.refreshButton = (Button) view.findViewById(R.id.refrehButton);
		this.listView = (ListView) view.findViewById(R.id.channelListView);
		this.titleView.setText(title);
		adapter = new ChannelAdapter(activity);
		listView.setAdapter(adapter);
		listView.setSelector(R.drawable.more_item_selector);

		// Starts the first load during construction, before the listeners are bound.
		onReady();
		bindListeners();
	}

	@Override
	public void onReady() {
		// Clearing first keeps a reload from duplicating rows, because the callback only appends.
		adapter.clear();
		adapter.notifyDataSetChanged();
		loadChannels();
	}

	protected void bindListeners() {
		view.findViewById(R.id.backButton).setOnClickListener(
				new SubBackListener(this));
		refreshButton.setOnClickListener(new SubRefreshListener(this));
		listView.setOnItemClickListener(new SubChannelItemClickListener(this));
	}
	
	public void loadChannels() {
		// The refresh button is hidden while a request runs; SubChannelCallback shows it again on
		// both success and failure.
		this.progressBar.setVisibility(View.VISIBLE);
		refreshButton.setVisibility(View.GONE);
		HttpHelper.getInstance().get(url + "channels.xml",
				new SubChannelCallback(this));
	}

	
}
