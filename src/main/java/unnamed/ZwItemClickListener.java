/*
 * Opens the detail screen for a tapped list row. The record travels as the item extra, so putExtra
 * needs ContactInfo to be Serializable, as the bundle code in ZwListCallback also requires.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.brilano.gov.activity.R;
import com.brilano.gov.activity.ShowZwInfoActivity;
import com.elrevia.util.ExitApplication;

class ZwItemClickListener implements AdapterView.OnItemClickListener {
    final MainFrameView host;

    ZwItemClickListener(MainFrameView frame) {
        host = frame;
    }

    @Override
    public void onItemClick(AdapterView adapterView, View view, int i, long l) {
        // Rows whose tag is not a ContactInfo, or have no tag, are ignored.
        if (view.getTag() != null && view.getTag() instanceof ContactInfo) {
            Intent intent = new Intent();
            intent.setClass(host.activity,ShowZwInfoActivity.class);
            intent.putExtra("item", ((ContactInfo) (view.getTag())));
            host.activity.startActivity(intent);
            ExitApplication.getInstance().addActivity(host.activity);
            host.activity.overridePendingTransition(R.anim.push_left_in, R.anim.push_right_out);
        }
    }
}
