/*
 * Fills a read-only scrolling text area with the throwable's full printed stack trace, causes
 * included, and titles the window with the throwable's toString.
 */
package org.obtarix.swing.ui;

import java.io.PrintWriter;
import java.io.StringWriter;

import javax.swing.JDialog;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

/**
 * A dialog that shows a throwable and its stack trace.
 */
public class ThrowableDialog extends JDialog {

	private static final long serialVersionUID = 1L;

	public ThrowableDialog(Throwable throwable, boolean modal) {
		setModal(modal);
		setTitle(throwable.toString());
		StringWriter trace = new StringWriter();
		throwable.printStackTrace(new PrintWriter(trace));
		JTextArea text = new JTextArea(trace.toString());
		text.setEditable(false);
		setContentPane(new JScrollPane(text));
		setSize(600, 400);
		// Passing null centers the 600 by 400 dialog on the screen; closing it disposes it instead
		// of only hiding it.
		setLocationRelativeTo(null);
		setDefaultCloseOperation(DISPOSE_ON_CLOSE);
	}//**end-constructor

}//**end-class
