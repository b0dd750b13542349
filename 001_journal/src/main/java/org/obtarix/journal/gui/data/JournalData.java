package org.obtarix.journal.gui.data;

import java.util.List;

import org.obtarix.journal.jws.account.Account;
import org.obtarix.journal.jws.journal.Journal;

public abstract class JournalData extends DataByAxis {

	private static JournalData instance;

	public static final JournalData getInstance() {
		if(instance == null) {
			instance = new JournalDataByAxis();
		}
		return instance;
	}

	/**
	 * all the journals of an account
	 */
	public abstract List<Journal> findAll(Account account);

	/**
	 * the journal of an account with the id, or null
	 */
	public abstract Journal find(Account account, long journalId);

	/**
	 * inserts a new journal
	 */
	public abstract Journal insert(Journal journal);

	/**
	 * updates a journal
	 */
	public abstract Journal update(Journal journal);

	/**
	 * deletes the journal of an account with the id, and its entries
	 */
	public abstract Boolean delete(Account account, long journalId);

}
