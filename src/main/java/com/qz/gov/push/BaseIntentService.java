/*
 * IntentService base class that passes a null worker name to its superclass, ignores every intent
 * it handles, and stores itself in the protected service field once onCreate runs.
 */
package com.qz.gov.push;

import android.app.IntentService;
import android.app.Service;
import android.content.Intent;

public class BaseIntentService extends IntentService
{
	protected BaseIntentService()
	{
		super( null );
	}

	@Override
	public void onCreate()
	{
		super.onCreate();
		// service stays null until onCreate has run, so subclasses can use it only afterwards.
		service = this;
	}

	protected Service service;

	protected void onHandleIntent( Intent intent )
	{}

	@Override
	public boolean equals( Object o )
	{
		return super.equals( o );
	}
}
