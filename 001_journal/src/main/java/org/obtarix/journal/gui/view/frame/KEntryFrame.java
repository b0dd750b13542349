/*
 * Shows the window where one journal entry is written or edited, beside a list of journals and
 * above the action buttons and a status line. Button clicks arrive in actionPerformed, which
 * validates the form and hands inserts, updates, deletes and navigation to the controller. The
 * model reports back through the observer methods, which reload the form through setEditing or
 * refresh the journal list. The editing field is the state they share: null means the form holds a
 * new entry, and otherwise it holds the entry whose id a save updates.
 */
package org.obtarix.journal.gui.view.frame;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSpinner;
import javax.swing.ListSelectionModel;
import javax.swing.SpinnerDateModel;

import org.apache.log4j.Logger;
import org.obtarix.journal.gui.controller.EntryController;
import org.obtarix.journal.gui.i18n.i18n;
import org.obtarix.journal.gui.model.JournalEntryObserver;
import org.obtarix.journal.gui.model.JournalObserver;
import org.obtarix.journal.gui.model.Model;
import org.obtarix.journal.gui.model.OperationObserver;
import org.obtarix.journal.gui.model.ReleaseObserver;
import org.obtarix.journal.gui.view.button.KButton;
import org.obtarix.journal.gui.view.button.KDeleteButton;
import org.obtarix.journal.gui.view.button.KExitButton;
import org.obtarix.journal.gui.view.button.KNewButton;
import org.obtarix.journal.gui.view.button.KSaveButton;
import org.obtarix.journal.gui.view.button.KSearchButton;
import org.obtarix.journal.gui.view.dialog.KErrorDialog;
import org.obtarix.journal.gui.view.editorpane.KEntryTextPane;
import org.obtarix.journal.gui.view.list.KJournalList;
import org.obtarix.journal.gui.view.list.KJournalListModelForActiveJournals;
import org.obtarix.journal.gui.view.textfield.KEntrySubjectTextField;
import org.obtarix.journal.jws.journal.Journal;
import org.obtarix.journal.jws.journalentry.JournalEntry;
import org.obtarix.swing.InvokeAndWait;
import org.obtarix.swing.ui.ThrowableDialog;

/**
 * The main window: writes the entries of the active journals.
 */
public class KEntryFrame extends KDefaultFrame
		implements ActionListener, ReleaseObserver, OperationObserver, JournalObserver, JournalEntryObserver {

	private static final long serialVersionUID = -4468210915624838216L;
	private final Logger log = Logger.getLogger(getClass());
	private Model model;
	private EntryController controller;
	/**
	 * Null while the form holds a new entry; otherwise the entry shown, whose id save sends for an
	 * update and which delete passes on.
	 */
	private JournalEntry editing;
	private JPanel jContentPane = null;
	private KJournalList journalsList = null;
	private JPanel inputPanel = null;
	private JSpinner daySpinner = null;
	private KEntrySubjectTextField subjectText = null;
	private KEntryTextPane entryTextPane = null;
	private JPanel buttonPanel = null;
	private JButton deleteButton = null;
	private JLabel statusLabel = null;

	/**
	 * Creates the frame for the given controller and model
	 */
	public KEntryFrame(EntryController controller, final Model model) {
		super();
		this.controller = controller;
		this.model = model;
		this.setSize(new Dimension(720, 480));
		// The content pane is built before the title and observers are set, so every lazy
		// component exists when the first notification or setEditing arrives.
		this.setContentPane(this.getJContentPane());
		this.setLocationRelativeTo(null);
		this.setTitle(i18n.getString("entry.frame.title", model.getAccount().getUsername()));
		// Each cast picks the registration for one observer role, since this frame implements all
		// four.
		this.model.registerObserver((ReleaseObserver) this);
		this.model.registerObserver((OperationObserver) this);
		this.model.registerObserver((JournalObserver) this);
		this.model.registerObserver((JournalEntryObserver) this);
		// Starts with an empty form, today's day and the delete button hidden.
		this.setEditing(null);
	}

	/**
	 * This method initializes jContentPane
	 * 
	 * @return javax.swing.JPanel
	 */
	public JPanel getJContentPane() {
		if (this.jContentPane == null) {
			JScrollPane journalsScrollPane = new JScrollPane(this.getJournalsList());
			// A height of 0 leaves the height to the BorderLayout, which stretches the west
			// region; only the width of 160 matters.
			journalsScrollPane.setPreferredSize(new Dimension(160, 0));
			journalsScrollPane.setBorder(BorderFactory.createTitledBorder(i18n.getString("journals")));
			this.jContentPane = new JPanel(new BorderLayout());
			this.jContentPane.add(journalsScrollPane, BorderLayout.WEST);
			this.jContentPane.add(this.getInputPanel(), BorderLayout.CENTER);
			JPanel southPanel = new JPanel(new BorderLayout());
			southPanel.add(this.getButtonPanel(), BorderLayout.CENTER);
			southPanel.add(this.getStatusLabel(), BorderLayout.SOUTH);
			this.jContentPane.add(southPanel, BorderLayout.SOUTH);
		}
		return this.jContentPane;
	}

	private KJournalList getJournalsList() {
		if (this.journalsList == null) {
			// Single selection, because a save takes the one selected journal as the entry's
			// journal.
			this.journalsList = new KJournalList(new KJournalListModelForActiveJournals(this.model));
			this.journalsList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		}
		return this.journalsList;
	}

	private JPanel getInputPanel() {
		if (this.inputPanel == null) {
			this.inputPanel = new JPanel(new GridBagLayout());
			GridBagConstraints labelConstraints = new GridBagConstraints();
			labelConstraints.anchor = GridBagConstraints.NORTHEAST;
			labelConstraints.insets = new Insets(8, 5, 8, 5);
			GridBagConstraints inputConstraints = new GridBagConstraints();
			inputConstraints.fill = GridBagConstraints.HORIZONTAL;
			inputConstraints.weightx = 1.0;
			// REMAINDER ends the row after each input, so every label and its input form one row.
			inputConstraints.gridwidth = GridBagConstraints.REMAINDER;
			inputConstraints.insets = new Insets(5, 5, 5, 10);
			this.inputPanel.add(new JLabel(i18n.getString("day.label")), labelConstraints);
			this.inputPanel.add(this.getDaySpinner(), inputConstraints);
			this.inputPanel.add(new JLabel(i18n.getString("subject.label")), labelConstraints);
			this.inputPanel.add(this.getSubjectText(), inputConstraints);
			this.inputPanel.add(new JLabel(i18n.getString("entry.label")), labelConstraints);
			// Changed only after the first two inputs were added. GridBagLayout copies the
			// constraints on add, so only the text pane fills both ways and takes the spare
			// height.
			inputConstraints.fill = GridBagConstraints.BOTH;
			inputConstraints.weighty = 1.0;
			this.inputPanel.add(new JScrollPane(this.getEntryTextPane()), inputConstraints);
		}
		return this.inputPanel;
	}

	private JSpinner getDaySpinner() {
		if (this.daySpinner == null) {
			this.daySpinner = new JSpinner(new SpinnerDateModel());
			this.daySpinner.setEditor(new JSpinner.DateEditor(this.daySpinner, i18n.getString("day.format")));
		}
		return this.daySpinner;
	}

	private KEntrySubjectTextField getSubjectText() {
		if (this.subjectText == null) {
			this.subjectText = new KEntrySubjectTextField();
		}
		return this.subjectText;
	}

	private KEntryTextPane getEntryTextPane() {
		if (this.entryTextPane == null) {
			this.entryTextPane = new KEntryTextPane();
		}
		return this.entryTextPane;
	}

	private JPanel getButtonPanel() {
		if (this.buttonPanel == null) {
			this.buttonPanel = new JPanel(new FlowLayout(FlowLayout.TRAILING));
			// Each button's action command is one of those tested in actionPerformed. Only the
			// delete button is kept in a field, because setEditing shows or hides it.
			JButton[] buttons = { new KSaveButton(), this.getDeleteButton(), new KNewButton(), new KSearchButton(),
					new KButton("journals", "journals"), new KExitButton() };
			for (JButton button : buttons) {
				button.addActionListener(this);
				this.buttonPanel.add(button);
			}
		}
		return this.buttonPanel;
	}

	private JButton getDeleteButton() {
		if (this.deleteButton == null) {
			this.deleteButton = new KDeleteButton();
		}
		return this.deleteButton;
	}

	private JLabel getStatusLabel() {
		if (this.statusLabel == null) {
			// A single space rather than empty text, so the label keeps the height of one line
			// before any status is shown.
			this.statusLabel = new JLabel(" ");
			this.statusLabel.setBorder(BorderFactory.createBevelBorder(javax.swing.border.BevelBorder.LOWERED));
		}
		return this.statusLabel;
	}

	public void actionPerformed(ActionEvent evnt) {
		if ("exit".equals(evnt.getActionCommand())) {
			this.controller.exit();
		} else if ("journals".equals(evnt.getActionCommand())) {
			this.controller.addEditJournals();
		} else if ("search".equals(evnt.getActionCommand())) {
			this.controller.searchJournalEntries();
		} else if ("new".equals(evnt.getActionCommand())) {
			this.controller.newEntry();
		} else if ("delete".equals(evnt.getActionCommand())) {
			this.controller.deleteEntry(this.editing);
		} else if ("save".equals(evnt.getActionCommand())) {
			// All checks run before any dialog, so one dialog lists every problem. On an empty
			// form that is the journal, subject and text messages, in that order.
			List<String> explainations = new ArrayList<String>();
			Journal journal = this.getJournalsList().getSelectedValue();
			if (journal == null) {
				explainations.add(i18n.getString("entry.journal.malformed.null"));
			}
			this.getSubjectText().validate(explainations);
			this.getEntryTextPane().validate(explainations);
			if (!explainations.isEmpty()) {
				new KErrorDialog(this, explainations);
				// A failed check leaves the form and the editing field untouched.
				return;
			}
			Date day = (Date) this.getDaySpinner().getValue();
			// With no entry being edited the save is an insert; otherwise the same entry is
			// updated by its id, with whatever journal is now selected.
			if (this.editing == null) {
				this.controller.insertEntry(journal, day, this.getSubjectText().getText(), this.getEntryTextPane().getText());
			} else {
				this.controller.updateEntry(this.editing.getId(), journal, day, this.getSubjectText().getText(),
						this.getEntryTextPane().getText());
			}
		} else {
			new ThrowableDialog(new RuntimeException(i18n.getString("exception.actioncommand.not.recognized",
					evnt.getActionCommand())), false);
		}
	}

	/**
	 * Shows the entry, or a new one when it is null, on the event dispatch thread
	 */
	private void setEditing(final JournalEntry entry) {
		this.log.info("ENTER: setEditing(" + entry + ")");
		// Set before the widgets change. InvokeAndWait runs the update at once on the event
		// dispatch thread, or waits for it from any other thread, so callers return only after the
		// form shows the entry.
		this.editing = entry;
		InvokeAndWait.run(new Runnable() {
			public void run() {
				// Cleared first, so a new entry starts with no journal, and an entry whose journal
				// is not in the list ends up with none selected.
				getJournalsList().clearSelection();
				getDeleteButton().setVisible(entry != null);
				if (entry == null) {
					getDaySpinner().setValue(new Date());
					getSubjectText().setText("");
					getEntryTextPane().setText("");
					return;
				}
				for (int i = 0; i < getJournalsList().getModel().getSize(); i++) {
					// Compares ids with equals. The loop does not stop at a match, so if ids
					// repeat the last match is selected.
					if (getJournalsList().getJournalListModel().getJournalAt(i).getId().equals(entry.getJournal().getId())) {
						getJournalsList().setSelectedIndex(i);
					}
				}
				// The entry's day is a Calendar; the date spinner takes its Date.
				getDaySpinner().setValue(entry.getDay().getTime());
				getSubjectText().setText(entry.getSubject());
				getEntryTextPane().setText(entry.getEntry());
			}
		});
	}

	public void insertedJournalEntry(JournalEntry insertMe) {
		// After an insert the form shows the saved entry, so the next save updates it instead of
		// inserting a copy.
		this.setEditing(insertMe);
	}

	public void updatedJournalEntry(JournalEntry updateMe) {
		this.setEditing(updateMe);
	}

	public void deletedJournalEntry(JournalEntry deleteMe) {
		// Any deletion sets the form back to a new entry.
		this.setEditing(null);
	}

	public void newJournalEntry() {
		this.setEditing(null);
	}

	public void editJournalEntry(JournalEntry editMe) {
		this.setEditing(editMe);
		// Brought to the front because editing can start from another window, as when an entry is
		// chosen in the search window.
		this.toFront();
	}

	public void insertedJournal(Journal insertMe) {
		// The list model reloads its journals from the model and fires the removal and addition
		// events itself.
		this.getJournalsList().getJournalListModel().insertedJournal(insertMe);
	}

	public void updatedJournal(Journal updateMe) {
		this.getJournalsList().getJournalListModel().updatedJournal(updateMe);
	}

	public void deletedJournal(Journal deleteMe) {
		this.getJournalsList().getJournalListModel().deletedJournal(deleteMe);
	}

	public void newJournal() {
	}

	public void editJournal(Journal editMe) {
	}

	/**
	 * Called when the model is released
	 */
	public void released() {
		// Only logged; the frame keeps its state.
		this.log.info("ENTER: released()");
	}

	public void performingOperation(final String description) {
		// The label is changed on the event dispatch thread whichever thread reports the
		// operation.
		InvokeAndWait.run(new Runnable() {
			public void run() {
				KEntryFrame.this.getStatusLabel().setText(description);
			}
		});
	}

}
