/*
 * Keeps the slideshow's caption and indicator dots in step with the page the user lands on,
 * reading the lists and views held by its ImageHeadView. Only page selection does anything; the
 * scroll callbacks are empty.
 */
package unnamed;

import android.support.v4.view.ViewPager;
import android.widget.ImageView;

import com.brilano.gov.activity.R;

class HeadPageChangeListener implements ViewPager.OnPageChangeListener
	{
		final ImageHeadView headView;
		HeadPageChangeListener(ImageHeadView headView)
		{
			this.headView = headView;
		}

		@Override
		public void onPageScrollStateChanged(int state)
		{

		}

		@Override
		public void onPageScrolled(int position, float offset, int offsetPixels)
		{

		}

		@Override
		public void onPageSelected(int index)
		{
			// The page index matches the item index because ImageHeadView builds exactly one page
			// per item, in order. The channelUrl slot holds the entry's title, as filled by
			// ImageListCallback.
			ChannelInfo message = (ChannelInfo)headView.items.get(index);
			headView.titleView.setText(message.getChannelUrl());
			
			for(int i=0; i<headView.pageIndicator.getChildCount(); i++)
			{
				if(i == index)
				{
					((ImageView)headView.pageIndicator.getChildAt(i)).setImageResource(R.drawable.feature_point_cur);
				}
				else
				{
					((ImageView)headView.pageIndicator.getChildAt(i)).setImageResource(R.drawable.feature_point);
				}
			}
		}
	}
