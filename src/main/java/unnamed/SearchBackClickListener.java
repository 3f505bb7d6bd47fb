/*
 * Closes the search screen by finishing the activity that hosts the SearchView.
 */
package unnamed;

import android.view.View;

class SearchBackClickListener implements View.OnClickListener {
	final SearchView searchView;

	SearchBackClickListener(SearchView searchView) {
		this.searchView = searchView;
	}

	@Override
	public void onClick(View view) {
		this.searchView.getActivity().finish();
	}
}
