package unnamed;

import android.graphics.Bitmap;
import android.widget.LinearLayout;

import com.elrevia.view.AsyncImageView;

class ImageLoadCallback2 implements ImageCallback {
		final ImageItemView2 itemView;

		ImageLoadCallback2(ImageItemView2 newView) {
			itemView = newView;
		}

		@Override
		public void onImageLoaded(AsyncImageView asyncView, Bitmap bitmap, String url) {
			LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) itemView.imageView.getLayoutParams();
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
