/*
 * Hands out JournalJws clients: getJournalJwsPort() turns the fixed address from
 * getJournalJwsPortAddress into a URL and passes it to getJournalJwsPort(URL), which builds a new
 * stub bound to that URL and to this service on every call.
 */
package org.obtarix.journal.jws.journal;

import java.net.MalformedURLException;
import java.net.URL;

import javax.xml.rpc.ServiceException;

public class JournalJwsServiceLocator extends org.apache.axis.client.Service implements JournalJwsService {

	private static final long serialVersionUID = 1L;

	public String getJournalJwsPortAddress() {
		return "http://127.0.0.1:8080/journal/JournalJws";
	}//**end-method

	public JournalJws getJournalJwsPort() throws ServiceException {
		try {
			return getJournalJwsPort(new URL(getJournalJwsPortAddress()));
		} catch (MalformedURLException e) {
			// A malformed address comes back as the ServiceException this method declares.
			throw new ServiceException(e);
		}
	}//**end-method

	public JournalJws getJournalJwsPort(URL portAddress) throws ServiceException {
		return new JournalJwsServiceSoapBindingStub(portAddress, this);
	}//**end-method

}//**end-class
