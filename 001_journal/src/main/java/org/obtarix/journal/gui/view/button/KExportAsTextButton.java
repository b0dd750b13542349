/*
 * Button subclass that passes "exportAsText" twice to the KButton constructor, then gives itself
 * the text-file icon from ImageFactory.
 */
package org.obtarix.journal.gui.view.button;

import org.obtarix.journal.gui.view.images.ImageFactory;

public class KExportAsTextButton extends KButton {

	/**
	 * <P><B>serialVersionUID</B></P>
	 */
	private static final long serialVersionUID = 7843995078356119597L;

	public KExportAsTextButton() {
		super("exportAsText", "exportAsText");
		// Runs after super(...), so it replaces any icon the KButton constructor set.
		setIcon(ImageFactory.getTextFileIcon());
	}
}
