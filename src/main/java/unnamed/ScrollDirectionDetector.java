/*
 * Gesture listener that judges scroll direction for a pull-refresh list.
 */
package unnamed;

import android.view.GestureDetector;
import android.view.MotionEvent;

import com.elrevia.wenchang.view.PullRefreshListView;

public class ScrollDirectionDetector extends GestureDetector.SimpleOnGestureListener {
    final PullRefreshListView listView;

    public ScrollDirectionDetector(PullRefreshListView view) {
        super();
        listView = view;
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        // True when vertical movement is at least the horizontal; e.g. distanceY -5 and distanceX
        // 3 gives true, and a tie also counts as vertical.
        return Math.abs(distanceY) >= Math.abs(distanceX);
    }
}
