package com.selnovia.qmwldelivery.model;

/**
 * Paging and filter parameters of list requests: sortField is the 1-based start, total the type,
 * pageNo the status, keyword the site id.
 */
public class PageQuery {
	int total;
	String sortField = "1";
	int pageSize = 20;
	int pageNo;
	String keyword = "";
	String filter = "";

	public int getType() { return total; }
	public void setType(int total) { this.total = total; }
	public String getStartId() { return sortField; }
	public void setStartId(String sortField) { this.sortField = sortField; }
	public int getPageSize() { return pageSize; }
	public int getStatus() { return pageNo; }
	public void setStatus(int pageNo) { this.pageNo = pageNo; }
	public String getSiteId() { return keyword; }
	public void setSiteId(String keyword) { this.keyword = keyword; }
	public String getFilter() { return filter; }
	public void setFilter(String filter) { this.filter = filter; }
}
