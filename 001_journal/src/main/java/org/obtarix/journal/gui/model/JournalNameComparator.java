/*
 * Sorts journals alphabetically by name, ignoring letter case, by comparing upper-cased copies of
 * both names.
 */
package org.obtarix.journal.gui.model;

import java.util.Comparator;

import org.obtarix.journal.jws.journal.Journal;

public class JournalNameComparator implements Comparator<Journal> {
	public int compare(Journal o1, Journal o2) {
		return o1.getName().toUpperCase().compareTo(o2.getName().toUpperCase());
	}
}
