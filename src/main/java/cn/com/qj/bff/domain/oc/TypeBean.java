/*
 * Order settings that OcService.getOcSetting maps from the gateway reply, as two string values
 * left unparsed.
 */
package cn.com.qj.bff.domain.oc;

/**
 * 订单设置
 */
public class TypeBean {

	private String blance;
	private String pmode;

	public String getBlance() {
		return blance;
	}

	public void setBlance(String blance) {
		this.blance = blance;
	}

	public String getPmode() {
		return pmode;
	}

	public void setPmode(String pmode) {
		this.pmode = pmode;
	}
}
