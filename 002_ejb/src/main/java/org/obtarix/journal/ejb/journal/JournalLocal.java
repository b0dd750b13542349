/*
 * Declares the local EJB contract for saving, listing, finding and deleting journals. Reads and
 * deletes are scoped by account id.
 */
package org.obtarix.journal.ejb.journal;

import java.util.List;

import javax.ejb.Local;

import org.obtarix.journal.ejb.lang.DomainException;

@Local
public interface JournalLocal {

	Journal insert(Journal journal) throws DomainException;

	Journal update(Journal journal) throws DomainException;

	List<Journal> findByAccount(long accountId, Boolean isActive) throws DomainException;

	Journal findById(long accountId, long id) throws DomainException;

	Boolean delete(long accountId, long journalId) throws DomainException;
}
