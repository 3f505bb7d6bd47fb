/*
 * Runs when the clear-cache dialog is confirmed: it clears the cache through AppConfig and reports
 * success with a toast.
 */
package unnamed;

import android.content.DialogInterface;

class CleanCacheListener implements DialogInterface.OnClickListener {
	final WcmMoreView moreView;

	CleanCacheListener(WcmMoreView wcmMoreView) {
		this.moreView = wcmMoreView;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		AppConfig.clearCache();
		this.moreView.sendToast("清空缓存成功");
	}
}
