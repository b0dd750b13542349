package org.obtarix.journal.gui.data;

import java.rmi.RemoteException;

import javax.xml.rpc.ServiceException;

import org.obtarix.journal.jws.account.Account;
import org.obtarix.journal.jws.account.AccountJws;
import org.obtarix.journal.jws.account.AccountJwsServiceLocator;

public class AccountDataByAxis extends AccountData {

	private AccountJws port;

	private AccountJws getPort() throws ServiceException {
		if (port == null) {
			port = new AccountJwsServiceLocator().getAccountJwsPort(getPortAddress("AccountJws"));
		}
		return port;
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
			return getPort().register(account);
		} catch (RemoteException | ServiceException e) {
			throw failed(e);
		}
	}//**end-method

	@Override
	public Account login(Account account) {
		try {
			return getPort().login(account.getUsername(), account.getPassword());
		} catch (RemoteException | ServiceException e) {
			throw failed(e);
		}
	}//**end-method

}//**end-class
