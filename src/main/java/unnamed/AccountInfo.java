package unnamed;

import java.io.Serializable;

/**
 * Serializable holder for one leader: name, job, picture, profile page and its content.
 */
public class AccountInfo implements Serializable {
	
	private String detailUrl;
	private String job;
	private String name;
	private String faceUrl;
	private String content;

	/**
	 * @return the content
	 */
	public String getContent() {
		// Null until setContent is called.
		return content;
	}

	/**
	 * @param content the content to set
	 */
	public void setContent(String content) {
		this.content = content;
	}

	/**
	 * @return the faceUrl
	 */
	public String getFaceUrl() {
		return faceUrl;
	}

	/**
	 * @param faceUrl the faceUrl to set
	 */
	public void setFaceUrl(String faceUrl) {
		this.faceUrl = faceUrl;
	}

	/**
	 * @return the name
	 */
	public String getName() {
		return name;
	}

	/**
	 * @param name the name to set
	 */
	public void setName(String name) {
		this.name = name;
	}

	/**
	 * @return the job
	 */
	public String getJob() {
		return job;
	}

	/**
	 * @param job the job to set
	 */
	public void setJob(String job) {
		this.job = job;
	}

	/**
	 * @return the detailUrl
	 */
	public String getDetailUrl() {
		return detailUrl;
	}

	/**
	 * @param detailUrl the detailUrl to set
	 */
	public void setDetailUrl(String detailUrl) {
		this.detailUrl = detailUrl;
	}
	
}
