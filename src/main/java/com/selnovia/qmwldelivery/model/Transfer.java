package com.selnovia.qmwldelivery.model;

import java.io.Serializable;

/** Wallet account: region = balance, account = total income, branch = withdrawable, count = withdrawal status. */
public class Transfer implements Serializable {
	private static final long serialVersionUID = 1L;
	String region = "";
	String withdrawn = "";
	String account = "";
	String branch = "";
	String address = "";
	int count;
	Bank bank = new Bank();

	public String getRegion() { return region; }
	public void setRegion(String region) { this.region = region; }
	public String getWithdrawn() { return withdrawn; }
	public void setWithdrawn(String withdrawn) { this.withdrawn = withdrawn; }
	public String getAccount() { return account; }
	public void setAccount(String account) { this.account = account; }
	public String getBranch() { return branch; }
	public void setBranch(String branch) { this.branch = branch; }
	public void setAddress(String address) { this.address = address; }
	public int getCount() { return count; }
	public void setCount(int count) { this.count = count; }
	public Bank getBank() { return bank; }
	public void setBank(Bank bank) { this.bank = bank; }
}
