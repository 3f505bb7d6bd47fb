/*
 * Puts a loaded bitmap into the ImageView of the ImageItemView that asked for it; the loader view
 * and file name that come with it are not used.
 */
package unnamed;

import android.graphics.Bitmap;

import com.elrevia.view.AsyncImageView;

class ImageLoadCallback implements ImageCallback
	{
		final ImageItemView itemView;
		ImageLoadCallback(ImageItemView itemView)
		{
			this.itemView = itemView;
		}

		@Override
		public void onImageLoaded(AsyncImageView imageView, Bitmap image, String file)
		{
			itemView.imageView.setImageBitmap(image);
		}

	}
