/*
 * Scene definition returned by TmSceneService.getSceneByCode, queryScenePage and queryScenesPage.
 * It holds codes, a name and two flags, and has no logic.
 */
package cn.com.qj.bff.domain.tm;

/**
 * 场景定义
 */
public class TmSceneReDomain {

	private String sceneCode;
	private String sceneName;
	/** 1:场景流 */
	private String sceneFlow;
	/** 1:数据租户已开通 */
	private Integer dataStateStr;

	public String getSceneCode() {
		return sceneCode;
	}

	public void setSceneCode(String sceneCode) {
		this.sceneCode = sceneCode;
	}

	public String getSceneName() {
		return sceneName;
	}

	public void setSceneName(String sceneName) {
		this.sceneName = sceneName;
	}

	public String getSceneFlow() {
		return sceneFlow;
	}

	public void setSceneFlow(String sceneFlow) {
		this.sceneFlow = sceneFlow;
	}

	/**
	 * An Integer that may be null, so test it with Integer.valueOf(1).equals(getDataStateStr())
	 * rather than comparing with a string.
	 */
	public Integer getDataStateStr() {
		return dataStateStr;
	}

	public void setDataStateStr(Integer dataStateStr) {
		this.dataStateStr = dataStateStr;
	}
}
