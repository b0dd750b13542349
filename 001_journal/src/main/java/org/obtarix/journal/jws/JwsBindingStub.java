package org.obtarix.journal.jws;

import java.net.URL;
import java.rmi.RemoteException;
import java.beans.Introspector;

import javax.xml.namespace.QName;
import javax.xml.rpc.ServiceException;

import org.apache.axis.AxisEngine;
import org.apache.axis.AxisFault;
import org.apache.axis.client.Call;
import org.apache.axis.constants.Style;
import org.apache.axis.constants.Use;
import org.apache.axis.description.OperationDesc;
import org.apache.axis.description.ParameterDesc;
import org.apache.axis.encoding.ser.BeanDeserializerFactory;
import org.apache.axis.encoding.ser.BeanSerializerFactory;
import org.apache.axis.soap.SOAPConstants;

/**
 * The base of the binding stubs: each operation is a document/literal wrapped SOAP call
 * to a JAX-WS service, with the element names of the service's parameters.
 */
public abstract class JwsBindingStub extends org.apache.axis.client.Stub {

	private String namespace;

	private Class<?>[] beans;

	/**
	 * The credentials are static, so one login serves every stub and every service.
	 */
	private static String username;

	private static String password;

	protected JwsBindingStub(URL endpointURL, javax.xml.rpc.Service service, String namespace, Class<?>... beans) {
		// Without a service a new Axis Service is made. A given service must be an Axis Service,
		// or the cast throws ClassCastException.
		super.service = service == null ? new org.apache.axis.client.Service() : (org.apache.axis.client.Service) service;
		super.cachedEndpoint = endpointURL;
		this.namespace = namespace;
		this.beans = beans;
	}//**end-constructor

	/**
	 * The account that logged in or registered: each call carries its username and password (HTTP Basic).
	 */
	public static void setCredentials(String username, String password) {
		JwsBindingStub.username = username;
		JwsBindingStub.password = password;
	}//**end-method

	/**
	 * A parameter of an operation, left out of the message when it is null.
	 */
	protected static ParameterDesc param(String name, QName type, Class<?> javaType) {
		// Parameter elements carry no namespace, matching the unqualified children of the wrapper
		// element.
		ParameterDesc param = new ParameterDesc(new QName("", name), ParameterDesc.IN, type, javaType, false, false);
		param.setOmittable(true);
		return param;
	}//**end-method

	protected static OperationDesc operation(String name, QName returnType, Class<?> returnClass, ParameterDesc... params) {
		OperationDesc operation = new OperationDesc();
		operation.setName(name);
		for (ParameterDesc param : params) {
			operation.addParameter(param);
		}
		operation.setReturnType(returnType);
		operation.setReturnClass(returnClass);
		// The answer is read from an element named "return" with no namespace.
		operation.setReturnQName(new QName("", "return"));
		operation.setStyle(Style.WRAPPED);
		operation.setUse(Use.LITERAL);
		return operation;
	}//**end-method

	/**
	 * The type of a bean in the service's namespace: its class name with a small first letter.
	 */
	protected QName type(Class<?> bean) {
		// For example, JournalEntry gives journalEntry.
		return new QName(namespace, Introspector.decapitalize(bean.getSimpleName()));
	}//**end-method

	/**
	 * Sends the operation with its arguments and returns the answer, converted to the operation's return class.
	 * A SOAP fault is thrown as an {@link AxisFault}.
	 */
	protected Object invoke(OperationDesc operation, Object... args) throws RemoteException {
		Call call;
		try {
			call = super._createCall();
		} catch (ServiceException e) {
			throw new AxisFault("Failure trying to get the Call object", e);
		}
		// A null encoding style means literal XML, with no SOAP encoding.
		call.setEncodingStyle(null);
		// Each call is a new Call object, so the bean mappings are registered again every time.
		for (Class<?> bean : beans) {
			call.registerTypeMapping(bean, type(bean), BeanSerializerFactory.class, BeanDeserializerFactory.class);
		}
		call.setTargetEndpointAddress(super.cachedEndpoint);
		// These stay null until setCredentials, so test, register and login go out without
		// credentials.
		call.setUsername(username);
		call.setPassword(password);
		call.setOperation(operation);
		call.setUseSOAPAction(true);
		call.setSOAPActionURI("");
		// Literal messages carry no xsi:type attributes and no multi-ref elements.
		call.setProperty(Call.SEND_TYPE_ATTR, Boolean.FALSE);
		call.setProperty(AxisEngine.PROP_DOMULTIREFS, Boolean.FALSE);
		call.setSOAPVersion(SOAPConstants.SOAP11_CONSTANTS);
		// Only the operation element is in the service's namespace; its parameter children are
		// not.
		call.setOperationName(new QName(namespace, operation.getName()));
		setRequestHeaders(call);
		setAttachments(call);
		Object response = call.invoke(args);
		extractAttachments(call);
		return response;
	}//**end-method

}//**end-class
