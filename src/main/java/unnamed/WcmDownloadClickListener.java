/*
 * Dialog button listener that opens the stored URL with an ACTION_VIEW intent and leaves the
 * system to choose an app, such as a browser, to handle it.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.brilano.gov.activity.WcmMainActivity;

public class WcmDownloadClickListener implements DialogInterface.OnClickListener {
	final WcmMainActivity activity;
	/**
	 * The URL is given at construction and is parsed only when the button is clicked.
	 */
	private final String url;
	
	public WcmDownloadClickListener(WcmMainActivity activity, String url) {
		this.activity = activity;
		this.url = url;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		Uri uri = Uri.parse(this.url);
		Intent intent = new Intent(Intent.ACTION_VIEW, uri);
		this.activity.startActivity(intent);
	}
}
