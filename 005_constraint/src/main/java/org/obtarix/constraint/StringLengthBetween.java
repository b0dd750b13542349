package org.obtarix.constraint;

/**
 * The length of the string must lie between a minimum and a maximum, each inclusive or exclusive.
 */
public class StringLengthBetween extends Constraint<String> {

	private int min;
	private boolean minInclusive;
	private int max;
	private boolean maxInclusive;

	public StringLengthBetween(int min, boolean minInclusive, int max, boolean maxInclusive) {
		this(min, minInclusive, max, maxInclusive, null);
	}//**end-constructor

	public StringLengthBetween(int min, boolean minInclusive, int max, boolean maxInclusive, Constraint<String> next) {
		super(next);
		this.min = min;
		this.minInclusive = minInclusive;
		this.max = max;
		this.maxInclusive = maxInclusive;
	}//**end-constructor

	@Override
	protected Check checkThis(String value) {
		int length = value.length();
		if (length < min)
			return Check.LessThan;
		if (length == min && !minInclusive)
			return Check.EqualToMin;
		if (length > max || (length == max && !maxInclusive))
			return Check.GreaterThan;
		return null;
	}//**end-method

}//**end-class
