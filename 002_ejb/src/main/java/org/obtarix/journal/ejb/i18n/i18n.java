/*
 * Looks up localized text by key and fills its {0}-style placeholders with MessageFormat.
 */
package org.obtarix.journal.ejb.i18n;

import java.text.MessageFormat;
import java.util.ResourceBundle;

public class i18n {
	
	/**
	 * Loaded once, for the default locale, when the class initializes.
	 */
	public static final ResourceBundle rb = ResourceBundle.getBundle(i18n.class.getPackage().getName() + ".strings");
	
	public static String getString(final String key, final Object ...messageParams){
		return MessageFormat.format(rb.getString(key), messageParams);
	}

}
