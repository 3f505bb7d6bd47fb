/*
 * Serializable title and URL pair with getters only, so both are null on an instance made with
 * new.
 */
package unnamed;

import java.io.Serializable;

public class ShareInfo implements Serializable {
	
	private String shareTitle;
	private String shareUrl;
	
	public String getShareTitle() {
		return shareTitle;
	}
	
	public String getShareUrl() {
		return shareUrl;
	}
	
}
