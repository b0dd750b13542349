package org.obtarix.crypto;

/**
 * Finds the key material of a cipher.
 */
public interface KeyMaterialLocator {

	byte[] getKeyMaterial();

}//**end-interface
