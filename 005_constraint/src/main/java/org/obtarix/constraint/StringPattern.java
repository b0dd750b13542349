package org.obtarix.constraint;

import java.util.regex.Pattern;

/**
 * The whole string must match the pattern.
 */
public class StringPattern extends Constraint<String> {

	private Pattern pattern;

	public StringPattern(Pattern pattern) {
		this.pattern = pattern;
	}//**end-constructor

	@Override
	protected Check checkThis(String value) {
		return pattern.matcher(value).matches() ? null : Check.NoMatch;
	}//**end-method

}//**end-class
