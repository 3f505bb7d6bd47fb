/*
 * Shows a pull-to-refresh list of leaders with a back button. Construction inflates the views,
 * then binds listeners to them, then starts the first load; each step needs what the one before
 * set up. loadLeaders sends at most one HTTP request at a time through LeaderListCallback, which
 * fills leaders and sends 1011, 1012 or 1014. handleMessage then ends the refresh state and shows
 * either the list or a no-data notice.
 */
package unnamed;

import android.app.Activity;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.brilano.gov.activity.R;
import com.elrevia.wenchang.view.PullRefreshListView;

import java.util.ArrayList;
import java.util.List;

public class LeaderListView extends BaseActivityHelper implements View.OnClickListener
{
	private TextView titleText;
	private TextView numText;
	private PullRefreshListView listView;
	/**
	 * Filled by LeaderListCallback and handed to a new adapter on 1011.
	 */
	List leaders = new ArrayList();
	
	private LinearLayout loadLayout;
	private ProgressBar loadProgress;
	private TextView loadText;
	
	private LinearLayout infoLayout;
	private TextView infoText;
	
	/**
	 * Set while a request is in flight; loadLeaders ignores calls until the callback clears it.
	 */
	boolean loadStarted;
	/**
	 * Set by LeaderRefreshListener on a pull and cleared by each of the three result codes.
	 */
	boolean refreshing;
	
	public LeaderListView(Activity activity) 
	{
		super(activity);
		initViews();
		initListeners();
		loadLeaders();
	}
	
	private void initViews()
	{
		view = LayoutInflater.from(activity).inflate(R.layout.zw_list_view, null);
		numText = (TextView)view.findViewById(R.id.numText);
		numText.setText("");
		
		titleText = (TextView)view.findViewById(R.id.titleText);
		listView = (PullRefreshListView)view.findViewById(R.id.listView);
		
		loadLayout = (LinearLayout)view.findViewById(R.id.loadLayout);
		loadProgress = (ProgressBar)view.findViewById(R.id.loadProgressBar);
		loadText = (TextView)view.findViewById(R.id.loadText);
		
		infoLayout = (LinearLayout)view.findViewById(R.id.infoLayout);
		infoText = (TextView)view.findViewById(R.id.infoText);
		infoLayout.setVisibility(View.GONE);
		
		titleText.setText("领导介绍");
	}
	
	private void initListeners()
	{
		view.findViewById(R.id.backButton).setOnClickListener(this);
		
		listView.setOnRefreshListener(new LeaderRefreshListener(this));
		listView.setOnItemClickListener(new LeaderItemClickListener(this));
	}
	
	final void loadLeaders() 
	{
		Log.v("ZwListView", "http://xxgk.hainan.gov.cn/qzxxgk/szf/sjgldxx/ldjs/");
		if(!loadStarted) 
		{
			loadStarted = true;
			// a new list for each load, so a reload replaces the shown entries
			leaders = new ArrayList();
			infoLayout.setVisibility(View.GONE);
			HttpHelper.getInstance().get("http://xxgk.hainan.gov.cn/qzxxgk/szf/sjgldxx/ldjs/", new LeaderListCallback(this));
		}
	}

	@Override
	public void handleMessage(Message msg)
	{
		super.handleMessage(msg);
		
		if(msg.what == 1011)
		{
			listView.onRefreshComplete();
			refreshing = false;
			loadLayout.setVisibility(View.GONE);
			// A fresh adapter over the current list replaces the old one, so the screen shows
			// exactly what the last load produced.
			LeaderListAdapter adapter = new LeaderListAdapter(activity, leaders);
			listView.setAdapter(adapter);
		}
		else if(msg.what == 1012 || msg.what == 1014)
		{
			// Entries parsed before a failure are not shown, because the list keeps its previous
			// adapter.
			listView.onRefreshComplete();
			refreshing = false;
			loadLayout.setVisibility(View.GONE);
			infoLayout.setVisibility(View.VISIBLE);
			infoText.setText("没有数据。");
		}
	}
	
	@Override
	public void onClick(View v)
	{
		switch(v.getId())
		{
			case R.id.backButton:
				// The back button closes the hosting activity.
				activity.finish();
				break;
		}
	}
}
