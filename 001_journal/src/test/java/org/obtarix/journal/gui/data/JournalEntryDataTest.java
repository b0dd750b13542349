/*
 * Checks the journal entry service through the JournalEntryData singleton, using the account and
 * journal test helpers to make a fresh account and journals for each test. Entries are told apart
 * by subject: subjects joins a result into one string, so both its content and its order are
 * compared at once. search takes the account id, a keyword, an array of journal ids, a first day
 * and a last day, and a null argument leaves that filter off. The ownership test expects the
 * caller to be the account last registered or logged in.
 */
package org.obtarix.journal.gui.data;

import static org.junit.Assert.*;

import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;

import org.junit.Test;
import org.obtarix.journal.jws.account.Account;
import org.obtarix.journal.jws.journal.Journal;
import org.obtarix.journal.jws.journalentry.JournalEntry;

/**
 * The journal entry service, deployed by ./journal.sh test.
 */
public class JournalEntryDataTest {

	/**
	 * Sets createdOn to now and the day from the day of month, and returns the stored copy with
	 * its id.
	 */
	public static JournalEntry insert(Account account, Journal journal, int dayOfMonth, String subject, String entry) {
		JournalEntry journalEntry = new JournalEntry();
		journalEntry.setAccount(account);
		journalEntry.setJournal(journal);
		journalEntry.setCreatedOn(Calendar.getInstance());
		journalEntry.setDay(day(dayOfMonth));
		journalEntry.setSubject(subject);
		journalEntry.setEntry(entry);
		return JournalEntryData.getInstance().insert(journalEntry);
	}

	/**
	 * Every entry shares one year and month, so the day of month alone orders the entries and
	 * decides the day bounds.
	 */
	private static Calendar day(int dayOfMonth) {
		return new GregorianCalendar(2026, Calendar.MARCH, dayOfMonth);
	}

	/**
	 * For Plain then Meeting this gives "Plain;Meeting;", and for an empty list it gives "".
	 */
	private static String subjects(List<JournalEntry> entries) {
		StringBuilder subjects = new StringBuilder();
		for (JournalEntry entry : entries) {
			subjects.append(entry.getSubject()).append(';');
		}
		return subjects.toString();
	}

	@Test
	public void insertUpdateDelete() {
		Account account = AccountDataTest.registered();
		Journal journal = JournalDataTest.insert(account, "Diary", true);
		JournalEntry inserted = insert(account, journal, 1, "First", "text");
		assertTrue(inserted.getId() > 0);

		inserted.setSubject("Changed");
		JournalEntry updated = JournalEntryData.getInstance().update(inserted);
		assertEquals("Changed", updated.getSubject());
		// The updated entry comes back with its day and its journal filled in, so a change of
		// subject alone keeps day 1 and the journal name Diary.
		assertEquals(1, updated.getDay().get(Calendar.DAY_OF_MONTH));
		assertEquals("Diary", updated.getJournal().getName());

		assertTrue(JournalEntryData.getInstance().delete(account.getId(), inserted.getId()));
		// With every filter null the search returns all of the account's entries, and after the
		// only one is deleted that is none.
		assertEquals("", subjects(JournalEntryData.getInstance().search(account.getId(), null, null, null, null)));
	}

	@Test
	public void searchByKeywordJournalsAndDays() {
		Account account = AccountDataTest.registered();
		Journal diary = JournalDataTest.insert(account, "Diary", true);
		Journal work = JournalDataTest.insert(account, "Work", true);
		insert(account, diary, 1, "Percent", "a 100% sure thing");
		insert(account, diary, 2, "Plain", "a 100 sure thing");
		insert(account, work, 3, "Meeting", "notes");
		JournalEntryData data = JournalEntryData.getInstance();
		long id = account.getId();

		// "0% S" finds "100% sure" in Percent but not "100 sure" in Plain, so the % is matched as
		// a plain character, and "S" against "s" shows that case is ignored.
		assertEquals("Percent;", subjects(data.search(id, "0% S", null, null, null)));
		// "meet" only matches the subject Meeting, since that entry's text is "notes".
		assertEquals("Meeting;", subjects(data.search(id, "meet", null, null, null)));
		assertEquals("Meeting;", subjects(data.search(id, null, new long[] { work.getId() }, null, null)));
		assertEquals(3, data.search(id, null, new long[] { work.getId(), diary.getId() }, null, null).size());
		// Both bounds are inclusive: day 2 gives Plain and day 3 gives Meeting, and they come back
		// in day order.
		assertEquals("Plain;Meeting;", subjects(data.search(id, null, null, day(2), day(3))));
		// With only a last day, day 1 and earlier, just Percent is returned.
		assertEquals("Percent;", subjects(data.search(id, null, null, null, day(1))));
	}

	@Test
	public void anotherAccountCannotReadChangeOrDeleteTheEntries() {
		Account credentials = AccountDataTest.newAccount("c2VjcmV0");
		Account owner = AccountData.getInstance().register(credentials);
		Journal journal = JournalDataTest.insert(owner, "Diary", true);
		JournalEntry entry = insert(owner, journal, 1, "Mine", "text");
		Account other = AccountDataTest.registered();
		JournalEntryData data = JournalEntryData.getInstance();
		String notTheCaller = "The account id " + owner.getId() + " is not the account of the caller.";

		JournalDataTest.assertRefused(notTheCaller, () -> data.search(owner.getId(), null, null, null, null));
		JournalDataTest.assertRefused(notTheCaller, () -> data.delete(owner.getId(), entry.getId()));
		// Inserting into owner's journal as other is refused as the journal not being found, not
		// as an ownership error.
		JournalDataTest.assertRefused("The journal " + journal.getId() + " of the journal entry was not found.", () -> insert(other, journal, 2, "Theirs", "text"));
		Journal otherJournal = JournalDataTest.insert(other, "Other", true);
		entry.setAccount(other);
		entry.setJournal(otherJournal);
		JournalDataTest.assertRefused("The updated journal entry was not found.", () -> data.update(entry));

		// Back as owner, the entry is found unchanged under its subject Mine, so the refused
		// update changed nothing.
		AccountData.getInstance().login(credentials);
		assertEquals("Mine;", subjects(data.search(owner.getId(), null, null, null, null)));
	}
}
