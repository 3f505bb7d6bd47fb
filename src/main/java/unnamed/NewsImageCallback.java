/*
 * Image-load callback for NewsListAdapter rows. It sets the loaded bitmap on the row's own
 * ImageView and ignores the AsyncImageView argument.
 */
package unnamed;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.elrevia.view.AsyncImageView;

class NewsImageCallback implements ImageCallback {

	final NewsListAdapter adapter;
	private final ImageView imageView;

	NewsImageCallback(NewsListAdapter adapter,ImageView imageView){
		this.adapter = adapter;
		this.imageView = imageView;
	}

	public void onImageLoaded(AsyncImageView imageView, Bitmap loadedBitmap, String imageUrl) {
		  this.imageView.setImageBitmap(loadedBitmap);
	}

}
