/*
 * Serializable value object for one channel, filled field by field through setters. The title,
 * type and list URL are the values the channel document screen reads when it builds its list.
 */
package unnamed;

import java.io.Serializable;

public class ChannelEntry implements Serializable {
	private String channelId;
	private String channelTitle;
	/**
	 * Passed to DocumentListView together with the title and URL.
	 */
	private int channelType;
	/**
	 * lastModified and iconUrl have setters only.
	 */
	private String lastModified;
	private String iconUrl;
	private String url;
	
	public String getChannelId() {
		return channelId;
	}
	
	public void setChannelType(int channelType) {
		this.channelType = channelType;
	}
	
	public void setChannelId(String channelId) {
		this.channelId = channelId;
	}
	
	/**
	 * Null until setChannelTitle is called, and ChannelDocView passes it straight to a TextView.
	 */
	public String getChannelTitle() {
		return channelTitle;
	}
	
	public void setChannelTitle(String channelTitle) {
		this.channelTitle = channelTitle;
	}
	
	/**
	 * Returns 0 until setChannelType is called, because int fields default to zero.
	 */
	public int getChannelType() {
		return channelType;
	}
	
	public void setLastModified(String lastModified) {
		this.lastModified = lastModified;
	}
	
	public String getUrl() {
		return url;
	}
	
	public void setIconUrl(String iconUrl) {
		this.iconUrl = iconUrl;
	}
	public void setUrl(String url) {
		this.url = url;
	}
}
