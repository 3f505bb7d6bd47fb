/*
 * Shows an ArticleView for the NewsItem in the "item" extra, passing the "channel" string extra
 * along with it. Either extra, if absent, reaches ArticleView as null.
 */
package com.brilano.gov.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;

import unnamed.ArticleView;
import unnamed.NewsItem;

public class ShowWcmNewActivity extends Activity {

	private ArticleView wcmNewView;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		String channel = this.getIntent().getStringExtra("channel");
		NewsItem item = (NewsItem) this.getIntent().getSerializableExtra("item");
		wcmNewView = new ArticleView(ShowWcmNewActivity.this, item, channel);
		setContentView(wcmNewView.getView());
	}

}
