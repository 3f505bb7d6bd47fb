/*
 * Click handler for the about screen's back button: it finishes the activity that hosts the about
 * view, which closes the screen.
 */
package unnamed;

import android.view.View;

class AboutBackClickListener implements View.OnClickListener {
		final AboutView aboutView;

		AboutBackClickListener(AboutView aboutView) {
			this.aboutView = aboutView;
		}

		@Override
		public void onClick(View view) {
			this.aboutView.getActivity().finish();
		}
	}
