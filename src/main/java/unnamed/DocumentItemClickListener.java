/*
 * Opens a row from a DocumentListView. When the url of the row's tagged NewsItem contains .xml,
 * the item goes to the in-app article screen along with the list's title. Otherwise the url is
 * handed to the system as an ACTION_VIEW intent.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.AdapterView;

import com.brilano.gov.activity.ShowWcmNewActivity;

class DocumentItemClickListener implements AdapterView.OnItemClickListener {
		private final DocumentListView owner;

		DocumentItemClickListener(DocumentListView newListView) {
			this.owner = newListView;
		}

		@Override
		public void onItemClick(AdapterView<?> listView, View itemView,
				int position, long id) {
			NewsItem item = (NewsItem) itemView.getTag();

			if (item != null) {

				// lastIndexOf matches .xml anywhere in the url, not only at the end. Rows with no
				// tag, or with a null url, do nothing.
				if (item.getUrl() != null
						&& item.getUrl().lastIndexOf(".xml") != -1) {
					Intent intent = new Intent(owner.activity,
							ShowWcmNewActivity.class);
					intent.putExtra("item", item);
					intent.putExtra("channel", owner.title);

					owner.activity.startActivity(intent);
				} else if (item.getUrl() != null) {
					Uri uri = Uri.parse(item.getUrl());
					Intent newIntent = new Intent(Intent.ACTION_VIEW, uri);
					owner.activity.startActivity(newIntent);
				}
			}
		}
	}
