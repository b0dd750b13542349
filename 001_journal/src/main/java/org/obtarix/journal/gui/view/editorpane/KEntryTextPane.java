/*
 * A journal-entry text pane with a 12-point plain Verdana font that requires non-null text longer
 * than zero characters and turns failed checks into localized messages.
 */
package org.obtarix.journal.gui.view.editorpane;

import java.awt.Font;

import org.obtarix.constraint.Check;
import org.obtarix.constraint.Constraint;
import org.obtarix.constraint.NotNull;
import org.obtarix.constraint.StringLengthGreaterThan;
import org.obtarix.journal.gui.i18n.i18n;

public class KEntryTextPane extends KAbstractTextPane {

	/**
   * <P><B>serialVersionUID</B></P>
   */
  private static final long serialVersionUID = -3089172614698537757L;
  
  private Constraint<String> constraint;

	public KEntryTextPane() {
		// Default font for Entry Text Pane
		setFont(new Font("verdana", Font.PLAIN, 12));
	}

	@Override
	public Constraint<String> getConstraint() {
		// The constraint is built on the first call and cached, so later calls return the same
		// object.
		if (constraint == null) {
			constraint = new NotNull<String>(new StringLengthGreaterThan(0));
		}
		return constraint;
	}

	@Override
	public String getExplaination(Check check) {
		if(check.equals(Check.IsNull)) {
			return i18n.getString("entry.text.malformed.null");
		} else if(check.equals(Check.EqualToMin)) {
			return i18n.getString("entry.text.malformed.empty");
		} 
		
		// Any check other than these two throws, so a new check added to the constraint needs its
		// own branch here.
		throw new RuntimeException(i18n.getString("exception.check.not.recognized", check));
	}
}
