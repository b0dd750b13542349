package org.obtarix.journal.gui.model;

import java.util.List;

import org.obtarix.journal.jws.journalentry.JournalEntry;

/**
 * This interfaces is supplied to the Model.
 * Whenever a list of JournalEntry objects arrives based on a search criteria
 * the JournalEntrySearchObserver will be notified of the event.
 * 
 * @see Model
 * 
 * @see Model#registerObserver(JournalEntrySearchObserver)
 * @see Model#removeObserver(JournalEntrySearchObserver)
 * @see Model#setJournalEntrySearchResults(List searchResults)
 */
public interface JournalEntrySearchObserver {
	/**
	 * A list of JournalEntry objects resulting from a search criteria
	 */
	public void results(List<JournalEntry> searchResults);
}
