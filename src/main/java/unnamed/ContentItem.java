package unnamed;

/**
 * One entry of the information grid: 1 content page, 2 content list, 4 data categories.
 */
public class ContentItem {
	private final String title;
	private final String url;
	private final int iconRes;
	private final int type;

	public ContentItem(String title, String url, int iconRes, int type) {
		this.title = title;
		this.url = url;
		this.iconRes = iconRes;
		this.type = type;
	}

	public String getTitle() {
		return title;
	}

	public String getUrl() {
		return url;
	}

	public int getIconRes() {
		return iconRes;
	}

	public int getType() {
		return type;
	}
}
