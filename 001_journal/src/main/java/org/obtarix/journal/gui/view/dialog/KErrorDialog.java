/*
 * Shows a modal error box over the parent, titled by the localized "error.dialog.title" string,
 * listing each error on its own line.
 */
package org.obtarix.journal.gui.view.dialog;

import java.awt.Component;
import java.util.List;

import javax.swing.JOptionPane;

import org.obtarix.journal.gui.i18n.i18n;

public class KErrorDialog {

	public KErrorDialog(Component parent, List<String> errors) {
		StringBuilder message = new StringBuilder();
		// Errors must not be null; an empty list yields an empty message, and even the last error
		// gets a trailing newline.
		for (String error : errors) {
			message.append(error);
			message.append("\n");
		}
		// Blocks until the user dismisses the dialog, so the constructor returns only afterwards.
		JOptionPane.showMessageDialog(parent, message.toString(), i18n
				.getString("error.dialog.title"), JOptionPane.ERROR_MESSAGE);
	}
}
