/*
 * Opens the article screen when a header image page is tapped, passing the page's NewsItem and a
 * fixed channel label as extras.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.brilano.gov.activity.ShowWcmNewActivity;

class ImageItemClickListener implements View.OnClickListener {
		final DocumentImageItemView itemView;

		ImageItemClickListener(DocumentImageItemView newView) {
			itemView = newView;
		}

		@Override
		public void onClick(View view) {
			Intent intent = new Intent(itemView.activity,
					ShowWcmNewActivity.class);
			intent.putExtra("item", itemView.item);
			intent.putExtra("channel", "图片新闻");
			itemView.activity.startActivity(intent);
		}
	}
