/*
 * Opens a tapped search result in the article viewer activity. It passes the NewsItem and the
 * company name as the channel label.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.brilano.gov.activity.ShowWcmNewActivity;

class SearchItemClickListener implements AdapterView.OnItemClickListener {
	final SearchView searchView;

	SearchItemClickListener(SearchView searchView) {
		this.searchView = searchView;
	}

	@Override
	public void onItemClick(AdapterView adapterView, View view, int position,
			long id) {
		// Relies on each result row view carrying its NewsItem as the tag.
		NewsItem newsItem = (NewsItem) view.getTag();
		Intent intent = new Intent(searchView.getActivity(),
				ShowWcmNewActivity.class);
		intent.putExtra("item", newsItem);
		intent.putExtra("channel", AppConfig.companyName);
		searchView.getActivity().startActivity(intent);
	}
}
