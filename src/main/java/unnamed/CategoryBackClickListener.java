/*
 * Finishes the activity that hosts the owning CategoryView when the back button this listener is
 * bound to is clicked.
 */
package unnamed;

import android.view.View;
import android.view.View.OnClickListener;

class CategoryBackClickListener implements OnClickListener {
	final CategoryView owner;

	CategoryBackClickListener(CategoryView owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		owner.activity.finish();
	}
}
