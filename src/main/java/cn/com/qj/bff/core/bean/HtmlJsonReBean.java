/*
 * Reply envelope of a handler, holding a result code, a message and a data object. The code starts
 * as success, so only the two-argument constructor or setSysRecode can mark an error. isSuccess
 * then compares it exactly against SUCCESSCODE.
 */
package cn.com.qj.bff.core.bean;

/**
 * 请求返回的JSON
 */
public class HtmlJsonReBean {

	public static final String ERRORCODE = "error";
	public static final String SUCCESSCODE = "success";

	private String sysRecode = SUCCESSCODE;
	private String msg;
	private Object dataObj;

	public HtmlJsonReBean() {
	}

	public HtmlJsonReBean(String sysRecode, String msg) {
		this.sysRecode = sysRecode;
		this.msg = msg;
	}

	public HtmlJsonReBean(Object dataObj) {
		this.dataObj = dataObj;
	}

	public boolean isSuccess() {
		return SUCCESSCODE.equals(sysRecode);
	}

	public String getSysRecode() {
		return sysRecode;
	}

	public void setSysRecode(String sysRecode) {
		this.sysRecode = sysRecode;
	}

	public String getMsg() {
		return msg;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}

	public Object getDataObj() {
		return dataObj;
	}

	public void setDataObj(Object dataObj) {
		this.dataObj = dataObj;
	}
}
