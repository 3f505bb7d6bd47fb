package unnamed;

import android.content.DialogInterface;

class CleanCacheListener implements DialogInterface.OnClickListener {
	final MoreView2 moreView;

	CleanCacheListener(MoreView2 moreView2) {
		this.moreView = moreView2;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		AppConfig.clearCache();
		this.moreView.sendToast("清空缓存成功");
	}
}
