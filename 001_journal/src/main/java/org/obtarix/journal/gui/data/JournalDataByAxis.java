/*
 * Carries out the journal operations by calling the JournalJws web service through Axis. Each
 * method fetches the shared port and forwards its arguments unchanged. A remote or lookup failure
 * is turned into the logged RuntimeException that failed builds.
 */
package org.obtarix.journal.gui.data;

import java.rmi.RemoteException;
import java.util.List;

import javax.xml.rpc.ServiceException;

import org.obtarix.journal.jws.account.Account;
import org.obtarix.journal.jws.journal.Journal;
import org.obtarix.journal.jws.journal.JournalJws;
import org.obtarix.journal.jws.journal.JournalJwsServiceLocator;

public class JournalDataByAxis extends JournalData {

	private JournalJws port;

	/**
	 * The port is looked up on first use and kept, so the services' address setting is read only
	 * while the port is still missing. A failed lookup leaves the field null, and the next call
	 * tries again.
	 */
	private JournalJws getPort() throws ServiceException {
		if (port == null) {
			port = new JournalJwsServiceLocator().getJournalJwsPort(getPortAddress("JournalJws"));
		}
		return port;
	}//**end-method

	@Override
	public List<Journal> findAll(Account account) {
		try {
			return list(getPort().findAll(account));
		} catch (RemoteException | ServiceException e) {
			throw failed(e);
		}
	}//**end-method

	@Override
	public Journal find(Account account, long journalId) {
		try {
			return getPort().findById(account, journalId);
		} catch (RemoteException | ServiceException e) {
			throw failed(e);
		}
	}//**end-method

	@Override
	public Journal insert(Journal journal) {
		try {
			return getPort().insert(journal);
		} catch (RemoteException | ServiceException e) {
			throw failed(e);
		}
	}//**end-method

	@Override
	public Journal update(Journal journal) {
		try {
			return getPort().update(journal);
		} catch (RemoteException | ServiceException e) {
			throw failed(e);
		}
	}//**end-method

	@Override
	public Boolean delete(Account account, long journalId) {
		try {
			return getPort().delete(account, journalId);
		} catch (RemoteException | ServiceException e) {
			throw failed(e);
		}
	}//**end-method

}//**end-class
