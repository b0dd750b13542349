package org.obtarix.journal.gui.data;

import java.util.Calendar;
import java.util.List;

import org.obtarix.journal.jws.journalentry.JournalEntry;

public abstract class JournalEntryData extends DataByAxis {

	private static JournalEntryData instance;

	public static final JournalEntryData getInstance() {
		if(instance == null) {
			instance = new JournalEntryDataByAxis();
		}
		return instance;
	}

	/**
	 * inserts a new journal entry
	 */
	public abstract JournalEntry insert(JournalEntry journalEntry);

	/**
	 * updates a journal entry
	 */
	public abstract JournalEntry update(JournalEntry journalEntry);

	/**
	 * deletes the journal entry of an account with the id
	 */
	public abstract Boolean delete(long accountId, long journalEntryId);

	/**
	 * the journal entries of an account whose subject or text holds the keyword, in the journals,
	 * on a day between the two, inclusive; each criterion left null or empty is not applied
	 */
	public abstract List<JournalEntry> search(long accountId, String keyword, long[] journalIds, Calendar minInclusive, Calendar maxInclusive);

}
