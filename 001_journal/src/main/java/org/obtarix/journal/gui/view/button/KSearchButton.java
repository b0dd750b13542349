/*
 * Button subclass that passes "search" as both arguments of the KButton constructor and adds
 * nothing else.
 */
package org.obtarix.journal.gui.view.button;

public class KSearchButton extends KButton {

	/**
	 * <P><B>serialVersionUID</B></P>
	 */
	private static final long serialVersionUID = 7843995078356119597L;

	public KSearchButton() {
		super("search", "search");
	}

}
