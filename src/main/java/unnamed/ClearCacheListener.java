/*
 * Confirm handler for the clear-cache dialog: deletes every stored push record, clears the app
 * cache, then shows a success toast.
 */
package unnamed;

import android.content.DialogInterface;

class ClearCacheListener implements DialogInterface.OnClickListener {
    final MoreView host;

    ClearCacheListener(MoreView moreView) {
        host = moreView;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        NewPushDao pushDao = new NewPushDao(host.activity);
        pushDao.deleteAll();

        AppConfig.clearCache();

        host.sendToast("清除缓存成功.");
    }
}
