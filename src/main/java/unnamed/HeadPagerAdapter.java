/*
 * Supplies the slideshow's ViewPager with the page views ImageHeadView already built, taking both
 * the count and the content from its pageViews list.
 */
package unnamed;

import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

class HeadPagerAdapter extends PagerAdapter
	{
		final ImageHeadView headView;
		HeadPagerAdapter(ImageHeadView headView)
		{
			this.headView = headView;
		}
		
		@Override
		public void destroyItem(View container, int position, Object object)
		{
			((ViewPager)container).removeView((View)object);
		}

		@Override
		public Object instantiateItem(View container, int position)
		{
			((ViewPager)container).addView((View) headView.pageViews.get(position));
			// The page view itself is returned as the key object. That lets isViewFromObject
			// compare by identity and lets destroyItem remove the same object directly.
			return headView.pageViews.get(position);
		}

		@Override
		public boolean isViewFromObject(View view, Object object)
		{
			return view == object;
		}

		@Override
		public int getCount()
		{
			return headView.pageViews.size();
		}

		@Override
		public void finishUpdate(View container)
		{

		}

		@Override
		public void restoreState(Parcelable args, ClassLoader bundle)
		{

		}

		@Override
		public Parcelable saveState()
		{
			// Null means no adapter state is kept across recreation.
			return null;
		}

		@Override
		public void startUpdate(View container)
		{

		}
	}
