/*
 * Queries the platform gateway for scene data. Each method names one gateway API code in a
 * PostParamMap, adds its arguments, and lets the htmlIBaseService inherited from SupperFacade post
 * the form and map the JSON answer. Page queries pass the whole filter map under the key map and
 * get a SupQueryResult back. getSceneByCode sends two plain fields, and queryScenetagtypeValues
 * also groups its answer in memory.
 */
package cn.com.qj.bff.service.tm;

import cn.com.qj.bff.common.send.PostParamMap;
import cn.com.qj.bff.common.send.SupperFacade;
import cn.com.qj.bff.domain.tm.TmSceneProappReDomain;
import cn.com.qj.bff.domain.tm.TmSceneReDomain;
import cn.com.qj.bff.domain.tm.TmScenesDomain;
import cn.com.qj.bff.domain.tm.TmScenetagtypeValueReDomain;

import com.yqbsoft.laser.service.suppercore.transformer.SupQueryResult;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.springframework.stereotype.Repository;

@Repository
public class TmSceneService extends SupperFacade {

	public SupQueryResult<TmSceneProappReDomain> querySceneProappPage(Map<String,Object> map){
		PostParamMap<String, Object> pmap = new PostParamMap<String, Object>("tm.Scene.querySceneProappPage");
		pmap.putParamToJson("map", map);
		return htmlIBaseService.sendReSupObject(pmap, TmSceneProappReDomain.class);
	}

	public TmSceneReDomain getSceneByCode(String tenantCode, String sceneCode){
		PostParamMap<String, Object> pmap = new PostParamMap<String, Object>("tm.Scene.getSceneByCode");
		pmap.putParam("tenantCode", tenantCode);
		pmap.putParam("sceneCode", sceneCode);
		// senReObject returns Object, hence the cast. It gives null on a blank answer and throws
		// IllegalStateException when the body does not map to TmSceneReDomain.
		return (TmSceneReDomain)htmlIBaseService.senReObject(pmap, TmSceneReDomain.class);
	}

	public SupQueryResult<TmSceneReDomain> queryScenePage(Map<String,Object> map){
		PostParamMap<String, Object> pmap = new PostParamMap<String, Object>("tm.Scene.queryScenePage");
		pmap.putParamToJson("map", map);
		return htmlIBaseService.sendReSupObject(pmap, TmSceneReDomain.class);
	}

	public SupQueryResult<TmSceneReDomain> queryScenesPage(Map<String,Object> map){
		PostParamMap<String, Object> pmap = new PostParamMap<String, Object>("tm.Scene.queryScenesPage");
		pmap.putParamToJson("map", map);
		return htmlIBaseService.sendReSupObject(pmap, TmSceneReDomain.class);
	}

	//场景及其标签
	public SupQueryResult<TmScenesDomain> querySceneAndTagPage(Map<String,Object> map){
		PostParamMap<String, Object> pmap = new PostParamMap<String, Object>("tm.Scene.querySceneAndTagPage");
		pmap.putParamToJson("map", map);
		return htmlIBaseService.sendReSupObject(pmap, TmScenesDomain.class);
	}

	//全部场景标签类型值，按标签类型分组
	public Map<String,List<TmScenetagtypeValueReDomain>> queryScenetagtypeValues(){
		PostParamMap<String, Object> pmap = new PostParamMap<String, Object>("tm.Scene.queryScenetagtypeValuePage");
		// An empty filter map, so the query is not narrowed.
		pmap.putParamToJson("map", new HashMap<String, Object>());
		SupQueryResult<TmScenetagtypeValueReDomain> result = htmlIBaseService.sendReSupObject(pmap, TmScenetagtypeValueReDomain.class);
		// A blank gateway answer gives null here, and an empty map is returned instead.
		if (null == result) {
			return new HashMap<String, List<TmScenetagtypeValueReDomain>>();
		}
		// Groups by scenetagtypeCode into a HashMap. For example, values with codes A, A and B
		// give {A=[2 values], B=[1 value]}, and each list keeps the answer's order.
		return result.getList().stream().collect(Collectors.groupingBy(TmScenetagtypeValueReDomain::getScenetagtypeCode));
	}
}
