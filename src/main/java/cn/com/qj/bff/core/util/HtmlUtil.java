/*
 * Flattens servlet request parameters into a single-valued map for service calls.
 */
package cn.com.qj.bff.core.util;

import java.util.HashMap;
import java.util.Map;

public class HtmlUtil {

	/**
	 * 请求参数转为Map，每个参数取第一个值；无参数时返回null
	 */
	public static Map<String, Object> tranMap(Map<String, String[]> parameterMap) {
		if (null == parameterMap || parameterMap.isEmpty()) {
			return null;
		}
		Map<String, Object> map = new HashMap<String, Object>();
		for (Map.Entry<String, String[]> entry : parameterMap.entrySet()) {
			String[] values = entry.getValue();
			// A key whose value array is null or empty is kept and mapped to null. Values after
			// the first are dropped.
			map.put(entry.getKey(), null == values || values.length == 0 ? null : values[0]);
		}
		return map;
	}
}
