/*
 * Provides a journal list model whose entries are not stored here but fetched from the shared
 * Model's active journals on every getJournals call.
 */
package org.obtarix.journal.gui.view.list;

import java.util.List;

import org.obtarix.journal.gui.model.Model;
import org.obtarix.journal.jws.journal.Journal;

public class KJournalListModelForActiveJournals extends KAbstractJournalListModel {
	private static final long serialVersionUID = 1L;
	private Model model;
	
	
	public KJournalListModelForActiveJournals(Model model) {
		super();
		
		this.model = model;
	}//**end-constructor
	
	@Override
	public List<Journal> getJournals() {
		// Delegates on each call, so the list reflects the Model's current active journals.
		return model.getActiveJournals();
	}//**end-method
	
}//**end-class
