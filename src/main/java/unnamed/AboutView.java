/*
 * Builds the about screen. It inflates the about layout, fills the version text with a fixed
 * prefix followed by AppConfig.version, and sets the back button to finish the hosting activity
 * through AboutBackClickListener.
 */
package unnamed;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.brilano.gov.activity.R;

public class AboutView extends BaseActivityHelper {

	private void setText2(int id, String text) {
		findTextView(id).setText(text);
	}

	public AboutView(Activity activity) {
		super(activity);

		LayoutInflater layoutInflater = LayoutInflater.from(activity);
		// Inflated with no parent, so whoever shows this screen must attach the inherited view
		// field itself.
		view = layoutInflater.inflate(R.layout.wcm_about_view, null);

		setText2(R.id.versionText, "当前版本：" + AppConfig.version);

		View backButton = view.findViewById(R.id.backButton);
		backButton.setOnClickListener(new AboutBackClickListener(this));
	}

	private TextView findTextView(int id) {
		return (TextView) view.findViewById(id);
	}

}
