/*
 * Sets a loaded thumbnail on the ImageView captured at construction and ignores the AsyncImageView
 * and URL that the loader passes back.
 */
package unnamed;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.elrevia.view.AsyncImageView;

/**
 * 缩略图加载
 * 
 */
class ThumbnailLoadCallback implements ImageCallback {
	
	final DocumentListAdapter adapter;
	private final ImageView imageView;
	
	ThumbnailLoadCallback(DocumentListAdapter adapter, ImageView imageView) {
		this.adapter = adapter;
		this.imageView = imageView;
	}
	
	@Override
	public void onImageLoaded(AsyncImageView imageView, Bitmap bitmap, String imageUrl) {
		// There is no null check, so a null bitmap leaves the view with no image.
		this.imageView.setImageBitmap(bitmap);
	}
}
