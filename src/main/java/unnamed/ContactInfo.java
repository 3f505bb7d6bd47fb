package unnamed;

import java.io.Serializable;

/**
 * Serializable holder for contact and address details; every field is null until set.
 */
public class ContactInfo  implements Serializable {
	
	private String provinceName;
	private String cityName;
	private String countyName;
	private String streetName;
	private String zipCode;
	private String phoneNumber;
	private String faxNumber;
	private String emailAddress;
	private String websiteUrl;
	
	private String orgName;
	private String deptName;
	private String contactPerson;
	
	
	public String getEmailAddress() {
		return emailAddress;
	}
	
	public void setEmailAddress(String emailAddress) {
		this.emailAddress = emailAddress;
	}
	
	public String getWebsiteUrl() {
		return websiteUrl;
	}
	
	public void setWebsiteUrl(String websiteUrl) {
		this.websiteUrl = websiteUrl;
	}
	
	public String getOrgName() {
		return orgName;
	}
	
	public void setOrgName(String orgName) {
		this.orgName = orgName;
	}
	
	public String getDeptName() {
		return deptName;
	}
	
	public void setDeptName(String deptName) {
		this.deptName = deptName;
	}
	
	public String getContactPerson() {
		return contactPerson;
	}
	
	public void setContactPerson(String contactPerson) {
		this.contactPerson = contactPerson;
	}
	
	public String getFaxNumber() {
		return faxNumber;
	}
	
	public void setFaxNumber(String faxNumber) {
		this.faxNumber = faxNumber;
	}
	
	public String getZipCode() {
		return zipCode;
	}
	
	public void setZipCode(String zipCode) {
		this.zipCode = zipCode;
	}
	
	public String getPhoneNumber() {
		return phoneNumber;
	}
	
	public void setPhoneNumber(String phoneNumber) {
		this.phoneNumber = phoneNumber;
	}
	
	/**
	 * County is readable and writable; province, city and street follow the same pattern except
	 * city.
	 */
	public String getCountyName() {
		return countyName;
	}
	
	/**
	 * City has a setter but no getter here.
	 */
	public void setCityName(String cityName) {
		this.cityName = cityName;
	}
	
	public String getProvinceName() {
		return provinceName;
	}
	
	public void setCountyName(String countyName) {
		this.countyName = countyName;
	}
	
	public String getStreetName() {
		return streetName;
	}
	
	public void setProvinceName(String provinceName) {
		this.provinceName = provinceName;
	}
	
	public void setStreetName(String streetName) {
		this.streetName = streetName;
	}
	
}
