/*
 * JAX-RPC service that gives JournalJws ports at its own port address or at a given URL.
 */
package org.obtarix.journal.jws.journal;

import java.net.URL;

import javax.xml.rpc.Service;
import javax.xml.rpc.ServiceException;

public interface JournalJwsService extends Service {

	String getJournalJwsPortAddress();

	JournalJws getJournalJwsPort() throws ServiceException;

	JournalJws getJournalJwsPort(URL portAddress) throws ServiceException;

}//**end-interface
