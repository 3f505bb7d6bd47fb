package unnamed;

import java.io.Serializable;

/**
 * Serializable channel description used to build a channel document page.
 */
public class ChannelEntry implements Serializable {
	private String channelId;
	private String channelTitle;
	/**
	 * Passed to DocumentListView together with the title and more-URL.
	 */
	private int sortOrder;
	/**
	 * listUrl and detailUrl have setters only.
	 */
	private String listUrl;
	private String detailUrl;
	private String moreUrl;
	
	public String getChannelId() {
		return channelId;
	}
	
	public void setSortOrder(int sortOrder) {
		this.sortOrder = sortOrder;
	}
	
	public void setChannelId(String channelId) {
		this.channelId = channelId;
	}
	
	public String getChannelTitle() {
		return channelTitle;
	}
	
	public void setChannelTitle(String channelTitle) {
		this.channelTitle = channelTitle;
	}
	
	public int getSortOrder() {
		return sortOrder;
	}
	
	public void setListUrl(String listUrl) {
		this.listUrl = listUrl;
	}
	
	public String getMoreUrl() {
		return moreUrl;
	}
	
	public void setDetailUrl(String detailUrl) {
		this.detailUrl = detailUrl;
	}
	public void setMoreUrl(String moreUrl) {
		this.moreUrl = moreUrl;
	}
}
