/*
 * Shows one sub-channel: the launching intent supplies the channel's name, cid, url and type,
 * which are passed unchanged to a SubChannelView whose root view becomes the content.
 */
package com.brilano.gov.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;

import unnamed.AppConfig;
import unnamed.SubChannelView;

public class WcmSubChannelActivity extends Activity
{

	SubChannelView subChannelView;

	@Override
	public void onCreate( Bundle savedInstanceState )
	{
		super.onCreate( savedInstanceState );
		requestWindowFeature( Window.FEATURE_NO_TITLE );
		AppConfig.init( this );
		// getStringExtra returns null for any extra the sender left out, and such nulls are passed
		// on as they are.
		String name = getIntent().getStringExtra( "name" );
		String cid = getIntent().getStringExtra( "cid" );
		String url = getIntent().getStringExtra( "url" );
		// The "type" extra is the channel type and defaults to 0 when absent.
		int type = getIntent().getIntExtra( "type" , 0 );
		subChannelView = new SubChannelView( this , name , cid , url , type );
		setContentView( subChannelView.getView() );
	}
}
