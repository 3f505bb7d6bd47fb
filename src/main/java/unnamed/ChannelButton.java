/*
 * A borderless text button for one channel in a ChannelView's strip. On a click,
 * ChannelButtonClickListener calls createView and shows whatever view it returns below the strip.
 * The channel type decides that content: -10 sends message 11 to the parent, 5 lazily loads a
 * sub-channel list from url plus channels.xml, and any other type lazily builds a
 * DocumentListView. Both views are cached in fields, so later clicks reuse them and their loaded
 * data.
 */
package unnamed;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import com.brilano.gov.activity.R;

public class ChannelButton extends Button {

	private DocumentListView contentView;
	private String channelId;
	private String url;
	private int channelType;
	ChannelView parent;
	private ListView listView;

	public ChannelButton(ChannelView parentContent, String id, String text,
			String url, int channelType) {
		super(parentContent.getActivity());
		channelId = id;
		parent = parentContent;
		this.setPadding(0, 0, 0, 0);

		this.channelType = channelType;

		setBackgroundDrawable(null);
		this.url = url;

		setText(text);

		this.setTextAppearance(getContext(),
				android.R.style.TextAppearance_Medium);

		// Posted rather than done here, because layout params do not exist yet during
		// construction.
		this.post(new ButtonMarginRunnable(this));
	}

	/**
	 * The list is returned empty straight away. ChannelMenuLoadCallback later fills the adapter
	 * and restores the host's progress bar and refresh button, which are switched here.
	 */
	private void loadSubChannels() {
		listView = new ListView(getContext());
		listView.setSelector(R.drawable.more_item_selector);
		ChannelAdapter adapter = new ChannelAdapter(parent.getActivity());
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new ChannelMenuItemClickListener(this));

		this.parent.getHost().getProgressBar().setVisibility(View.VISIBLE);
		this.parent.getHost().getRefreshButton().setVisibility(View.GONE);
		HttpHelper.getInstance().get(this.url + "channels.xml",
				new ChannelMenuLoadCallback(this, adapter));
	}

	public View createView() {

		// Marks this button as chosen. The click listener has already reset every button to the
		// plain style through resetStyle.
		this.setBackgroundResource(R.drawable.slidebar);
		this.setTextColor(Color.WHITE);

		View view = null;

		// For -10 the view stays null, so the listener adds nothing here, and ChannelView fills
		// mainLayout itself when it handles message 11.
		if (channelType == -10) {
			Message msg = new Message();
			Bundle b = new Bundle();// 存放数据
			b.putString("url", url);
			b.putInt("type", this.channelType);
			b.putString("cid", channelId);
			b.putString("name", this.getText().toString());
			msg.what = 11;
			msg.setData(b);

			this.parent.sendMessage(msg);

		} else if (channelType == 5) {

			if (listView == null) {
				loadSubChannels();
			}

			view = listView;
		} else {
			if (contentView == null) {
				contentView = new DocumentListView(parent.getHost(), this
						.getText().toString(), this.channelType, this.url);
			}
			view = contentView.getView();
		}
		return view;
	}

	public void resetStyle() {
		setBackgroundDrawable(null);
		this.setTextColor(Color.BLACK);
	}

	public String getUrl() {
		return this.url;
	}

	public int getChannelType() {
		return this.channelType;
	}
}
