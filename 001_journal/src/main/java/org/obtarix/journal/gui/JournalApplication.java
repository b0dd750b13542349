package org.obtarix.journal.gui;

import javax.swing.SwingUtilities;

import org.obtarix.journal.gui.controller.LoginController;
import org.obtarix.journal.gui.model.ModelForApplication;

/**
 * Starts the journal: the login window over the application's model.
 */
public class JournalApplication {

	public static void main(String[] args) {
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				new LoginController(new ModelForApplication());
			}
		});
	}//**end-method

}//**end-class
