package org.obtarix.constraint;

/**
 * The value must be greater than an exclusive minimum.
 */
public class GreaterThan extends Constraint<Long> {

	private Long min;

	public GreaterThan(Long min) {
		this.min = min;
	}//**end-constructor

	@Override
	protected Check checkThis(Long value) {
		int compared = value.compareTo(min);
		if (compared < 0)
			return Check.LessThan;
		if (compared == 0)
			return Check.EqualToMin;
		return null;
	}//**end-method

}//**end-class
