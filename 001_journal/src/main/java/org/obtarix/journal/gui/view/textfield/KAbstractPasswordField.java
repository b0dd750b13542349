package org.obtarix.journal.gui.view.textfield;

import java.util.List;

import javax.swing.JPasswordField;

import org.obtarix.constraint.Check;
import org.obtarix.constraint.Constraint;

/**
 * A password field whose password must pass its constraint.
 */
public abstract class KAbstractPasswordField extends JPasswordField {
	private static final long serialVersionUID = 1L;

	public abstract Constraint<String> getConstraint();

	public abstract String getExplaination(Check check);

	/**
	 * Adds the explaination of the failed check, if the password fails the constraint.
	 */
	public void validate(List<String> explainations) {
		Check check = getConstraint().check(new String(getPassword()));
		if (check != null) {
			explainations.add(getExplaination(check));
		}
	}//**end-method

}//**end-class
