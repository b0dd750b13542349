package org.obtarix.swing;

import java.lang.reflect.InvocationTargetException;

import javax.swing.SwingUtilities;

public class InvokeAndWait {

	/**
	 * Runs the runnable on the event dispatch thread and waits for it to end.
	 */
	public static void run(Runnable runnable) {
		if (SwingUtilities.isEventDispatchThread()) {
			runnable.run();
			return;
		}
		try {
			SwingUtilities.invokeAndWait(runnable);
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
		} catch (InvocationTargetException e) {
			throw new RuntimeException(e.getCause());
		}
	}//**end-method

}//**end-class
