package org.obtarix.journal.gui.data;

import org.obtarix.journal.jws.account.Account;

public abstract class AccountData extends DataByAxis {

	private static AccountData instance;

	public static final AccountData getInstance() {
		if(instance == null) {
			instance = new AccountDataByAxis();
		}
		return instance;
	}

	/**
	 * Test to make sure the registration and login functions
	 * thru the axis2 client to the axis2 server services
	 */
	public abstract String test(String message);
	
	/**
	 * registers a new account
	 */
	public abstract Account register(Account account);
	
	/**
	 * logs in a registered account
	 */
	public abstract Account login(Account account);
	
}
