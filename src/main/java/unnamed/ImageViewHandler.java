package unnamed;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.elrevia.view.AsyncImageView;

/**
 * Hands the bitmap that a load sends as msg.obj to the view's ImageCallback.
 */
public class ImageViewHandler extends Handler {
	private final AsyncImageView view;

	public ImageViewHandler(AsyncImageView view) {
		super(Looper.getMainLooper());
		this.view = view;
	}

	@Override
	public void handleMessage(Message msg) {
		ImageCallback callback = AsyncImageView.getCallback(view);
		if (callback != null) {
			callback.onImageLoaded(AsyncImageView.getSelf(view), (Bitmap) msg.obj, AsyncImageView.getImageUrl(view));
		}
	}
}
