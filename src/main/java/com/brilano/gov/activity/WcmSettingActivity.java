/*
 * Hosts the settings screen: after hiding the title bar and initializing AppConfig, it builds a
 * SettingView and shows its root view.
 */
package com.brilano.gov.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;

import unnamed.AppConfig;
import unnamed.SettingView;

public class WcmSettingActivity extends Activity
{

	SettingView settingView;

	@Override
	public void onCreate( Bundle savedInstanceState )
	{
		super.onCreate( savedInstanceState );
		// Window features must be requested before setContentView, as Android requires.
		requestWindowFeature( Window.FEATURE_NO_TITLE );
		AppConfig.init( this );
		settingView = new SettingView( this );
		setContentView( settingView.getView() );
	}
}
