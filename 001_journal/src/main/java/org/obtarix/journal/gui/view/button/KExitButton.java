/*
 * Button subclass that passes "exit" as both arguments of the KButton constructor and adds nothing
 * else.
 */
package org.obtarix.journal.gui.view.button;

public class KExitButton extends KButton {

	/**
	 * <P><B>serialVersionUID</B></P>
	 */
	private static final long serialVersionUID = 8630690657152975259L;

	public KExitButton() {
		super("exit", "exit");
	}
}
