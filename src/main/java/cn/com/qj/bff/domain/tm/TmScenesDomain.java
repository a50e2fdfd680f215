/*
 * Scene together with its tag values, the element type of TmSceneService.querySceneAndTagPage.
 * Jackson fills it from the gateway answer through the setters.
 */
package cn.com.qj.bff.domain.tm;

import java.util.List;

/**
 * 场景定义及其标签
 */
public class TmScenesDomain {

	private String sceneCode;
	private String sceneName;
	/** 1:数据租户已开通 */
	private Integer dataStateStr;
	/**
	 * Tag values of this scene; null when the gateway answer leaves the field out.
	 */
	private List<TmScenetagtypeValueReDomain> tmScenetagtypeValueReDomainList;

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

	/**
	 * Same Integer flag as in TmSceneReDomain; null when the answer has no value for it.
	 */
	public Integer getDataStateStr() {
		return dataStateStr;
	}

	public void setDataStateStr(Integer dataStateStr) {
		this.dataStateStr = dataStateStr;
	}

	public List<TmScenetagtypeValueReDomain> getTmScenetagtypeValueReDomainList() {
		return tmScenetagtypeValueReDomainList;
	}

	public void setTmScenetagtypeValueReDomainList(List<TmScenetagtypeValueReDomain> tmScenetagtypeValueReDomainList) {
		this.tmScenetagtypeValueReDomainList = tmScenetagtypeValueReDomainList;
	}
}
