/*
 * Escapes the LIKE wildcards % and _ with a backslash and keeps the input as given.
 */
package org.obtarix.sql;

public class Like {
	
	private String originalString;
	private String escapedString;
	
	public Like(String value) {
		originalString = value;
		this.escapedString = value;
		// For example, "50%_off" becomes "50\%\_off"; a null value throws NullPointerException
		// here.
		escapedString = escapedString.replaceAll("\\%","\\\\%");
		escapedString = escapedString.replaceAll("\\_","\\\\_");
	}
	
	public String getEscapedString() { return escapedString; }
	
	public String getOriginalString() {
		return this.originalString;
	}

}
