package cn.com.qj.bff.domain.tm;

/**
 * 场景角色的应用
 */
public class TmSceneProappReDomain extends TmSceneProappDomain {

}
