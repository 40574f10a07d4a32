package com.selnovia.qmwldelivery.model;

/** Paging and filter parameters of list requests: sortField is the 1-based start, total the type. */
public class PageQuery {
	int total;
	String sortField = "1";
	int pageSize = 20;
	int pageNo;
	String keyword = "";
	String filter = "";

	public int getTotal() { return total; }
	public void setTotal(int total) { this.total = total; }
	public String getSortField() { return sortField; }
	public void setSortField(String sortField) { this.sortField = sortField; }
	public int getPageSize() { return pageSize; }
	public int getPageNo() { return pageNo; }
	public void setPageNo(int pageNo) { this.pageNo = pageNo; }
	public String getKeyword() { return keyword; }
	public void setKeyword(String keyword) { this.keyword = keyword; }
	public String getFilter() { return filter; }
	public void setFilter(String filter) { this.filter = filter; }
}
