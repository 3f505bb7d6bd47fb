/*
 * Main screen frame with a title bar, a tab toolbar and a content area. The constructor inflates
 * the layout, empties the toolbar and creates the items list. loadChannels then requests rootUrl +
 * channels.xml, and ChannelLoadCallback fills toolbarLayout and items with TabButtons.
 * MainFrameRefreshListener and ChannelTabClickListener work on the same items list and mainLayout.
 */
package unnamed;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brilano.gov.activity.R;

import java.util.ArrayList;

public class WcmMainFrameView extends BaseActivityHelper implements View.OnClickListener {

	protected RelativeLayout titleLayout;

	protected TextView titleView;

	protected ProgressBar progressBar;

	protected Button refreshButton;

	protected LinearLayout mainLayout;

	protected LinearLayout toolbarLayout;

	/**
	 * Raw list of TabButton objects in toolbar order, so callers cast each element.
	 */
	protected ArrayList items;

	public void resetTitle() {
		this.titleView.setText(AppConfig.companyName);
	}
	

	/**
	 * Left empty; the refresh button and the tabs have their own listeners.
	 */
	@Override
	public void onClick(View view) {
	}

	public void setTitle(String title) {
		this.titleView.setText(title);
	}

	protected void setRefreshListener() {
		this.refreshButton.setOnClickListener(new MainFrameRefreshListener(this));
	}

	/**
	 * This method does not change the progress or refresh widgets; only the callback's failure
	 * paths do.
	 */
	public void loadChannels() {
		HttpHelper.getInstance().get(AppConfig.rootUrl + "channels.xml",new ChannelLoadCallback(this));
	}

	public ProgressBar getProgressBar() {
		return this.progressBar;
	}

	public Button getRefreshButton() {
		return this.refreshButton;
	}

	public WcmMainFrameView(Activity activity) {
		super(activity);
		this.view = LayoutInflater.from(activity).inflate(R.layout.wcm_mainframe, null);
		this.titleLayout = (RelativeLayout) this.view.findViewById(R.id.titleLayout);
		this.titleView = (TextView) this.view.findViewById(R.id.wcmTitle);
		this.progressBar = (ProgressBar) this.view.findViewById(R.id.progressBar);
		this.refreshButton = (Button) this.view.findViewById(R.id.refrehButton);
		this.mainLayout = (LinearLayout) this.view.findViewById(R.id.mainLayout);
		this.toolbarLayout = (LinearLayout) this.view.findViewById(R.id.toolbarScrollVer);
		// Empties the toolbar so it holds only the tabs that ChannelLoadCallback adds.
		this.toolbarLayout.removeAllViews();
		this.items = new ArrayList();

		// Hidden until a channel load fails.
		this.refreshButton.setVisibility(View.GONE);
		this.titleView.setText(AppConfig.companyName);
		this.setRefreshListener();
	}

}
