/*
 * Opens a UrlContentView built from the "title", "url" and "flag" extras of its intent, and closes
 * with a slide animation pair.
 */
package com.brilano.gov.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;

import unnamed.UrlContentView;

public class ContentListActivity extends Activity {
	UrlContentView contentView;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		String title = getIntent().getStringExtra("title");
		String url = getIntent().getStringExtra("url");
		// A missing "flag" extra gives mode 0.
		int mode = getIntent().getIntExtra("flag", 0);
		contentView = new UrlContentView(ContentListActivity.this, title, url, mode);
		setContentView(contentView.getView());
	}

	@Override
	public void finish() {
		super.finish();
		// This must follow super.finish(), so that the exit uses push_left_in and push_right_out
		// instead of the default transition.
		overridePendingTransition(R.anim.push_left_in, R.anim.push_right_out);
	}
}
