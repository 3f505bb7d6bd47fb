package unnamed;

import android.view.View;

class BackClickListener2 implements View.OnClickListener {
	final SearchView searchView;

	BackClickListener2(SearchView searchView1) {
		this.searchView = searchView1;
	}

	@Override
	public void onClick(View view) {
		this.searchView.getActivity().finish();
	}
}
