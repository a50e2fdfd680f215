package com.yqbsoft.laser.service.suppercore.transformer;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the maker's framework class of the same name (not served by any registry):
 * one page of a query, its rows and the count of all matches.
 */
public class SupQueryResult<T> {

	private List<T> list = new ArrayList<T>();
	private long total;

	public List<T> getList() {
		return list;
	}

	public void setList(List<T> list) {
		this.list = list;
	}

	public long getTotal() {
		return total;
	}

	public void setTotal(long total) {
		this.total = total;
	}
}
