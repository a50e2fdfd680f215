/*
 * Tenant scene with every inherited TmTmsceneDomain field plus a lowCode text flag.
 */
package cn.com.qj.bff.domain.tm;

/**
 * 租户选择场景
 */
public class TmTmsceneReDomain extends TmTmsceneDomain {

	/** 0:场景流 1:低代码 */
	private String lowCode;

	public String getLowCode() {
		return lowCode;
	}

	public void setLowCode(String lowCode) {
		this.lowCode = lowCode;
	}
}
