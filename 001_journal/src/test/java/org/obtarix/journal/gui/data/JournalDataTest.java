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
 * S2, against the services deployed by ./journal.sh test.
 */
public class JournalDataTest {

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
		JournalJws port = new JournalJwsServiceLocator().getJournalJwsPort(DataByAxis.getPortAddress("JournalJws"));
		assertArrayEquals(new Object[] { "Work" }, names(port.findActive(account)));
		assertArrayEquals(new Object[] { "Older" }, names(port.findInActive(account)));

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
			JournalData.getInstance().find(account, 0);
			fail("expected a failure");
		} catch (RuntimeException e) {
			assertEquals("The journal id 0 must be greater than 0.", e.getMessage());
		}
	}
}
