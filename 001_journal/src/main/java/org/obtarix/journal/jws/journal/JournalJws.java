/*
 * Declares remote journal calls: an echo test, lookups by id and of all, active or inactive
 * journals for an account, and insert, update and delete.
 */
package org.obtarix.journal.jws.journal;

import java.rmi.Remote;
import java.rmi.RemoteException;

import org.obtarix.journal.jws.account.Account;

/**
 * Interface for web services use.
 */
public interface JournalJws extends Remote {
	
	String test(String message) throws RemoteException;
	
	Journal findById(Account account, long id) throws RemoteException;
	
	Journal[] findAll(Account account) throws RemoteException;

	Journal[] findActive(Account account) throws RemoteException;

	Journal[] findInActive(Account account) throws RemoteException;
	
	/**
	 * Insert and update take only the journal, with no account argument.
	 */
	Journal insert(Journal journal) throws RemoteException;
	
	Journal update(Journal journal) throws RemoteException;
	
	Boolean delete(Account account, long id) throws RemoteException;
	
}//**end-interface
