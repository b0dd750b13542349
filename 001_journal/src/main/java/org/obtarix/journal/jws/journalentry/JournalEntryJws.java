package org.obtarix.journal.jws.journalentry;

import java.rmi.Remote;
import java.rmi.RemoteException;
import java.util.Calendar;

/**
 * Interface for web services use.
 */
public interface JournalEntryJws extends Remote {
	
	String test(String message) throws RemoteException;
	
	JournalEntry findById(long journalId, long id) throws RemoteException;

	JournalEntry[] findByJournal(long journalId, long jounralEntryId) throws RemoteException;
	
	JournalEntry insert(JournalEntry journalEntry) throws RemoteException;
	
	JournalEntry update(JournalEntry journalEntry) throws RemoteException;
	
	Boolean delete(long journalId, long id) throws RemoteException;
	
	JournalEntry[] search(long journalId, String searchText, long[] searchIds, Calendar from, Calendar to) throws RemoteException;
	
}//**end-interface
