/*
 * Checks the account service through the AccountData singleton. Registering returns the stored
 * account with an id above 0 and no password, and logging in returns the same id. Registering a
 * taken username, or logging in with a wrong password, returns null rather than throwing. The two
 * helpers here build and register accounts for the other data tests.
 */
package org.obtarix.journal.gui.data;

import static org.junit.Assert.*;

import org.junit.Test;
import org.obtarix.journal.jws.account.Account;

/**
 * The account service, deployed by ./journal.sh test.
 */
public class AccountDataTest {

	public static Account newAccount(String password) {
		Account account = new Account();
		// nanoTime makes each username unique across tests and runs, so no register call here
		// meets the taken-username case by accident.
		account.setUsername("user" + System.nanoTime() + "@example.org");
		account.setPassword(password);
		return account;
	}

	static Account registered() {
		return AccountData.getInstance().register(newAccount("c2VjcmV0"));
	}

	@Test
	public void testEchoes() {
		assertEquals("hello", AccountData.getInstance().test("hello"));
	}

	@Test
	public void registerThenLogin() {
		Account account = newAccount("c2VjcmV0");
		Account registered = AccountData.getInstance().register(account);
		assertTrue(registered.getId() > 0);
		assertEquals(account.getUsername(), registered.getUsername());
		assertNull(registered.getPassword());

		Account loggedIn = AccountData.getInstance().login(account);
		assertEquals(registered.getId(), loggedIn.getId());
		assertNull(loggedIn.getPassword());
	}

	@Test
	public void takenUsernameAndWrongPasswordGiveNull() {
		Account account = newAccount("c2VjcmV0");
		AccountData.getInstance().register(account);
		// The second register of the same username returns null instead of failing with an
		// exception.
		assertNull(AccountData.getInstance().register(account));

		account.setPassword("d3Jvbmc=");
		assertNull(AccountData.getInstance().login(account));
	}
}
