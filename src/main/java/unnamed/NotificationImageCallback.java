/*
 * Image callback for one push item. When the picture finishes loading, it calls
 * MyService.postNotification with the service, the item and the bitmap, ignoring the view and the
 * address.
 */
package unnamed;

import android.graphics.Bitmap;

import com.elrevia.view.AsyncImageView;
import com.qz.gov.push.MyService;

/**
 * Posts the push notification once its picture is loaded.
 */
public class NotificationImageCallback implements ImageCallback {
	final MyService service;
	final ChannelInfo item;

	public NotificationImageCallback(MyService service, ChannelInfo item) {
		this.service = service;
		this.item = item;
	}

	@Override
	public void onImageLoaded(AsyncImageView imageView, Bitmap loadedBitmap, String imageUrl) {
		MyService.postNotification(service, item, loadedBitmap);
	}
}
