/*
 * Broadcast receiver whose onReceive ignores every intent. It holds two message-type constants and
 * a ReceiverHandler bound to itself.
 */
package com.qz.gov.push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;

import unnamed.ReceiverHandler;

public class MessageReceiver extends BroadcastReceiver
{
	private final int messageTypeOne = 0x1;
	private final int messageTypeTwo = 0x2;
	Handler handler = new ReceiverHandler( this );

	@Override
	public void onReceive( Context context , Intent intent )
	{}

}
