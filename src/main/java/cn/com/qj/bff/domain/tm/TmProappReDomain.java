/*
 * App record with a code and a name, which TmProappService.getProappByCode maps from the gateway
 * reply.
 */
package cn.com.qj.bff.domain.tm;

/**
 * 应用
 */
public class TmProappReDomain {

	private String proappCode;
	private String proappName;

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
}
