/*
 * Base for controllers. Subclasses supply getContext, and the helpers read the logged-in
 * UserSession and member info from the HTTP session and build parameter maps from the request.
 * Other getters return app and channel settings injected from bff properties, which are empty
 * strings when a property is missing. Session lookups never create a session, so requests without
 * one get null.
 */
package cn.com.qj.bff.springmvc;

import cn.com.qj.bff.core.auth.UserSession;
import cn.com.qj.bff.core.util.HtmlUtil;
import cn.com.qj.bff.domain.um.UmUserinfoReDomain;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Value;

/**
 * 控制器基类：登录会话、请求参数与本应用的配置
 */
public abstract class SpringmvcController {

	/** HTTP会话中登录用户的属性名 */
	public static final String USER_SESSION = "userSession";
	/** HTTP会话中登录会员信息的属性名 */
	public static final String USER_INFO = "userInfo";

	protected Logger logger = LoggerFactory.getLogger(getClass());

	@Value("${bff.proappCode:}")
	private String proappCode;
	@Value("${bff.oauthEnvCode:}")
	private String oauthEnvCode;
	@Value("${bff.channelCode:}")
	private String channelCode;
	@Value("${bff.channelName:}")
	private String channelName;
	@Value("${bff.tenantMemberCode:}")
	private String tenantMemberCode;

	protected abstract String getContext();

	private Object getSessionAttribute(HttpServletRequest request, String name) {
		// getSession(false) returns null instead of creating a session, so a request without one
		// yields null rather than a new empty session.
		HttpSession session = request.getSession(false);
		return null == session ? null : session.getAttribute(name);
	}

	protected UserSession getUserSession(HttpServletRequest request) {
		return (UserSession) getSessionAttribute(request, USER_SESSION);
	}

	protected UmUserinfoReDomain getUserInfo(HttpServletRequest request) {
		return (UmUserinfoReDomain) getSessionAttribute(request, USER_INFO);
	}

	protected String getTenantCode(HttpServletRequest request) {
		UserSession userSession = getUserSession(request);
		return null == userSession ? null : userSession.getTenantCode();
	}

	protected Map<String, Object> assemMapParam(HttpServletRequest request) {
		// A null result from HtmlUtil.tranMap is replaced by an empty map so the put below still
		// works.
		Map<String, Object> map = HtmlUtil.tranMap(request.getParameterMap());
		if (null == map) {
			map = new HashMap<String, Object>();
		}
		// Put last, so it replaces any tenantCode sent by the client; it is null when nobody is
		// logged in.
		map.put("tenantCode", getTenantCode(request));
		return map;
	}

	/**
	 * 请求参数加上数据租户和会员编码；未登录时返回null
	 */
	protected Map<String, Object> assemdataTenantParam(HttpServletRequest request) {
		// Checked first, so a request without a login returns null before any map is built;
		// callers must handle null.
		UserSession userSession = getUserSession(request);
		if (null == userSession) {
			return null;
		}
		Map<String, Object> map = assemMapParam(request);
		map.put("dataTenant", userSession.getDataTenant());
		map.put("memberCode", userSession.getUserPcode());
		return map;
	}

	protected String getProappCode(HttpServletRequest request) {
		return proappCode;
	}

	protected String getOauthEnvCode(HttpServletRequest request) {
		return oauthEnvCode;
	}

	protected String getNowChannel(HttpServletRequest request) {
		return channelCode;
	}

	protected String getChannelName(String channelCode, HttpServletRequest request) {
		return channelName;
	}

	protected String getTeananMemberCode(HttpServletRequest request) {
		return tenantMemberCode;
	}

	protected String createUUIDString() {
		// A random UUID with its hyphens removed: 32 hex characters.
		return UUID.randomUUID().toString().replace("-", "");
	}
}
