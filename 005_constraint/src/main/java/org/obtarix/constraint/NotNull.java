/*
 * Fails with IsNull on null, else defers to any chained constraint, so length checks chained after
 * it never see null.
 */
package org.obtarix.constraint;

public class NotNull<T> extends Constraint<T> {

	public NotNull() {
		super();
	}//**end-constructor

	public NotNull(Constraint<T> next) {
		super(next);
	}//**end-constructor

	@Override
	protected Check checkThis(T value) {
		return value == null ? Check.IsNull : null;
	}//**end-method

}//**end-class
