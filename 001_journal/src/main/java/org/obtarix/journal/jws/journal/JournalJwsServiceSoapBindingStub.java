/*
 * Client stub for the journal service: each public method hands its operation description and
 * arguments to the inherited invoke and casts the reply to the Java class that description names.
 * The lookups and delete send the caller's Account, plus a journal id where one journal is meant,
 * while insert and update send a whole Journal. TEST is static because it needs only the built-in
 * XSD string type; the rest are built in the constructor, after super has received the namespace
 * and classes, because they call type(...).
 */
package org.obtarix.journal.jws.journal;

import static org.apache.axis.Constants.XSD_BOOLEAN;
import static org.apache.axis.Constants.XSD_LONG;
import static org.apache.axis.Constants.XSD_STRING;

import java.net.URL;
import java.rmi.RemoteException;

import org.apache.axis.description.OperationDesc;
import org.obtarix.journal.jws.JwsBindingStub;
import org.obtarix.journal.jws.account.Account;

public class JournalJwsServiceSoapBindingStub extends JwsBindingStub implements JournalJws {

	public static final String NAMESPACE = "http://journal.jws.journal.obtarix.org/";

	private static final OperationDesc TEST = operation("test", XSD_STRING, String.class, param("returnThisString", XSD_STRING, String.class));

	private final OperationDesc findById;
	private final OperationDesc findAll;
	private final OperationDesc findActive;
	private final OperationDesc findInActive;
	private final OperationDesc insert;
	private final OperationDesc update;
	private final OperationDesc delete;

	public JournalJwsServiceSoapBindingStub(URL endpointURL, javax.xml.rpc.Service service) {
		// Both Account and Journal are passed because the operations here carry both types, as
		// parameters or as replies.
		super(endpointURL, service, NAMESPACE, Account.class, Journal.class);
		// journalId is described as an XSD long with the primitive long class, matching the long
		// id that findById boxes into the argument list.
		findById = operation("findById", type(Journal.class), Journal.class, param("account", type(Account.class), Account.class), param("journalId", XSD_LONG, long.class));
		// The three list lookups name Journal as the reply's XML type but Journal[] as its Java
		// class, so their replies are cast to arrays.
		findAll = operation("findAll", type(Journal.class), Journal[].class, param("account", type(Account.class), Account.class));
		findActive = operation("findActive", type(Journal.class), Journal[].class, param("account", type(Account.class), Account.class));
		findInActive = operation("findInActive", type(Journal.class), Journal[].class, param("account", type(Account.class), Account.class));
		insert = operation("insert", type(Journal.class), Journal.class, param("journal", type(Journal.class), Journal.class));
		update = operation("update", type(Journal.class), Journal.class, param("journal", type(Journal.class), Journal.class));
		// The delete reply is an XSD boolean read as a Boolean rather than a Journal.
		delete = operation("delete", XSD_BOOLEAN, Boolean.class, param("account", type(Account.class), Account.class), param("journalId", XSD_LONG, long.class));
	}//**end-constructor

	public String test(String message) throws RemoteException {
		return (String) invoke(TEST, message);
	}//**end-method

	public Journal findById(Account account, long id) throws RemoteException {
		return (Journal) invoke(findById, account, id);
	}//**end-method

	public Journal[] findAll(Account account) throws RemoteException {
		return (Journal[]) invoke(findAll, account);
	}//**end-method

	public Journal[] findActive(Account account) throws RemoteException {
		return (Journal[]) invoke(findActive, account);
	}//**end-method

	public Journal[] findInActive(Account account) throws RemoteException {
		return (Journal[]) invoke(findInActive, account);
	}//**end-method

	public Journal insert(Journal journal) throws RemoteException {
		return (Journal) invoke(insert, journal);
	}//**end-method

	public Journal update(Journal journal) throws RemoteException {
		return (Journal) invoke(update, journal);
	}//**end-method

	public Boolean delete(Account account, long id) throws RemoteException {
		return (Boolean) invoke(delete, account, id);
	}//**end-method

}//**end-class
