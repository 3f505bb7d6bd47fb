/*
 * Main screen: onCreate initializes AppConfig with this activity, builds a WcmMainFrameView, loads
 * its channels and then starts an asynchronous update check. The check hands its result to a
 * WcmVersionCallback, and the static handleUpdateInfo lets that result reach the private update
 * dialog. finish is overridden to ask for confirmation, so actually closing the screen goes
 * through closeActivity, which calls the superclass finish.
 */
package com.brilano.gov.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Window;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AppConfig;
import unnamed.HttpHelper;
import unnamed.WcmMainFrameView;
import unnamed.WcmDialogOkListener;
import unnamed.WcmDownloadClickListener;
import unnamed.WcmVersionCallback;

public class WcmMainActivity extends Activity
{

	WcmMainFrameView mainView;

	private void showUpdateDialog(JSONObject json)
	{
		try
		{
			// If either "update_url" or "changelog" is missing, the JSONException is caught and no
			// dialog is shown.
			final String updateUrl = json.getString( "update_url" );
			new AlertDialog.Builder( this ).setTitle( "有新版本更新" ).setMessage( json.getString( "changelog" ) )
					.setPositiveButton( "现在更新", new WcmDownloadClickListener( this , updateUrl ) )
					.setNegativeButton( "稍候更新", null ).show();
		}
		catch ( JSONException e )
		{}
	}

	@Override
	public void onCreate( Bundle savedInstanceState )
	{
		super.onCreate( savedInstanceState );
		requestWindowFeature( Window.FEATURE_NO_TITLE );
		// checkUpdate builds its URL from AppConfig.appKey, so init runs before the update check.
		AppConfig.init( this );
		mainView = new WcmMainFrameView( this );
		setContentView( mainView.getView() );
		mainView.loadChannels();
		checkUpdate();
	}

	@Override
	public void finish()
	{
		// Back presses and other finish calls only open this dialog: the negative button just
		// dismisses it, and closing is left to the positive button's WcmDialogOkListener.
		DialogInterface.OnClickListener okListener = new WcmDialogOkListener( this );
		new AlertDialog.Builder( this ).setMessage( "确定要退出吗?" ).setPositiveButton( "是", okListener )
				.setNegativeButton( "否", null ).show();
	}

	public void checkUpdate()
	{
		// The request URL is the fixed endpoint path followed by AppConfig.appKey, and the reply
		// goes to a WcmVersionCallback holding this activity.
		HttpHelper.getInstance().get( "https://api.fir.im/apps/latest/" + AppConfig.appKey ,
				new WcmVersionCallback( this ) );
	}

	public void closeActivity()
	{
		// Calls the superclass finish directly, skipping the confirmation dialog of the overridden
		// finish.
		super.finish();
	}

	public static void handleUpdateInfo( WcmMainActivity instance , JSONObject json )
	{
		// Static bridge that lets other classes reach the private showUpdateDialog, given an
		// instance.
		instance.showUpdateDialog( json );
	}
}
