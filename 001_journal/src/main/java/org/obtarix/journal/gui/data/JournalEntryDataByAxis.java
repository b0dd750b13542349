/*
 * Carries out the journal-entry operations over the JournalEntryJws web service through Axis. Each
 * call's arguments go unchanged to one lazily found port, and a RemoteException or
 * ServiceException is rethrown as the logged RuntimeException from failed.
 */
package org.obtarix.journal.gui.data;

import java.rmi.RemoteException;
import java.util.Calendar;
import java.util.List;

import javax.xml.rpc.ServiceException;

import org.obtarix.journal.jws.journalentry.JournalEntry;
import org.obtarix.journal.jws.journalentry.JournalEntryJws;
import org.obtarix.journal.jws.journalentry.JournalEntryJwsServiceLocator;

public class JournalEntryDataByAxis extends JournalEntryData {

	private JournalEntryJws port;

	/**
	 * Found on first use and then reused by every call on this instance; if the lookup throws, the
	 * field stays null and the next call looks it up again.
	 */
	private JournalEntryJws getPort() throws ServiceException {
		if (port == null) {
			port = new JournalEntryJwsServiceLocator().getJournalEntryJwsPort(getPortAddress("JournalEntryJws"));
		}
		return port;
	}//**end-method

	@Override
	public JournalEntry insert(JournalEntry journalEntry) {
		try {
			return getPort().insert(journalEntry);
		} catch (RemoteException | ServiceException e) {
			throw failed(e);
		}
	}//**end-method

	@Override
	public JournalEntry update(JournalEntry journalEntry) {
		try {
			return getPort().update(journalEntry);
		} catch (RemoteException | ServiceException e) {
			throw failed(e);
		}
	}//**end-method

	@Override
	public Boolean delete(long accountId, long journalEntryId) {
		try {
			return getPort().delete(accountId, journalEntryId);
		} catch (RemoteException | ServiceException e) {
			throw failed(e);
		}
	}//**end-method

	@Override
	public List<JournalEntry> search(long accountId, String keyword, long[] journalIds, Calendar minInclusive, Calendar maxInclusive) {
		try {
			// Null or empty criteria are passed through as they are; the service's array answer is
			// copied into a list, which is empty when the answer is null.
			return list(getPort().search(accountId, keyword, journalIds, minInclusive, maxInclusive));
		} catch (RemoteException | ServiceException e) {
			throw failed(e);
		}
	}//**end-method

}//**end-class
