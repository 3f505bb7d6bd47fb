/*
 * Shows a ShowUrlContentView built from the intent's "title" and "url" extras, with no window
 * title. On close, the push_left_in and push_right_out animations are set right after
 * super.finish().
 */
package com.brilano.gov.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;

import unnamed.ShowUrlContentView;

public class ShowContentActivity extends Activity {
	ShowUrlContentView contentView;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		contentView = new ShowUrlContentView(ShowContentActivity.this, getIntent().getStringExtra("title"),
				getIntent().getStringExtra("url"));
		setContentView(contentView.getView());
	}

	@Override
	public void finish() {
		super.finish();
		overridePendingTransition(R.anim.push_left_in, R.anim.push_right_out);
	}
}
