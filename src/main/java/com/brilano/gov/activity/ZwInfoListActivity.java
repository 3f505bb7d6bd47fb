/*
 * Lists entries for the MenuItem passed in the "item" extra through a ZwListView, and on close
 * swaps the default exit transition for a push-left-in, push-right-out animation.
 */
package com.brilano.gov.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;

import unnamed.MenuItem;
import unnamed.ZwListView;

public class ZwInfoListActivity extends Activity
{

	ZwListView infoListView;

	@Override
	public void onCreate( Bundle savedInstanceState )
	{
		super.onCreate( savedInstanceState );
		requestWindowFeature( Window.FEATURE_NO_TITLE );
		MenuItem item = (MenuItem)getIntent().getSerializableExtra( "item" );
		infoListView = new ZwListView( this , item );
		setContentView( infoListView.getView() );
	}

	@Override
	public void finish()
	{
		super.finish();
		// overridePendingTransition applies to the transition started by the finish call just
		// before it.
		overridePendingTransition( R.anim.push_left_in , R.anim.push_right_out );
	}
}
