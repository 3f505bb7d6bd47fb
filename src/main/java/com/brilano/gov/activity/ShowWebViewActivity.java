/*
 * Shows a WebPageView built from the intent's "title" and "url" extras, with no window title. It
 * closes with the push_left_in and push_right_out animations after super.finish().
 */
package com.brilano.gov.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;

import unnamed.WebPageView;

public class ShowWebViewActivity extends Activity {
	private WebPageView webView;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		webView = new WebPageView(ShowWebViewActivity.this, getIntent().getStringExtra("title"), getIntent()
				.getStringExtra("url"));
		setContentView(webView.getView());
	}

	@Override
	public void finish() {
		super.finish();
		overridePendingTransition(R.anim.push_left_in, R.anim.push_right_out);
	}
}
