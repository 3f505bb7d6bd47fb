/*
 * One page of the image header. It inflates the page layout, starts loading the item's image into
 * imageView, and opens the article on tap through ImageItemClickListener.
 */
package unnamed;

import android.app.Activity;
import android.view.LayoutInflater;
import android.widget.ImageView;

import com.brilano.gov.activity.R;
import com.elrevia.view.AsyncImageView;

public class DocumentImageItemView extends BaseActivityHelper {

	NewsItem item;

	ImageView imageView;

	public DocumentImageItemView(Activity fragmentActivity, NewsItem entry) {
		super(fragmentActivity);

		this.item = entry;
		LayoutInflater inflater = LayoutInflater.from(activity);

		view = inflater.inflate(R.layout.image_new_view, null);

		imageView = (ImageView) view.findViewById(R.id.imageView1);

		loadImage();
		bindClick();
	}

	private void bindClick() {
		imageView.setOnClickListener(new ImageItemClickListener(this));
	}

	private void loadImage() {
		// This AsyncImageView is only a loader and is never shown. DocumentImageLoadCallback puts
		// the bitmap into this page's imageView, and caching is turned off for these images.
		AsyncImageView iconImageView = new AsyncImageView(activity);
		iconImageView.setCacheMode(0);

		iconImageView.setUseCache(false);

		iconImageView.loadImage(item.getImageUrl(), new DocumentImageLoadCallback(this));
	}
}
