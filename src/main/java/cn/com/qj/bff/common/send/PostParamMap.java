/*
 * A HashMap of request parameters that also carries the gateway interface code it is meant for.
 * Values go in as given, or as JSON text through putParamToJson.
 */
package cn.com.qj.bff.common.send;

import com.yqbsoft.laser.service.tool.util.JsonUtil;

import java.util.HashMap;

/**
 * 发往平台网关的参数，带接口编码
 */
public class PostParamMap<K, V> extends HashMap<K, V> {

	private static final long serialVersionUID = 1L;

	private final String apiCode;

	public PostParamMap(String apiCode) {
		this.apiCode = apiCode;
	}

	public String getApiCode() {
		return apiCode;
	}

	public void putParam(K key, V value) {
		put(key, value);
	}

	@SuppressWarnings("unchecked")
	public void putParamToJson(K key, Object value) {
		// The value is turned into JSON text and cast unchecked to V. This only holds when V
		// accepts a String, as with the PostParamMap<String, Object> the services build.
		put(key, (V) JsonUtil.buildNonDefaultBinder().toJson(value));
	}
}
