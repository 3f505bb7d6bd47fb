package com.qz.gov.push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class BootReceiver extends BroadcastReceiver
{
	/**
	 * Starts the push service once the device has booted.
	 */
	@Override
	public void onReceive( Context context , Intent intent )
	{
		context.startService( new Intent( context , MyService.class ) );
	}
}
