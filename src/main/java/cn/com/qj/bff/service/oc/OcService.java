/*
 * Order calls forwarded to the platform gateway. Each method packs its arguments into a
 * PostParamMap named with the interface code and hands it to the inherited HtmlIBaseService.
 * getOcSetting maps the reply into a TypeBean, while createOcOrder gets it back as an
 * HtmlJsonReBean.
 */
package cn.com.qj.bff.service.oc;

import cn.com.qj.bff.common.send.PostParamMap;
import cn.com.qj.bff.common.send.SupperFacade;
import cn.com.qj.bff.core.auth.UserSession;
import cn.com.qj.bff.core.bean.HtmlJsonReBean;
import cn.com.qj.bff.domain.oc.OrderDomain;
import cn.com.qj.bff.domain.oc.TypeBean;

import java.util.List;
import java.util.Map;

import org.springframework.stereotype.Repository;

@Repository
public class OcService extends SupperFacade {

	//订单设置
	public TypeBean getOcSetting(String contractType, String tenantCode){
		PostParamMap<String, Object> pmap = new PostParamMap<String, Object>("oc.Contract.getOcSetting");
		pmap.putParam("contractType", contractType);
		pmap.putParam("tenantCode", tenantCode);
		return (TypeBean)htmlIBaseService.senReObject(pmap, TypeBean.class);
	}

	//下单
	public HtmlJsonReBean createOcOrder(List<OrderDomain> orderDomainList, String contractType, UserSession userSession,
			String proappCode, String oauthEnvCode, Map<String,Object> map){
		PostParamMap<String, Object> pmap = new PostParamMap<String, Object>("oc.Contract.createOcOrder");
		// The list, the session and the extra map are sent as JSON text, while the string codes
		// are put as they are. Each key therefore reaches the gateway in that form.
		pmap.putParamToJson("orderDomainList", orderDomainList);
		pmap.putParam("contractType", contractType);
		pmap.putParamToJson("userSession", userSession);
		pmap.putParam("proappCode", proappCode);
		pmap.putParam("oauthEnvCode", oauthEnvCode);
		pmap.putParamToJson("map", map);
		return htmlIBaseService.sendMesReBean(pmap);
	}
}
