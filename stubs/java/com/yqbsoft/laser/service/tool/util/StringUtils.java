package com.yqbsoft.laser.service.tool.util;

/**
 * Stand-in for the maker's framework class of the same name (not served by any registry), on commons-lang3.
 * Callers test String.valueOf(map.get(key)) with isBlank, so the text "null" counts as blank.
 */
public class StringUtils {

	public static boolean isBlank(Object value) {
		return null == value || org.apache.commons.lang3.StringUtils.isBlank(value.toString()) || "null".equals(value.toString());
	}

	public static boolean isNotBlank(Object value) {
		return !isBlank(value);
	}

	public static boolean isEmpty(String value) {
		return org.apache.commons.lang3.StringUtils.isEmpty(value);
	}

	public static boolean equals(String a, String b) {
		return org.apache.commons.lang3.StringUtils.equals(a, b);
	}
}
