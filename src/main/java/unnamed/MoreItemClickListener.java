/*
 * Maps the position of a tapped row in the More list to a dialog: 0 clear cache, 1 about, 2 exit;
 * any other position does nothing.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

class MoreItemClickListener implements AdapterView.OnItemClickListener {
    final MoreView host;

    MoreItemClickListener(MoreView moreView) {
        host = moreView;
    }

    @Override
    public void onItemClick(AdapterView adapterView, View view, int i, long l) {
        if (i == 0) {
            host.showClearCacheDialog();
        } else if (i == 1) {
            host.showAboutDialog();
        } else if (i == 2) {
            host.showExitDialog();
        }
    }
}
