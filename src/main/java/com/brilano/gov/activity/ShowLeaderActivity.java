/*
 * Shows a ShowNewsView for the AccountInfo passed under the "item" extra, with the window title
 * turned off.
 */
package com.brilano.gov.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;

import unnamed.AccountInfo;
import unnamed.ShowNewsView;

public class ShowLeaderActivity extends Activity {
	private ShowNewsView leaderView;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		requestWindowFeature(Window.FEATURE_NO_TITLE);

		// An absent extra passes null to ShowNewsView. An extra of another Serializable type makes
		// this cast throw ClassCastException.
		AccountInfo leader = (AccountInfo) this.getIntent().getSerializableExtra("item");
		leaderView = new ShowNewsView(ShowLeaderActivity.this, leader);
		setContentView(leaderView.getView());
	}
}
