/*
 * One bottom tab: an icon and title view, plus the content the tab switches to. The baseUrl
 * argument doubles as the tab key: more, search and xxgk get built-in icons and fixed content,
 * while any other key loads its icon from iconUrl and shows a ChannelView for that url. select
 * creates the content on first use, caches it, sets the host's title and refresh button, and
 * returns the content view for the host to show. deselect only changes the background.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.brilano.gov.activity.R;
import com.elrevia.view.AsyncImageView;

public class TabButton extends BaseActivityHelper {

	private String channelId;
	ImageView iconView;
	private boolean selected;
	private String iconUrl;
	private TextView titleView;
	private String tabKey;
	private WcmMainFrameView host;
	private int channelType;

	public TabButton(WcmMainFrameView parent, String channelId, String iconUrl,
			String titleText, String baseUrl, int type) {
		super(parent.getActivity());
		this.channelId = channelId;

		this.host = parent;

		this.tabKey = baseUrl;

		this.channelType = type;

		LayoutInflater inflater = LayoutInflater.from(activity);

		view = inflater.inflate(R.layout.tab_button_view, null);

		iconView = (ImageView) view.findViewById(R.id.tabicon);
		titleView = (TextView) view.findViewById(R.id.tabtitle);
		titleView.setText(titleText);

		this.iconUrl = iconUrl;

		// Fixed keys use local icons; only channel tabs fetch theirs, with caching on.
		if ("more".equals(baseUrl)) {
			iconView.setImageResource(R.drawable.tab_ic_more);
		} else if ("search".equals(baseUrl)) {
			iconView.setImageResource(R.drawable.tab_ic_search);
		} else if ("xxgk".equals(baseUrl)) {
			iconView.setImageResource(R.drawable.xxgk_icon);
		} else {
			loadIcon();
		}
	}

	private void loadIcon() {
		AsyncImageView iconImageView = new AsyncImageView(activity);
		iconImageView.setCacheMode(0);
		iconImageView.setUseCache(true);
		iconImageView.loadImage(this.iconUrl, new TabIconCallback(this));
	}

	@Override
	public void onReady() {
		// Forwards a refresh to the tab's content, so select must have run once or content is
		// still null.
		content.onReady();
	}

	private BaseActivityHelper content;

	public View select() {
		selected = true;
		view.setBackgroundResource(R.drawable.tab_selected);

		// Each branch creates its content only once, so switching back to the tab reuses the same
		// view and its loaded data.
		if ("search".equals(tabKey)) {
			if (content == null) {
				content = new SearchView(host.getActivity());
			}
			host.resetTitle();
		} else if ("xxgk".equals(tabKey)) {
			if (content == null) {
				content = new MainFrameView(host.getActivity(), true);
			}
			// The refresh button is hidden for the built-in tabs and shown only for channel tabs.
			host.getRefreshButton().setVisibility(View.GONE);
			host.setTitle("政府信息公开专栏");

		} else if ("more".equals(tabKey)) {
			if (content == null) {
				content = new WcmMoreView(host.getActivity());
			}
			host.getRefreshButton().setVisibility(View.GONE);
			host.resetTitle();
		} else {

			host.getRefreshButton().setVisibility(View.VISIBLE);
			if (content == null) {
				// Example: a tab built with baseUrl x/ gets a ChannelView that requests
				// x/channels.xml.
				content = new ChannelView(host, channelId, titleView.getText()
						.toString(), channelType, tabKey);
			}
			host.resetTitle();
		}

		return content.getView();
	}

	public void deselect() {
		selected = false;
		view.setBackgroundResource(R.drawable.tab_unselected);
	}

	public boolean isSelected() {
		return selected;
	}
}
