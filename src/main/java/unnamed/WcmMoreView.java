/*
 * The More tab's four buttons share one click handler, which branches on the view id. Exit and
 * clear cache first ask for confirmation in an AlertDialog. The dialog's positive button runs
 * WcmExitConfirmListener or CleanCacheListener. About and search open their activities directly.
 */
package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;

import com.brilano.gov.activity.R;
import com.brilano.gov.activity.WcmAboutActivity;
import com.brilano.gov.activity.WcmSearchActivity;

public class WcmMoreView extends BaseActivityHelper implements View.OnClickListener {
	public WcmMoreView(Activity activity) {
		super(activity);

		view = LayoutInflater.from(activity)
				.inflate(R.layout.wcm_more_view, null);
		view.findViewById(R.id.cleanCacheButton).setOnClickListener(this);
		view.findViewById(R.id.aboutButton).setOnClickListener(this);
		view.findViewById(R.id.exitButton).setOnClickListener(this);
		view.findViewById(R.id.searchButton).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.exitButton) {
			// The negative button has a null listener, so tapping it only closes the dialog.
			new AlertDialog.Builder(activity)
					.setMessage("确定要退出吗?")
					.setPositiveButton("是",
							new WcmExitConfirmListener(this))
					.setNegativeButton("否", null).show();
		} else if (v.getId() == R.id.aboutButton) {
			final Intent intent = new Intent(this.activity, WcmAboutActivity.class);
			activity.startActivity(intent);
		} else if (v.getId() == R.id.cleanCacheButton) {
			// Clearing the cache happens only if the user confirms, in CleanCacheListener.
			new AlertDialog.Builder(activity)
					.setMessage("确定要清空缓存吗?")
					.setPositiveButton("确定",
							new CleanCacheListener(this))
					.setNegativeButton("取消", null).show();	
		}  else if (v.getId() == R.id.searchButton) {
			final Intent intent2 = new Intent(activity, WcmSearchActivity.class);
			activity.startActivity(intent2);		
		}
	}
}
