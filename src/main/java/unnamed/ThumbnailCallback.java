/*
 * Puts the bitmap loaded for the channel icon into VideoDetailView's title image, which also
 * serves as the button that starts video playback.
 */
package unnamed;

import android.graphics.Bitmap;

import com.elrevia.view.AsyncImageView;

class ThumbnailCallback implements ImageCallback
{
    final VideoDetailView videoView;
    
    ThumbnailCallback(final VideoDetailView videoView) {
        super();
        this.videoView = videoView;
    }
    
    @Override
    public void onImageLoaded(final AsyncImageView asyncImageView, final Bitmap imageBitmap, final String s) {
        this.videoView.titleImage.setImageBitmap(imageBitmap);
    }
}
