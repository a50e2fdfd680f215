package com.yqbsoft.laser.service.tool.util;

import java.util.List;

/**
 * Stand-in for the maker's framework class of the same name (not served by any registry).
 */
public class ListUtil {

	public static boolean isNotEmpty(List<?> list) {
		return null != list && !list.isEmpty();
	}
}
