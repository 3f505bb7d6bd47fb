/*
 * Shows a ShowMainView for the ChannelInfo under "item" and the "rootURL" string. These are the
 * same two extras HiGovMainActivity puts on the intent it forwards here. The screen closes with
 * the push_left_in and push_right_out animations.
 */
package com.brilano.gov.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;

import unnamed.ChannelInfo;
import unnamed.ShowMainView;

public class ShowPushNewActivity extends Activity {

	private ShowMainView pushNewView;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		ChannelInfo item = (ChannelInfo) this.getIntent().getSerializableExtra("item");
		String rootURL = this.getIntent().getStringExtra("rootURL");
		pushNewView = new ShowMainView(ShowPushNewActivity.this, item, rootURL);
		setContentView(pushNewView.getView());
	}

	@Override
	public void finish() {
		super.finish();
		overridePendingTransition(R.anim.push_left_in, R.anim.push_right_out);
	}
}
