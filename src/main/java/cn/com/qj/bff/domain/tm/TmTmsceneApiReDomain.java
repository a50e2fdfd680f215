package cn.com.qj.bff.domain.tm;

/**
 * 租户选择场景Api
 */
public class TmTmsceneApiReDomain extends TmTmsceneApiDomain {

}
