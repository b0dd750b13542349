/*
 * Holds an account's id, username and password as plain bean properties, serializable for
 * transfer.
 */
package org.obtarix.journal.jws.account;

/**
 * An account as the account service sends it.
 */
public class Account implements java.io.Serializable {

	private static final long serialVersionUID = 1L;

	private Long id;

	private String username;

	private String password;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	@Override
	public String toString() {
		// Shows the username, so default list renderers display an account by it; a null username
		// gives null.
		return username;
	}
}//**end-class
