/*
 * Pager adapter over the head view's prebuilt pageViews list, using the View-based PagerAdapter
 * callbacks. A page's view is added to the pager when instantiated and removed when destroyed.
 * That same view serves as the page's key object.
 */
package unnamed;

import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

class ImagePagerAdapter extends PagerAdapter {
		final DocumentImageHeadView head;

		ImagePagerAdapter(DocumentImageHeadView imageHeadView) {
			head = imageHeadView;
		}

		@Override
		public int getCount() {
			return head.pageViews.size();
		}

		@Override
		public Object instantiateItem(View pages, int position) {
			((ViewPager) pages).addView((View) head.pageViews.get(position));
			// Returning the view itself lets isViewFromObject match pages by identity.
			return head.pageViews.get(position);
		}

		@Override
		public void restoreState(Parcelable state, ClassLoader loader) {
		}

		@Override
		public void startUpdate(View pages) {

		}

		@Override
		public void destroyItem(View pages, int position, Object object) {
			((ViewPager) pages).removeView((View) object);
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == object;
		}

		@Override
		public Parcelable saveState() {
			// Nothing is saved, and restoreState ignores what it is given.
			return null;
		}

		@Override
		public void finishUpdate(View view) {
		}

	}
