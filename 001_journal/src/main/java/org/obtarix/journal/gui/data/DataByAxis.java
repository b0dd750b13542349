package org.obtarix.journal.gui.data;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.apache.axis.AxisFault;
import org.apache.log4j.Logger;

/**
 * The base of the data classes that reach the services through Apache Axis.
 * The services' address is the setting {@value #SERVICES_URL}, a system property
 * whose default is this machine's WildFly.
 */
public abstract class DataByAxis {

	public static final String SERVICES_URL = "journal.services.url";

	protected Logger log = Logger.getLogger(getClass());

	/**
	 * The address of a service: the services' address and the service's name.
	 */
	protected static URL getPortAddress(String service) {
		try {
			return new URL(System.getProperty(SERVICES_URL, "http://127.0.0.1:8080/journal/") + service);
		} catch (MalformedURLException e) {
			throw new IllegalStateException(e);
		}
	}//**end-method

	/**
	 * The list of a service's answer; an empty answer comes as null.
	 */
	protected static <T> List<T> list(T[] answer) {
		return answer == null ? new ArrayList<T>() : new ArrayList<T>(Arrays.asList(answer));
	}//**end-method

	/**
	 * A failed call, with the service's message.
	 */
	protected RuntimeException failed(Exception e) {
		log.error(e.getMessage(), e);
		String message = e instanceof AxisFault ? ((AxisFault) e).getFaultString() : e.getMessage();
		return new RuntimeException(message, e);
	}//**end-method

}//**end-class
