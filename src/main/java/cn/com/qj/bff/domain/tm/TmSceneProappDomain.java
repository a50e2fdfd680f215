/*
 * Ties a scene role to an app, carrying the role and app names and a sort value beside their
 * codes. No field is required, and TmSceneProappReDomain extends it without adding fields.
 */
package cn.com.qj.bff.domain.tm;

/**
 * 场景角色的应用
 */
public class TmSceneProappDomain {

	private String sceneProappCode;
	private String sceneroleCode;
	private String sceneroleName;
	private String proappCode;
	private String proappName;
	/**
	 * The sort value is a String, so ordering by it is textual. For example "10" sorts before "9"
	 * unless a reader parses it first.
	 */
	private String proappSort;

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
}
