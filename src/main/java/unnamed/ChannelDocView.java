/*
 * Builds the screen that lists one channel's documents. The constructor inflates the layout, looks
 * up the title bar, progress bar, refresh button and main container, and sets the title from the
 * ChannelEntry. It then adds a DocumentListView's view to the main container. Listeners are bound
 * last, once the views they use have been found: the back button finishes the activity and the
 * refresh button calls the embedded list's onReady.
 */
package unnamed;

import android.app.Activity;
import android.view.LayoutInflater;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brilano.gov.activity.R;

public class ChannelDocView extends BaseActivityHelper {
	
	private ChannelEntry channelInfo;
	protected ProgressBar loadingBar;
	protected Button refreshButton;
	protected RelativeLayout titleLayout;
	protected TextView titleView;
	protected LinearLayout mainLayout;
	
	DocumentListView docList;
	
	public ChannelDocView(Activity activity, ChannelEntry channelInfo) {
		super(activity);
		this.channelInfo = channelInfo;
		// The layout has to be inflated before the findViewById calls below, because each lookup
		// searches this view.
		this.view = LayoutInflater.from(activity).inflate(R.layout.channel_doc_list, null);
		titleLayout = (RelativeLayout)view.findViewById(R.id.titleLayout);
		titleView = (TextView)view.findViewById(R.id.wcmTitle);
		loadingBar = (ProgressBar)view.findViewById(R.id.progressBar);
		refreshButton = (Button)view.findViewById(R.id.refrehButton);
		mainLayout = (LinearLayout)view.findViewById(R.id.mainLayout);
		titleView.setText(channelInfo.getChannelTitle());
		
		// The list is built from title, channel type and URL; lastModified and iconUrl are not
		// used here.
		docList = new DocumentListView(this, channelInfo.getChannelTitle(), channelInfo.getChannelType(), channelInfo.getUrl());
		mainLayout.addView(docList.getView());
		
		bindListeners();
	}
	
	protected void bindListeners() {
		view.findViewById(R.id.backButton).setOnClickListener(new BackButtonListener(this));
		refreshButton.setOnClickListener(new RefreshButtonListener(this));
	}
	
	public ProgressBar getLoadingBar() {
		return loadingBar;
	}
	public Button getRefreshButton() {
		return refreshButton;
	}
	
}
