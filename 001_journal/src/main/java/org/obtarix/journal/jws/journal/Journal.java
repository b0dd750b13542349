/*
 * Serializable carrier for a journal with its owning Account, name, active flag and creation time.
 * Every field is an object or wrapper type, so each can be null, and createdOn is a Calendar where
 * the persistence entity of the same name holds a Date.
 */
package org.obtarix.journal.jws.journal;

import java.util.Calendar;

import org.obtarix.journal.jws.account.Account;

/**
 * A journal as the journal service sends it.
 */
public class Journal implements java.io.Serializable {

	private static final long serialVersionUID = 1L;

	private Long id;

	private Account account;

	private String name;

	private Boolean isActive;

	private Calendar createdOn;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public Account getAccount() {
		return account;
	}

	public void setAccount(Account account) {
		this.account = account;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public Boolean getIsActive() {
		return isActive;
	}

	public void setIsActive(Boolean isActive) {
		this.isActive = isActive;
	}

	public Calendar getCreatedOn() {
		return createdOn;
	}

	public void setCreatedOn(Calendar createdOn) {
		this.createdOn = createdOn;
	}

	/**
	 * The name, as lists show it.
	 */
	@Override
	public String toString() {
		// Returns null when no name is set; JournalEntry.toString prints this value as its journal
		// part.
		return name;
	}
}//**end-class
