/*
 * App queries forwarded to the gateway. Each method wraps the caller's filter map as JSON under
 * the key "map" and names the interface code. It then asks HtmlIBaseService for either one page of
 * environment rows or a single app.
 */
package cn.com.qj.bff.service.tm;

import cn.com.qj.bff.common.send.PostParamMap;
import cn.com.qj.bff.common.send.SupperFacade;
import cn.com.qj.bff.domain.tm.TmProappEnvReDomain;
import cn.com.qj.bff.domain.tm.TmProappReDomain;

import com.yqbsoft.laser.service.suppercore.transformer.SupQueryResult;

import java.util.Map;

import org.springframework.stereotype.Repository;

@Repository
public class TmProappService extends SupperFacade {

	public SupQueryResult<TmProappEnvReDomain> queryProappEnvPage(Map<String,Object> map){
		PostParamMap<String, Object> pmap = new PostParamMap<String, Object>("tm.Proapp.queryProappEnvPage");
		pmap.putParamToJson("map", map);
		// The result holds one page of rows plus the count of all matches.
		return htmlIBaseService.sendReSupObject(pmap, TmProappEnvReDomain.class);
	}

	public TmProappReDomain getProappByCode(Map<String,Object> map){
		PostParamMap<String, Object> pmap = new PostParamMap<String, Object>("tm.Proapp.getProappByCode");
		pmap.putParamToJson("map", map);
		return (TmProappReDomain)htmlIBaseService.senReObject(pmap, TmProappReDomain.class);
	}
}
