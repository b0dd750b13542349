package org.obtarix.journal.gui.view.images;

import java.awt.Image;
import java.awt.image.BufferedImage;

import javax.swing.Icon;
import javax.swing.ImageIcon;

/**
 * The client's images. The art is missing: each image is a blank placeholder.
 */
public class ImageFactory {

	private static Image blank(int size) {
		return new BufferedImage(size, size, BufferedImage.TYPE_INT_ARGB);
	}//**end-method

	public static Image getApplicationIcon() {
		return blank(32);
	}//**end-method

	public static Icon getTextFileIcon() {
		return new ImageIcon(blank(16));
	}//**end-method

}//**end-class
