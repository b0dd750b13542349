package org.obtarix.awt;

import java.awt.Component;
import java.awt.Container;

public class ContainerTools {

	/**
	 * Enables or disables the container and every component inside it.
	 */
	public static void setEnabled(Container container, boolean enabled) {
		container.setEnabled(enabled);
		for (Component component : container.getComponents()) {
			if (component instanceof Container) {
				setEnabled((Container) component, enabled);
			} else {
				component.setEnabled(enabled);
			}
		}
	}//**end-method

}//**end-class
