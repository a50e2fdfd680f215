/*
 * Spring MVC endpoints that create, read, update and query a tenant's selected scenes, and the API
 * and proapp rows linked to them, mostly by delegating to TmTmsceneService after setting the
 * tenant code from the request. The Sc save endpoints do more work. They resolve the target tenant
 * from the data-tenant parameters, store the record under the fixed tenant code "00000000" with
 * the real tenant in tmsceneTenant, and for "op" scenes fill in a domain and copy the scene's
 * proapp templates through saveProappCommon. Other endpoints place a paid order through OcService,
 * renew or disable a scene, and activate or heartbeat a license code. Several list endpoints reuse
 * queryTmscenePageForSc to mark which scene definitions the current tenant has already opened.
 */
package cn.com.qj.bff.controller.tenant;

import cn.com.qj.bff.common.enumc.ResultCodeEnum;
import cn.com.qj.bff.core.auth.UserSession;
import cn.com.qj.bff.core.bean.HtmlJsonReBean;
import cn.com.qj.bff.core.util.HtmlUtil;
import cn.com.qj.bff.domain.oc.OcContractGoodsDomain;
import cn.com.qj.bff.domain.oc.OrderDomain;
import cn.com.qj.bff.domain.oc.PackageDomain;
import cn.com.qj.bff.domain.oc.TypeBean;
import cn.com.qj.bff.domain.tm.TmProappEnvReDomain;
import cn.com.qj.bff.domain.tm.TmProappReDomain;
import cn.com.qj.bff.domain.tm.TmSceneProappDomain;
import cn.com.qj.bff.domain.tm.TmSceneProappReDomain;
import cn.com.qj.bff.domain.tm.TmSceneReDomain;
import cn.com.qj.bff.domain.tm.TmScenesDomain;
import cn.com.qj.bff.domain.tm.TmScenetagtypeValueReDomain;
import cn.com.qj.bff.domain.tm.TmTmsceneApiDomain;
import cn.com.qj.bff.domain.tm.TmTmsceneApiReDomain;
import cn.com.qj.bff.domain.tm.TmTmsceneDomain;
import cn.com.qj.bff.domain.tm.TmTmsceneProappDomain;
import cn.com.qj.bff.domain.tm.TmTmsceneProappReDomain;
import cn.com.qj.bff.domain.tm.TmTmsceneReDomain;
import cn.com.qj.bff.service.oc.OcService;
import cn.com.qj.bff.service.tm.TmProappService;
import cn.com.qj.bff.service.tm.TmSceneService;
import cn.com.qj.bff.service.tm.TmTenantService;
import cn.com.qj.bff.service.tm.TmTmsceneService;
import cn.com.qj.bff.springmvc.SpringmvcController;

import com.yqbsoft.laser.service.esb.core.cache.dis.DisUtil;
import com.yqbsoft.laser.service.suppercore.transformer.SupQueryResult;
import com.yqbsoft.laser.service.tool.util.DateUtil;
import com.yqbsoft.laser.service.tool.util.DateUtils;
import com.yqbsoft.laser.service.tool.util.JsonUtil;
import com.yqbsoft.laser.service.tool.util.ListUtil;
import com.yqbsoft.laser.service.tool.util.StringUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import javax.servlet.http.HttpServletRequest;

import org.apache.commons.collections.CollectionUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.ResponseBody;

/**
 * 租户选择场景
 *
 */
@Controller
@RequestMapping(value="/web/tm/Tmtmscene", name  = "租户选择场景")
public class TmtmsceneCon extends SpringmvcController {
	
	/**
	 * Prefix for every logger call in this controller, followed by the method name.
	 */
	private static String CODE = "tm.Tmtmscene.con";
	/**
	 * Main service; nearly every endpoint ends in a call to it.
	 */
	@Autowired
	private TmTmsceneService tmTmsceneService;
	
	/**
	 * Used only by saveOrder, to read the order settings for a contract type and to create the
	 * order.
	 */
	@Autowired
	private OcService ocService;
	
	@Autowired
	private TmTenantService tmTenantService;
	
	/**
	 * Provides scene definitions, scene-proapp templates and tag-type values; the "opened" flags
	 * are computed against its results.
	 */
	@Autowired
    private TmSceneService tmSceneService;
	
	/**
	 * Looks up proapp environment rows and proapp details for the site-domain query.
	 */
	@Autowired
    private TmProappService tmProappService;
	
    /**
     * Context name handed to the SpringmvcController base class.
     */
    @Override
    protected String getContext() {
        return "Tmtmscene";
    }
    
    /**
	 * 增加租户选择场景
	 * @param request
	 * @param tmTmsceneDomain
	 * @return
	 */
    @RequestMapping(value = "saveTmtmscene.json", name = "增加租户选择场景")
	@ResponseBody
	public HtmlJsonReBean saveTmtmscene(HttpServletRequest request, TmTmsceneDomain tmTmsceneDomain) {
		// Spring binds form fields into a new domain object, so this branch covers only a null
		// argument.
		if (null == tmTmsceneDomain) {
			logger.error(CODE + ".saveTmtmscene", "param is null");
			return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
		}
		// The tenant always comes from the request; any tenantCode field sent by the client is
		// overwritten.
		tmTmsceneDomain.setTenantCode(getTenantCode(request));
		return tmTmsceneService.saveTmscene(tmTmsceneDomain);
    }
	
    
    /**
     * 公共
     * @param request
     * @param paramStr
     * @return
     */
    private HtmlJsonReBean saveTmsceneCommon(HttpServletRequest request, String paramStr) {
        // Only a null string is rejected here. An empty or malformed JSON string goes on to the
        // binder, and a null result from it would fail on the next setter.
        if (null == paramStr) {
            logger.error(CODE + ".saveTmsceneForPlat", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        TmTmsceneDomain tmTmsceneDomain = JsonUtil.buildNonDefaultBinder().getJsonToObject(paramStr, TmTmsceneDomain.class);
        // As with the form-bound save, the caller's tenant replaces whatever the JSON carried.
        tmTmsceneDomain.setTenantCode(getTenantCode(request));
        return tmTmsceneService.saveTmscene(tmTmsceneDomain);
    }
	
    /**
     * 给平台调用
     * @param request
     * @param paramStr
     * @return
     */
    @RequestMapping(value = "saveTmsceneForPlat.json", name = "增加租户选择场景给平台")
	@ResponseBody
	public HtmlJsonReBean saveTmsceneForPlat(HttpServletRequest request, String paramStr) {
        // Same behaviour as saveTmsceneCommon: parse the JSON, stamp the request tenant, save.
        return saveTmsceneCommon(request, paramStr);
    }
    
    /**
     * 增加租户选择场景给星云
     * @param request
     * @param paramStr
     * @return
     */
    @RequestMapping(value = "saveTmsceneForPlatSc.json", name = "增加租户选择场景给星云")
	@ResponseBody
	public HtmlJsonReBean saveTmsceneForPlatSc(HttpServletRequest request, String paramStr) {
        // The data-tenant map decides which tenant the new selection belongs to; its "dataTenant"
        // entry is read below.
        Map<String,Object> sceneParam=assemdataTenantParam(request);
        logger.error(CODE+".sceneParam====="+JsonUtil.buildNonDefaultBinder().toJson(sceneParam));
	    // This null check runs after the map has already been logged; a null map is answered with
	    // a user-data error.
	    if(null==sceneParam){
	        return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "用户数据错误!");
        }
	    String tenantCode=(String)sceneParam.get("dataTenant");
	    // Fallback: when no data tenant is resolved and the request tenant is not "00000000", the
	    // request's own tenant becomes the target. A "00000000" request with no data tenant keeps
	    // the blank value and ends in the "tenant not opened" error below.
	    if (StringUtils.isBlank(tenantCode) && !getTenantCode(request).equals("00000000")) {
            // 平台权限
            tenantCode = getTenantCode(request);
        }
        // Both the JSON body and a non-empty target tenant are required; otherwise control drops
        // to the error return at the end.
        if (null != paramStr && !StringUtils.isEmpty(tenantCode)) {
            logger.error(CODE + ".paramStr=========" + paramStr, "paramStr参数打印");
            TmTmsceneDomain tmTmsceneDomain = JsonUtil.buildNonDefaultBinder().getJsonToObject(paramStr, TmTmsceneDomain.class);
            // getUserInfo is called again below for each field, so it must return a non-null
            // object for the whole request.
            if(null == tmTmsceneDomain||null==getUserInfo(request)){
                return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "json格式错误!");
            }
            String userInfoCode=getUserInfo(request).getUserInfoCode();
            String memberName=getUserInfo(request).getUserName();
            String userCode=getUserSession(request).getUserCode();
            String userName=getUserSession(request).getUserName();
            // The record itself is stored under the fixed tenant code "00000000". The real owning
            // tenant goes into tmsceneTenant, which the Sc query endpoints filter on.
            tmTmsceneDomain.setTenantCode("00000000");
            // 机构(租户)
            tmTmsceneDomain.setTmsceneTenant(tenantCode);
            // 会员编码
            tmTmsceneDomain.setMemberCode(userInfoCode);
            // 会员名称
            tmTmsceneDomain.setMemberName(memberName);
            // 用户编码
            tmTmsceneDomain.setUserCode(userCode);
            // 用户名称
            tmTmsceneDomain.setUserName(userName);
            /** 星云后台访问地址改造始 */
            if(tmTmsceneDomain.getSceneType().equals("op")) {
                String tmsceneConf=tmTmsceneDomain.getTmsceneConf();
                // tmsceneConf is expected to be a JSON object of string pairs; its "domain" entry
                // is read and rewritten, and the whole map is serialised back afterwards.
                Map<String, String> confMap=JsonUtil.buildNormalBinder().getJsonToMap(tmsceneConf, String.class, String.class);
                String domain=confMap.get("domain");
                logger.error(CODE + ".domain." + domain, ":获取前端传过来的domain");
                // When the client sent no domain, one is built from the tenant code and the
                // request host. An example follows on the next lines.
                if (domain == null || StringUtils.isBlank(domain)) {
                    String serverName = request.getServerName();
                    if (StringUtils.isBlank(serverName)) {
                        logger.error(CODE + ".serverName", ":获取域名为空");
                        // Returns null rather than an error bean, so the client gets an empty body
                        // when the host name is blank.
                        return null;
                    }
                    String address = serverName.substring(serverName.indexOf("."));
                    confMap.put("domain", tenantCode + address);
                    logger.error(CODE + ".domain." + confMap.get("domain"),":修改之后的domain");
                    String domainStr = confMap.get("domain");
                    // A generated domain that contains this substring has its suffix swapped for
                    // another host suffix. A domain supplied by the client is never rewritten this
                    // way.
                    if (domainStr.contains("jdcloud")) {
                        domainStr = domainStr.replace("jdcloud.com", "cloudhost.example");
                        confMap.put("domain", domainStr);
                    }
                } else {
                    // Puts back the client's own domain unchanged.
                    confMap.put("domain", domain);
                }
                tmTmsceneDomain.setTmsceneConf(JsonUtil.buildNormalBinder().toJson(confMap));
                /** 星云后台访问地址改造末 */
                Map<String, Object> sortParam=assemMapParam(request);
                if(null!=sortParam){
                    sortParam.put("order", true);
                    sortParam.put("fuzzy", true);
                    // The templates are read in two passes, sort "0" first and then sort "1". Both
                    // passes share this map and the optional scenerole filter.
                    sortParam.put("proappSort", "0");
                    if(null!=tmTmsceneDomain.getSceneroleCode()){
                        sortParam.put("sceneroleCode", tmTmsceneDomain.getSceneroleCode());
                    }
                }
                // The proapp rows are saved before the tmscene record itself. If saveTmsceneSc
                // fails afterwards, the proapp rows are still stored.
                saveProappCommon(tmTmsceneDomain, sortParam);
                // This put runs outside the null check above, so sortParam must be non-null at
                // this point.
                sortParam.put("proappSort", "1");
                saveProappCommon(tmTmsceneDomain, sortParam);
            }
            // Plain "app" scenes skip the domain and proapp steps and are saved directly.
            return tmTmsceneService.saveTmsceneSc(tmTmsceneDomain);
        }
        logger.error(CODE + ".saveTmsceneForPlat", "param is null");
        return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "参数错误-租户未开通");
    }

    /**
     * 保存站点租户选择场景
     * @param tmTmsceneDomain
     * @param sortParam
     */
    private void saveProappCommon(TmTmsceneDomain tmTmsceneDomain, Map<String, Object> sortParam) {
        // Fetches the scene-proapp templates matching the sort, scene role and request filters.
        // Each template becomes one tenant-level proapp row.
        SupQueryResult<TmSceneProappReDomain> queryTmProappPageForSc=tmSceneService.querySceneProappPage(sortParam);
        if(null!=queryTmProappPageForSc && ListUtil.isNotEmpty(queryTmProappPageForSc.getList())){
            for(TmSceneProappDomain tmSceneProappDomain:queryTmProappPageForSc.getList()){
                TmTmsceneProappDomain tmTmsceneProappDomain=new TmTmsceneProappDomain();
                // Copies the template's identity, role, proapp and sort onto the new row, and
                // links it to the parent through tmsceneCode.
                tmTmsceneProappDomain.setSceneProappCode(tmSceneProappDomain.getSceneProappCode());
                tmTmsceneProappDomain.setSceneroleCode(tmSceneProappDomain.getSceneroleCode());
                tmTmsceneProappDomain.setSceneroleName(tmSceneProappDomain.getSceneroleName());
                tmTmsceneProappDomain.setProappCode(tmSceneProappDomain.getProappCode());
                tmTmsceneProappDomain.setProappName(tmSceneProappDomain.getProappName());
                // tmsceneCode must already be set on the parent. In saveTmsceneForPlatScNew it is
                // assigned by getNo before this method is called.
                tmTmsceneProappDomain.setTmsceneCode(tmTmsceneDomain.getTmsceneCode());
                tmTmsceneProappDomain.setProappSort(tmSceneProappDomain.getProappSort());
                tmTmsceneProappDomain.setTenantCode("00000000");
                if(null!=tmTmsceneProappDomain){
                    // The new row is added to the parent's list only when that list already has
                    // entries. An empty or null list stays as it is, while the row is still saved
                    // on its own.
                    if(ListUtil.isNotEmpty(tmTmsceneDomain.getTmTmsceneProappDomainList())){
                        tmTmsceneDomain.getTmTmsceneProappDomainList().add(tmTmsceneProappDomain);
                    }
                    // Each row is saved as soon as it is built, one service call per template, so
                    // a failure partway through leaves earlier rows stored.
                    tmTmsceneService.saveTmtmsceneproapp(tmTmsceneProappDomain);
                }
            }
        }
    }
	
    /**
     * 公共
     * @param tmsceneId
     * @return
     */
	private TmTmsceneReDomain getTmsceneCommon(Integer tmsceneId) {
        // A null id gives a null response instead of an error bean.
        if (StringUtils.isBlank(tmsceneId)) {
            logger.error(CODE + ".getTmscene", "param is null");
            return null;
        }
        return tmTmsceneService.getTmscene(tmsceneId);
    }
	
	/**
	 * 获取租户选择场景信息
	 * @param tmsceneId
	 * @return
	 */
    @RequestMapping(value = "getTmscene.json", name = "获取租户选择场景信息")
	@ResponseBody
	public TmTmsceneReDomain getTmscene(Integer tmsceneId) {
        // Same lookup as getTmsceneForSc; both go through getTmsceneCommon.
        return getTmsceneCommon(tmsceneId);
    }
	
	/**
	 * 给星云
	 * @param tmsceneId
	 * @return
	 */
    @RequestMapping(value = "getTmsceneForSc.json", name = "获取指定应用信息")
	@ResponseBody
	public TmTmsceneReDomain getTmsceneForSc(Integer tmsceneId) {
        return getTmsceneCommon(tmsceneId);
    }
	

	/**
	 * 更新租户选择场景
	 * @param request
	 * @param tmTmsceneDomain
	 * @return
	 */
	@RequestMapping(value = "updateTmscene.json", name = "更新租户选择场景")
	@ResponseBody
	public HtmlJsonReBean updateTmscene(HttpServletRequest request, TmTmsceneDomain tmTmsceneDomain) {
		if (null == tmTmsceneDomain) {
			logger.error(CODE + ".updateTmscene", "param is null");
			return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
		}
		// Both update endpoints stamp the request tenant and call the same service update.
		tmTmsceneDomain.setTenantCode(getTenantCode(request));
		return tmTmsceneService.updateTmscene(tmTmsceneDomain);
    }
	
	@RequestMapping(value = "updateTmsceneToNow.json", name = "更新租户选择场景")
	@ResponseBody
	public HtmlJsonReBean updateTmsceneToNow(HttpServletRequest request, TmTmsceneDomain tmTmsceneDomain) {
		if (null == tmTmsceneDomain) {
			logger.error(CODE + ".updateTmscene", "param is null");
			return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
		}
		tmTmsceneDomain.setTenantCode(getTenantCode(request));
		return tmTmsceneService.updateTmscene(tmTmsceneDomain);
    }
	
	/**
	 * 删除租户选择场景
	 * @param tmsceneId
	 * @return
	 */
    @RequestMapping(value = "deleteTmscene.json", name = "删除租户选择场景")
	@ResponseBody
	public HtmlJsonReBean deleteTmscene(Integer tmsceneId) {
		// A null id is rejected with the error bean; any other id goes to the service unchecked.
		if (StringUtils.isBlank(tmsceneId)) {
			logger.error(CODE + ".deleteTmscene", "param is null");
			return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
		}
		return tmTmsceneService.deleteTmscene(tmsceneId);
    }
    
    /**
     * 公共
     * @param request
     * @return
     */
    private SupQueryResult<TmTmsceneReDomain> queryTmsceneCommon(HttpServletRequest request) {
        // Request parameters become the filter map; "order" and "fuzzy" are added only when the
        // map exists.
        Map<String,Object> param=assemMapParam(request);
        if(null!=param){
            param.put("order", true);
            param.put("fuzzy", true);
        }
        return tmTmsceneService.queryTmscenePage(param);
    }
	
	/**
	 * 查询租户选择场景分页列表
	 * @param request
	 * @return
	 */
	@RequestMapping(value = "queryTmscenePage.json", name = "查询租户选择场景分页列表")
	@ResponseBody
	public SupQueryResult<TmTmsceneReDomain> queryTmscenePage(HttpServletRequest request) {
        return queryTmsceneCommon(request);
	}
	
	@RequestMapping(value = "queryTmscenePageForSc.json", name = "根据应用场景查询租户选择场景分页列表给星云")
	@ResponseBody
	public SupQueryResult<TmTmsceneReDomain> queryTmscenePageForSc(HttpServletRequest request, String sceneType) {
	    // The scene type is required, and a blank one returns null. Other endpoints in this class
	    // call this method with "op".
	    if (StringUtils.isBlank(sceneType)) {
            return null;
        }
    	Map<String, Object> param = assemdataTenantParam(request);
    	// This method assumes assemdataTenantParam returns a non-null map, because get is called
    	// without a check.
    	String tenantCode = (String) param.get("dataTenant");
    	logger.info(CODE + ".querySceneTreePageForSc", param.toString()+"=======tenantCode:"+tenantCode);
    	// Without a resolved data tenant the result is null. Callers such as queryScenePage then
    	// treat every scene as not opened.
    	if(!StringUtils.isNotBlank(tenantCode)) {
    	    return null;
    	}else {
       	 	// Filters on the owning tenant (tmsceneTenant) and not on tenantCode, because the Sc
       	 	// save stores every record under "00000000".
       	 	param.put("tmsceneTenant", tenantCode);
            param.put("order", true);
            param.put("fuzzy", true);
       	    param.put("sceneType", sceneType);
            SupQueryResult<TmTmsceneReDomain> tmTmsceneReDomainSupQueryResult = tmTmsceneService.queryTmscenePage(param);
            // Results that are null or empty are returned as they are, skipping the scene lookups.
            if(tmTmsceneReDomainSupQueryResult == null || CollectionUtils.isEmpty(tmTmsceneReDomainSupQueryResult.getList())){
                return tmTmsceneReDomainSupQueryResult;
            }
            List<TmTmsceneReDomain> list = tmTmsceneReDomainSupQueryResult.getList();
            List<TmTmsceneReDomain> newList = new ArrayList<>();
            //对数据重新组装 组装完后查询场景数据，判断场景流
            Map<String, List<TmTmsceneReDomain>> sceneCodeMap = list.stream().collect(Collectors.groupingBy(TmTmsceneDomain::getSceneCode));
            // The rebuilt list follows the key order of the grouping map, so the original page
            // order is not kept. Rows of the same scene stay together.
            for(String sceneCode: sceneCodeMap.keySet()){
                TmSceneReDomain tmSceneReDomain = tmSceneService.getSceneByCode("00000000",sceneCode);
                // A scene whose definition (under tenant "00000000") has sceneFlow "1" marks all
                // its rows with lowCode "0". A missing definition or any other flow marks them
                // "1". For example, scenes A (flow "1") and B (flow "0") give A rows "0" and B
                // rows "1".
                if(null != tmSceneReDomain && "1".equals(tmSceneReDomain.getSceneFlow())){
                    List<TmTmsceneReDomain> tmTmsceneReDomains = sceneCodeMap.get(sceneCode);
                    tmTmsceneReDomains.forEach(tmTmsceneReDomain -> {
                        tmTmsceneReDomain.setLowCode("0");
                    });
                    newList.addAll(tmTmsceneReDomains);
                }else{
                    List<TmTmsceneReDomain> tmTmsceneReDomains = sceneCodeMap.get(sceneCode);
                    tmTmsceneReDomains.forEach(tmTmsceneReDomain -> {
                        tmTmsceneReDomain.setLowCode("1");
                    });
                    newList.addAll(tmTmsceneReDomains);
                }
            }
            // Replaces the page content with the flagged list. Only the list changes; the other
            // fields of the result are left alone.
            tmTmsceneReDomainSupQueryResult.setList(newList);
            return tmTmsceneReDomainSupQueryResult;
        }
    }

    @RequestMapping(value = "queryTmsceneByProappForSc.json", name = "根据产品查询租户选择场景分页列表给星云")
    @ResponseBody
    public SupQueryResult<TmTmsceneReDomain> queryTmsceneByProappForSc(HttpServletRequest request,String sceneType, String sceneroleCode) {
        if (StringUtils.isBlank(sceneType)) {
            return null;
        }
        // Like queryTmscenePageForSc but without the lowCode step. It also filters by scene role,
        // which may be null.
        Map<String, Object> param = assemdataTenantParam(request);
        logger.error(CODE + ".querySceneTreePageForSc", param.toString());
        String tenantCode = (String) param.get("dataTenant");
        // Only a null tenant is rejected here; an empty string still runs the query.
        if(null!=tenantCode) {
            param.put("tmsceneTenant", tenantCode);
            param.put("order", true);
            param.put("fuzzy", true);
            param.put("sceneroleCode", sceneroleCode);
            param.put("sceneType", sceneType);
            return tmTmsceneService.queryTmscenePage(param);
        }else {
            return null;
        }
    }
	
	/**
	 * 更新租户选择场景状态
	 */
	@RequestMapping(value = "updateTmsceneState.json", name = "更新租户选择场景状态")
	@ResponseBody
	public HtmlJsonReBean updateTmsceneState(String tmsceneId, Integer dataState, Integer oldDataState) {
		if (StringUtils.isBlank(tmsceneId)) {
			logger.error(CODE + ".updateTmsceneState", "param is null");
			return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
		}
		// tmsceneId arrives as a string and must parse as an integer; Integer.valueOf throws on
		// non-numeric input. The two states are passed through as given.
		return tmTmsceneService.updateTmsceneState(Integer.valueOf(tmsceneId), dataState, oldDataState);
	}
	
	@RequestMapping(value = "saveTmsceneApi.json", name = "增加租户选择场景Api")
	@ResponseBody
	public HtmlJsonReBean saveTmsceneApi(HttpServletRequest request, TmTmsceneApiDomain tmTmsceneApiDomain) {
		if (null == tmTmsceneApiDomain) {
			logger.error(CODE + ".saveTmsceneApi", "param is null");
			return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
		}
		// Each API and proapp endpoint below follows the same pattern: reject null, stamp the
		// request tenant, delegate.
		tmTmsceneApiDomain.setTenantCode(getTenantCode(request));
		return tmTmsceneService.saveTmsceneApi(tmTmsceneApiDomain);
	}
	
	@RequestMapping(value = "saveTmtmsceneproapp.json", name = "增加租户选择场景proapp")
	@ResponseBody
	public HtmlJsonReBean saveTmtmsceneproapp(HttpServletRequest request, TmTmsceneProappDomain tmTmsceneProappDomain) {
		if (null == tmTmsceneProappDomain) {
			logger.error(CODE + ".saveTmtmsceneproapp", "param is null");
			return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
		}
		tmTmsceneProappDomain.setTenantCode(getTenantCode(request));
		return tmTmsceneService.saveTmtmsceneproapp(tmTmsceneProappDomain);
	}
	
	@RequestMapping(value = "getTmtmsceneApi.json", name = "获取租户选择场景信息Api")
	@ResponseBody
	public TmTmsceneApiReDomain getTmtmsceneApi(Integer tmsceneApiId) {
		if (StringUtils.isBlank(tmsceneApiId)) {
			logger.error(CODE + ".getTmtmsceneApi", "param is null");
			return null;
		}
		return tmTmsceneService.getTmsceneApi(tmsceneApiId);
	}

	@RequestMapping(value = "updateTmtmsceneApi.json", name = "更新租户选择场景Api")
	@ResponseBody
	public HtmlJsonReBean updateTmtmsceneApi(HttpServletRequest request, TmTmsceneApiDomain tmTmsceneApiDomain) {
		if (null == tmTmsceneApiDomain) {
			logger.error(CODE + ".updateTmtmsceneApi", "param is null");
			return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
		}
		tmTmsceneApiDomain.setTenantCode(getTenantCode(request));
		return tmTmsceneService.updateTmsceneApi(tmTmsceneApiDomain);
    }
	
	@RequestMapping(value = "deleteTmtmsceneApi.json", name = "删除租户选择场景Api")
	@ResponseBody
	public HtmlJsonReBean deleteTmtmsceneApi(Integer tmsceneApiId) {
		if (StringUtils.isBlank(tmsceneApiId)) {
			logger.error(CODE + ".deleteTmtmsceneApi", "param is null");
			return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
		}
		return tmTmsceneService.deleteTmsceneApi(tmsceneApiId);
    }
	
	
	@RequestMapping(value = "queryTmsceneApiPage.json", name = "查询租户选择场景Api分页列表")
	@ResponseBody
	public SupQueryResult<TmTmsceneApiReDomain> queryTmsceneApiPage(HttpServletRequest request) {
		// Unlike the Sc queries, this is not limited to a data tenant; the raw request parameters
		// decide the filter.
		Map<String,Object> param=assemMapParam(request);
        if(null!=param){
            param.put("order", true);
            param.put("fuzzy", true);
        }
	    return tmTmsceneService.queryTmsceneApiPage(param);
	}
	
	@RequestMapping(value = "getTmtmsceneProapp.json", name = "获取租户选择场景信息Proapp")
	@ResponseBody
	public TmTmsceneProappReDomain getTmtmsceneProapp(Integer tmsceneProappId) {
		if (StringUtils.isBlank(tmsceneProappId)) {
			logger.error(CODE + ".getTmtmsceneProapp", "param is null");
			return null;
		}
		return tmTmsceneService.getTmtmsceneproapp(tmsceneProappId);
	}
	
	@RequestMapping(value = "updateTmtmsceneProapp.json", name = "更新租户选择场景Proapp")
	@ResponseBody
	public HtmlJsonReBean updateTmtmsceneProapp(HttpServletRequest request, TmTmsceneProappDomain tmTmsceneProappDomain) {
		if (null == tmTmsceneProappDomain) {
			logger.error(CODE + ".updateTmtmsceneProapp", "param is null");
			return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
		}
		tmTmsceneProappDomain.setTenantCode(getTenantCode(request));
		return tmTmsceneService.updateTmtmsceneproapp(tmTmsceneProappDomain);
    }
	
	@RequestMapping(value = "deleteTmtmsceneProapp.json", name = "删除租户选择场景Proapp")
	@ResponseBody
	public HtmlJsonReBean deleteTmtmsceneProapp(Integer tmsceneProappId) {
		if (StringUtils.isBlank(tmsceneProappId)) {
			logger.error(CODE + ".deleteTmtmsceneProapp", "param is null");
			return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
		}
		return tmTmsceneService.deleteTmtmsceneproapp(tmsceneProappId);
    }
	
	/**
	 * Shared by queryTmsceneProappPage; filters the tenant-level proapp rows by the request
	 * parameters.
	 */
	private SupQueryResult<TmTmsceneProappReDomain> queryTmsceneProappPageCommon(HttpServletRequest request) {
        Map<String,Object> param=assemMapParam(request);
        if(null!=param){
            param.put("order", true);
            param.put("fuzzy", true);
        }
        return tmTmsceneService.queryTmtmsceneproappPage(param);
    }
	
	@RequestMapping(value = "queryTmsceneProappPage.json", name = "查询租户选择场景Proapp分页列表")
	@ResponseBody
	public SupQueryResult<TmTmsceneProappReDomain> queryTmsceneProappPage(HttpServletRequest request) {
        return queryTmsceneProappPageCommon(request);
	}
	
	/**
     * 查询全部场景中已开通的场景定义分页列表
     * @param request
     * @return
     */
    @RequestMapping(value = "querySceneSelectPage.json", name = "查询全部场景中已开通的场景定义分页列表")
    @ResponseBody
    public SupQueryResult<TmSceneReDomain> queryScenePage(HttpServletRequest request) {
        // Lists every scene definition in SCENE_ORDER order and flags each one as opened or not
        // for the current tenant.
        Map<String, Object> param = assemMapParam(request);
        if (null != param) {
            param.put("order", true);
            param.put("fuzzy", true);
            // orderStr is set only inside this check, and the logging line below also assumes a
            // non-null map.
            param.put("orderStr","SCENE_ORDER asc");
        }
        // A set of scene codes, stored as a map of code to itself, built from the tenant's "op"
        // selections.
        Map<String,String> mapStr = new HashMap<>();
        logger.info(CODE + ".queryScenePage", param.toString());
        SupQueryResult<TmSceneReDomain> tmSceneReDomainList = tmSceneService.queryScenePage(param);
        if(ListUtil.isNotEmpty(tmSceneReDomainList.getList())){
            // Reuses the Sc query, which also runs its lowCode lookups even though only scene
            // codes are needed here.
            SupQueryResult<TmTmsceneReDomain> tmsceneReDomainSupQueryResult = this.queryTmscenePageForSc(request,"op");
            if(null != tmsceneReDomainSupQueryResult && ListUtil.isNotEmpty(tmsceneReDomainSupQueryResult.getList())){
                for (TmTmsceneReDomain tmTmsceneReDomain : tmsceneReDomainSupQueryResult.getList()){
                    mapStr.put(tmTmsceneReDomain.getSceneCode(),tmTmsceneReDomain.getSceneCode());
                }
            }
            for (TmSceneReDomain tmSceneReDomain : tmSceneReDomainList.getList()){
                // A scene is marked 1 when the tenant has at least one "op" selection with the
                // same scene code, and 0 otherwise. With selections for A and C, definitions A, B
                // and C get 1, 0 and 1.
                String sceneCode = mapStr.get(tmSceneReDomain.getSceneCode());
                if(StringUtils.isNotBlank(sceneCode)){
                    tmSceneReDomain.setDataStateStr(1);
                }else {
                    tmSceneReDomain.setDataStateStr(0);
                }
            }
        }
        return tmSceneReDomainList;
    }

    /**
     * 查询全部场景中已开通的场景定义分页列表
     * @param request
     * @return
     */
    @RequestMapping(value = "queryNewSceneSelectPage.json", name = "查询全部场景中已开通的场景定义分页列表[添加返回字段标签和场景]")
    @ResponseBody
    public SupQueryResult<TmScenesDomain> queryNewSceneSelectPage(HttpServletRequest request) {
        // Same marking as queryScenePage, but over querySceneAndTagPage, whose rows also carry tag
        // data.
        Map<String, Object> param = assemMapParam(request);
        if (null != param) {
            param.put("order", true);
            param.put("fuzzy", true);
            param.put("orderStr","SCENE_ORDER asc");
        }
        Map<String,String> mapStr = new HashMap<>();
        logger.info(CODE + ".queryScenePage", param.toString());
        // getList is called on the result without a null check, so the service must return a
        // non-null result.
        SupQueryResult<TmScenesDomain> tmSceneReDomainList = tmSceneService.querySceneAndTagPage(param);
        if(ListUtil.isNotEmpty(tmSceneReDomainList.getList())){
            SupQueryResult<TmTmsceneReDomain> tmsceneReDomainSupQueryResult = this.queryTmscenePageForSc(request,"op");
            if(null != tmsceneReDomainSupQueryResult && ListUtil.isNotEmpty(tmsceneReDomainSupQueryResult.getList())){
                for (TmTmsceneReDomain tmTmsceneReDomain : tmsceneReDomainSupQueryResult.getList()){
                    mapStr.put(tmTmsceneReDomain.getSceneCode(),tmTmsceneReDomain.getSceneCode());
                }
            }
            for (TmScenesDomain tmSceneReDomain : tmSceneReDomainList.getList()){
                String sceneCode = mapStr.get(tmSceneReDomain.getSceneCode());
                if(StringUtils.isNotBlank(sceneCode)){
                    tmSceneReDomain.setDataStateStr(1);
                }else {
                    tmSceneReDomain.setDataStateStr(0);
                }
            }
        }
        return tmSceneReDomainList;
    }

	@RequestMapping(value = "queryTmsceneProappPageForSc.json", name = "根据场景查站点域名给星云")
	@ResponseBody
	public SupQueryResult<TmProappEnvReDomain> queryTmsceneProappPageForSc(HttpServletRequest request, @RequestParam(required=false)String tmsceneCode,@RequestParam(required=false)String proappSort){
	    // Returns environment (site domain) rows, either for one tenant scene's proapps or for the
	    // whole data tenant, each enriched with its proapp details.
	    Map<String, Object> channelParam = assemdataTenantParam(request);
	    if(null==channelParam){
            return null;
        }
        String tenantCode=(String)channelParam.get("dataTenant");
        // The channel filters, including the tenant code, are applied only when a data tenant is
        // resolved. Otherwise the raw request map is used in the fallback query below.
        if(StringUtils.isNotBlank(tenantCode)){
            channelParam.put("order", true);
            channelParam.put("fuzzy", true);
            if(StringUtils.isNotBlank(proappSort)){
                channelParam.put("proappSort",proappSort);
            }
            channelParam.put("tenantCode",tenantCode);
        }
        SupQueryResult<TmProappEnvReDomain> ptmProappEnvResult=new SupQueryResult();
        Map<String,Object> siteParam=new HashMap<String, Object>();
        // With a tmsceneCode, the result is assembled by hand from that scene's proapp rows
        // instead of a single paged query.
        if(StringUtils.isNotBlank(tmsceneCode)){
            siteParam.put("tmsceneCode", tmsceneCode);
            SupQueryResult<TmTmsceneProappReDomain> tmTmsceneProappResult=tmTmsceneService.queryTmtmsceneproappPage(siteParam);
            if(ListUtil.isNotEmpty(tmTmsceneProappResult.getList())){
                for(TmTmsceneProappReDomain tmTmsceneProapp:tmTmsceneProappResult.getList()){
                    // siteParam is reused on every pass. tmsceneCode stays in it, and proappCode,
                    // memberCode and tenantCode are overwritten each time.
                    siteParam.put("proappCode", tmTmsceneProapp.getProappCode());
                    // String.valueOf turns a missing member code into the text "null", which is
                    // then sent as the filter value.
                    siteParam.put("memberCode", String.valueOf(channelParam.get("memberCode")));
                    siteParam.put("tenantCode", tenantCode);
                    SupQueryResult<TmProappEnvReDomain> ztmProappEnvResult=tmProappService.queryProappEnvPage(siteParam);
                    if(ListUtil.isNotEmpty(ztmProappEnvResult.getList())){
                        // Only the first environment row for each proapp is kept. Three proapps
                        // with environments give at most three rows.
                        ptmProappEnvResult.getList().add(ztmProappEnvResult.getList().get(0));
                    }
                }
            }
            // The hand-built result keeps the default fields of a new SupQueryResult; only its
            // list is filled.
            getPtmProappEnvResult(request, ptmProappEnvResult);
            return ptmProappEnvResult;
        }
        // Without a tmsceneCode, one paged query with the channel filters replaces the empty
        // result created above.
        ptmProappEnvResult=tmProappService.queryProappEnvPage(channelParam); 
        getPtmProappEnvResult(request, ptmProappEnvResult);
        return ptmProappEnvResult;
	}
    /**
     * For each environment row, loads the proapp by code under the request's tenant and attaches
     * it to the row. This costs one service call per row.
     */
    private void getPtmProappEnvResult(HttpServletRequest request, SupQueryResult<TmProappEnvReDomain> ptmProappEnvResult) {
        if(ListUtil.isNotEmpty(ptmProappEnvResult.getList())){
            Map<String,Object> mapStr=new HashMap<String, Object>();
            // The tenant code is set once; only proappCode changes between iterations.
            mapStr.put("tenantCode", getTenantCode(request));
            for(TmProappEnvReDomain tmProappEnvReDomain:ptmProappEnvResult.getList()){
                mapStr.put("proappCode", tmProappEnvReDomain.getProappCode());
                TmProappReDomain proappByCode = tmProappService.getProappByCode(mapStr);
                tmProappEnvReDomain.setTmProappReDomain(proappByCode);
            }
        }
    }
	
	@RequestMapping(value = "queryTmsceneByUserForSc.json", name = "根据当前用户查目标租户选择场景分页列表给星云")
	@ResponseBody
	public SupQueryResult<TmTmsceneReDomain> queryTmsceneByUserForSc(HttpServletRequest request) {
		// Lists the current data tenant's "op" selections.
		Map<String, Object> param = assemdataTenantParam(request);
		logger.error(CODE + ".queryReScenePageForSc", param.toString());
		String tenantCode = (String) param.get("dataTenant");
		// The null check on param comes after param.get has already been called. When the tenant
		// is null, the query runs with the unfiltered request map.
		if(null!=param && null!=tenantCode) {
			param.put("tmsceneTenant", tenantCode);
		    param.put("order", true);
		    param.put("fuzzy", true);
		    //运营端
		    param.put("sceneType", "op");
		}
		return tmTmsceneService.queryTmscenePage(param);
	}
	
	@RequestMapping(value = "queryTmsceneByTenaForSc.json", name = "根据当前租户查选择应用分页列表给星云")
	@ResponseBody
	public SupQueryResult<TmTmsceneReDomain> queryTmsceneByTenaForSc(HttpServletRequest request) {
		// Same as queryTmsceneByUserForSc but for "app" selections.
		Map<String, Object> param = assemdataTenantParam(request);
		logger.error(CODE + ".queryReScenePageForSc", param.toString());
		String tenantCode = (String) param.get("dataTenant");
		if(null!=param && null!=tenantCode) {
		    param.put("order", true);
		    param.put("fuzzy", true);
		    //应用端
		    param.put("sceneType", "app");
			param.put("tmsceneTenant", tenantCode);
		}
		return tmTmsceneService.queryTmscenePage(param);
	}

	/**
     * @Description 创建订单
     * @param request
     * @param orderDomainStr
     * @return
     */
	@RequestMapping(value = "saveProductOrder.json", name = "增加住户开通付费场景")
	@ResponseBody
	public HtmlJsonReBean saveProductOrder(HttpServletRequest request, String orderDomainStr) {
		// Creates a paid order for a scene: the JSON body becomes a TmTmsceneDomain, the session
		// supplies the member, and saveOrder builds the order.
		if (null == orderDomainStr) {
			logger.error(CODE + ".saveProductOrder", "param is null");
			return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null"); 
		}
		UserSession userSession = getUserSession(request);
		if (null == userSession) {
			return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "usersession is null");
		}
		
		// Uses the normal binder, while the Sc saves use the non-default binder.
		TmTmsceneDomain tmTmsceneDomain = JsonUtil.buildNormalBinder().getJsonToObject(orderDomainStr, TmTmsceneDomain.class);
		if (null == tmTmsceneDomain) {
			return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "tmTmsceneDomain is null");
		}
		tmTmsceneDomain.setTenantCode(getTenantCode(request));
		// The returned map is not kept. Only any side effects of assemdataTenantParam on the
		// request or session remain.
		assemdataTenantParam(request);
		// The member is taken from the session's parent user code and user name; any member fields
		// in the JSON are replaced.
		tmTmsceneDomain.setMemberCode(userSession.getUserPcode());
		tmTmsceneDomain.setMemberName(userSession.getUserName());
		// The scene code from the JSON is passed as the code that becomes the order's bill code
		// and the goods and SKU codes.
		return saveOrder(request, tmTmsceneDomain,tmTmsceneDomain.getTmsceneCode());
	}

	private HtmlJsonReBean saveOrder(HttpServletRequest request,
			TmTmsceneDomain tmTmsceneDomain,String code) {
		if (null == tmTmsceneDomain){
			return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "tmTmsceneDomain1 is   null");
		}
		OrderDomain orderDomain = new OrderDomain();
		// Contract type "100" selects the order settings from OcService and is also passed to
		// createOcOrder.
		String shoppingType="100";
		Map<String,Object> map=new HashMap<String,Object>();
		// When settings exist for this type and tenant, their balance and payment mode go onto the
		// order. Otherwise those fields stay unset.
		TypeBean typeBean  = ocService.getOcSetting(shoppingType, tmTmsceneDomain.getTenantCode());
		if(null != typeBean){
			orderDomain.setContractBlance(typeBean.getBlance());
			orderDomain.setContractPmode(typeBean.getPmode());
			
			map.put("contractBlance", typeBean.getBlance());
			map.put("contractPmode", typeBean.getPmode());
		}
		orderDomain.setChannelCode(getNowChannel(request));
		// The scene's deposit type becomes the contract's payment-unit mode.
		orderDomain.setContractPumode(tmTmsceneDomain.getSceneDeposittype()); 
		orderDomain.setChannelName(getChannelName(orderDomain.getChannelCode(),request));
		orderDomain.setContractType(shoppingType); 
		orderDomain.setGoodsReceiptMem(tmTmsceneDomain.getMemberName());
		orderDomain.setGoodsReceiptPhone("");
		orderDomain.setContractNbillcode(code);
		
		List<PackageDomain> packageList = new ArrayList<PackageDomain>();
		orderDomain.setPackageList(packageList);
		// An end date string, when present, is parsed in the "yyyy-MM-dd HH:mm:ss" format into the
		// contract's effective date.
		if(StringUtils.isNotBlank(tmTmsceneDomain.getEndDate())){ 
			orderDomain.setContractEffectivedate(DateUtils.getDateToString(tmTmsceneDomain.getEndDate(),"yyyy-MM-dd HH:mm:ss"));
		}
		 
		// The order always carries exactly one package, which holds exactly one goods line.
		PackageDomain packageDomain = new PackageDomain();
		packageList.add(packageDomain);
		
		// The package and the goods line use the tenant member code for both code and name. The
		// buyer fields (MemberB*) come from the scene's member.
		String memberCode = getTeananMemberCode(request);
		 
		packageDomain.setMemberCode(memberCode);
		packageDomain.setMemberName(memberCode);

		List<OcContractGoodsDomain> contractGoodsList = new ArrayList<OcContractGoodsDomain>();
		packageDomain.setContractGoodsList(contractGoodsList);
 
		OcContractGoodsDomain ocContractGoodsDomain = new OcContractGoodsDomain();
		contractGoodsList.add(ocContractGoodsDomain);
		ocContractGoodsDomain.setAppmanageIcode(getProappCode(request));
		ocContractGoodsDomain.setContractGoodsGtype("0");

		// Inmoney, money, price and preset price all equal the deposit amount, with a quantity of
		// 1. A deposit of 99.00 gives a single line of 1 x 99.00.
		ocContractGoodsDomain.setContractGoodsInmoney(tmTmsceneDomain.getTmsceneDepositamt());
		ocContractGoodsDomain.setContractGoodsMoney(tmTmsceneDomain.getTmsceneDepositamt());
		ocContractGoodsDomain.setContractGoodsPrice(tmTmsceneDomain.getTmsceneDepositamt());
		ocContractGoodsDomain.setPricesetNprice(tmTmsceneDomain.getTmsceneDepositamt());
			
		ocContractGoodsDomain.setGoodsCamount(new BigDecimal("1"));
		ocContractGoodsDomain.setGoodsNum(new BigDecimal("1"));
		ocContractGoodsDomain.setGoodsName(tmTmsceneDomain.getSceneName());
		// The same code serves as goods number, goods code, SKU code and SKU number, so it must
		// not be null for the order to be identifiable.
		ocContractGoodsDomain.setGoodsNo(code);
		ocContractGoodsDomain.setGoodsCode(code);
		ocContractGoodsDomain.setSkuCode(code);
		ocContractGoodsDomain.setSkuNo(code);
		ocContractGoodsDomain.setSkuName(tmTmsceneDomain.getSceneName());
		ocContractGoodsDomain.setMemberBcode(tmTmsceneDomain.getMemberCode());
		ocContractGoodsDomain.setMemberBname(tmTmsceneDomain.getMemberName());
		ocContractGoodsDomain.setMemberCode(memberCode);
		ocContractGoodsDomain.setMemberName(memberCode);
		
		

		UserSession userSession = getUserSession(request);
		// The session's tenant code is replaced with the scene's tenant before the order is
		// created. This changes the session object that getUserSession returned.
		userSession.setTenantCode(tmTmsceneDomain.getTenantCode());
		List<OrderDomain> orderDomainList = new ArrayList<>();
		orderDomainList.add(orderDomain);
		map.put("contractType", shoppingType);
		// Creates the order through OcService with the request's proapp and OAuth environment
		// codes. Its response is returned as is in either branch.
		HtmlJsonReBean htmlJsonReBean = ocService.createOcOrder(orderDomainList, shoppingType, userSession, getProappCode(request), getOauthEnvCode(request),null);
		if (null == htmlJsonReBean || !htmlJsonReBean.isSuccess()) {
			return htmlJsonReBean;
		} else {
			return htmlJsonReBean;
		}
	}
	
	@RequestMapping(value = "updateTmSceneEndDate.json", name = "手动续费产品")
	@ResponseBody
	public HtmlJsonReBean updateTmSceneEndDate(HttpServletRequest request) {
		Map<String, Object> param=assemMapParam(request);
		// String.valueOf turns an absent parameter into the text "null", so the blank check below
		// catches only empty values. A missing id then fails in Integer.valueOf.
		String tmSceneId = String.valueOf(param.get("tmSceneId"));
		String sceneEnd = String.valueOf(param.get("sceneEnd"));
		String sceneDepositamt = String.valueOf(param.get("sceneDepositamt"));
		if(StringUtils.isBlank(tmSceneId)|| StringUtils.isBlank(sceneEnd)|| StringUtils.isBlank(sceneDepositamt)){
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE,"必要参数不能为空");
        }
		// sceneEnd uses the "yyyy-MM-dd" format, unlike the "yyyy-MM-dd HH:mm:ss" format used for
		// order dates.
		Date endDate = DateUtil.getDateToString(sceneEnd, "yyyy-MM-dd");
		// Rejected when DateUtil.checkMax(now, endDate) holds, which the message says means the
		// end date is not after the current time.
		if(DateUtil.checkMax(new Date(), endDate)){
		    return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "有效期结束时间必须大于当前时间");
        }		
		TmTmsceneReDomain tmScene = tmTmsceneService.getTmscene(Integer.valueOf(tmSceneId));
		if(tmScene == null){
		    return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE,"续费产品不存在！");
        }
		// sceneDepositamt must be a decimal string; new BigDecimal throws on anything else.
		BigDecimal amt = new BigDecimal(sceneDepositamt);
		tmScene.setTmsceneEnd(endDate);
		tmScene.setSceneDepositamt(amt);
		// The update works on the loaded record, so all of its other fields are written back
		// unchanged.
		HtmlJsonReBean htmlJsonReBean = tmTmsceneService.updateTmscene(tmScene);
		// The state change to 2 (expected old state 0) runs only after a successful update. Its
		// result is ignored, and the update's result is returned.
		if(htmlJsonReBean.isSuccess()){
	        tmTmsceneService.updateTmsceneState(Integer.valueOf(tmSceneId), 2, 0);
        }
		return htmlJsonReBean;
    }

    @RequestMapping(value = "updateTmSceneDisableState.json", name = "启用、禁用产品")
    @ResponseBody
    public HtmlJsonReBean updateTmSceneDisableState(HttpServletRequest request) {
        Map<String, Object> param=assemMapParam(request);
        String tmSceneId = String.valueOf(param.get("tmSceneId"));
        String disableState = String.valueOf(param.get("disableState"));
        if(StringUtils.isBlank(tmSceneId)|| StringUtils.isBlank(disableState)){
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE,"必要参数不能为空");
        }
        // Only "0" and "1" pass, after the blank check. Any other value, such as "2", is refused
        // before parsing.
        if(!disableState.equals("0") && !disableState.equals("1")){
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "状态只能为0或1");
        }
        // The third argument, the expected old state, is passed as null.
        return tmTmsceneService.updateTmsceneDisableState(Integer.valueOf(tmSceneId), Integer.valueOf(disableState), null);

    }

    /**
     * 查询用户下开通的所有产品
     */
    @RequestMapping(value = "queryTmScenePageForBoss.json",name = "查询用户下开通的所有产品")
    @ResponseBody
    public HtmlJsonReBean queryTmScenePageForBoss(HttpServletRequest request){
        // Works from the raw parameter map and does not add the order/fuzzy flags or tenant
        // filters used elsewhere.
        Map<String, Object> resultMap = HtmlUtil.tranMap(request.getParameterMap());
        if(resultMap == null){
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "必要参数为空");
        }
        String userInfoCode = String.valueOf(resultMap.get("userInfoCode"));
        if (StringUtils.isBlank(userInfoCode)){
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "必要参数为空");
        }
        // The given userInfoCode becomes the memberCode filter, and the query is limited to "op"
        // scenes.
        resultMap.put("memberCode",userInfoCode);
        resultMap.put("sceneType","op");
        SupQueryResult<TmTmsceneReDomain> result = tmTmsceneService.queryTmscenePage(resultMap);
        if(result == null){
            // A null service result is returned as an empty SupQueryResult wrapped in a success
            // bean.
            return new HtmlJsonReBean(new SupQueryResult());
        }
        return new HtmlJsonReBean(result);
    }

    /**
     * 更改自动续费类型
     * @param request
     * @param tmsceneId
     * @param tmsceneTtdeposit
     * @return
     */
    @RequestMapping(value = "updateTmsceneTtdeposit.json", name = "更改自动续费类型")
    @ResponseBody
    public HtmlJsonReBean updateTmsceneTtdeposit(HttpServletRequest request, Integer tmsceneId, String tmsceneTtdeposit) {
        if (null == tmsceneId || StringUtils.isBlank(tmsceneTtdeposit)) {
            logger.error(CODE + ".updateTmsceneTtdeposit", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        // The session must be present, because getUserPcode is called without a null check.
        UserSession userSession = getUserSession(request);
        String memberCode = userSession.getUserPcode();
        TmTmsceneReDomain tmTmscene = tmTmsceneService.getTmscene(tmsceneId);
        // Ownership check: the session's parent user code must equal the scene's member code. A
        // scene owned by another member gets the same "null" error as a missing one.
        if (null == tmTmscene || !StringUtils.equals(memberCode, tmTmscene.getMemberCode())){
            logger.error(CODE + ".updateTmsceneTtdeposit", "tmTmscene is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        return tmTmsceneService.updateTmsceneTtdeposit(tmsceneId, tmsceneTtdeposit);
    }
    
    /**
     * 增加租户选择场景给星云，返回保存后的查询结果
     * @param request
     * @param paramStr
     * @return
     */
    @RequestMapping(value = "saveTmsceneForPlatScNew.json", name = "增加租户选择场景给星云")
	@ResponseBody
	public HtmlJsonReBean saveTmsceneForPlatScNew(HttpServletRequest request, String paramStr) {
    	// Same tenant resolution, stamping and "op" domain handling as saveTmsceneForPlatSc. It
    	// also assigns a code, sets the payment period, and returns the saved record as read back
    	// from the service.
    	Map<String,Object> sceneParam=assemdataTenantParam(request);
    	logger.error(CODE+".sceneParam====="+JsonUtil.buildNonDefaultBinder().toJson(sceneParam));
	    if(null==sceneParam){
	        return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "用户数据错误!");
        }
	    String tenantCode=(String)sceneParam.get("dataTenant");
	    // When no data tenant is resolved, the request tenant is used unless it is "00000000".
	    if(StringUtils.isBlank(tenantCode) && !getTenantCode(request).equals("00000000")) {
			  //平台权限
			  tenantCode=getTenantCode(request);
		  }
	    if (null != paramStr && !StringUtils.isEmpty(tenantCode)) {
	        logger.error(CODE + ".paramStr=========" + paramStr, "paramStr参数打印");
            TmTmsceneDomain tmTmsceneDomain = JsonUtil.buildNonDefaultBinder().getJsonToObject(paramStr, TmTmsceneDomain.class);
            
            if(null == tmTmsceneDomain||null==getUserInfo(request)){
                return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "json格式错误!");
            }
            String userInfoCode=getUserInfo(request).getUserInfoCode();
            String memberName=getUserInfo(request).getUserName();
            String userCode=getUserSession(request).getUserCode();
            String userName=getUserSession(request).getUserName();
            tmTmsceneDomain.setTenantCode("00000000");
            // 机构(租户)
            tmTmsceneDomain.setTmsceneTenant(tenantCode);
            // 会员编码
            tmTmsceneDomain.setMemberCode(userInfoCode);
            // 会员名称
            tmTmsceneDomain.setMemberName(memberName);
            // 用户编码
            tmTmsceneDomain.setUserCode(userCode);
            // 用户名称
            tmTmsceneDomain.setUserName(userName);
            // Chooses the scene code before any proapp rows are saved, so saveProappCommon links
            // them to this code. The client's tmsceneCode is passed in the tenantCode position of
            // getNo and becomes part of the cache key.
            tmTmsceneDomain.setTmsceneCode(getNo(null,"TmTmscene","tmTmscene",tmTmsceneDomain.getTmsceneCode()));
            /** 星云后台访问地址改造始 */
            if(tmTmsceneDomain.getSceneType().equals("op")) {
            // tmsceneConf must hold a JSON map of strings. If it is missing, the next line fails
            // on a null map.
            String tmsceneConf=tmTmsceneDomain.getTmsceneConf();
            Map<String, String> confMap=JsonUtil.buildNormalBinder().getJsonToMap(tmsceneConf, String.class, String.class);
            String domain=confMap.get("domain");
            logger.error(CODE + ".domain." + domain, ":获取前端传过来的domain");
            if (domain == null || StringUtils.isBlank(domain)) {
            	String serverName = request.getServerName();
                if (StringUtils.isBlank(serverName)) {
                    logger.error(CODE + ".serverName", ":获取域名为空");
                    return null;
                }
                String address = serverName.substring(serverName.indexOf("."));
                confMap.put("domain", tenantCode + address);
				logger.error(CODE + ".domain." + confMap.get("domain"),":修改之后的domain");
				
				String domainStr = confMap.get("domain");
				// Generated domains that contain this substring get their suffix swapped, as in
				// saveTmsceneForPlatSc.
				if (domainStr.contains("jdcloud")) {
					domainStr = domainStr.replace("jdcloud.com", "cloudhost.example");
					confMap.put("domain", domainStr);
				}
              
            } else {
            	confMap.put("domain", domain);
            }
            tmTmsceneDomain.setTmsceneConf(JsonUtil.buildNormalBinder().toJson(confMap));
            /** 星云后台访问地址改造末 */
            Map<String, Object> sortParam=assemMapParam(request);
            if(null!=sortParam){
                sortParam.put("order", true);
                sortParam.put("fuzzy", true);
                sortParam.put("proappSort", "0");
   
                if(null!=tmTmsceneDomain.getSceneroleCode()){
                    sortParam.put("sceneroleCode", tmTmsceneDomain.getSceneroleCode());
                }
            }
            // Seeds the proapp rows for sort "0" and then sort "1", before the scene itself is
            // saved.
            saveProappCommon(tmTmsceneDomain, sortParam);
            sortParam.put("proappSort", "1");
            saveProappCommon(tmTmsceneDomain, sortParam);
            }
            // The end date and deposit type are set only here, after the proapp rows exist and
            // just before the save.
            coverPayment(tmTmsceneDomain);
            HtmlJsonReBean htmlJsonReBean = tmTmsceneService.saveTmsceneSc(tmTmsceneDomain);
            // On failure the service's own bean is returned, and the read-back is skipped.
            if (!htmlJsonReBean.isSuccess()) {
                return htmlJsonReBean;
            }
    		Map<String,Object> map=new HashMap<String,Object>();
    		// Reads back by the code assigned above, so the response shows the stored row or rows
    		// with the fields the service filled.
    		map.put("tmsceneCode", tmTmsceneDomain.getTmsceneCode());
    		SupQueryResult<TmTmsceneReDomain> queryResult=tmTmsceneService.queryTmscenePage(map);
    		logger.debug(CODE+".queryTmscenePage"+JsonUtil.buildNormalBinder().toJson(queryResult));
    		
    		return new HtmlJsonReBean(queryResult);

        }
	    logger.error(CODE + ".saveTmsceneForPlat", "param is null");
        return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "参数错误-租户未开通");
    }


    /**
     * 从缓存队列取编号，取不到时生成UUID
     */
    public String getNo(String notype,String tableName,String columnName,String tenantCode) {
		// A blank type defaults to "0". Called as getNo(null, "TmTmscene", "tmTmscene", "S1"), it
		// builds the key "S10TmTmscenetmTmscene".
		if(StringUtils.isBlank(notype)) {
			notype="0";
		}
		// The tenant code is concatenated as is, so a null value contributes the text "null" to
		// the key.
		String key=tenantCode+notype+tableName+columnName;
		// Pops a prepared number stored under the key via DisUtil.spop. When none is returned, a
		// UUID string is generated instead, so a value is always produced.
		String no=DisUtil.spop(key);
		if(StringUtils.isNotBlank(no)) {
			return no;
		}else {
			return createUUIDString();
		}		
	}
    /**
     * 设置到期时间
     * @param tmTmsceneDomain
	*/
	public void coverPayment(TmTmsceneDomain tmTmsceneDomain) {
		// A blank deposit type means a trial: the end date is set 15 days from now and the type
		// becomes "1". With any type set, the end date is the current time.
		if (StringUtils.isBlank(tmTmsceneDomain.getSceneDeposittype())) {
			int days = 15;//天数
			tmTmsceneDomain.setTmsceneEnd(DateUtils.addDays(new Date(), days));
			tmTmsceneDomain.setSceneDeposittype("1");
		} else {
			tmTmsceneDomain.setTmsceneEnd(new Date());
		}
	}
	 /**
     * 查询全部场景中已开通的场景定义分页列表
     * @param request
     * @return
     */
    @RequestMapping(value = "queryScenesPage.json", name = "查询全部场景中已开通的场景定义分页列表")
    @ResponseBody
    public SupQueryResult<TmSceneReDomain> queryScenesPage(HttpServletRequest request) {
        // Same opened-or-not marking as queryScenePage, but over tmSceneService.queryScenesPage.
        Map<String, Object> param = assemMapParam(request);
        if (null != param) {
            param.put("order", true);
            param.put("fuzzy", true);
            param.put("orderStr","SCENE_ORDER asc");
        }
        Map<String,String> mapStr = new HashMap<>();
        logger.info(CODE + ".queryScenePage", param.toString());
        // As in the other two marking endpoints, the service result must be non-null, because
        // getList is called on it directly.
        SupQueryResult<TmSceneReDomain> tmSceneReDomainList = tmSceneService.queryScenesPage(param);
        if(ListUtil.isNotEmpty(tmSceneReDomainList.getList())){
            SupQueryResult<TmTmsceneReDomain> tmsceneReDomainSupQueryResult = this.queryTmscenePageForSc(request,"op");
            if(null != tmsceneReDomainSupQueryResult && ListUtil.isNotEmpty(tmsceneReDomainSupQueryResult.getList())){
                for (TmTmsceneReDomain tmTmsceneReDomain : tmsceneReDomainSupQueryResult.getList()){
                    mapStr.put(tmTmsceneReDomain.getSceneCode(),tmTmsceneReDomain.getSceneCode());
                }
            }
            for (TmSceneReDomain tmSceneReDomain : tmSceneReDomainList.getList()){
                String sceneCode = mapStr.get(tmSceneReDomain.getSceneCode());
                if(StringUtils.isNotBlank(sceneCode)){
                    tmSceneReDomain.setDataStateStr(1);
                }else {
                    tmSceneReDomain.setDataStateStr(0);
                }
            }
        }
        return tmSceneReDomainList;
    }
    
    /**
     * 查询场景标签类型值
     * @param request
     * @return
     */
    @RequestMapping(value = "queryScenetagtypeValues.json", name = "查询全部场景中已开通的场景定义分页列表")
    @ResponseBody
    public Map<String,List<TmScenetagtypeValueReDomain>> queryScenetagtypeValues(HttpServletRequest request) {
    	// Returns the service's map of tag-type values unchanged; the request is not used.
    	Map<String,List<TmScenetagtypeValueReDomain>> map=tmSceneService.queryScenetagtypeValues();
    	return map;
    }
    @RequestMapping(value = "activateHwCode.json", name = "激活授权码")
   	@ResponseBody
   	public HtmlJsonReBean activateHwCode(HttpServletRequest request) {
    	Map<String, Object> param=assemMapParam(request);
		// A missing parameter becomes the text "null" and passes the blank check, so a missing
		// tmsceneId then fails in Integer.valueOf.
		String tmsceneId = String.valueOf(param.get("tmsceneId"));
		String hwActiveCode = String.valueOf(param.get("hwActiveCode"));
		if(StringUtils.isBlank(tmsceneId)|| StringUtils.isBlank(hwActiveCode)){
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE,"必要参数不能为空");
        }
		String ruturnCode=tmTmsceneService.activateHwCode(Integer.valueOf(tmsceneId),hwActiveCode);
        // Only the LICENSE_FAIL result code is treated as failure. Any other returned code,
        // including null, is reported as a successful activation.
        if(ResultCodeEnum.LICENSE_FAIL.getResultCode().equals(ruturnCode)) {
			return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "激活失败");
		}else {
			return new HtmlJsonReBean("success","激活成功");
		}
    }
    
    @RequestMapping(value = "heartbeatHwCode.json", name = "授权码心跳检测")
   	@ResponseBody
   	public HtmlJsonReBean heartbeatHwCode(HttpServletRequest request,String tenantCode) {
    	Map<String, Object> param=assemMapParam(request);
		String tmsceneId = String.valueOf(param.get("tmsceneId"));
		if(StringUtils.isBlank(tmsceneId)|| StringUtils.isBlank(tenantCode)){
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE,"必要参数不能为空");
        }
		// The license key is built by putting the scene id in front of the given tenant code. Id
		// "12" with tenant "abc" gives "12abc".
		tenantCode=tmsceneId+tenantCode;
		String ruturnCode=tmTmsceneService.heartbeatHwCode(Integer.valueOf(tmsceneId),tenantCode);
        // As with activation, only LICENSE_FAIL counts as failure; every other result, including
        // null, reports success.
        if(ResultCodeEnum.LICENSE_FAIL.getResultCode().equals(ruturnCode)) {
			return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "心跳检测失败");
		}else {
			return new HtmlJsonReBean("success","心跳检测成功");
		}
    
    }
}
