/*
 * Holds the client's journals sorted by JournalNameComparator, and each add sorts the whole list
 * again. Every public method is synchronized on the instance, so the lists that all and active
 * return are never read halfway through a sort.
 */
package org.obtarix.journal.gui.model;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.obtarix.journal.jws.journal.Journal;

/**
 * The model's journals, kept in {@link JournalNameComparator}'s order.
 * A journal is known by its id.
 */
public class JournalList {

	private final List<Journal> journals = new ArrayList<Journal>();

	private final JournalNameComparator order = new JournalNameComparator();

	public synchronized JournalList add(List<Journal> more) {
		journals.addAll(more);
		Collections.sort(journals, order);
		return this;
	}//**end-method

	public synchronized JournalList add(Journal journal) {
		return add(Collections.singletonList(journal));
	}//**end-method

	/**
	 * Replacing works by id: every journal with this id is removed, then the new object is added
	 * and sorted into place.
	 */
	public synchronized JournalList update(Journal journal) {
		remove(journal);
		return add(journal);
	}//**end-method

	public synchronized JournalList remove(Journal journal) {
		journals.removeIf(j -> j.getId().equals(journal.getId()));
		return this;
	}//**end-method

	public synchronized List<Journal> all() {
		// Returns a copy, so callers may change the list they get.
		return new ArrayList<Journal>(journals);
	}//**end-method

	public synchronized List<Journal> active() {
		List<Journal> active = new ArrayList<Journal>();
		for (Journal journal : journals) {
			if (Boolean.TRUE.equals(journal.getIsActive())) {
				active.add(journal);
			}
		}
		return active;
	}//**end-method

}//**end-class
