/*
 * Ties an API code to a tenant's chosen scene through tmsceneCode and tenantCode, with an Integer
 * id; plain getters and setters only.
 */
package cn.com.qj.bff.domain.tm;

/**
 * 租户选择场景Api
 */
public class TmTmsceneApiDomain {

	/**
	 * Boxed Integer, so it is null when unset; unboxing it without a check throws
	 * NullPointerException.
	 */
	private Integer tmsceneApiId;
	private String tmsceneApiCode;
	private String tmsceneCode;
	private String tenantCode;

	public Integer getTmsceneApiId() {
		return tmsceneApiId;
	}

	public void setTmsceneApiId(Integer tmsceneApiId) {
		this.tmsceneApiId = tmsceneApiId;
	}

	public String getTmsceneApiCode() {
		return tmsceneApiCode;
	}

	public void setTmsceneApiCode(String tmsceneApiCode) {
		this.tmsceneApiCode = tmsceneApiCode;
	}

	public String getTmsceneCode() {
		return tmsceneCode;
	}

	public void setTmsceneCode(String tmsceneCode) {
		this.tmsceneCode = tmsceneCode;
	}

	public String getTenantCode() {
		return tenantCode;
	}

	public void setTenantCode(String tenantCode) {
		this.tenantCode = tenantCode;
	}
}
