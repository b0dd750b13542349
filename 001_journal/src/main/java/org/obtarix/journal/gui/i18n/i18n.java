/*
 * Loads the FerrisStrings resource bundle once, then looks up localized text by key and fills in
 * any placeholder arguments.
 */
package org.obtarix.journal.gui.i18n;

import java.text.MessageFormat;
import java.util.ResourceBundle;

public class i18n {

    private static ResourceBundle rb;
    static {
        rb = ResourceBundle.getBundle("FerrisStrings");
    }
    
    public static String getString(String key, Object...arguments) {
    	String result = rb.getString(key);
    	// MessageFormat runs only when arguments are given, so a call without them returns the
    	// stored text unchanged.
    	if(arguments != null && arguments.length > 0) {
    		result = MessageFormat.format(result, arguments);
    	}    	
    	return result;
    }
}
