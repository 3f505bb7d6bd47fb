/*
 * Detail screen that reads the serialized ContactInfo from the "item" intent extra and shows it
 * through a NewsDetailView, with no title bar.
 */
package com.brilano.gov.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;

import unnamed.ContactInfo;
import unnamed.NewsDetailView;

/**
 * Shows the ContactInfo passed in the "item" extra through a NewsDetailView.
 */
public class ShowZwInfoActivity extends Activity {
	private NewsDetailView detailView;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// When no "item" extra was sent, getSerializableExtra returns null, and that null is
		// handed to NewsDetailView as it is.
		ContactInfo item = (ContactInfo) this.getIntent().getSerializableExtra("item");
		detailView = new NewsDetailView(ShowZwInfoActivity.this, item);
		setContentView(detailView.getView());
	}
}
