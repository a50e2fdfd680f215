package com.yqbsoft.laser.service.tool.util;

import java.text.ParseException;
import java.util.Date;

/**
 * Stand-in for the maker's framework class of the same name (not served by any registry), on commons-lang3.
 */
public class DateUtil {

	/** the text as a date of that pattern; null when it is not one */
	public static Date getDateToString(String text, String pattern) {
		try {
			return org.apache.commons.lang3.time.DateUtils.parseDateStrictly(text, pattern);
		} catch (ParseException | IllegalArgumentException e) {
			return null;
		}
	}

	/** true when a is later than b */
	public static boolean checkMax(Date a, Date b) {
		return a.after(b);
	}
}
