/*
 * Shows a ChannelDocView built for the ChannelEntry passed under the "channel" extra, with no
 * window title. AppConfig.init is called before the view is built.
 */
package com.brilano.gov.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;

import unnamed.AppConfig;
import unnamed.ChannelDocView;
import unnamed.ChannelEntry;

public class ChannelNewListActivity extends Activity {
	ChannelDocView channelView;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		requestWindowFeature(Window.FEATURE_NO_TITLE);

		AppConfig.init(ChannelNewListActivity.this);
		// An absent extra gives null. An extra of another Serializable type makes this cast throw
		// ClassCastException.
		ChannelEntry channel = (ChannelEntry) this.getIntent().getSerializableExtra("channel");
		channelView = new ChannelDocView(ChannelNewListActivity.this, channel);
		setContentView(channelView.getView());
	}
}
