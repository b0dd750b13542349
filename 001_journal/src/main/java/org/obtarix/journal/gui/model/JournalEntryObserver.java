/*
 * Callbacks for journal entry changes: insert, update and delete, plus requests to start a new
 * entry or edit one.
 */
package org.obtarix.journal.gui.model;

import org.obtarix.journal.jws.journalentry.JournalEntry;

public interface JournalEntryObserver {
	public void insertedJournalEntry(JournalEntry insertMe);
	public void updatedJournalEntry(JournalEntry updateMe);
	public void deletedJournalEntry(JournalEntry deleteMe);
	public void newJournalEntry();
	public void editJournalEntry(JournalEntry editMe);
}
