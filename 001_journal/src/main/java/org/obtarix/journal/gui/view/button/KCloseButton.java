/*
 * Button subclass that passes "close" as both arguments of the KButton constructor and adds
 * nothing else.
 */
package org.obtarix.journal.gui.view.button;

public class KCloseButton extends KButton {

	/**
	 * <P><B>serialVersionUID</B></P>
	 */
	private static final long serialVersionUID = 28116360421413325L;

	public KCloseButton() {
		super("close", "close");
	}
}
