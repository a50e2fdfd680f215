/*
 * Exposes the remote tm.Tmscene operations as typed Java methods, covering scenes, scene APIs and
 * scene proapps, plus two hwsaas.license calls. Every method takes the same steps: build a fresh
 * PostParamMap that names the remote route, add the arguments, then hand the map to the inherited
 * htmlIBaseService. Domain objects, lists and query maps are added through putParamToJson, while
 * ids, codes and states are added through putParam. The send call decides the result shape:
 * sendReSupObject for pages, senReObject plus a cast for single records, sendMesReBean for writes,
 * and sendMesReJson for a raw string. Because each method builds its own parameter map, the
 * methods share nothing but htmlIBaseService and can be called in any order.
 */
package cn.com.qj.bff.service.tm;

import cn.com.qj.bff.common.send.PostParamMap;
import cn.com.qj.bff.common.send.SupperFacade;
import cn.com.qj.bff.core.bean.HtmlJsonReBean;
import cn.com.qj.bff.domain.tm.TmTmsceneApiDomain;
import cn.com.qj.bff.domain.tm.TmTmsceneApiReDomain;
import cn.com.qj.bff.domain.tm.TmTmsceneDomain;
import cn.com.qj.bff.domain.tm.TmTmsceneProappDomain;
import cn.com.qj.bff.domain.tm.TmTmsceneProappReDomain;
import cn.com.qj.bff.domain.tm.TmTmsceneReDomain;

import com.yqbsoft.laser.service.suppercore.transformer.SupQueryResult;

import java.util.List;
import java.util.Map;

import org.springframework.stereotype.Repository;

/**
 * Spring registers this class as a bean, so callers obtain it through injection.
 */
@Repository
public class TmTmsceneService extends SupperFacade {
    

    
    /**
     * The whole filter map travels as the single "map" parameter, and each row of the returned
     * page is typed as TmTmsceneReDomain.
     */
    public SupQueryResult<TmTmsceneReDomain> queryTmscenePage(Map<String,Object> map){
        PostParamMap<String, Object> pmap = new PostParamMap<String, Object>("tm.Tmscene.queryTmscenePage");
    	pmap.putParamToJson("map", map);
    	return htmlIBaseService.sendReSupObject(pmap, TmTmsceneReDomain.class);
    	
    }

    /**
     * Looks up a scene by the tenantCode and tmsceneCode pair. The cast is needed because
     * senReObject is not typed by its class argument, so that argument must match the cast target.
     */
    public TmTmsceneReDomain getTmsceneByCode(String tenantCode, String tmsceneCode){
        PostParamMap<String, Object> pmap = new PostParamMap<String, Object>("tm.Tmscene.getTmsceneByCode");
    	pmap.putParam("tenantCode", tenantCode);
    	pmap.putParam("tmsceneCode", tmsceneCode);
    	return (TmTmsceneReDomain)htmlIBaseService.senReObject(pmap, TmTmsceneReDomain.class);
    	
    }

    /**
     * Deletes by business key. deleteTmscene is the counterpart that deletes by numeric tmsceneId.
     */
    public HtmlJsonReBean deleteTmsceneByCode(String tenantCode, String tmsceneCode){
        PostParamMap<String, Object> pmap = new PostParamMap<String, Object>("tm.Tmscene.deleteTmsceneByCode");
    	pmap.putParam("tenantCode", tenantCode);
    	pmap.putParam("tmsceneCode", tmsceneCode);
    	return htmlIBaseService.sendMesReBean(pmap);
    	
    }

    public HtmlJsonReBean saveTmsceneApi(TmTmsceneApiDomain tmTmsceneApiDomain){
        PostParamMap<String, Object> pmap = new PostParamMap<String, Object>("tm.Tmscene.saveTmsceneApi");
    	pmap.putParamToJson("tmTmsceneApiDomain", tmTmsceneApiDomain);
    	return htmlIBaseService.sendMesReBean(pmap);
    	
    }
    /**
     * The whole list goes out as one parameter in a single call, so an empty list still produces a
     * request.
     */
    public HtmlJsonReBean saveTmsceneApiBatch(List<TmTmsceneApiDomain> tmTmsceneApiDomainList){
        PostParamMap<String, Object> pmap = new PostParamMap<String, Object>("tm.Tmscene.saveTmsceneApiBatch");
    	pmap.putParamToJson("tmTmsceneApiDomainList", tmTmsceneApiDomainList);
    	return htmlIBaseService.sendMesReBean(pmap);
    	
    }

    /**
     * The caller passes both the new dataState and the current oldDataState, each as a separate
     * plain parameter.
     */
    public HtmlJsonReBean updateTmsceneApiState(Integer tmsceneApiId, Integer dataState, Integer oldDataState){
        PostParamMap<String, Object> pmap = new PostParamMap<String, Object>("tm.Tmscene.updateTmsceneApiState");
    	pmap.putParam("tmsceneApiId", tmsceneApiId);
    	pmap.putParam("dataState", dataState);
    	pmap.putParam("oldDataState", oldDataState);
    	return htmlIBaseService.sendMesReBean(pmap);
    	
    }

    /**
     * Makes the same state change as updateTmsceneApiState, but addresses the API row by
     * tenantCode and tmsceneApiCode instead of by its id.
     */
    public HtmlJsonReBean updateTmsceneApiStateByCode(String tenantCode, String tmsceneApiCode, Integer dataState, Integer oldDataState){
        PostParamMap<String, Object> pmap = new PostParamMap<String, Object>("tm.Tmscene.updateTmsceneApiStateByCode");
    	pmap.putParam("tenantCode", tenantCode);
    	pmap.putParam("tmsceneApiCode", tmsceneApiCode);
    	pmap.putParam("dataState", dataState);
    	pmap.putParam("oldDataState", oldDataState);
    	return htmlIBaseService.sendMesReBean(pmap);
    	
    }

    public HtmlJsonReBean updateTmsceneApi(TmTmsceneApiDomain tmTmsceneApiDomain){
        PostParamMap<String, Object> pmap = new PostParamMap<String, Object>("tm.Tmscene.updateTmsceneApi");
    	pmap.putParamToJson("tmTmsceneApiDomain", tmTmsceneApiDomain);
    	return htmlIBaseService.sendMesReBean(pmap);
    	
    }

    /**
     * Deletes by id. deleteTmsceneApiByCode below deletes by the tenant and code pair.
     */
    public HtmlJsonReBean deleteTmsceneApi(Integer tmsceneApiId){
        PostParamMap<String, Object> pmap = new PostParamMap<String, Object>("tm.Tmscene.deleteTmsceneApi");
    	pmap.putParam("tmsceneApiId", tmsceneApiId);
    	return htmlIBaseService.sendMesReBean(pmap);
    	
    }
    
    
    /**
     * Paged query over scene APIs. The filter map is forwarded as-is under "map".
     */
    public SupQueryResult<TmTmsceneApiReDomain> queryTmsceneApiPage(Map<String,Object> map){
        PostParamMap<String, Object> pmap = new PostParamMap<String, Object>("tm.Tmscene.queryTmsceneApiPage");
    	pmap.putParamToJson("map", map);
    	return htmlIBaseService.sendReSupObject(pmap, TmTmsceneApiReDomain.class);
    	
    }

    /**
     * As with getTmsceneByCode, the result is cast, so the class argument must stay
     * TmTmsceneApiReDomain.
     */
    public TmTmsceneApiReDomain getTmsceneApiByCode(String tenantCode, String tmsceneApiCode){
        PostParamMap<String, Object> pmap = new PostParamMap<String, Object>("tm.Tmscene.getTmsceneApiByCode");
    	pmap.putParam("tenantCode", tenantCode);
    	pmap.putParam("tmsceneApiCode", tmsceneApiCode);
    	return (TmTmsceneApiReDomain)htmlIBaseService.senReObject(pmap, TmTmsceneApiReDomain.class);
    	
    }

    public HtmlJsonReBean deleteTmsceneApiByCode(String tenantCode, String tmsceneApiCode){
        PostParamMap<String, Object> pmap = new PostParamMap<String, Object>("tm.Tmscene.deleteTmsceneApiByCode");
    	pmap.putParam("tenantCode", tenantCode);
    	pmap.putParam("tmsceneApiCode", tmsceneApiCode);
    	return htmlIBaseService.sendMesReBean(pmap);
    	
    }
    
    
    
    
    /**
     * Saves through the tm.Tmscene.saveTmscene route. The similar saveTmsceneSc below uses a
     * different route.
     */
    public HtmlJsonReBean saveTmscene(TmTmsceneDomain tmTmsceneDomain){
        PostParamMap<String, Object> pmap = new PostParamMap<String, Object>("tm.Tmscene.saveTmscene");
    	pmap.putParamToJson("tmTmsceneDomain", tmTmsceneDomain);
    	return htmlIBaseService.sendMesReBean(pmap);
    	
    }
    /**
     * Takes the same TmTmsceneDomain as saveTmscene but posts it to tm.tenantbase.sendSaveTmscene,
     * so the two methods reach different remote handlers and cannot be swapped for each other.
     */
    public HtmlJsonReBean saveTmsceneSc(TmTmsceneDomain tmTmsceneDomain){
        PostParamMap<String, Object> pmap = new PostParamMap<String, Object>("tm.tenantbase.sendSaveTmscene");
    	pmap.putParamToJson("tmTmsceneDomain", tmTmsceneDomain);
    	return htmlIBaseService.sendMesReBean(pmap);
    	
    }

    public HtmlJsonReBean updateTmscene(TmTmsceneDomain tmTmsceneDomain){
        PostParamMap<String, Object> pmap = new PostParamMap<String, Object>("tm.Tmscene.updateTmscene");
    	pmap.putParamToJson("tmTmsceneDomain", tmTmsceneDomain);
    	return htmlIBaseService.sendMesReBean(pmap);
    	
    }

    /**
     * Fetches by numeric id, while getTmsceneByCode fetches by tenant and code. Both cast to
     * TmTmsceneReDomain.
     */
    public TmTmsceneReDomain getTmscene(Integer tmsceneId){
        PostParamMap<String, Object> pmap = new PostParamMap<String, Object>("tm.Tmscene.getTmscene");
    	pmap.putParam("tmsceneId", tmsceneId);
    	return (TmTmsceneReDomain)htmlIBaseService.senReObject(pmap, TmTmsceneReDomain.class);
    	
    }

    public HtmlJsonReBean deleteTmscene(Integer tmsceneId){
        PostParamMap<String, Object> pmap = new PostParamMap<String, Object>("tm.Tmscene.deleteTmscene");
    	pmap.putParam("tmsceneId", tmsceneId);
    	return htmlIBaseService.sendMesReBean(pmap);
    	
    }

    /**
     * The scene API lookup by id casts the result, the same way getTmsceneApiByCode does.
     */
    public TmTmsceneApiReDomain getTmsceneApi(Integer tmsceneApiId){
        PostParamMap<String, Object> pmap = new PostParamMap<String, Object>("tm.Tmscene.getTmsceneApi");
    	pmap.putParam("tmsceneApiId", tmsceneApiId);
    	return (TmTmsceneApiReDomain)htmlIBaseService.senReObject(pmap, TmTmsceneApiReDomain.class);
    	
    }

    /**
     * Sends every scene in one request under "tmTmsceneDomainList", with no per-item calls.
     */
    public HtmlJsonReBean saveTmsceneBatch(List<TmTmsceneDomain> tmTmsceneDomainList){
        PostParamMap<String, Object> pmap = new PostParamMap<String, Object>("tm.Tmscene.saveTmsceneBatch");
    	pmap.putParamToJson("tmTmsceneDomainList", tmTmsceneDomainList);
    	return htmlIBaseService.sendMesReBean(pmap);
    	
    }

    /**
     * Besides the id and the two states, this also passes null as a "map" parameter through
     * putParamToJson, which updateTmsceneStateByCode does not do.
     */
    public HtmlJsonReBean updateTmsceneState(Integer tmsceneId, Integer dataState, Integer oldDataState){
        PostParamMap<String, Object> pmap = new PostParamMap<String, Object>("tm.Tmscene.updateTmsceneState");
    	pmap.putParam("tmsceneId", tmsceneId);
    	pmap.putParam("dataState", dataState);
    	pmap.putParam("oldDataState", oldDataState);
    	pmap.putParamToJson("map", null);
    	return htmlIBaseService.sendMesReBean(pmap);
    	
    }
    /**
     * Has the same shape as updateTmsceneState, including the null "map" parameter, but changes
     * disableState and oldDisableState instead of dataState.
     */
    public HtmlJsonReBean updateTmsceneDisableState(Integer tmsceneId, Integer disableState, Integer oldDisableState){
        PostParamMap<String, Object> pmap = new PostParamMap<String, Object>("tm.Tmscene.updateTmsceneDisableState");
    	pmap.putParam("tmsceneId", tmsceneId);
    	pmap.putParam("disableState", disableState);
    	pmap.putParam("oldDisableState", oldDisableState);
    	pmap.putParamToJson("map", null);
    	return htmlIBaseService.sendMesReBean(pmap);
    	
    }

    /**
     * Addresses the scene by tenantCode and tmsceneCode and sends only the two states, with no
     * "map" parameter.
     */
    public HtmlJsonReBean updateTmsceneStateByCode(String tenantCode, String tmsceneCode, Integer dataState, Integer oldDataState){
        PostParamMap<String, Object> pmap = new PostParamMap<String, Object>("tm.Tmscene.updateTmsceneStateByCode");
    	pmap.putParam("tenantCode", tenantCode);
    	pmap.putParam("tmsceneCode", tmsceneCode);
    	pmap.putParam("dataState", dataState);
    	pmap.putParam("oldDataState", oldDataState);
    	return htmlIBaseService.sendMesReBean(pmap);
    	
    }
    /**
     * The proapp methods are named in lowercase, such as queryTmtmsceneproappPage, while their
     * routes read tm.Tmscene.*TmsceneProapp, so search by route string when tracing a call.
     */
    public SupQueryResult<TmTmsceneProappReDomain> queryTmtmsceneproappPage(Map<String,Object> map){
    	PostParamMap<String, Object> pmap = new PostParamMap<String, Object>("tm.Tmscene.queryTmsceneProappPage");
    	pmap.putParamToJson("map", map);
    	return htmlIBaseService.sendReSupObject(pmap, TmTmsceneProappReDomain.class);
    }
    /**
     * Saves one proapp record, passed as a whole object under "tmTmsceneProappDomain".
     */
    public HtmlJsonReBean saveTmtmsceneproapp(TmTmsceneProappDomain tmTmsceneProappDomain){
    	PostParamMap<String, Object> pmap=new PostParamMap<String, Object>("tm.Tmscene.saveTmsceneProapp");
    	pmap.putParamToJson("tmTmsceneProappDomain", tmTmsceneProappDomain);
    	return htmlIBaseService.sendMesReBean(pmap);
    }
    
    /**
     * Deletes a proapp by id only; there is no code-based variant here.
     */
    public HtmlJsonReBean deleteTmtmsceneproapp(Integer tmsceneProappId){
    	PostParamMap<String, Object> pmap=new PostParamMap<String, Object>("tm.Tmscene.deleteTmsceneProapp");
    	pmap.putParam("tmsceneProappId", tmsceneProappId);
    	return htmlIBaseService.sendMesReBean(pmap);
    }
    
    public HtmlJsonReBean updateTmtmsceneproapp(TmTmsceneProappDomain tmTmsceneProappDomain){
    	PostParamMap<String, Object> pmap=new PostParamMap<String, Object>("tm.Tmscene.updateTmsceneProapp");
    	pmap.putParamToJson("tmTmsceneProappDomain", tmTmsceneProappDomain);
    	return htmlIBaseService.sendMesReBean(pmap);
    }
    
    /**
     * Casts the senReObject result to TmTmsceneProappReDomain, matching the class argument passed
     * in.
     */
    public TmTmsceneProappReDomain getTmtmsceneproapp(Integer tmsceneProappId){
    	PostParamMap<String, Object> pmap=new PostParamMap<String, Object>("tm.Tmscene.getTmsceneProapp");
    	pmap.putParam("tmsceneProappId", tmsceneProappId);
    	return (TmTmsceneProappReDomain)htmlIBaseService.senReObject(pmap, TmTmsceneProappReDomain.class);
    }
    
    //保存用户配置模式及预存
    public HtmlJsonReBean updateTmsceneTtdeposit(Integer tmsceneId, String tmsceneTtdeposit){
    	// tmsceneTtdeposit is sent as one string parameter, so any structure inside it has to be
    	// encoded by the caller.
    	PostParamMap<String, Object> pmap=new PostParamMap<String, Object>("tm.Tmscene.updateTmsceneTtdeposit");
    	pmap.putParam("tmsceneId", tmsceneId);
    	pmap.putParam("tmsceneTtdeposit", tmsceneTtdeposit);
    	return htmlIBaseService.sendMesReBean(pmap);    	
    }
    //激活码激活
    public String activateHwCode(Integer tmsceneId, String hwActiveCode){
    	// Leaves the tm namespace for the hwsaas.license.activate route and returns the raw string
    	// from sendMesReJson, so callers must parse the response themselves instead of receiving
    	// an HtmlJsonReBean.
    	PostParamMap<String, Object> pmap=new PostParamMap<String, Object>("hwsaas.license.activate");
    	pmap.putParam("tmsceneId", tmsceneId);
    	pmap.putParam("hwActiveCode", hwActiveCode);
    	return htmlIBaseService.sendMesReJson(pmap);    	
    }
    
    //激活码心跳
    public String heartbeatHwCode(Integer tmsceneId,String tenantCode){
    	// Identifies the scene by tmsceneId together with tenantCode, while activation pairs
    	// tmsceneId with hwActiveCode. Like activation, it returns the raw response string.
    	PostParamMap<String, Object> pmap=new PostParamMap<String, Object>("hwsaas.license.heartbeat");
    	pmap.putParam("tmsceneId", tmsceneId);
    	pmap.putParam("tenantCode", tenantCode);
    	return htmlIBaseService.sendMesReJson(pmap);    	
    }
    
    

}
