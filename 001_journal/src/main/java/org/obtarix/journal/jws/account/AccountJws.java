/*
 * Declares the remote account calls of the web service: an echo test, login by username and
 * password hash, and registration.
 */
package org.obtarix.journal.jws.account;

import java.rmi.Remote;
import java.rmi.RemoteException;

/**
 * Interface for web services use.
 */
public interface AccountJws extends Remote {
	
	String test(String message) throws RemoteException;
	
	Account login(String username, String passwordHash) throws RemoteException;

	Account register(Account account) throws RemoteException;
	
}//**end-interface
