package org.obtarix.journal.gui.model;

/**
 * Told the description of each operation the model reports as starting.
 */
public interface OperationObserver {
	public void performingOperation(String description);
}
