/*
 * Lets any activity check for an app update. It initializes AppConfig so the installed version is
 * known, then asks the update service for the latest release under AppConfig.appKey. If the
 * version differs, it shows a dialog on the main thread whose positive button opens update_url
 * through ACTION_VIEW.
 */
package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import org.json.JSONObject;

/**
 * The update check of WcmMainActivity for any screen: a different versionShort at the update
 * service shows its changelog, and "现在更新" opens update_url.
 */
public class UpdateChecker {
	final Activity activity;

	public UpdateChecker(Activity activity) {
		this.activity = activity;
	}

	public void checkUpdate() {
		AppConfig.init(activity);
		HttpHelper.getInstance().get("https://api.fir.im/apps/latest/" + AppConfig.appKey, new StringCallback() {
			// Failures are dropped, so no dialog and no message appears.
			@Override
			public void onFailure(String message) {}

			@Override
			public void onSuccess(String body) {
				try {
					JSONObject json = new JSONObject(body);
					// Only string equality is checked, so any differing versionShort, lower or
					// higher, shows the dialog. A missing field throws and is swallowed below.
					if (!AppConfig.version.equals(json.getString("versionShort"))) {
						showUpdateDialog(json.getString("changelog"), json.getString("update_url"));
					}
				} catch (Exception e) {}
			}
		});
	}

	void showUpdateDialog(String changelog, final String updateUrl) {
		// The negative button only dismisses the dialog.
		new AlertDialog.Builder(activity).setTitle("有新版本更新").setMessage(changelog)
				.setPositiveButton("现在更新", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(updateUrl)));
					}
				}).setNegativeButton("稍候更新", null).show();
	}
}
