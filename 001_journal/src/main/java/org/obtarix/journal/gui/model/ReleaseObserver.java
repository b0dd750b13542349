package org.obtarix.journal.gui.model;

/**
 * Called by the application model just before System.exit stops the program.
 */
public interface ReleaseObserver {
	public void released();
}
