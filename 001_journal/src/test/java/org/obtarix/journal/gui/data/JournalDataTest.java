/*
 * Checks the journal service through the JournalData singleton, and through a JournalJws port for
 * the active and inactive queries. Each test registers a fresh account, so counts such as the
 * findAll size only see that test's journals. Refusals arrive as RuntimeException carrying the
 * server's text, which assertRefused compares exactly. The ownership test expects the caller to be
 * the account last registered or logged in through AccountData.
 */
package org.obtarix.journal.gui.data;

import static org.junit.Assert.*;

import java.util.Calendar;
import java.util.List;

import org.junit.Test;
import org.obtarix.journal.jws.account.Account;
import org.obtarix.journal.jws.journal.Journal;
import org.obtarix.journal.jws.journal.JournalJws;
import org.obtarix.journal.jws.journal.JournalJwsServiceLocator;

/**
 * The journal service, deployed by ./journal.sh test.
 */
public class JournalDataTest {

	/**
	 * Stamps createdOn with the current time and returns the server's copy, whose id the later
	 * finds and deletes use.
	 */
	public static Journal insert(Account account, String name, boolean isActive) {
		Journal journal = new Journal();
		journal.setAccount(account);
		journal.setName(name);
		journal.setIsActive(isActive);
		journal.setCreatedOn(Calendar.getInstance());
		return JournalData.getInstance().insert(journal);
	}

	@Test
	public void insertUpdateFindAndDelete() throws Exception {
		Account account = AccountDataTest.registered();
		JournalData data = JournalData.getInstance();
		Journal work = insert(account, "Work", true);
		Journal old = insert(account, "Old", true);
		assertTrue(work.getId() > 0);

		old.setName("Older");
		old.setIsActive(false);
		data.update(old);
		Journal found = data.find(account, old.getId());
		assertEquals("Older", found.getName());
		assertFalse(found.getIsActive());

		assertEquals(2, data.findAll(account).size());
		// The port comes from the address DataByAxis gives for JournalJws; with Work active and
		// Older inactive, each query returns exactly one name.
		JournalJws port = new JournalJwsServiceLocator().getJournalJwsPort(DataByAxis.getPortAddress("JournalJws"));
		assertArrayEquals(new Object[] { "Work" }, names(port.findActive(account)));
		assertArrayEquals(new Object[] { "Older" }, names(port.findInActive(account)));

		// After the delete, find returns null instead of throwing, and only Older is left.
		assertTrue(data.delete(account, work.getId()));
		assertNull(data.find(account, work.getId()));
		List<Journal> left = data.findAll(account);
		assertEquals(1, left.size());
		assertEquals(old.getId(), left.get(0).getId());
	}

	private static Object[] names(Journal[] journals) {
		Object[] names = new Object[journals.length];
		for (int i = 0; i < journals.length; i++) {
			names[i] = journals[i].getName();
		}
		return names;
	}

	@Test
	public void badIdFailsWithTheServersMessage() {
		Account account = AccountDataTest.registered();
		try {
			// Id 0 fails the server's rule that ids be greater than 0, and that rule's message is
			// the exception's message.
			JournalData.getInstance().find(account, 0);
			fail("expected a failure");
		} catch (RuntimeException e) {
			assertEquals("The journal id 0 must be greater than 0.", e.getMessage());
		}
	}

	/**
	 * fail throws AssertionError, which is not a RuntimeException, so a call that returns normally
	 * is not caught below and fails the test.
	 */
	static void assertRefused(String message, Runnable call) {
		try {
			call.run();
			fail("expected a refusal: " + message);
		} catch (RuntimeException e) {
			assertEquals(message, e.getMessage());
		}
	}

	@Test
	public void anotherAccountCannotReadChangeOrDeleteTheJournals() {
		Account credentials = AccountDataTest.newAccount("c2VjcmV0");
		Account owner = AccountData.getInstance().register(credentials);
		Journal journal = insert(owner, "Mine", true);
		// Other is registered last, so every call below on owner's data is refused with owner's id
		// in the message.
		Account other = AccountDataTest.registered();
		JournalData data = JournalData.getInstance();
		String notTheCaller = "The account id " + owner.getId() + " is not the account of the caller.";

		assertRefused(notTheCaller, () -> data.findAll(owner));
		assertRefused(notTheCaller, () -> data.find(owner, journal.getId()));
		assertRefused(notTheCaller, () -> data.delete(owner, journal.getId()));
		assertRefused(notTheCaller, () -> insert(owner, "Theirs", true));
		// With the account switched to other, update is refused as not found rather than with the
		// ownership message.
		journal.setAccount(other);
		journal.setName("Taken");
		assertRefused("The updated journal was not found.", () -> data.update(journal));

		// Logging in again as owner makes it the caller; the name is still Mine and the count
		// still 1, so none of the refused calls took effect.
		AccountData.getInstance().login(credentials);
		assertEquals("Mine", data.find(owner, journal.getId()).getName());
		assertEquals(1, data.findAll(owner).size());
	}
}
