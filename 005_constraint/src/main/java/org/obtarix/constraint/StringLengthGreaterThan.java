package org.obtarix.constraint;

/**
 * The length of the string must be greater than an exclusive minimum.
 */
public class StringLengthGreaterThan extends Constraint<String> {

	private int min;

	public StringLengthGreaterThan(int min) {
		this.min = min;
	}//**end-constructor

	@Override
	protected Check checkThis(String value) {
		if (value.length() < min)
			return Check.LessThan;
		if (value.length() == min)
			return Check.EqualToMin;
		return null;
	}//**end-method

}//**end-class
