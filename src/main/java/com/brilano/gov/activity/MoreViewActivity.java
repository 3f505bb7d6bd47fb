/*
 * Shows a MoreView's view as the whole screen, with no title bar, and registers the activity with
 * the shared ExitApplication instance.
 */
package com.brilano.gov.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;

import com.elrevia.util.ExitApplication;

import unnamed.MoreView;

/**
 * Screen that shows a MoreView as its whole content.
 */
public class MoreViewActivity extends Activity {
	MoreView moreView;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestWindowFeature must run before setContentView, because Android rejects window
		// features once content has been added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		moreView = new MoreView(this);
		setContentView(moreView.getView());
		ExitApplication.getInstance().addActivity(this);
	}
}
