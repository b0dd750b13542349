/*
 * Declares the remote journal-entry operations: lookup, insert, update, delete and search. Each
 * extends Remote and declares RemoteException, as RMI requires, and the lookups and deletes take
 * an account id alongside the target id.
 */
package org.obtarix.journal.jws.journalentry;

import java.rmi.Remote;
import java.rmi.RemoteException;
import java.util.Calendar;

/**
 * Interface for web services use.
 */
public interface JournalEntryJws extends Remote {
	
	String test(String message) throws RemoteException;
	
	JournalEntry findById(long accountId, long id) throws RemoteException;

	JournalEntry[] findByJournal(long accountId, long journalId) throws RemoteException;
	
	JournalEntry insert(JournalEntry journalEntry) throws RemoteException;
	
	JournalEntry update(JournalEntry journalEntry) throws RemoteException;
	
	Boolean delete(long accountId, long id) throws RemoteException;
	
	/**
	 * Takes the text, journal ids and a from/to Calendar pair, and returns matches as an array.
	 */
	JournalEntry[] search(long accountId, String searchText, long[] journalIds, Calendar from, Calendar to) throws RemoteException;
	
}//**end-interface
