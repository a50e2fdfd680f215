package com.yqbsoft.laser.service.esb.core.cache.dis;

import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for the maker's distributed cache (not served by any registry): sets kept in memory by key.
 */
public class DisUtil {

	private static final Map<String, Set<String>> SETS = new ConcurrentHashMap<String, Set<String>>();

	/** pops one member of the set under that key; null when there is none */
	public static String spop(String key) {
		Set<String> set = SETS.get(key);
		if (null == set) {
			return null;
		}
		synchronized (set) {
			Iterator<String> iterator = set.iterator();
			if (!iterator.hasNext()) {
				return null;
			}
			String member = iterator.next();
			iterator.remove();
			return member;
		}
	}
}
