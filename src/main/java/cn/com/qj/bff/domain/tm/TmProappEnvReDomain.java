/*
 * Pairs an application code with its environment's site domain and can carry a nested
 * TmProappReDomain; plain data.
 */
package cn.com.qj.bff.domain.tm;

/**
 * 应用环境(站点域名)
 */
public class TmProappEnvReDomain {

	private String proappCode;
	/** 站点域名 */
	private String proappEnvDomain;
	/**
	 * Null unless set; the setter stores the given object itself.
	 */
	private TmProappReDomain tmProappReDomain;

	public String getProappCode() {
		return proappCode;
	}

	public void setProappCode(String proappCode) {
		this.proappCode = proappCode;
	}

	public String getProappEnvDomain() {
		return proappEnvDomain;
	}

	public void setProappEnvDomain(String proappEnvDomain) {
		this.proappEnvDomain = proappEnvDomain;
	}

	public TmProappReDomain getTmProappReDomain() {
		return tmProappReDomain;
	}

	public void setTmProappReDomain(TmProappReDomain tmProappReDomain) {
		this.tmProappReDomain = tmProappReDomain;
	}
}
