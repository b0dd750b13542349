/*
 * Button subclass that passes "delete" as both arguments of the KButton constructor and adds
 * nothing else.
 */
package org.obtarix.journal.gui.view.button;

public class KDeleteButton extends KButton {

	/**
	 * <P><B>serialVersionUID</B></P>
	 */
	private static final long serialVersionUID = 288377855748389865L;

	public KDeleteButton() {
		super("delete", "delete");
	}
}
