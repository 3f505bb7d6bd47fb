/*
 * Shows a loaded header image in its page's ImageView, first widening or heightening the view's
 * layout params when the bitmap is larger.
 */
package unnamed;

import android.graphics.Bitmap;
import android.widget.LinearLayout;

import com.elrevia.view.AsyncImageView;

class DocumentImageLoadCallback implements ImageCallback {
		final DocumentImageItemView itemView;

		DocumentImageLoadCallback(DocumentImageItemView newView) {
			itemView = newView;
		}

		@Override
		public void onImageLoaded(AsyncImageView asyncView, Bitmap bitmap, String url) {
			LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) itemView.imageView.getLayoutParams();
			// Example: a 640-pixel-wide bitmap in a 480-pixel view sets the width to 640, while a
			// narrower bitmap leaves the width as it was.
			if (bitmap.getWidth() > itemView.imageView.getWidth()) {
				lp.width = bitmap.getWidth();
			}

			if (bitmap.getHeight() > itemView.imageView.getHeight()) {
				lp.height = bitmap.getHeight();
			}

			itemView.imageView.setLayoutParams(lp);

			itemView.imageView.setImageBitmap(bitmap);
		}
	}
