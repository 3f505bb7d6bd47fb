/*
 * Content of one ordinary tab: a strip of channel buttons above a main area that shows the chosen
 * channel. The constructor inflates the layout and calls onReady, which clears the strip and
 * requests baseUrl plus channels.xml. ChannelXmlCallback then fills items and the strip and shows
 * the first channel. The host's progress bar and refresh button are shared, and the buttons and
 * callbacks toggle them around each request. Message 11 replaces the main area with a list of the
 * channels left out of the strip.
 */
package unnamed;

import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;

import com.brilano.gov.activity.R;

import java.util.ArrayList;

public class ChannelView extends BaseActivityHelper {

	protected String baseUrl;

	protected String title;

	protected int channelType;

	/**
	 * ChannelButton objects in feed order, with the overflow button last when there are more than
	 * three channels. Null until the first successful load.
	 */
	protected ArrayList items;

	LinearLayout channelsLayout;

	protected LinearLayout mainLayout;

	protected Button refreshButton;

	/**
	 * 进度条UI
	 */
	protected ProgressBar progressBar;

	/**
	 * 当前栏目的键
	 */
	protected String channelKey;

	protected WcmMainFrameView host;

	public ChannelView(WcmMainFrameView hostView, String key, String text,
			int type, String baseUrl) {
		super(hostView.getActivity());

		host = hostView;

		this.baseUrl = baseUrl;

		this.channelType = type;

		this.title = text;

		this.channelKey = key;

		this.refreshButton = hostView.getRefreshButton();
		progressBar = hostView.getProgressBar();

		LayoutInflater inflater = LayoutInflater.from(activity);

		view = inflater.inflate(R.layout.wcm_new_view, null);
		channelsLayout = (LinearLayout) view.findViewById(R.id.channelLayout);
		mainLayout = (LinearLayout) view.findViewById(R.id.mainLayout);

		channelsLayout.setVisibility(View.VISIBLE);

		onReady();
	}

	private ListView listView;

	/**
	 * Built once and reused. Example: five channels give six items, and the loop over indexes 3
	 * and 4 lists channels four and five while skipping the overflow button at the end.
	 */
	private void buildChannelMenu() {
		if (listView == null) {
			listView = new ListView(activity);
			listView.setSelector(R.drawable.more_item_selector);

			ChannelAdapter adapter = new ChannelAdapter(activity);
			listView.setAdapter(adapter);

			if (items != null) {
				for (int i = 3; i < items.size() - 1; i++) {
					ChannelButton item = (ChannelButton) items.get(i);
					ChannelEntry entry = new ChannelEntry();
					// Buttons do not keep ids, icons or times, so these fields become empty
					// strings in the menu entries.
					entry.setChannelId("");
					entry.setChannelTitle(item.getText().toString());
					entry.setUrl(item.getUrl());
					entry.setIconUrl("");
					entry.setChannelType(item.getChannelType());
					entry.setLastModified("");
					adapter.addItem(entry);
				}
				adapter.notifyDataSetChanged();
			}
			listView.setOnItemClickListener(new ChannelListItemClickListener(
					this));
		}

		mainLayout.removeAllViews();
		mainLayout.addView(listView);
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);

		// Code 11 is sent by createView of the overflow ChannelButton.
		if (msg.what == 11) {
			buildChannelMenu();
		}
	}

	@Override
	public void onReady() {
		// Also used as the refresh entry point; the old buttons are removed before reloading.
		channelsLayout.removeAllViews();
		loadChannels();
	}

	public void loadChannels() {
		progressBar.setVisibility(View.VISIBLE);
		refreshButton.setVisibility(View.GONE);
		HttpHelper.getInstance().get(this.baseUrl + "channels.xml",
				new ChannelXmlCallback(this));
	}

	public WcmMainFrameView getHost() {
		return host;
	}

}
