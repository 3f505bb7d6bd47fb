/*
 * Shows a topic list for the ShareInfo passed in the "item" extra, building a TopicListView with
 * false as its third argument. Unlike the sibling screens, it never calls AppConfig.init.
 */
package com.brilano.gov.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;

import unnamed.ShareInfo;
import unnamed.TopicListView;

public class ZtDataListActivity extends Activity
{

	TopicListView dataListView;

	@Override
	public void onCreate( Bundle savedInstanceState )
	{
		super.onCreate( savedInstanceState );
		requestWindowFeature( Window.FEATURE_NO_TITLE );
		// A missing extra yields null, and an extra of another type fails the cast.
		ShareInfo item = (ShareInfo)getIntent().getSerializableExtra( "item" );
		dataListView = new TopicListView( this , item , false );
		setContentView( dataListView.getView() );
	}

}
