/*
 * Client stub for the account service: each public method hands one operation description and its
 * arguments to the inherited invoke, then casts the reply to the Java class that description
 * names. A description gives the operation name, the XML type and Java class of the reply, then
 * each parameter's name, XML type and Java class.
 */
package org.obtarix.journal.jws.account;

import static org.apache.axis.Constants.XSD_STRING;

import java.net.URL;
import java.rmi.RemoteException;

import org.apache.axis.description.OperationDesc;
import org.obtarix.journal.jws.JwsBindingStub;

public class AccountJwsServiceSoapBindingStub extends JwsBindingStub implements AccountJws {

	public static final String NAMESPACE = "http://account.jws.journal.obtarix.org/";

	private static final OperationDesc TEST = operation("test", XSD_STRING, String.class, param("returnThisString", XSD_STRING, String.class));

	private final OperationDesc login;

	private final OperationDesc register;

	public AccountJwsServiceSoapBindingStub(URL endpointURL, javax.xml.rpc.Service service) {
		super(endpointURL, service, NAMESPACE, Account.class);
		// Built here, not statically, because type(Account.class) is called only after super has
		// been given the namespace and Account class; TEST uses only the built-in XSD string type.
		login = operation("login", type(Account.class), Account.class, param("username", XSD_STRING, String.class), param("encryptedPassword", XSD_STRING, String.class));
		register = operation("register", type(Account.class), Account.class, param("account", type(Account.class), Account.class));
	}//**end-constructor

	public String test(String message) throws RemoteException {
		return (String) invoke(TEST, message);
	}//**end-method

	/**
	 * Arguments go in the order the login description lists its parameters: username first, then
	 * encryptedPassword.
	 */
	public Account login(String username, String passwordHash) throws RemoteException {
		return (Account) invoke(login, username, passwordHash);
	}//**end-method

	public Account register(Account account) throws RemoteException {
		return (Account) invoke(register, account);
	}//**end-method

}//**end-class
