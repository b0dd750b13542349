/*
 * Hands out JournalEntryJws clients: getJournalEntryJwsPort() turns the fixed address from
 * getJournalEntryJwsPortAddress into a URL and passes it to getJournalEntryJwsPort(URL), which
 * builds a new JournalEntryJwsServiceSoapBindingStub bound to that URL and this service on every
 * call.
 */
package org.obtarix.journal.jws.journalentry;

import java.net.MalformedURLException;
import java.net.URL;

import javax.xml.rpc.ServiceException;

public class JournalEntryJwsServiceLocator extends org.apache.axis.client.Service implements JournalEntryJwsService {

	private static final long serialVersionUID = 1L;

	public String getJournalEntryJwsPortAddress() {
		return "http://127.0.0.1:8080/journal/JournalEntryJws";
	}//**end-method

	public JournalEntryJws getJournalEntryJwsPort() throws ServiceException {
		try {
			return getJournalEntryJwsPort(new URL(getJournalEntryJwsPortAddress()));
		} catch (MalformedURLException e) {
			// A malformed address comes back as the ServiceException this method declares.
			throw new ServiceException(e);
		}
	}//**end-method

	public JournalEntryJws getJournalEntryJwsPort(URL portAddress) throws ServiceException {
		return new JournalEntryJwsServiceSoapBindingStub(portAddress, this);
	}//**end-method

}//**end-class
