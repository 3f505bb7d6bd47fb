/*
 * A plain data carrier with twelve String fields. No method validates or transforms its input, so
 * whatever a caller sets, including null or an empty string, comes back unchanged from the
 * matching getter.
 */
package unnamed;

import java.io.Serializable;

/**
 * Serializable holder for one government document: its list row, the detail page's metadata and
 * content; every field is null until set.
 */
public class ContactInfo  implements Serializable {
	
	private String issuer;
	private String serialNumber;
	private String title;
	/**
	 * Kept as a String, so no date format is checked or parsed here.
	 */
	private String issueDate;
	private String docNumber;
	/**
	 * Stored exactly as given; nothing here checks that it is a well-formed URL.
	 */
	private String detailUrl;
	private String categoryName;
	private String indexNumber;
	private String themeCategory;
	
	/**
	 * groupCategory, keywords and content are declared separately from the list-row fields above,
	 * but their getters and setters have the same plain shape.
	 */
	private String groupCategory;
	private String keywords;
	private String content;
	
	
	public String getIndexNumber() {
		return indexNumber;
	}
	
	public void setIndexNumber(String indexNumber) {
		this.indexNumber = indexNumber;
	}
	
	public String getThemeCategory() {
		return themeCategory;
	}
	
	public void setThemeCategory(String themeCategory) {
		this.themeCategory = themeCategory;
	}
	
	public String getGroupCategory() {
		return groupCategory;
	}
	
	public void setGroupCategory(String groupCategory) {
		this.groupCategory = groupCategory;
	}
	
	public String getKeywords() {
		return keywords;
	}
	
	public void setKeywords(String keywords) {
		this.keywords = keywords;
	}
	
	public String getContent() {
		return content;
	}
	
	public void setContent(String content) {
		this.content = content;
	}
	
	public String getCategoryName() {
		return categoryName;
	}
	
	public void setCategoryName(String categoryName) {
		this.categoryName = categoryName;
	}
	
	public String getDocNumber() {
		return docNumber;
	}
	
	public void setDocNumber(String docNumber) {
		this.docNumber = docNumber;
	}
	
	public String getDetailUrl() {
		return detailUrl;
	}
	
	public void setDetailUrl(String detailUrl) {
		this.detailUrl = detailUrl;
	}
	
	public String getTitle() {
		return title;
	}
	
	/**
	 * The serial number has a setter but no getter.
	 */
	public void setSerialNumber(String serialNumber) {
		this.serialNumber = serialNumber;
	}
	
	public String getIssuer() {
		return issuer;
	}
	
	public void setTitle(String title) {
		this.title = title;
	}
	
	public String getIssueDate() {
		return issueDate;
	}
	
	public void setIssuer(String issuer) {
		this.issuer = issuer;
	}
	
	public void setIssueDate(String issueDate) {
		this.issueDate = issueDate;
	}
	
}
