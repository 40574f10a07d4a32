/*
 * Holds one wallet account as strings that start empty, a withdrawal status int that starts at 0,
 * and a nested Bank created with the object. The amounts stay as text, so any arithmetic on them
 * needs the caller to parse them first.
 */
package com.selnovia.qmwldelivery.model;

import java.io.Serializable;

/** Wallet account: region = balance, account = total income, branch = withdrawable, count = withdrawal status, address = des. */
public class Transfer implements Serializable {
	private static final long serialVersionUID = 1L;
	String region = "";
	String withdrawn = "";
	String account = "";
	String branch = "";
	String address = "";
	int count;
	/**
	 * Serializing a Transfer succeeds only if the Bank held here is serializable; setBank may
	 * replace it with another instance or null.
	 */
	Bank bank = new Bank();

	public String getRegion() { return region; }
	public void setRegion(String region) { this.region = region; }
	public String getWithdrawn() { return withdrawn; }
	public void setWithdrawn(String withdrawn) { this.withdrawn = withdrawn; }
	public String getTotalIncome() { return account; }
	public void setTotalIncome(String account) { this.account = account; }
	public String getWithdrawable() { return branch; }
	public void setWithdrawable(String branch) { this.branch = branch; }
	public void setDescription(String address) { this.address = address; }
	public int getWithdrawStatus() { return count; }
	public void setWithdrawStatus(int count) { this.count = count; }
	public Bank getBank() { return bank; }
	public void setBank(Bank bank) { this.bank = bank; }
}
