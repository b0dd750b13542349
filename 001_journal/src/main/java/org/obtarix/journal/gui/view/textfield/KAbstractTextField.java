package org.obtarix.journal.gui.view.textfield;

import java.util.List;

import javax.swing.JTextField;

import org.obtarix.constraint.Check;
import org.obtarix.constraint.Constraint;

/**
 * A text field whose text must pass its constraint.
 */
public abstract class KAbstractTextField extends JTextField {
	private static final long serialVersionUID = 1L;

	public abstract Constraint<String> getConstraint();

	public abstract String getExplaination(Check check);

	/**
	 * Adds the explaination of the failed check, if the text fails the constraint.
	 */
	public void validate(List<String> explainations) {
		Check check = getConstraint().check(getText());
		if (check != null) {
			explainations.add(getExplaination(check));
		}
	}//**end-method

}//**end-class
