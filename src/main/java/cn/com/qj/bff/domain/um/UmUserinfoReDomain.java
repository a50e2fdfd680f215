/*
 * Member info with a code and a user name; SpringmvcController reads it from the HTTP session
 * under the userInfo attribute.
 */
package cn.com.qj.bff.domain.um;

/**
 * 会员信息
 */
public class UmUserinfoReDomain {

	private String userInfoCode;
	private String userName;

	public String getUserInfoCode() {
		return userInfoCode;
	}

	public void setUserInfoCode(String userInfoCode) {
		this.userInfoCode = userInfoCode;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}
}
