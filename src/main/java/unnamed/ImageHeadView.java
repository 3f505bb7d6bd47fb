/*
 * Shows a swipeable strip of headline images with a caption and one indicator dot per image.
 * Construction inflates the layout and starts an HTTP request. Its ImageListCallback appends
 * ChannelInfo entries to items and then sends code 1009. handleMessage answers 1009 by building a
 * page view and a dot for each item and attaching HeadPagerAdapter and HeadPageChangeListener.
 * Those two read pager, titleView, pageIndicator, items and pageViews directly, so items and
 * pageViews must stay index-aligned.
 */
package unnamed;

import android.app.Activity;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.brilano.gov.activity.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 广播图片列表
 *
 */
public class ImageHeadView extends BaseActivityHelper
{
	private ProgressBar progressBar;
	ViewPager pager;
	TextView titleView;
	LinearLayout pageIndicator;
	
	ArrayList items;
	List pageViews;
	
	final String tag = "ImageHeadView";
	
	public ImageHeadView(Activity activity)
	{
		super(activity);
		
		initView();
	}
	
	private void loadHeadImages()
	{
		String url = "http://wanning.hainan.gov.cn/app/tupian/index.json";
		HttpHelper.getInstance().get(url, new ImageListCallback(this));
	}
	
	@Override
	public void handleMessage(Message msg) 
	{
		super.handleMessage(msg);
		if(msg.what == 1009)
		{
			// Old dots are removed and pageViews is replaced, so the strip is rebuilt from the
			// whole items list each time.
			pageIndicator.removeAllViews();
			progressBar.setVisibility(View.GONE);
			pageViews = new ArrayList();
			for(int i=0; i<items.size(); i++)
			{
				ChannelInfo ch = (ChannelInfo)items.get(i);
				ImageItemView iv = new ImageItemView(activity, ch);
				pageViews.add(iv.getView());
				
				ImageView dot = new ImageView(activity);
				// The first page is the one shown at start, so its dot and caption are set here;
				// later changes come from the page listener.
				if(i == 0)
				{
					dot.setImageResource(R.drawable.feature_point_cur);
					titleView.setText(ch.getChannelUrl());
				}
				else
				{
					dot.setImageResource(R.drawable.feature_point);
				}
				pageIndicator.addView(dot);
			}
			pager.setAdapter(new HeadPagerAdapter(this));
			pager.setOnPageChangeListener(new HeadPageChangeListener(this));
		}
	}

	public void initView() 
	{
		view = LayoutInflater.from(activity).inflate(R.layout.img_head_item, null);
		pager = (ViewPager)view.findViewById(R.id.imageViewpager);
		titleView = (TextView)view.findViewById(R.id.titleText);
		pageIndicator = (LinearLayout)view.findViewById(R.id.pagePart);
		items = new ArrayList();
		
		progressBar = (ProgressBar)view.findViewById(R.id.progressBar);
		
		loadHeadImages();
	}

	
}
