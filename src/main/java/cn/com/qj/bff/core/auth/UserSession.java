/*
 * Logged-in user, which SpringmvcController reads from the HTTP session under the userSession
 * attribute. Its codes flow into request parameter maps: tenantCode always, and dataTenant and
 * userPcode when a session exists.
 */
package cn.com.qj.bff.core.auth;

/**
 * 登录用户会话
 */
public class UserSession {

	private String userCode;
	private String userName;
	/** 用户所属会员编码 */
	private String userPcode;
	/**
	 * Put into every request map as tenantCode by SpringmvcController.assemMapParam.
	 */
	private String tenantCode;
	/** 数据租户(机构) */
	private String dataTenant;

	public String getUserCode() {
		return userCode;
	}

	public void setUserCode(String userCode) {
		this.userCode = userCode;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	/**
	 * Sent as memberCode by SpringmvcController.assemdataTenantParam.
	 */
	public String getUserPcode() {
		return userPcode;
	}

	public void setUserPcode(String userPcode) {
		this.userPcode = userPcode;
	}

	public String getTenantCode() {
		return tenantCode;
	}

	public void setTenantCode(String tenantCode) {
		this.tenantCode = tenantCode;
	}

	/**
	 * Sent as dataTenant by SpringmvcController.assemdataTenantParam.
	 */
	public String getDataTenant() {
		return dataTenant;
	}

	public void setDataTenant(String dataTenant) {
		this.dataTenant = dataTenant;
	}
}
