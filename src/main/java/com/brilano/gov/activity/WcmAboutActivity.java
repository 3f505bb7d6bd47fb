/*
 * Shows the view of an AboutView built for this activity, with no window title. AppConfig.init is
 * called with the activity first.
 */
package com.brilano.gov.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;

import unnamed.AboutView;
import unnamed.AppConfig;

public class WcmAboutActivity extends Activity {
	AboutView aboutView;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		requestWindowFeature(Window.FEATURE_NO_TITLE);

		AppConfig.init(WcmAboutActivity.this);
		aboutView = new AboutView(this);
		setContentView(aboutView.getView());
	}
}
