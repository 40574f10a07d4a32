package com.selnovia.qmwldelivery.model;

import java.io.Serializable;

/** A bank, or the bound card: branch = holder name, account = card number; an empty code means none. */
public class Bank implements Serializable {
	private static final long serialVersionUID = 1L;
	String id = "";
	String bankName = "";
	String branch = "";
	String account = "";

	public String getId() { return id; }
	public void setId(String id) { this.id = id; }
	public String getBankCode() { return id; }
	public String getBankName() { return bankName; }
	public void setBankName(String bankName) { this.bankName = bankName; }
	public String getHolderName() { return branch; }
	public void setHolderName(String branch) { this.branch = branch; }
	public String getCardNo() { return account; }
	public void setCardNo(String account) { this.account = account; }
	/** Spinner text. */
	@Override
	public String toString() { return bankName; }
}
