/*
 * Serializable description of a channel: a numeric id and level, plus string fields for name,
 * code, type, URL, icon, description, sort, parent, extra data, keyword, banner and remark. The
 * only logic is in hasChannelRemark, which counts a remark as present when it is non-null and
 * something is left after trimming. No method in this class assigns channelLevel, so
 * getChannelLevel returns 0 on an instance made with new.
 */
package unnamed;

import java.io.Serializable;

public class ChannelInfo implements Serializable {
	
	/**
	 * An int id that stays 0 until setChannelId is called.
	 */
	private int channelId;
	private String channelName;
	private String channelCode;
	/**
	 * Stored here as a String, unlike ChannelEntry, which keeps its channel type as an int.
	 */
	private String channelType;
	private String channelUrl;
	private String channelIcon;
	private String channelDesc;
	private String channelSort;
	private String channelParent;
	private String channelExtra;
	private String channelKeyword;
	private String channelBanner;
	private String channelRemark;
	
	/**
	 * 频道层级
	 */
	private int channelLevel;
	
	public void setChannelId(int channelId) {
		this.channelId = channelId;
	}
	
	public void setChannelKeyword(String channelKeyword) {
		this.channelKeyword = channelKeyword;
	}
	
	/**
	 * Example: null gives false, "  " trims to an empty string and gives false, and " a " trims to
	 * "a" and gives true.
	 */
	public boolean hasChannelRemark() {
		return this.channelRemark != null && this.channelRemark.trim().length() > 0;
	}
	
	public String getChannelRemark() {
		return channelRemark;
	}
	
	public void setChannelBanner(String channelBanner) {
		this.channelBanner = channelBanner;
	}
	
	public String getChannelKeyword() {
		return channelKeyword;
	}
	
	public void setChannelName(String channelName) {
		this.channelName = channelName;
	}
	
	public String getChannelBanner() {
		return channelBanner;
	}
	
	public void setChannelCode(String channelCode) {
		this.channelCode = channelCode;
	}
	
	public int getChannelId() {
		return channelId;
	}
	public void setChannelType(String channelType) {
		this.channelType = channelType;
	}
	
	public String getChannelName() {
		return channelName;
	}
	public void setChannelUrl(String channelUrl) {
		this.channelUrl = channelUrl;
	}
	
	public String getChannelCode() {
		return channelCode;
	}
	public void setChannelIcon(String channelIcon) {
		this.channelIcon = channelIcon;
	}
	
	public String getChannelType() {
		return channelType;
	}
	public void setChannelDesc(String channelDesc) {
		this.channelDesc = channelDesc;
	}
	
	public String getChannelUrl() {
		return channelUrl;
	}
	public void setChannelSort(String channelSort) {
		this.channelSort = channelSort;
	}
	
	public String getChannelIcon() {
		return channelIcon;
	}
	public void setChannelParent(String channelParent) {
		this.channelParent = channelParent;
	}
	
	
	public String getChannelDesc() {
		return channelDesc;
	}
	
	public void setChannelExtra(String channelExtra) {
		this.channelExtra = channelExtra;
	}
	
	public String getChannelSort() {
		return channelSort;
	}
	public String getChannelParent() {
		return channelParent;
	}
	
	public String getChannelExtra() {
		return channelExtra;
	}
	
	public int getChannelLevel() {
		return channelLevel;
	}
	
}
