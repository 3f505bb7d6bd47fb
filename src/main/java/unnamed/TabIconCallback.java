/*
 * Puts a loaded icon bitmap into its TabButton's icon view; the AsyncImageView used for loading is
 * never shown itself.
 */
package unnamed;

import android.graphics.Bitmap;

import com.elrevia.view.AsyncImageView;

class TabIconCallback implements ImageCallback {
	final TabButton tabButton;

	TabIconCallback(TabButton box) {
		tabButton = box;
	}

	@Override
	public void onImageLoaded(AsyncImageView imageView, Bitmap bmp, String url) {
		tabButton.iconView.setImageBitmap(bmp);
	}
}
