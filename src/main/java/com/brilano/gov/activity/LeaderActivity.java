/*
 * Shows the view produced by a LeaderListView built for this activity, with the window title bar
 * turned off. It reads no intent extras.
 */
package com.brilano.gov.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;

import unnamed.LeaderListView;

public class LeaderActivity extends Activity {
	LeaderListView leaderView;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		leaderView = new LeaderListView(this);
		setContentView(leaderView.getView());
	}
}
