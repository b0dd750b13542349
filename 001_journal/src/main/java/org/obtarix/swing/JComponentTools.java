/*
 * Sets a component's cursor to the predefined wait cursor or back to the default one; each call
 * replaces whatever cursor was set before.
 */
package org.obtarix.swing;

import java.awt.Cursor;

import javax.swing.JComponent;

public class JComponentTools {

	public static void setWaitCursor(JComponent component) {
		component.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
	}//**end-method

	public static void setDefaultCursor(JComponent component) {
		component.setCursor(Cursor.getDefaultCursor());
	}//**end-method

}//**end-class
