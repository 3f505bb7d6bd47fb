/*
 * Routes a tap on the main grid to a screen chosen by the tapped item's type code. The tap
 * position indexes host.mainItems, so the grid must list items in the same order as that list.
 * Each branch starts its activity, registers the host activity with the shared exit helper, and
 * plays the slide transition.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.brilano.gov.activity.ContentListActivity;
import com.brilano.gov.activity.R;
import com.brilano.gov.activity.ShowContentActivity;
import com.brilano.gov.activity.ZwDataActivity;
import com.elrevia.util.ExitApplication;

class GridItemClickListener implements AdapterView.OnItemClickListener {
    final MainFrameView host;

    GridItemClickListener(MainFrameView frame) {
        host = frame;
    }

    @Override
    public void onItemClick(AdapterView adapterView, View view, int i, long l) {
        // The cast assumes mainItems holds ContentItem objects, and position i must be within the
        // list's range.
        ContentItem item = (ContentItem) host.mainItems.get(i);
        // 4: data page, 1: single content page, 2: content list
        if (item.getType() == 4) {
            Intent intent = new Intent();
            intent.setClass(host.activity, ZwDataActivity.class);
            host.activity.startActivity(intent);
            ExitApplication.getInstance().addActivity(host.activity);
            // overridePendingTransition has to follow startActivity to apply to the transition
            // that call starts.
            host.activity.overridePendingTransition(R.anim.push_left_in, R.anim.push_right_out);
        } else if (item.getType() == 1) {
            Intent intent = new Intent();
            intent.setClass(host.activity, ShowContentActivity.class);
            // The single-page and list branches pass the item's title and URL as extras; the data
            // page branch passes none.
            intent.putExtra("title", item.getTitle());
            intent.putExtra("url", item.getUrl());
            host.activity.startActivity(intent);
            ExitApplication.getInstance().addActivity(host.activity);
            host.activity.overridePendingTransition(R.anim.push_left_in, R.anim.push_right_out);
        } else if (item.getType() == 2) {
            Intent intent = new Intent();
            intent.setClass(host.activity, ContentListActivity.class);
            intent.putExtra("title", item.getTitle());
            intent.putExtra("url", item.getUrl());
            host.activity.startActivity(intent);
            ExitApplication.getInstance().addActivity(host.activity);
            host.activity.overridePendingTransition(R.anim.push_left_in, R.anim.push_right_out);
        }
    }
}
