/*
 * Image-load callback for LeaderListAdapter rows. It puts the loaded bitmap into the row's own
 * ImageView and ignores the AsyncImageView passed in.
 */
package unnamed;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.elrevia.view.AsyncImageView;

class LeaderImageCallback implements ImageCallback {

	final LeaderListAdapter adapter;
	private final ImageView imageView;

	LeaderImageCallback(LeaderListAdapter adapter,ImageView imageView){
		this.adapter = adapter;
		this.imageView = imageView;
	}

	public void onImageLoaded(AsyncImageView imageView, Bitmap loadedBitmap, String imageUrl) {
		  this.imageView.setImageBitmap(loadedBitmap);
	}

}
