/*
 * Serializable carrier for one entry, linking its Account and Journal and holding a creation time,
 * the day it belongs to, a subject and the text. Both times are Calendars, where the persistence
 * entity holds Dates.
 */
package org.obtarix.journal.jws.journalentry;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import org.obtarix.journal.jws.account.Account;
import org.obtarix.journal.jws.journal.Journal;

/**
 * A journal entry as the journal entry service sends it.
 */
public class JournalEntry implements java.io.Serializable {

	private static final long serialVersionUID = 1L;

	private Long id;

	private Account account;

	private Journal journal;

	private Calendar createdOn;

	private Calendar day;

	private String subject;

	private String entry;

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

	public Journal getJournal() {
		return journal;
	}

	public void setJournal(Journal journal) {
		this.journal = journal;
	}

	public Calendar getCreatedOn() {
		return createdOn;
	}

	public void setCreatedOn(Calendar createdOn) {
		this.createdOn = createdOn;
	}

	public Calendar getDay() {
		return day;
	}

	public void setDay(Calendar day) {
		this.day = day;
	}

	public String getSubject() {
		return subject;
	}

	public void setSubject(String subject) {
		this.subject = subject;
	}

	public String getEntry() {
		return entry;
	}

	public void setEntry(String entry) {
		this.entry = entry;
	}

	/**
	 * The day, the journal and the subject, as lists show it.
	 */
	@Override
	public String toString() {
		// Uses a new SimpleDateFormat per call, so no formatter is shared between threads; the
		// line reads day, two spaces, journal name, two spaces, subject. A null day throws
		// NullPointerException, while a null journal or subject prints as null.
		return new SimpleDateFormat("yyyy-MM-dd").format(day.getTime()) + "  " + journal + "  " + subject;
	}
}//**end-class
