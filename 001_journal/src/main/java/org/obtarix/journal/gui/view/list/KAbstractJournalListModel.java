package org.obtarix.journal.gui.view.list;

import java.util.Collections;
import java.util.List;

import javax.swing.AbstractListModel;

import org.obtarix.journal.jws.journal.Journal;
import org.obtarix.swing.InvokeAndWait;

/**
 * A list of the model's journals. The model changes first; then the list is told,
 * and shows the journals anew: until then it shows the journals it last read.
 */
public abstract class KAbstractJournalListModel extends AbstractListModel<Journal> {
	private static final long serialVersionUID = 1L;

	private List<Journal> shown;

	public abstract List<Journal> getJournals();

	private List<Journal> getShown() {
		if (shown == null) {
			shown = getJournals();
		}
		return shown;
	}//**end-method

	public int getSize() {
		return getShown().size();
	}//**end-method

	public Journal getElementAt(int index) {
		return getJournalAt(index);
	}//**end-method

	public Journal getJournalAt(int index) {
		return getShown().get(index);
	}//**end-method

	public void insertedJournal(Journal journal) {
		changed();
	}//**end-method

	public void updatedJournal(Journal journal) {
		changed();
	}//**end-method

	public void deletedJournal(Journal journal) {
		changed();
	}//**end-method

	private void changed() {
		InvokeAndWait.run(new Runnable() {
			public void run() {
				int removed = getSize();
				shown = Collections.emptyList();
				if (removed > 0) {
					fireIntervalRemoved(KAbstractJournalListModel.this, 0, removed - 1);
				}
				shown = getJournals();
				if (getSize() > 0) {
					fireIntervalAdded(KAbstractJournalListModel.this, 0, getSize() - 1);
				}
			}
		});
	}//**end-method

}//**end-class
