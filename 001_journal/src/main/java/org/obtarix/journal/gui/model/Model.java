/*
 * Contract for the GUI's shared state: the logged-in account and the journal list. Changes and
 * requests for journals, entries, search results, running operations and exit are passed on to
 * registered observers. Mutators return the model so that calls can be chained. Each observer kind
 * has its own overload pair for registering and removing.
 */
package org.obtarix.journal.gui.model;

import java.util.List;

import org.obtarix.journal.jws.account.Account;
import org.obtarix.journal.jws.journal.Journal;
import org.obtarix.journal.jws.journalentry.JournalEntry;

public interface Model {

	/**
	 * Tell the application to exit
	 * 
	 * @return this Model
	 */
	public Model release();

	/**
	 * Reports a running task as a text description, so observers can show progress.
	 */
	public Model performingOperation(String description);

	public Model setAccount(Account iAmLoggedIn);

	public Account getAccount();

	public List<Journal> getAllJournals();

	public List<Journal> getActiveJournals();

	public Model setJournals(List<Journal> allJournals);

	public Model insertJournal(Journal j);

	public Model updateJournal(Journal j);

	/**
	 * Takes no journal: it asks observers to start creating one rather than storing anything.
	 */
	public Model newJournal();

	public Model editJournal(Journal editMe);

	public Model deleteJournal(Journal j);
	

	public Model insertJournalEntry(JournalEntry je);

	public Model updateJournalEntry(JournalEntry je);

	public Model newJournalEntry();

	public Model deleteJournalEntry(JournalEntry j);

	/**
	 * Hands a finished search's matching entries to the search observers.
	 */
	public Model setJournalEntrySearchResults(List<JournalEntry> searchResults);

	
	public Model registerObserver(ReleaseObserver observer);

	/**
	 * Returns the observer that was removed, or null if nothing was removed.
	 */
	public ReleaseObserver removeObserver(ReleaseObserver observer);

	public Model registerObserver(OperationObserver observer);

	public OperationObserver removeObserver(OperationObserver observer);

	public Model registerObserver(JournalObserver observer);

	public JournalObserver removeObserver(JournalObserver observer);

	public Model editJournalEntry(JournalEntry editMe);

	public Model registerObserver(JournalEntryObserver observer);

	public JournalEntryObserver removeObserver(JournalEntryObserver observer);

	

	public Model registerObserver(JournalEntrySearchObserver observer);

	public JournalEntrySearchObserver removeObserver(JournalEntrySearchObserver observer);

}
