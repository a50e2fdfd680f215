/*
 * One app chosen as part of a tenant's scene. It carries the scene code, the scene role code and
 * name, the app code and name, a sort value and the tenant. It is the element type of
 * TmTmsceneDomain's app list and has no logic beyond getters and setters.
 */
package cn.com.qj.bff.domain.tm;

/**
 * 租户选择场景的应用
 */
public class TmTmsceneProappDomain {

	/**
	 * Boxed id; null when unset.
	 */
	private Integer tmsceneProappId;
	private String tmsceneCode;
	private String sceneProappCode;
	private String sceneroleCode;
	private String sceneroleName;
	private String proappCode;
	private String proappName;
	/**
	 * Sort value kept as String, so sorting on it is lexical: "10" comes before "9" unless the
	 * values are parsed to numbers first.
	 */
	private String proappSort;
	private String tenantCode;

	public Integer getTmsceneProappId() {
		return tmsceneProappId;
	}

	public void setTmsceneProappId(Integer tmsceneProappId) {
		this.tmsceneProappId = tmsceneProappId;
	}

	public String getTmsceneCode() {
		return tmsceneCode;
	}

	public void setTmsceneCode(String tmsceneCode) {
		this.tmsceneCode = tmsceneCode;
	}

	public String getSceneProappCode() {
		return sceneProappCode;
	}

	public void setSceneProappCode(String sceneProappCode) {
		this.sceneProappCode = sceneProappCode;
	}

	public String getSceneroleCode() {
		return sceneroleCode;
	}

	public void setSceneroleCode(String sceneroleCode) {
		this.sceneroleCode = sceneroleCode;
	}

	public String getSceneroleName() {
		return sceneroleName;
	}

	public void setSceneroleName(String sceneroleName) {
		this.sceneroleName = sceneroleName;
	}

	public String getProappCode() {
		return proappCode;
	}

	public void setProappCode(String proappCode) {
		this.proappCode = proappCode;
	}

	public String getProappName() {
		return proappName;
	}

	public void setProappName(String proappName) {
		this.proappName = proappName;
	}

	public String getProappSort() {
		return proappSort;
	}

	public void setProappSort(String proappSort) {
		this.proappSort = proappSort;
	}

	public String getTenantCode() {
		return tenantCode;
	}

	public void setTenantCode(String tenantCode) {
		this.tenantCode = tenantCode;
	}
}
