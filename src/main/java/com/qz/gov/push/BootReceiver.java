package com.qz.gov.push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class BootReceiver extends BroadcastReceiver
{
	/**
	 * Receives the broadcast but does nothing with it.
	 */
	@Override
	public void onReceive( Context context , Intent intent )
	{}
}
