/*
 * A JList of journals that takes only a KAbstractJournalListModel, so its model can be read back
 * as that type.
 */
package org.obtarix.journal.gui.view.list;

import javax.swing.JList;

import org.obtarix.journal.jws.journal.Journal;

public class KJournalList extends JList<Journal> {
	private static final long serialVersionUID = 1L;

	public KJournalList(KAbstractJournalListModel model) {
		super(model);
	}//**end-constructor

	public KAbstractJournalListModel getJournalListModel() {
		return (KAbstractJournalListModel) getModel();
	}//**end-method

}//**end-class
