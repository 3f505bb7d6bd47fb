package unnamed;

import java.io.Serializable;

/**
 * A linked title of a content list.
 */
public class ArticleItem implements Serializable {
	private final String title;
	private final String url;

	public ArticleItem(String title, String url) {
		this.title = title;
		this.url = url;
	}

	public String getTitle() {
		return title;
	}

	public String getUrl() {
		return url;
	}
}
