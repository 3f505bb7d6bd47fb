/*
 * Shows a VideoDetailView built from the ChannelInfo in the "item" extra and the "rootURL" string
 * extra. Missing extras reach the view as null, and closing uses the default transition.
 */
package com.brilano.gov.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;

import unnamed.ChannelInfo;
import unnamed.VideoDetailView;

public class ShowVideoNewActivity extends Activity {

	private VideoDetailView videoNewView;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		requestWindowFeature(Window.FEATURE_NO_TITLE);
		ChannelInfo item = (ChannelInfo) this.getIntent().getSerializableExtra("item");
		String rootURL = this.getIntent().getStringExtra("rootURL");
		videoNewView = new VideoDetailView(ShowVideoNewActivity.this, item, rootURL);
		setContentView(videoNewView.getView());
	}

}
