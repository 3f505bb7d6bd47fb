/*
 * Opens the detail screen for a tapped slideshow image, passing the image feed's folder as rootURL
 * and the page's ChannelInfo as item.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.brilano.gov.activity.ShowPushNewActivity;

class PushItemClickListener implements View.OnClickListener
	{
		final ImageItemView itemView;
		PushItemClickListener(ImageItemView itemView)
		{
			this.itemView = itemView;
		}

		@Override
		public void onClick(View view)
		{
			Intent intent = new Intent(itemView.activity, ShowPushNewActivity.class);
			intent.putExtra("rootURL", "http://wanning.hainan.gov.cn/app/tupian/");
			intent.putExtra("item", itemView.item);
			itemView.activity.startActivity(intent);
		}
	}
