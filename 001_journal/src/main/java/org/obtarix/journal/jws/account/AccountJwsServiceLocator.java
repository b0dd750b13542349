/*
 * Hands out AccountJws clients: getAccountJwsPort() turns the fixed address from
 * getAccountJwsPortAddress into a URL and passes it to getAccountJwsPort(URL), which builds a new
 * stub bound to that URL and to this service on every call.
 */
package org.obtarix.journal.jws.account;

import java.net.MalformedURLException;
import java.net.URL;

import javax.xml.rpc.ServiceException;

public class AccountJwsServiceLocator extends org.apache.axis.client.Service implements AccountJwsService {

	private static final long serialVersionUID = 1L;

	public String getAccountJwsPortAddress() {
		return "http://127.0.0.1:8080/journal/AccountJws";
	}//**end-method

	public AccountJws getAccountJwsPort() throws ServiceException {
		try {
			return getAccountJwsPort(new URL(getAccountJwsPortAddress()));
		} catch (MalformedURLException e) {
			// A malformed address comes back as the ServiceException this method declares.
			throw new ServiceException(e);
		}
	}//**end-method

	public AccountJws getAccountJwsPort(URL portAddress) throws ServiceException {
		return new AccountJwsServiceSoapBindingStub(portAddress, this);
	}//**end-method

}//**end-class
