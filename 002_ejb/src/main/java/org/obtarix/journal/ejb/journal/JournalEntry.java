/*
 * Persistent entry with separate many-to-one links to its Account and its Journal; the two links
 * are independent columns, and this class does not tie the journal to the same account. The id
 * comes from an identity column on insert.
 */
package org.obtarix.journal.ejb.journal;

import java.util.Date;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.ManyToOne;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

import org.obtarix.journal.ejb.account.Account;

@Entity
public class JournalEntry {

	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	private Long id;

	@ManyToOne
	private Account account;

	@ManyToOne
	private Journal journal;

	@Temporal(TemporalType.TIMESTAMP)
	private Date createdOn;

	/**
	 * DATE keeps only the calendar day and drops the time of day, while createdOn above keeps a
	 * full timestamp.
	 */
	@Temporal(TemporalType.DATE)
	private Date day;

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

	public Date getCreatedOn() {
		return createdOn;
	}

	public void setCreatedOn(Date createdOn) {
		this.createdOn = createdOn;
	}

	public Date getDay() {
		return day;
	}

	public void setDay(Date day) {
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

	@Override
	public String toString() {
		// Leaves out account, journal and the entry text, so the string stays one short line.
		return "JournalEntry [id=" + id + ", day=" + day + ", subject=" + subject + "]";
	}
}
