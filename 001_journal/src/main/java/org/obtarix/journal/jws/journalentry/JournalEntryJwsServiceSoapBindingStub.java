/*
 * Binds the journal-entry service's seven operations to document/literal SOAP calls made by
 * JwsBindingStub.invoke. Each method passes its arguments to invoke in the order of the
 * operation's parameters and casts the answer to the operation's return class.
 */
package org.obtarix.journal.jws.journalentry;

import static org.apache.axis.Constants.XSD_BOOLEAN;
import static org.apache.axis.Constants.XSD_DATETIME;
import static org.apache.axis.Constants.XSD_LONG;
import static org.apache.axis.Constants.XSD_STRING;

import java.net.URL;
import java.rmi.RemoteException;
import java.util.Calendar;

import org.apache.axis.description.OperationDesc;
import org.obtarix.journal.jws.JwsBindingStub;
import org.obtarix.journal.jws.account.Account;
import org.obtarix.journal.jws.journal.Journal;

public class JournalEntryJwsServiceSoapBindingStub extends JwsBindingStub implements JournalEntryJws {

	public static final String NAMESPACE = "http://journalentry.jws.journal.obtarix.org/";

	/**
	 * Static because it names only XSD types. The other operations are built in the constructor,
	 * since type() needs the namespace held by the instance.
	 */
	private static final OperationDesc TEST = operation("test", XSD_STRING, String.class, param("returnThisString", XSD_STRING, String.class));

	private final OperationDesc findById;
	private final OperationDesc findByJournal;
	private final OperationDesc insert;
	private final OperationDesc update;
	private final OperationDesc delete;
	private final OperationDesc search;

	public JournalEntryJwsServiceSoapBindingStub(URL endpointURL, javax.xml.rpc.Service service) {
		// Registers the three bean classes so that each call maps them to types in NAMESPACE, for
		// example JournalEntry to the type journalEntry.
		super(endpointURL, service, NAMESPACE, Account.class, Journal.class, JournalEntry.class);
		findById = operation("findById", type(JournalEntry.class), JournalEntry.class, param("accountId", XSD_LONG, long.class), param("journalEntryId", XSD_LONG, long.class));
		// The return type names the element's type while the return class is an array, so a list
		// answer comes back as JournalEntry[].
		findByJournal = operation("findByJournal", type(JournalEntry.class), JournalEntry[].class, param("accountId", XSD_LONG, long.class), param("journalId", XSD_LONG, long.class));
		insert = operation("insert", type(JournalEntry.class), JournalEntry.class, param("journalEntry", type(JournalEntry.class), JournalEntry.class));
		update = operation("update", type(JournalEntry.class), JournalEntry.class, param("journalEntry", type(JournalEntry.class), JournalEntry.class));
		delete = operation("delete", XSD_BOOLEAN, Boolean.class, param("accountId", XSD_LONG, long.class), param("journalEntryId", XSD_LONG, long.class));
		// Every parameter is omittable, so a null keyword, id array or date is left out of the
		// message rather than sent.
		search = operation("search", type(JournalEntry.class), JournalEntry[].class, param("accountId", XSD_LONG, long.class), param("keyword", XSD_STRING, String.class),
				param("journalIds", XSD_LONG, long[].class), param("minDateInclusive", XSD_DATETIME, Calendar.class), param("maxDateInclusive", XSD_DATETIME, Calendar.class));
	}//**end-constructor

	public String test(String message) throws RemoteException {
		return (String) invoke(TEST, message);
	}//**end-method

	public JournalEntry findById(long accountId, long id) throws RemoteException {
		return (JournalEntry) invoke(findById, accountId, id);
	}//**end-method

	public JournalEntry[] findByJournal(long accountId, long journalId) throws RemoteException {
		return (JournalEntry[]) invoke(findByJournal, accountId, journalId);
	}//**end-method

	public JournalEntry insert(JournalEntry journalEntry) throws RemoteException {
		return (JournalEntry) invoke(insert, journalEntry);
	}//**end-method

	public JournalEntry update(JournalEntry journalEntry) throws RemoteException {
		return (JournalEntry) invoke(update, journalEntry);
	}//**end-method

	public Boolean delete(long accountId, long id) throws RemoteException {
		return (Boolean) invoke(delete, accountId, id);
	}//**end-method

	/**
	 * searchText travels as the keyword parameter, and from and to as the inclusive date bounds,
	 * matched by position to the operation's parameters.
	 */
	public JournalEntry[] search(long accountId, String searchText, long[] journalIds, Calendar from, Calendar to) throws RemoteException {
		return (JournalEntry[]) invoke(search, accountId, searchText, journalIds, from, to);
	}//**end-method

}//**end-class
