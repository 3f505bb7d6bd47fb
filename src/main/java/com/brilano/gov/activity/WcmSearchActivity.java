/*
 * Hosts the search screen: it hides the title bar, initializes AppConfig, then creates a
 * SearchView and shows that view's root as its content.
 */
package com.brilano.gov.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;

import unnamed.AppConfig;
import unnamed.SearchView;

public class WcmSearchActivity extends Activity
{

	SearchView searchView;

	@Override
	public void onCreate( Bundle savedInstanceState )
	{
		super.onCreate( savedInstanceState );
		// Window features must be requested before setContentView, or Android throws.
		requestWindowFeature( Window.FEATURE_NO_TITLE );
		AppConfig.init( this );
		searchView = new SearchView( this );
		setContentView( searchView.getView() );
	}
}
