/*
 * Callbacks for journal changes: insert, update and delete, plus requests to start or edit one.
 */
package org.obtarix.journal.gui.model;

import org.obtarix.journal.jws.journal.Journal;

public interface JournalObserver {
	public void insertedJournal(Journal insertMe);
	public void updatedJournal(Journal updateMe);
	public void deletedJournal(Journal deleteMe);
	public void newJournal();
	public void editJournal(Journal editMe);
}
