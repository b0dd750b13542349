package org.obtarix.journal.gui.view.button;

import javax.swing.JButton;

import org.obtarix.journal.gui.i18n.i18n;

/**
 * A button whose text is the string of its key and whose action command the frames test.
 */
public class KButton extends JButton {

	/**
	 * <P><B>serialVersionUID</B></P>
	 */
	private static final long serialVersionUID = 5418911383862128371L;

	public KButton(String key, String actionCommand) {
		super(i18n.getString(key));
		setActionCommand(actionCommand);
	}
}
