/*
 * Provides a list model whose journals are all the journals of the given Model, fetched again on
 * every getJournals call instead of being kept here.
 */
package org.obtarix.journal.gui.view.list;

import java.util.List;

import org.obtarix.journal.gui.model.Model;
import org.obtarix.journal.jws.journal.Journal;

public class KJournalListModelForAllJournals extends KAbstractJournalListModel {
	private static final long serialVersionUID = 1L;
	private Model model;
	
	
	public KJournalListModelForAllJournals(Model model) {
		super();
		
		this.model = model;
	}//**end-constructor
	
	@Override
	public List<Journal> getJournals() {
		return model.getAllJournals();
	}//**end-method
	
}//**end-class
