/*
 * JAX-RPC service that gives AccountJws ports at its own port address or at a given URL.
 */
package org.obtarix.journal.jws.account;

import java.net.URL;

import javax.xml.rpc.Service;
import javax.xml.rpc.ServiceException;

public interface AccountJwsService extends Service {

	String getAccountJwsPortAddress();

	AccountJws getAccountJwsPort() throws ServiceException;

	AccountJws getAccountJwsPort(URL portAddress) throws ServiceException;

}//**end-interface
