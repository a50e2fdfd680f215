package com.yqbsoft.laser.service.tool.util;

import java.util.Date;

/**
 * Stand-in for the maker's framework class of the same name (not served by any registry), on commons-lang3.
 */
public class DateUtils {

	public static Date addDays(Date date, int days) {
		return org.apache.commons.lang3.time.DateUtils.addDays(date, days);
	}

	public static Date getDateToString(String text, String pattern) {
		return DateUtil.getDateToString(text, pattern);
	}
}
