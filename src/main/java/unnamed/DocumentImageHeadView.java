/*
 * A paged image header for a picture-news list: a ViewPager of DocumentImageItemView pages, a row
 * of dots, and a title line. Each addItem appends a NewsItem and posts message 1009. Handling that
 * message rebuilds every page, every dot and the adapter from the whole list. ImagePagerAdapter
 * and ImagePageChangeListener read the items, pageViews, titleView and pageContainer fields
 * directly.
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

public class DocumentImageHeadView extends BaseActivityHelper {

	ViewPager viewPager;
	LinearLayout pageContainer;

	TextView titleView;

	ArrayList items;
	List pageViews;
	private ProgressBar progressBar;

	public DocumentImageHeadView(Activity fragmentActivity) {
		super(fragmentActivity);

		initViews();
	}

	public void addItem(NewsItem item) {
		items.add(item);
		// The rebuild is deferred through the helper's message handling, and several quick adds
		// each cause a full rebuild.
		this.sendWhat(1009);
	}

	final String logTag = "WCMImageHeadView";

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);

		if (msg.what == 1009) {

			// Cleared first so that repeated rebuilds do not pile up dots.
			pageContainer.removeAllViews();

			progressBar.setVisibility(View.GONE);

			pageViews = new ArrayList();

			for (int i = 0; i < items.size(); i++) {
				NewsItem item = (NewsItem) items.get(i);
				DocumentImageItemView imageItemView = new DocumentImageItemView(
						activity, item);
				pageViews.add(imageItemView.getView());

				ImageView pageDot = new ImageView(activity);

				// The first page starts as current, with the d2 dot and its title shown, matching
				// what the page listener does for position 0.
				if (i == 0) {
					pageDot.setImageResource(R.drawable.d2);
					this.titleView.setText(item.getTitle());
				} else {
					pageDot.setImageResource(R.drawable.d1);
				}

				pageContainer.addView(pageDot);
			}

			// A new adapter is made each time because pageViews has just been replaced.
			ImagePagerAdapter adapter = new ImagePagerAdapter(this);
			viewPager.setAdapter(adapter);
			viewPager.setOnPageChangeListener(new ImagePageChangeListener(this));
		}
	}

	public void initViews() {
		LayoutInflater inflater = LayoutInflater.from(activity);
		view = inflater.inflate(R.layout.img_head_item, null);

		viewPager = (ViewPager) view.findViewById(R.id.imageViewpager);

		titleView = (TextView) view.findViewById(R.id.titleText);

		pageContainer = (LinearLayout) view.findViewById(R.id.pagePart);

		// Created here so that addItem works right after construction.
		items = new ArrayList();

		this.progressBar = (ProgressBar) view.findViewById(R.id.progressBar);
	}

}
