/*
 * Serializable article record with an id, title, URL, post time, summary, author, image URL and a
 * hasImage flag, each read and written through plain accessors.
 */
package unnamed;

import java.io.Serializable;

/**
 * 文章实体
 * 
 */
public class NewsItem implements Serializable {

	/**
	 * Identity used by DocumentListAdapter to drop duplicate items.
	 */
	private String articleId;
	private String title;
	private String url;
	private String postTime;
	private String summary;
	private String author;
	private String imageUrl;
	/**
	 * Stored independently of imageUrl, and setting one never updates the other.
	 * DocumentListAdapter chooses a row's layout from imageUrl alone.
	 */
	private boolean hasImage;
	
	public void setAuthor(String author) {
		this.author = author;
	}
	
	public void setHasImage(boolean hasImage) {
		this.hasImage = hasImage;
	}
	
	public boolean getHasImage() {
		return this.hasImage;
	}
	
	public String getAuthor() {
		return this.author;
	}
	
	public void setSummary(String summary) {
		this.summary = summary;
	}
	
	/**
	 * May contain HTML. DocumentListAdapter strips tags and whitespace before it displays the
	 * summary.
	 */
	public String getSummary() {
		return this.summary;
	}

	public void setArticleId(String articleId) {
		this.articleId = articleId;
	}
	
	public String getArticleId() {
		return this.articleId;
	}
	
	public void setPostTime(String postTime) {
		this.postTime = postTime;
	}
	
	public String getPostTime() {
		return this.postTime;
	}
	
	public void setUrl(String url) {
		this.url = url;
	}
	
	public String getUrl() {
		return this.url;
	}
	
	public void setTitle(String title) {
		this.title = title;
	}
	
	/**
	 * DocumentListAdapter renders the title through Html.fromHtml, so any markup in it is
	 * interpreted.
	 */
	public String getTitle() {
		return this.title;
	}
	
	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}
	
	public String getImageUrl() {
		return this.imageUrl;
	}
}
