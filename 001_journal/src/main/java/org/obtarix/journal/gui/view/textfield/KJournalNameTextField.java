/*
 * Validates a journal name field and explains failures. The constraint, built once and cached,
 * requires non-null text and checks its length against 1 and 50, with no pattern check.
 * getExplaination turns a failing Check into a localized message.
 */
package org.obtarix.journal.gui.view.textfield;

import org.obtarix.constraint.Check;
import org.obtarix.constraint.Constraint;
import org.obtarix.constraint.NotNull;
import org.obtarix.constraint.StringLengthBetween;
import org.obtarix.journal.gui.i18n.i18n;

public class KJournalNameTextField extends KAbstractTextField {
	private static final long serialVersionUID = -352120234314107743L;
	private Constraint<String> constraint;

	
	private int getMin() {
		return 1;
	}//**end-method
	
	private int getMax() {
		return 50;
	}//**end-method

	@Override
	public Constraint<String> getConstraint() {
		if (constraint == null) {
			constraint = new NotNull<String>(new StringLengthBetween(this.getMin(), true, this.getMax(), true));
		}
		return constraint;
	}//**end-method

	
	@Override
	public String getExplaination(Check check) {
		if (check.equals(Check.IsNull)) {
			return i18n.getString("journal.name.malformed.null");
		} else if (check.equals(Check.LessThan)) {
			// LessThan is reported as an empty name, since with a minimum of 1 only zero-length
			// text falls below it.
			return i18n.getString("journal.name.malformed.empty");
		} else if (check.equals(Check.GreaterThan)) {
			// The message gets the limit and the actual length, e.g. 50 and 63.
			return i18n.getString("journal.name.malformed.toolong", this.getMax(), this.getText().length());
		} else {
			// Checks other than these three, such as EqualToMin, raise a RuntimeException.
			throw new RuntimeException(i18n.getString("exception.check.not.recognized", check));
		}
	}
	
}//**end-class
