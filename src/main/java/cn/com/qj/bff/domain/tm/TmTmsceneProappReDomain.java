package cn.com.qj.bff.domain.tm;

/**
 * 租户选择场景的应用
 */
public class TmTmsceneProappReDomain extends TmTmsceneProappDomain {

}
