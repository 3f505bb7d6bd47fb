/*
 * Background service that fetches a JSON news index each time it is started and posts
 * notifications for channel items it has not seen before. onStart passes the fetch result to a
 * NewsListListener. Messages handed to dispatchMessage are queued on a ServiceHandler, and
 * processMessage acts on code 1013. For a new item, NewPushDao records its name. If the item has
 * an icon, the icon is loaded through an AsyncImageView with a NotificationImageCallback;
 * otherwise the notification is shown at once without an image.
 */
package com.qz.gov.push;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.RemoteViews;

import com.brilano.gov.activity.HiGovMainActivity;
import com.brilano.gov.activity.R;
import com.brilano.gov.activity.ShowPushNewActivity;
import com.elrevia.view.AsyncImageView;

import unnamed.AppConfig;
import unnamed.ChannelInfo;
import unnamed.HttpHelper;
import unnamed.NewPushDao;
import unnamed.NewsListListener;
import unnamed.NotificationImageCallback;
import unnamed.ServiceHandler;

public class MyService extends Service
{

	private NotificationManager notificationManager;
	public String tag = "MyService";
	/**
	 * Bound to this service; dispatchMessage only forwards messages into its queue.
	 */
	private final Handler handler = new ServiceHandler( this );

	@Override
	public IBinder onBind( Intent arg0 )
	{
		// Works only as a started service, and onBind returns null, so clients cannot bind to it.
		return null;
	}

	@Override
	public void onCreate()
	{
		super.onCreate();
		Log.v( "OA" , "***** MyService *****: onCreate" );
		notificationManager = (NotificationManager)getSystemService( Service.NOTIFICATION_SERVICE );
	}

	@Override
	public void onStart( Intent intent , int startId )
	{
		Log.v( "OA" , "***** MyService *****: onStart" );
		String url = "http://www.city-portal.example/app/index.json";
		// Runs on every start command, so each startService call triggers a new fetch.
		HttpHelper.getInstance().get( url , new NewsListListener( this ) );
	}

	public static void postNotification( MyService service , ChannelInfo item , Bitmap image )
	{
		service.showNotification( item , image );
	}

	private void showNotification( ChannelInfo item , Bitmap image )
	{
		RemoteViews rv = new RemoteViews( this.getPackageName() , R.layout.push_item );
		// Without an image, the image view is set to GONE so it takes no space in the row.
		if ( image != null )
		{
			rv.setViewVisibility( R.id.imageView , View.VISIBLE );
			rv.setImageViewBitmap( R.id.imageView , image );
		}
		else
		{
			rv.setViewVisibility( R.id.imageView , View.GONE );
		}

		rv.setTextViewText( R.id.titleText , item.getChannelUrl() );
		rv.setTextViewText( R.id.pushtime , item.getChannelCode() );
		Notification notification = new Notification( R.drawable.icon , item.getChannelUrl() ,
				System.currentTimeMillis() );
		notification.contentView = rv;

		Intent intent;
		// Before AppConfig is initialized, a tap opens HiGovMainActivity; afterwards it opens
		// ShowPushNewActivity.
		if ( !AppConfig.initialized )
		{
			intent = new Intent( this , HiGovMainActivity.class );
		}
		else
		{
			intent = new Intent( this , ShowPushNewActivity.class );
		}
		intent.putExtra( "item" , item );
		intent.putExtra( "rootURL" , "http://www.city-portal.example/app/" );
		// The receiving screen must read this extra under the key exactly as spelled, and its
		// value equals the notification ID used below.
		intent.putExtra( "nitifyId" , 10000 );
		intent.setFlags( Intent.FLAG_ACTIVITY_NEW_TASK ); // 在Service中开启activity需要添加这个flag
		Log.v( "OA" , "showNotify:" + item.getChannelType() );

		// Request code 0 with FLAG_UPDATE_CURRENT reuses one pending intent and refreshes its
		// extras with each new item.
		notification.contentIntent = PendingIntent.getActivity( this , 0 , intent ,
				PendingIntent.FLAG_UPDATE_CURRENT );
		// 通知栏点击后通知自动消失
		notification.flags = Notification.FLAG_AUTO_CANCEL;
		// The fixed ID 10000 means each new notification replaces the previous one instead of
		// stacking.
		notificationManager.notify( 10000 , notification );
	}

	public void dispatchMessage( Message msg )
	{
		this.handler.sendMessage( msg );
	}

	public void processMessage( Message msg )
	{
		switch ( msg.what )
		{
			case 1013:
				NewPushDao dao = new NewPushDao( this );
				// The "item" entry of the message bundle must hold a ChannelInfo.
				ChannelInfo channel = (ChannelInfo)msg.getData().getSerializable( "item" );
				// Duplicates are detected by channel name: a name already stored produces no
				// notification.
				if ( !dao.exists( channel.getChannelName() ) )
				{
					if ( channel.getChannelIcon() != null && !"".equals( channel.getChannelIcon() ) )
					{
						AsyncImageView view = new AsyncImageView( this );
						view.loadImage( "http://www.city-portal.example/app/" + channel.getChannelIcon() ,
								new NotificationImageCallback( this , channel ) );
					}
					else
					{
						showNotification( channel , null );
					}
					Log.v( "OA" , "Image:" + channel.getChannelIcon() );
					Log.v( "OA" , "Notifi:" + channel.getChannelUrl() );
					// The item is saved as soon as its notification or image load has been
					// started, so a later message with the same name is skipped whether or not the
					// image ever arrives.
					dao.save( channel );
				}
				break;
		}
	}

}
