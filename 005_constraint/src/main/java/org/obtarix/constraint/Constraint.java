package org.obtarix.constraint;

/**
 * A rule on a value. A constraint may be chained to a next one, which is
 * checked only when this one passes.
 */
public abstract class Constraint<T> {

	private Constraint<T> next;

	protected Constraint() {
	}//**end-constructor

	protected Constraint(Constraint<T> next) {
		this.next = next;
	}//**end-constructor

	/**
	 * @return null when the value passes this constraint and the ones chained to it, else the failed {@link Check}
	 */
	public Check check(T value) {
		Check check = checkThis(value);
		if (check == null && next != null) {
			check = next.check(value);
		}
		return check;
	}//**end-method

	protected abstract Check checkThis(T value);

}//**end-class
