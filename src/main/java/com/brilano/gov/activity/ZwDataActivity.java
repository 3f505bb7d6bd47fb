/*
 * Shows a category screen for the MenuItem in the "item" extra, using the item's key as the title
 * and its children as the entries. Closing the screen plays a push-left-in, push-right-out
 * animation.
 */
package com.brilano.gov.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;

import java.util.List;

import unnamed.CategoryView;
import unnamed.MenuItem;

public class ZwDataActivity extends Activity
{

	CategoryView zwDataView;

	@Override
	public void onCreate( Bundle savedInstanceState )
	{
		super.onCreate( savedInstanceState );
		requestWindowFeature( Window.FEATURE_NO_TITLE );
		detailItem = (MenuItem)getIntent().getSerializableExtra( "item" );
		String title = "政务服务";
		List<MenuItem> subItems = null;
		// With no item, the title stays the default string and CategoryView receives a null list.
		if ( detailItem != null )
		{
			title = detailItem.getKey();
			subItems = detailItem.getChildren();
		}
		zwDataView = new CategoryView( this , title , subItems );
		setContentView( zwDataView.getView() );
	}

	@Override
	public void finish()
	{
		super.finish();
		// Called right after super.finish so that this animation replaces the default exit
		// transition.
		overridePendingTransition( R.anim.push_left_in , R.anim.push_right_out );
	}

	private MenuItem detailItem;

}
