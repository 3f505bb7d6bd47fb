/*
 * Callback that receives the view, the decoded bitmap and its URL when an asynchronous image load
 * finishes.
 */
package unnamed;

import android.graphics.Bitmap;

import com.elrevia.view.AsyncImageView;

public interface ImageCallback {

    void onImageLoaded(AsyncImageView imageView, Bitmap loadedBitmap,String imageUrl);
}
