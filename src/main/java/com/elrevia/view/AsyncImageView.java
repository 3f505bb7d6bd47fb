/*
 * An AbsoluteLayout that shows a placeholder icon with an optional caption and later swaps in an
 * image loaded from a URL. loadImage maps the URL to a file under AppConfig.cacheDir. If caching
 * is on and that file exists, it decodes a downsampled bitmap at once and posts it to handler;
 * otherwise an ImageDownloadTask runs on a new thread. The static accessors give other classes,
 * given an instance, the view's URL, callback, cache settings and message sending. Only the
 * one-argument constructor builds the placeholder layout.
 */
package com.elrevia.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.AbsoluteLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brilano.gov.activity.R;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.MalformedURLException;

import unnamed.AppConfig;
import unnamed.ImageCallback;
import unnamed.ImageDownloadTask;
import unnamed.ImageViewHandler;

public class AsyncImageView extends AbsoluteLayout
{
	private AsyncImageView selfView;
	/**
	 * Read by other classes through getCacheMode, and nothing in this class branches on it.
	 */
	private int cacheMode = 2;
	/**
	 * When false, loadImage starts a download even if a cached file already exists.
	 */
	private boolean useCache = true;
	private ImageView imageView;
	private TextView label;
	private LinearLayout container;
	private int width, height, padding, placeholderRes;
	private ImageCallback loadCallback;
	private String imageUrl;
	/**
	 * Created with this view, so the bitmap messages that sendBitmap posts are handled by an
	 * ImageViewHandler bound to it.
	 */
	public final Handler handler = new ImageViewHandler( this );

	public AsyncImageView( Context context )
	{
		super( context );
		// The default placeholder has zero width and height and no caption.
		this.setupPlaceholder( R.drawable.icon , 0 , 0 , "" );
	}

	public AsyncImageView( Context context , AttributeSet attributeSet )
	{
		// This constructor skips setupPlaceholder, so imageView, container and selfView stay null
		// until that method is called.
		super( context , attributeSet );
	}

	/**
	 * Computes the BitmapFactory downsampling factor from the smaller of the rounded height and
	 * width ratios. Example: a 1600x2400 image against 480x800 gives round(3.0)=3 and
	 * round(3.33)=3, so 3. For 960x900, the height 900 exceeds 800, giving ratios round(1.125)=1
	 * and round(2.0)=2, so 1. For 200x1000, the width ratio rounds 0.42 to 0 and the result is 0,
	 * which BitmapFactory treats like 1. If neither side exceeds the request, the result stays 1.
	 */
	public static int calculateInSampleSize( BitmapFactory.Options options , int reqWidth ,
			int reqHeight )
	{
		// Raw height and width of image
		final int height = options.outHeight;
		final int width = options.outWidth;
		int inSampleSize = 1;

		if ( height > reqHeight || width > reqWidth )
		{

			// Calculate ratios of height and width to requested height and width
			final int heightRatio = Math.round( (float)height / (float)reqHeight );
			final int widthRatio = Math.round( (float)width / (float)reqWidth );

			// Choose the smallest ratio as inSampleSize value, this will guarantee
			// a final image with both dimensions larger than or equal to the
			// requested height and width.
			inSampleSize = heightRatio < widthRatio ? heightRatio : widthRatio;
		}

		return inSampleSize;
	}

	private void sendBitmap( Handler handler , Bitmap bitmap )
	{
		// obtainMessage takes a pooled Message already targeted at the given handler, and the
		// bitmap travels in obj.
		Message msg = handler.obtainMessage();
		msg.obj = bitmap;
		handler.sendMessage( msg );
	}

	public static void sendBitmapTo( AsyncImageView instance , Handler handler , Bitmap bitmap )
	{
		instance.sendBitmap( handler , bitmap );
	}
	
	public static ImageCallback getCallback( AsyncImageView instance )
	{
		return instance.loadCallback;
	}

	public static AsyncImageView getSelf( AsyncImageView instance )
	{
		// selfView is assigned only in setupPlaceholder, so this returns null before that call.
		return instance.selfView;
	}

	public static String getImageUrl( AsyncImageView instance )
	{
		return instance.imageUrl;
	}

	public static int getCacheMode( AsyncImageView instance )
	{
		return instance.cacheMode;
	}

	public static boolean isUseCache( AsyncImageView instance )
	{
		return instance.useCache;
	}

	public Bitmap decodeSampledBitmap( String path )
	{

		// First decode with inJustDecodeBounds=true to check dimensions
		final BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		// With inJustDecodeBounds set, decodeFile only fills outWidth and outHeight and returns no
		// pixels.
		BitmapFactory.decodeFile( path , options );

		// Calculate inSampleSize
		options.inSampleSize = calculateInSampleSize( options , 480 , 800 );

		// Decode bitmap with inSampleSize set
		options.inJustDecodeBounds = false;
		// decodeFile returns null when the file cannot be decoded.
		return BitmapFactory.decodeFile( path , options );
	}

	public void setCacheMode( int mode )
	{
		this.cacheMode = mode;
	}

	public void setupPlaceholder( int placeholderRes , int width , int height , String text )
	{
		// A null or empty text means no caption row is added.
		boolean showLabel = text != null && text.length() > 0;
		this.placeholderRes = placeholderRes;
		this.width = width;
		this.height = height;
		this.selfView = this;
		this.padding = 20;

		this.container = new LinearLayout( this.getContext() );
		int imageEdge;
		if ( showLabel )
		{
			// Example: with height 100 and a label, imageEdge is 100-20-3=77 and x is width/2-38.
			// Without a label, imageEdge is 97. The 3 matches the top offset y.
			imageEdge = height - this.padding - 3;
		}
		else
		{
			imageEdge = height - 3;
		}
		// Centers the square image container horizontally within the given width.
		int x = width / 2 - imageEdge / 2;
		int y = 3;

		AbsoluteLayout.LayoutParams params = new AbsoluteLayout.LayoutParams( imageEdge , imageEdge ,
				x , y );
		this.addView( this.container , params );

		this.imageView = new ImageView( this.getContext() );
		this.imageView.setImageResource( placeholderRes );
		this.imageView.setScaleType( ImageView.ScaleType.CENTER );
		this.container.addView( this.imageView , LinearLayout.LayoutParams.MATCH_PARENT , LinearLayout.LayoutParams.MATCH_PARENT );

		if ( showLabel )
		{
			this.label = new TextView( this.getContext() );
			this.label.setText( text );
			// The caption starts directly below the image, inset 3 pixels on each side.
			y += imageEdge;
			params = new AbsoluteLayout.LayoutParams( width - 6 , AbsoluteLayout.LayoutParams.WRAP_CONTENT , 3 , y );
			this.label.setGravity( Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL );
			this.addView( this.label , params );
		}
	}

	public void saveBitmap( String uri , Bitmap bitmap )
	{
		// Writes the bitmap as a PNG file at the path in uri, creating the file if it is missing.
		// PNG compression ignores the 80 quality value, and failures are printed instead of
		// thrown.
		File srcFile = null;
		try
		{
			srcFile = new File( uri );
			srcFile.createNewFile();
			FileOutputStream out = null;
			try
			{
				out = new FileOutputStream( srcFile );
			}
			catch ( FileNotFoundException e2 )
			{
				e2.printStackTrace();
			}
			bitmap.compress( Bitmap.CompressFormat.PNG , 80 , out );
			try
			{
				out.flush();
			}
			catch ( IOException e1 )
			{
				e1.printStackTrace();
			}
			try
			{
				out.close();
			}
			catch ( IOException e )
			{
				e.printStackTrace();
			}
		}
		catch ( MalformedURLException e )
		{
			e.printStackTrace();
		}
		catch ( Error e )
		{
			e.printStackTrace();
		}
		catch ( Exception e )
		{
			e.printStackTrace();
		}
	}

	public void loadImage( String url , ImageCallback callback )
	{
		this.imageUrl = url;
		// A null url is stored and nothing else happens, so the earlier callback stays in place.
		if ( this.imageUrl != null )
		{
			this.loadCallback = callback;
			String cachePath = url.replaceAll( "http://" , "" ).replaceAll( "/" , "_" );
			cachePath = AppConfig.cacheDir + cachePath;
			File cachedFile = new File( cachePath );
			if ( this.useCache && cachedFile.exists() )
			{
				Bitmap bitmap = decodeSampledBitmap( cachePath );
				// Even a cache hit is delivered as a message to handler, not set on the image view
				// directly.
				sendBitmap( handler , bitmap );
			}
			else
			{
				// The download runs off the calling thread and is given this view and the cache
				// path.
				new Thread( new ImageDownloadTask( this , cachePath ) ).start();
			}
		}
	}

	public void setUseCache( boolean flag )
	{
		this.useCache = flag;
	}
}
