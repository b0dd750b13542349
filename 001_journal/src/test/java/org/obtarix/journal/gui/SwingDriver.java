package org.obtarix.journal.gui;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import org.obtarix.swing.InvokeAndWait;

/**
 * Drives the client's real windows for the tests, as a person would.
 */
public class SwingDriver {

	/**
	 * Polls every 50 ms for up to 30 seconds and fails the test with the description on timeout;
	 * an interrupt also fails the test.
	 */
	public static void await(String what, BooleanSupplier condition) {
		long end = System.currentTimeMillis() + 30000;
		while (!condition.getAsBoolean()) {
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("timed out waiting for " + what);
			}
			try {
				Thread.sleep(50);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
		InvokeAndWait.run(() -> { });
	}

	/**
	 * Walks depth first, each parent before its children, so the index passed to component()
	 * counts in that order. Matches are appended to found, which is also returned.
	 */
	private static <T> List<T> all(Container root, Class<T> type, List<T> found) {
		for (Component component : root.getComponents()) {
			if (type.isInstance(component)) {
				found.add(type.cast(component));
			}
			if (component instanceof Container) {
				all((Container) component, type, found);
			}
		}
		return found;
	}

	/**
	 * Throws IndexOutOfBoundsException when fewer than index + 1 components match.
	 */
	public static <T> T component(Container root, Class<T> type, int index) {
		return all(root, type, new ArrayList<T>()).get(index);
	}

	/**
	 * Takes the first showing window of the type in Window.getWindows() order, or null when none
	 * is showing.
	 */
	private static <T extends Window> T showing(Class<T> type) {
		for (Window window : Window.getWindows()) {
			if (type.isInstance(window) && window.isShowing()) {
				return type.cast(window);
			}
		}
		return null;
	}

	public static <T extends Window> T window(Class<T> type) {
		await(type.getSimpleName(), () -> showing(type) != null);
		// Looks the window up again after the wait, so it is null if the window closed in between.
		return showing(type);
	}

	private static <T> T inDialog(Class<T> type) {
		for (Window window : Window.getWindows()) {
			// Only showing JDialogs count. The first one holding the type wins, and its first such
			// component in depth-first order is returned.
			if (window instanceof JDialog && window.isShowing() && !all(window, type, new ArrayList<T>()).isEmpty()) {
				return component(window, type, 0);
			}
		}
		return null;
	}

	/**
	 * Waits for a dialog that shows a component of the type, and returns that component.
	 */
	public static <T> T dialog(Class<T> type) {
		await(type.getSimpleName(), () -> inDialog(type) != null);
		return inDialog(type);
	}

	/**
	 * Clicks the button with the action command, later on the event dispatch thread, as a modal dialog may follow.
	 */
	public static void click(Container root, String actionCommand) {
		// The first matching button in depth-first order is clicked; if none matches, the test
		// fails.
		for (AbstractButton button : all(root, AbstractButton.class, new ArrayList<AbstractButton>())) {
			if (actionCommand.equals(button.getActionCommand())) {
				// A direct click would block this thread inside a modal dialog that the test
				// itself still has to answer.
				SwingUtilities.invokeLater(button::doClick);
				return;
			}
		}
		throw new AssertionError("no button " + actionCommand);
	}

	/**
	 * Waits for the option pane of a dialog, answers it with the option, and returns its message.
	 */
	public static String answer(Object option) {
		JOptionPane pane = dialog(JOptionPane.class);
		// The message is read before the answer is set, because setting the value closes the
		// dialog.
		String message = String.valueOf(pane.getMessage());
		InvokeAndWait.run(() -> pane.setValue(option));
		return message;
	}

	/**
	 * Disposes every known window, hidden ones included, on the event dispatch thread.
	 */
	public static void disposeAll() {
		InvokeAndWait.run(() -> {
			for (Window window : Window.getWindows()) {
				window.dispose();
			}
		});
	}
}
