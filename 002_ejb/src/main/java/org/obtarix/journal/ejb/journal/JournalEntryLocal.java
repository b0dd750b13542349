/*
 * Declares the local EJB contract for saving, deleting and querying journal entries. Each read and
 * delete takes an account id, and every call may fail with a DomainException.
 */
package org.obtarix.journal.ejb.journal;

import java.util.Date;
import java.util.List;

import javax.ejb.Local;

import org.obtarix.journal.ejb.lang.DomainException;

@Local
public interface JournalEntryLocal {

	JournalEntry insert(JournalEntry journalEntry) throws DomainException;

	JournalEntry update(JournalEntry journalEntry) throws DomainException;

	Boolean delete(long accountId, long journalEntryId) throws DomainException;

	JournalEntry findById(long accountId, long id) throws DomainException;

	List<JournalEntry> findByJournal(long accountId, long journalId) throws DomainException;

	/**
	 * Filters entries by keyword, a list of journal ids and a date range whose ends are inclusive.
	 */
	List<JournalEntry> search(long accountId, String keyword, List<Long> journalIds, Date minInclusive, Date maxInclusive) throws DomainException;
}
