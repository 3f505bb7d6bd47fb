/*
 * Runnable that downloads one image over HTTP for an AsyncImageView and sends the result through
 * that view's handler with sendBitmapTo. It sends null on a non-200 status, a malformed URL, an
 * I/O error or an out-of-memory error. The download address is read from the view, while the url
 * field is only the key for saving and re-reading the local copy.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.elrevia.view.AsyncImageView;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

public class ImageDownloadTask implements Runnable {

	final AsyncImageView view;
	private final String url;

	public ImageDownloadTask(AsyncImageView view, String url){
		this.view = view;
		this.url = url;
	}

	@Override
	public void run() {
		synchronized(this){
			try {
				URL imageUrl = new URL(AsyncImageView.getImageUrl(this.view));

				HttpURLConnection conn = (HttpURLConnection) imageUrl.openConnection();
				if(conn.getResponseCode() == HttpURLConnection.HTTP_OK){
					BitmapFactory.Options options = new BitmapFactory.Options();
					// The cache mode doubles as the sample size: 2 decodes at half width and half
					// height, and 0 skips the options and decodes at full size.
					options.inSampleSize = AsyncImageView.getCacheMode(view);
					Bitmap bitmap = null;
					if(AsyncImageView.getCacheMode(view) != 0){
						bitmap = BitmapFactory.decodeStream(conn.getInputStream(), null, options);
					}else{
						bitmap = BitmapFactory.decodeStream(conn.getInputStream());
					}
					conn.disconnect();

					//save to local
					if(AsyncImageView.isUseCache(view)){
						view.saveBitmap(url, bitmap);
						// With caching on, the bitmap that is sent is the copy re-decoded from
						// local storage, not the one just downloaded.
						bitmap = view.decodeSampledBitmap(url); //replace to local bitmap
					}

					AsyncImageView.sendBitmapTo(view, view.handler, bitmap);
				}else{
					AsyncImageView.sendBitmapTo(view, view.handler, null); //send null object
					conn.disconnect();
				}
			} catch (OutOfMemoryError ex) {
				AsyncImageView.sendBitmapTo(view, view.handler, null);
			} catch (MalformedURLException ex) {
				AsyncImageView.sendBitmapTo(view, view.handler, null);
			} catch (IOException e) {
				e.printStackTrace();
				AsyncImageView.sendBitmapTo(view, view.handler, null);
			}
		}
	}
}
