/*
 * Builds the main screen: a list whose header holds a grid of six fixed shortcut entries, followed
 * by document rows fetched from two web pages. Both constructors run initView, initMainItems and
 * initListeners in that order, since the listeners need listView from the first and gridView from
 * the second. loadMainData fetches the first page through MainListCallback, which posts one 1009
 * message per row. MainListCallback then calls loadMoreData from its finally block to fetch the
 * second page through ZwListCallback. The loading flag, shared with the callbacks, keeps only one
 * request in flight.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;

import com.brilano.gov.activity.MoreViewActivity;
import com.brilano.gov.activity.R;
import com.elrevia.util.ExitApplication;

import java.util.ArrayList;
import java.util.List;

public class MainFrameView extends BaseActivityHelper implements View.OnClickListener
{
	private ListView listView;
	private GridView gridView;
	
	private MainListAdapter adapter;
	
	List mainItems;
	/**
	 * Cleared by the callbacks; while it is true, both load methods return without sending a
	 * request.
	 */
	boolean loading;
	
	public MainFrameView(Activity activity)
	{
		super(activity);
		
		initView();
		initMainItems();
		initListeners();
	}
	
	/**
	 * Same setup as the first constructor; when noHeader is true, the image, toolbar and sub-group
	 * views are also hidden.
	 */
	public MainFrameView(Activity activity,boolean noHeader)
	{
		super(activity);
		
		initView();
		initMainItems();
		initListeners();
		if (noHeader) {
			hideHeader();
		}
	}
	
	private void initMainItems() 
	{
		mainItems = new ArrayList();
		mainItems.add(new ContentItem("公开指南", 
				"http://xxgk.hainan.gov.cn/hi/HI00/xxgkzn/", R.drawable.hi_gkzn, 1));
		mainItems.add(new ContentItem("公开目录", 
				"http://xxgk.hainan.gov.cn/hi/HI00/xxgkmljj_1/", R.drawable.hi_gkml, 1));
		mainItems.add(new ContentItem("公开年报", 
				"http://xxgk.hainan.gov.cn/hi/HI00/ndbg/", R.drawable.hi_gknb, 2));
		mainItems.add(new ContentItem("公开内容", 
				"http://xxgk.hainan.gov.cn/hi/index.html", R.drawable.hi_gknr, 4));
		mainItems.add(new ContentItem("保障机制", 
				"http://xxgk.hainan.gov.cn/hi/HI00/zfxggd/", R.drawable.hi_bzjg, 2));
		mainItems.add(new ContentItem("监督举报", 
				"http://xxgk.hainan.gov.cn/hi/HI00/zfjdts/", R.drawable.hi_jdjb, 1));
		
		View header = LayoutInflater.from(activity).inflate(R.layout.main_listview_head, null);
		gridView = (GridView)header.findViewById(R.id.gridView);
		
		// The adapter starts empty, with the inflated grid as its header, and is filled later with
		// one item per 1009 message.
		adapter = new MainListAdapter(this,header, new ArrayList());
		listView.setAdapter(adapter);
		
		GridAdapter gridAdapter = new GridAdapter(activity, mainItems);
		gridView.setAdapter(gridAdapter);
		// One cell is built outside the grid and measured with unspecified bounds to get its
		// natural height.
		View cell = gridAdapter.getView(0, null, gridView);
		cell.measure(0, 0);
		
		// The height is two cells plus 10 dp twice, scaled by density. For example, a 100 px cell
		// at density 2.0 gives 200 + 40 = 240 px. The compound add truncates any fraction.
		int gridHeight = cell.getMeasuredHeight() * 2;
		float scale = activity.getResources().getDisplayMetrics().density;
		gridHeight += (10 * scale * 2);
		gridView.getLayoutParams().height = gridHeight;
		
		// The fetch starts only after the adapter exists, because 1009 handling adds rows to it.
		loadMainData();
	}
	
	private void loadMainData() 
	{
		Log.v("OA", "MainFrameView.parseMainData()");
		if(!loading) 
		{
			loading = true;
			String url = "http://xxgk.hainan.gov.cn/hi/24880/list.htm";
			HttpHelper.getInstance().get(url, new MainListCallback(this));
		}
	}
	
	final void loadMoreData() 
	{
		Log.v("OA", "MainFrameView.parseMainData()");
		if(!loading) 
		{
			loading = true;
			String url = "http://xxgk.hainan.gov.cn/hi/24880/list_1.htm";
			HttpHelper.getInstance().get(url, new ZwListCallback(this));
		}
	}

	@Override
	public void handleMessage(Message msg) 
	{
		super.handleMessage(msg);
		
		if(msg.what == 1015) 
		{
			// not process
		}
		else if(msg.what == 1009) 
		{
			// The bundle key item matches the key MainListCallback stores the row under.
			ContactInfo item = (ContactInfo)msg.getData().get("item");
			adapter.addItem(item);
		}
		else if(msg.what == 1010) 
		{
			adapter.clearItems();
		}
		else if(msg.what == 1011) 
		{
			// loading is cleared by the callback itself; the first page's callback has already
			// started the second page by the time this arrives.
		}
		else if(msg.what == 1012) 
		{
			// As for 1011.
		}
		else if(msg.what == 1014) 
		{
			// Sent on a 404 marker; it puts the adapter in its loading state and redraws the list.
			adapter.setLoading(true);
			adapter.notifyDataSetChanged();
		}	
		else if(msg.what == 10018)
		{
			// Sent by the loading row of an empty list; stale once items have arrived (a count
			// of 2 is the header and the loading row alone).
			if(adapter.getCount() == 2)
			{
				loadMainData();
			}
		}
	}

	public void initView() 
	{
		view = LayoutInflater.from(activity).inflate(R.layout.mainframe_layout, null);
		listView = (ListView)view.findViewById(R.id.listView);
	}
	
	public void hideHeader() 
	{
		view.findViewById(R.id.imageView1).setVisibility(View.GONE);
		view.findViewById(R.id.toolbarLayout).setVisibility(View.GONE);
		view.findViewById(R.id.subGroup).setVisibility(View.GONE);
	}

	public void initListeners() 
	{
		listView.setOnItemClickListener(new ZwItemClickListener(this));
		gridView.setOnItemClickListener(new GridItemClickListener(this));
		
		view.findViewById(R.id.button1).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) 
	{
		switch(v.getId()) 
		{
			case R.id.button1:
				Intent intent = new Intent();
    			intent.setClass(activity, MoreViewActivity.class);
    			activity.startActivity(intent);
    			// The activity is registered with ExitApplication, and the transition is applied
    			// right after startActivity so it affects this switch.
    			ExitApplication.getInstance().addActivity(activity);
    			activity.overridePendingTransition(R.anim.push_left_in, R.anim.push_right_out);
				break;
		}
	}
}
