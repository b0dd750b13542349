/*
 * A Model with no state and no effects. Each register, set and notify call ignores its argument,
 * and almost all of them return this. The removal methods return null. getAccount builds a new
 * empty Account on every call. Both journal getters return the same list, which nothing here ever
 * fills.
 */
package org.obtarix.journal.gui.model;

import java.util.ArrayList;
import java.util.List;

import org.obtarix.journal.jws.account.Account;
import org.obtarix.journal.jws.journal.Journal;
import org.obtarix.journal.jws.journalentry.JournalEntry;

public class ModelForVisualEditor implements Model {

	public Account getAccount() {
		// A new Account is made on each call, so two calls never return the same object and no
		// login is remembered.
		return new Account();
	}

	/**
	 * No method adds to this list, so getAllJournals and getActiveJournals both return this one
	 * shared, empty instance.
	 */
	private List<Journal> journalList = new ArrayList<Journal>();

	public List<Journal> getAllJournals() {
		return journalList;
	}

	public Model insertJournal(Journal j) {
		return this;
	}

	public Model performingOperation(String description) {
		return this;
	}

	public Model registerObserver(ReleaseObserver observer) {
		return this;
	}

	public Model registerObserver(OperationObserver observer) {
		return this;
	}

	public Model registerObserver(JournalObserver observer) {
		return this;
	}

	/**
	 * Does not exit and calls no observers, unlike the application model.
	 */
	public Model release() {
		return this;
	}

	public ReleaseObserver removeObserver(ReleaseObserver observer) {
		return null;
	}

	public OperationObserver removeObserver(OperationObserver observer) {
		return null;
	}

	public JournalObserver removeObserver(JournalObserver observer) {
		return null;
	}

	public Model setAccount(Account iAmLoggedIn) {
		return this;
	}

	public Model setJournals(List<Journal> allJournals) {
		return this;
	}

	public Model updateJournal(Journal j) {
		return this;
	}

	public Model editJournal(Journal editMe) {
		return this;
	}

	public Model newJournal() {
		return this;
	}

	public Model deleteJournal(Journal deleteMe) {
		return this;
	}

	public List<Journal> getActiveJournals() {
		return journalList;
	}

	/**
	 * Not part of Model, so it can be reached only through a reference typed as this class; it
	 * stores nothing.
	 */
	public Model setActiveJournals(List<Journal> allJournals) {
		return this;
	}

	public Model insertJournalEntry(JournalEntry je) {
		return null;
	}

	public Model registerObserver(JournalEntryObserver observer) {
		return this;
	}

	public JournalEntryObserver removeObserver(JournalEntryObserver observer) {
		return null;
	}

	public Model updateJournalEntry(JournalEntry je) {
		return this;
	}

	public Model newJournalEntry() {
		return this;
	}

	public Model deleteJournalEntry(JournalEntry j) {
		return this;
	}

	public Model registerObserver(JournalEntrySearchObserver observer) {
		return this;
	}

	public JournalEntrySearchObserver removeObserver(JournalEntrySearchObserver observer) {
		return null;
	}

	public Model setJournalEntrySearchResults(List<JournalEntry> searchResults) {
		return null;
	}

	public Model editJournalEntry(JournalEntry entry) {
		return this;
	}

}
