/*
 * Keeps the image header in step with the pager. On each page change it shows that item's title
 * and sets the matching dot to d2 and every other dot to d1. The scroll callbacks do nothing.
 */
package unnamed;

import android.support.v4.view.ViewPager;
import android.widget.ImageView;

import com.brilano.gov.activity.R;

class ImagePageChangeListener implements ViewPager.OnPageChangeListener {
		final DocumentImageHeadView head;

		ImagePageChangeListener(DocumentImageHeadView imageHeadView) {
			head = imageHeadView;
		}

		@Override
		public void onPageScrollStateChanged(int state) {

		}

		@Override
		public void onPageScrolled(int position, float offset, int offsetPixels) {
		}

		@Override
		public void onPageSelected(int position) {
			NewsItem item = (NewsItem) head.items.get(position);
			head.titleView.setText(item.getTitle());

			// Relies on one dot per item, in item order, as the head view's rebuild creates them.
			for (int i = 0; i < head.pageContainer.getChildCount(); i++) {
				if (i == position) {
					((ImageView) head.pageContainer.getChildAt(i))
							.setImageResource(R.drawable.d2);
				} else {
					((ImageView) head.pageContainer.getChildAt(i))
							.setImageResource(R.drawable.d1);

				}
			}
		}
	}
