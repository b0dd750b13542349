package org.obtarix.constraint;

/**
 * The result of a failed {@link Constraint#check(Object)}.
 */
public enum Check {
	IsNull,
	LessThan,
	EqualToMin,
	GreaterThan,
	NoMatch,
}//**end-enum
