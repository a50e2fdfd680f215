/*
 * One tag type value of a scene. TmSceneService.queryScenetagtypeValues groups these by type code,
 * and TmScenesDomain holds them in a list.
 */
package cn.com.qj.bff.domain.tm;

/**
 * 场景标签类型值
 */
public class TmScenetagtypeValueReDomain {

	/**
	 * Grouping key in TmSceneService.queryScenetagtypeValues: values that share this code end up
	 * in one list.
	 */
	private String scenetagtypeCode;
	private String scenetagtypeName;
	private String scenetagtypeValue;
	private String sceneCode;

	public String getScenetagtypeCode() {
		return scenetagtypeCode;
	}

	public void setScenetagtypeCode(String scenetagtypeCode) {
		this.scenetagtypeCode = scenetagtypeCode;
	}

	public String getScenetagtypeName() {
		return scenetagtypeName;
	}

	public void setScenetagtypeName(String scenetagtypeName) {
		this.scenetagtypeName = scenetagtypeName;
	}

	public String getScenetagtypeValue() {
		return scenetagtypeValue;
	}

	public void setScenetagtypeValue(String scenetagtypeValue) {
		this.scenetagtypeValue = scenetagtypeValue;
	}

	public String getSceneCode() {
		return sceneCode;
	}

	public void setSceneCode(String sceneCode) {
		this.sceneCode = sceneCode;
	}
}
