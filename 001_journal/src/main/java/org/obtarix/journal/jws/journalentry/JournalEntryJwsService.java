/*
 * JAX-RPC service that gives JournalEntryJws ports at its own port address or at a given URL.
 */
package org.obtarix.journal.jws.journalentry;

import java.net.URL;

import javax.xml.rpc.Service;
import javax.xml.rpc.ServiceException;

public interface JournalEntryJwsService extends Service {

	String getJournalEntryJwsPortAddress();

	JournalEntryJws getJournalEntryJwsPort() throws ServiceException;

	JournalEntryJws getJournalEntryJwsPort(URL portAddress) throws ServiceException;

}//**end-interface
