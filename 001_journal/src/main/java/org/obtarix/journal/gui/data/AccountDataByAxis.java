/*
 * Calls the account service through one Axis port that is made lazily. Register and login pass the
 * answer to loggedIn. When that answer is an account, loggedIn stores the credentials that were
 * sent in JwsBindingStub's static fields, so later calls by any stub carry them. Remote and
 * service failures leave through failed as runtime exceptions.
 */
package org.obtarix.journal.gui.data;

import java.rmi.RemoteException;

import javax.xml.rpc.ServiceException;

import org.obtarix.journal.jws.JwsBindingStub;
import org.obtarix.journal.jws.account.Account;
import org.obtarix.journal.jws.account.AccountJws;
import org.obtarix.journal.jws.account.AccountJwsServiceLocator;

public class AccountDataByAxis extends AccountData {

	private AccountJws port;

	/**
	 * Made on first use and kept for every later call.
	 */
	private AccountJws getPort() throws ServiceException {
		if (port == null) {
			port = new AccountJwsServiceLocator().getAccountJwsPort(getPortAddress("AccountJws"));
		}
		return port;
	}//**end-method

	/**
	 * The service's answer; when it is an account, the calls that follow carry the credentials that it was given for.
	 */
	private static Account loggedIn(Account credentials, Account answer) {
		if (answer != null) {
			// Uses the sent username and password, not the answer's, since the non-null answer
			// shows the service accepted them.
			JwsBindingStub.setCredentials(credentials.getUsername(), credentials.getPassword());
		}
		return answer;
	}//**end-method

	@Override
	public String test(String message) {
		try {
			return getPort().test(message);
		} catch (RemoteException | ServiceException e) {
			throw failed(e);
		}
	}//**end-method

	@Override
	public Account register(Account account) {
		try {
			return loggedIn(account, getPort().register(account));
		} catch (RemoteException | ServiceException e) {
			throw failed(e);
		}
	}//**end-method

	@Override
	public Account login(Account account) {
		try {
			return loggedIn(account, getPort().login(account.getUsername(), account.getPassword()));
		} catch (RemoteException | ServiceException e) {
			throw failed(e);
		}
	}//**end-method

}//**end-class
