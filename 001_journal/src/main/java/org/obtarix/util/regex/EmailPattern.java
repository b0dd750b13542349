package org.obtarix.util.regex;

import java.util.regex.Pattern;

public class EmailPattern {

	/**
	 * A name, an at sign and a domain with at least one dot, without spaces.
	 */
	public static final Pattern PATTERN = Pattern.compile("[^@\\s]+@[^@\\s]+\\.[^@\\s.]+");

}//**end-class
