package org.obtarix.journal.gui.crypto;

import java.nio.charset.StandardCharsets;

import org.obtarix.crypto.KeyMaterialLocator;

/**
 * The journal's Blowfish key: the client encrypts each password with it before it is sent.
 */
public class KeyMaterialLocatorForBlowfish implements KeyMaterialLocator {

	public byte[] getKeyMaterial() {
		return "obtarix.journal".getBytes(StandardCharsets.UTF_8);
	}//**end-method

}//**end-class
