/*
 * Turns text into Blowfish ciphertext with the JDK's Cipher: the key is built once from the
 * locator's bytes, and each encrypt call gets and initialises a Cipher of its own.
 */
package org.obtarix.crypto;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * The JDK's Blowfish cipher, with the key that the locator finds.
 */
public class Blowfish {

	private SecretKeySpec key;

	public Blowfish(KeyMaterialLocator locator) {
		this.key = new SecretKeySpec(locator.getKeyMaterial(), "Blowfish");
	}//**end-constructor

	public byte[] encrypt(String plainText) {
		try {
			Cipher cipher = Cipher.getInstance("Blowfish");
			cipher.init(Cipher.ENCRYPT_MODE, key);
			// The text is encoded as UTF-8 before it is encrypted.
			return cipher.doFinal(plainText.getBytes(StandardCharsets.UTF_8));
		} catch (GeneralSecurityException e) {
			throw new IllegalStateException(e);
		}
	}//**end-method

}//**end-class
