/*
 * Wraps one slideshow page: it inflates the image layout, loads the entry's icon into its
 * ImageView asynchronously, and opens the entry's detail screen on tap.
 */
package unnamed;

import android.app.Activity;
import android.view.LayoutInflater;
import android.widget.ImageView;

import com.brilano.gov.activity.R;
import com.elrevia.view.AsyncImageView;

public class ImageItemView extends BaseActivityHelper
{
	ChannelInfo item;
	ImageView imageView;

	public ImageItemView(Activity activity, ChannelInfo item) 
	{
		super(activity);
		this.item = item;
		view = LayoutInflater.from(activity).inflate(R.layout.image_new_view, null);
		imageView = (ImageView)view.findViewById(R.id.imageView1);
		loadImage();
		bindClick();
	}
	
	private void bindClick() 
	{
		imageView.setOnClickListener(new PushItemClickListener(this));
	}

	private void loadImage() 
	{
		// This AsyncImageView only fetches the bitmap and is never added to a layout.
		// ImageLoadCallback copies the result into imageView, with setUseCache(false) turning
		// caching off.
		AsyncImageView image = new AsyncImageView(activity);
		image.setCacheMode(0);
		image.setUseCache(false);
		
		image.loadImage(item.getChannelIcon(), new ImageLoadCallback(this));
	}


}
