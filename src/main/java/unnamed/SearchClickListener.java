/*
 * Starts a search with the current keyword when the search button is tapped.
 */
package unnamed;

import android.view.View;

class SearchClickListener implements View.OnClickListener {
	final SearchView searchView;

	SearchClickListener(SearchView searchView) {
		this.searchView = searchView;
	}

	@Override
	public void onClick(View view) {
		this.searchView.search();
	}
}
