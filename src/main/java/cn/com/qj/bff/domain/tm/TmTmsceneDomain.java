/*
 * A tenant's chosen scene: who chose it (member and user), which scene and role, its JSON
 * configuration, billing amounts, validity end and state flags, plus the apps chosen with it. It
 * is a plain bean with no checks. TmTmsceneReDomain extends it with one more field. Amounts use
 * BigDecimal and codes use String.
 */
package cn.com.qj.bff.domain.tm;

import java.math.BigDecimal;
import java.util.Date;
import java.util.List;

/**
 * 租户选择场景
 */
public class TmTmsceneDomain {

	/**
	 * Boxed Integer; null when not set, so unboxing it without a check throws
	 * NullPointerException.
	 */
	private Integer tmsceneId;
	private String tmsceneCode;
	private String tenantCode;
	/** 机构(租户) */
	private String tmsceneTenant;
	/** 会员编码 */
	private String memberCode;
	/** 会员名称 */
	private String memberName;
	/** 用户编码 */
	private String userCode;
	/** 用户名称 */
	private String userName;
	private String sceneCode;
	private String sceneName;
	/** op:运营端 app:应用端 */
	private String sceneType;
	private String sceneroleCode;
	/** 场景配置(JSON) */
	private String tmsceneConf;
	/** 付费类型 */
	private String sceneDeposittype;
	/** 有效期结束时间 */
	private Date tmsceneEnd;
	/**
	 * Text kept beside the tmsceneEnd Date; the two are set separately, and nothing here keeps
	 * them in step.
	 */
	private String endDate;
	/**
	 * Amounts are BigDecimal, so compare them with compareTo: equals also compares scale, and 1.0
	 * does not equal 1.00.
	 */
	private BigDecimal tmsceneDepositamt;
	/** 续费金额 */
	private BigDecimal sceneDepositamt;
	/**
	 * Integer state code; null when absent.
	 */
	private Integer dataState;
	/** 0启用 1禁用 */
	private Integer disableState;
	/** 自动续费类型 */
	private String tmsceneTtdeposit;
	/**
	 * Apps chosen with this scene; held by reference and null unless set.
	 */
	private List<TmTmsceneProappDomain> tmTmsceneProappDomainList;

	public Integer getTmsceneId() {
		return tmsceneId;
	}

	public void setTmsceneId(Integer tmsceneId) {
		this.tmsceneId = tmsceneId;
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

	public String getTmsceneTenant() {
		return tmsceneTenant;
	}

	public void setTmsceneTenant(String tmsceneTenant) {
		this.tmsceneTenant = tmsceneTenant;
	}

	public String getMemberCode() {
		return memberCode;
	}

	public void setMemberCode(String memberCode) {
		this.memberCode = memberCode;
	}

	public String getMemberName() {
		return memberName;
	}

	public void setMemberName(String memberName) {
		this.memberName = memberName;
	}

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
	 * Compare with equals against op or app; a null value matches neither.
	 */
	public String getSceneType() {
		return sceneType;
	}

	public void setSceneType(String sceneType) {
		this.sceneType = sceneType;
	}

	public String getSceneroleCode() {
		return sceneroleCode;
	}

	public void setSceneroleCode(String sceneroleCode) {
		this.sceneroleCode = sceneroleCode;
	}

	/**
	 * Returns the raw JSON text; parsing it is up to the caller.
	 */
	public String getTmsceneConf() {
		return tmsceneConf;
	}

	public void setTmsceneConf(String tmsceneConf) {
		this.tmsceneConf = tmsceneConf;
	}

	public String getSceneDeposittype() {
		return sceneDeposittype;
	}

	public void setSceneDeposittype(String sceneDeposittype) {
		this.sceneDeposittype = sceneDeposittype;
	}

	/**
	 * Returns the stored Date itself, so changing that object changes this bean too.
	 */
	public Date getTmsceneEnd() {
		return tmsceneEnd;
	}

	public void setTmsceneEnd(Date tmsceneEnd) {
		this.tmsceneEnd = tmsceneEnd;
	}

	public String getEndDate() {
		return endDate;
	}

	public void setEndDate(String endDate) {
		this.endDate = endDate;
	}

	public BigDecimal getTmsceneDepositamt() {
		return tmsceneDepositamt;
	}

	public void setTmsceneDepositamt(BigDecimal tmsceneDepositamt) {
		this.tmsceneDepositamt = tmsceneDepositamt;
	}

	public BigDecimal getSceneDepositamt() {
		return sceneDepositamt;
	}

	public void setSceneDepositamt(BigDecimal sceneDepositamt) {
		this.sceneDepositamt = sceneDepositamt;
	}

	public Integer getDataState() {
		return dataState;
	}

	public void setDataState(Integer dataState) {
		this.dataState = dataState;
	}

	/**
	 * Null is neither enabled nor disabled, so test with
	 * Integer.valueOf(0).equals(getDisableState()) rather than == 0, which throws
	 * NullPointerException on null.
	 */
	public Integer getDisableState() {
		return disableState;
	}

	public void setDisableState(Integer disableState) {
		this.disableState = disableState;
	}

	public String getTmsceneTtdeposit() {
		return tmsceneTtdeposit;
	}

	public void setTmsceneTtdeposit(String tmsceneTtdeposit) {
		this.tmsceneTtdeposit = tmsceneTtdeposit;
	}

	public List<TmTmsceneProappDomain> getTmTmsceneProappDomainList() {
		return tmTmsceneProappDomainList;
	}

	public void setTmTmsceneProappDomainList(List<TmTmsceneProappDomain> tmTmsceneProappDomainList) {
		this.tmTmsceneProappDomainList = tmTmsceneProappDomainList;
	}
}
