/*
 * The working Model. Journals live in a JournalList, which is updated before journal observers are
 * told of an insert, update or delete. Entry, search, operation, new and edit calls store nothing:
 * they only loop over the matching observer set. Observers are kept per kind in insertion-ordered
 * sets, so each one is notified once, in the order it registered. release notifies the release
 * observers and then ends the JVM.
 */
package org.obtarix.journal.gui.model;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import org.apache.log4j.Logger;
import org.obtarix.journal.jws.account.Account;
import org.obtarix.journal.jws.journal.Journal;
import org.obtarix.journal.jws.journalentry.JournalEntry;

public class ModelForApplication implements Model {

	/**
	 * The logger is named after the runtime class, so a subclass logs under its own name.
	 */
	private Logger log = Logger.getLogger(this.getClass());

	/**
	 * A LinkedHashSet keeps registration order and ignores a second registration of the same
	 * observer. The synchronized wrapper guards add and remove calls that come from other threads.
	 */
	private Set<ReleaseObserver> releaseObservers = Collections
			.synchronizedSet(new LinkedHashSet<ReleaseObserver>());
	private Set<OperationObserver> operationObservers = Collections
			.synchronizedSet(new LinkedHashSet<OperationObserver>());
	private Set<JournalObserver> journalObservers = Collections.synchronizedSet(new LinkedHashSet<JournalObserver>());
	private Set<JournalEntryObserver> journalEntryObservers = Collections
			.synchronizedSet(new LinkedHashSet<JournalEntryObserver>());
	private Set<JournalEntrySearchObserver> journalEntrySearchObservers = Collections
			.synchronizedSet(new LinkedHashSet<JournalEntrySearchObserver>());

	/**
	 * Stays null until setAccount is called, for example after a login.
	 */
	private Account account = null;

	/**
	 * Backs getAllJournals and getActiveJournals and is changed by the journal insert, update and
	 * delete methods.
	 */
	private JournalList journalList = new JournalList();

	public Model performingOperation(String description) {
		for (OperationObserver o : operationObservers) {
			o.performingOperation(description);
		}
		return this;
	}

	/**
	 * Each release observer gets released() first. System.exit(0) then stops the JVM, so this
	 * method never returns normally and released() is an observer's last chance to clean up.
	 */
	public Model release() {
		for (ReleaseObserver r : releaseObservers) {
			r.released();
		}
		System.exit(0);
		return this;
	}

	public Account getAccount() {
		return account;
	}

	public Model setAccount(Account iAmLoggedIn) {
		this.account = iAmLoggedIn;
		return this;
	}

	public List<Journal> getAllJournals() {
		return journalList.all();
	}

	/**
	 * Passes the whole list to JournalList and tells no observer, so views must read the journals
	 * themselves afterwards.
	 */
	public Model setJournals(List<Journal> allJournals) {
		journalList.add(allJournals);
		return this;
	}

	/**
	 * The list is updated before observers run, so an observer that calls getAllJournals inside
	 * insertedJournal already sees j.
	 */
	public Model insertJournal(Journal j) {
		journalList.add(j);
		for (JournalObserver o : journalObservers) {
			o.insertedJournal(j);
		}
		return this;
	}

	public Model updateJournal(Journal j) {
		journalList.update(j);
		for (JournalObserver o : journalObservers) {
			o.updatedJournal(j);
		}
		return this;
	}

	/**
	 * Only a request to observers: nothing is added until insertJournal is called with the
	 * finished journal.
	 */
	public Model newJournal() {
		for (JournalObserver o : journalObservers) {
			o.newJournal();
		}
		return this;
	}

	/**
	 * Changes no state; observers decide how to present editMe for editing.
	 */
	public Model editJournal(Journal editMe) {
		for (JournalObserver o : journalObservers) {
			o.editJournal(editMe);
		}
		return this;

	}
	public Model editJournalEntry(JournalEntry editMe) {
		for (JournalEntryObserver o : journalEntryObservers) {
			o.editJournalEntry(editMe);
		}
		return this;
	}

	/**
	 * Removes from the list first, then tells each journal observer which journal went away.
	 */
	public Model deleteJournal(Journal j) {
		journalList.remove(j);
		for (JournalObserver o : journalObservers) {
			o.deletedJournal(j);
		}
		return this;
	}

	public List<Journal> getActiveJournals() {
		return journalList.active();
	}

	/**
	 * Entries are not stored in this model; the entry is only relayed to each entry observer.
	 */
	public Model insertJournalEntry(JournalEntry je) {
		for (JournalEntryObserver o : journalEntryObservers) {
			o.insertedJournalEntry(je);
		}
		return this;
	}

	public Model updateJournalEntry(JournalEntry je) {
		for (JournalEntryObserver o : journalEntryObservers) {
			o.updatedJournalEntry(je);
		}
		return this;
	}

	public Model newJournalEntry() {
		for (JournalEntryObserver o : journalEntryObservers) {
			o.newJournalEntry();
		}
		return this;
	}

	public Model deleteJournalEntry(JournalEntry j) {
		for (JournalEntryObserver o : journalEntryObservers) {
			o.deletedJournalEntry(j);
		}
		return this;
	}

	/**
	 * Every search observer receives the same list instance, so a change made by one observer is
	 * seen by the observers after it.
	 */
	public Model setJournalEntrySearchResults(List<JournalEntry> searchResults) {
		for (JournalEntrySearchObserver o : journalEntrySearchObservers) {
			o.results(searchResults);
		}
		return this;
	}

	/**
	 * The hash code is read for the log before the add, so a null observer throws
	 * NullPointerException and is never added. Registering the same observer twice leaves one
	 * entry.
	 */
	public Model registerObserver(ReleaseObserver observer) {
		log.info("Register : ReleaseObserver : " + observer.hashCode());
		releaseObservers.add(observer);
		return this;
	}

	public ReleaseObserver removeObserver(ReleaseObserver observer) {
		log.info("Remove : ReleaseObserver : " + observer.hashCode());
		// Removing twice returns the observer the first time and null the second, because the set
		// no longer holds it.
		return releaseObservers.remove(observer) ? observer : null;
	}

	public Model registerObserver(OperationObserver observer) {
		log.info("Register : OperationObserver : " + observer.hashCode());
		operationObservers.add(observer);
		return this;
	}

	public OperationObserver removeObserver(OperationObserver observer) {
		log.info("Remove : OperationObserver : " + observer.hashCode());
		return operationObservers.remove(observer) ? observer : null;
	}

	public Model registerObserver(JournalObserver observer) {
		log.info("Register : JournalObserver : " + observer.hashCode());
		journalObservers.add(observer);
		return this;
	}

	public JournalObserver removeObserver(JournalObserver observer) {
		log.info("Remove : JournalObserver : " + observer.hashCode());
		return journalObservers.remove(observer) ? observer : null;
	}

	public Model registerObserver(JournalEntryObserver observer) {
		log.info("Register : JournalEntryObserver : " + observer.hashCode());
		journalEntryObservers.add(observer);
		return this;
	}

	public JournalEntryObserver removeObserver(JournalEntryObserver observer) {
		log.info("Remove : JournalEntryObserver : " + observer.hashCode());
		return journalEntryObservers.remove(observer) ? observer : null;
	}

	public Model registerObserver(JournalEntrySearchObserver observer) {
		log.info("Register : JournalEntrySearchObserver : " + observer.hashCode());
		journalEntrySearchObservers.add(observer);
		return this;
	}

	public JournalEntrySearchObserver removeObserver(
			JournalEntrySearchObserver observer) {
		log.info("Remove : JournalEntrySearchObserver : " + observer.hashCode());
		return journalEntrySearchObservers.remove(observer) ? observer : null;
	}

}
