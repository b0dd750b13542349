/*
 * Validates a text field as an email address and explains failures. The constraint nests a
 * not-null check around a length check between 0 and 50 around a match against
 * EmailPattern.PATTERN. getExplaination maps each Check from that constraint to a localized
 * message.
 */
package org.obtarix.journal.gui.view.textfield;

import org.obtarix.constraint.Check;
import org.obtarix.constraint.Constraint;
import org.obtarix.constraint.NotNull;
import org.obtarix.constraint.StringLengthBetween;
import org.obtarix.constraint.StringPattern;
import org.obtarix.journal.gui.i18n.i18n;
import org.obtarix.util.regex.EmailPattern;

public class KEmailTextField extends KAbstractTextField {
	private static final long serialVersionUID = -352120234314107743L;
	/**
	 * Built on the first getConstraint call and reused afterwards.
	 */
	private Constraint<String> constraint;

	
	private int getMin() {
		return 0;
	}//**end-method
	
	private int getMax() {
		return 50;
	}//**end-method

	/* (non-Javadoc)
	 * @see org.obtarix.journal.gui.view.textfield.KAbstractTextField#getConstraint()
	 */
	@Override
	public Constraint<String> getConstraint() {
		if (constraint == null) {
			constraint = new NotNull<String>(new StringLengthBetween(this.getMin(), false, this.getMax(), true, new StringPattern(EmailPattern.PATTERN)));
		}
		return constraint;
	}//**end-method

	
	@Override
	public String getExplaination(Check check) {
		// EqualToMin is reported as too short; with a minimum of 0 that is the empty text.
		if (check.equals(Check.IsNull)) {
			return i18n.getString("email.malformed.null");
		} else if (check.equals(Check.EqualToMin)) {
			return i18n.getString("email.malformed.tooshort");
		} else if (check.equals(Check.GreaterThan)) {
			// The limit and the current length go into the message, e.g. 50 and 57 for a
			// 57-character entry.
			return i18n.getString("email.malformed.toolong", this.getMax(), this.getText().length());
		} else if (check.equals(Check.NoMatch)) {
			return i18n.getString("email.malformed.wrongpattern");
		} else {
			// Any Check not handled above, such as LessThan, ends in a RuntimeException.
			throw new RuntimeException(i18n.getString("exception.check.not.recognized", check));
		}
	}
	
}//**end-class
