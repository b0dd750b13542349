/*
 * Builds the search window: criteria on the left (keyword, journals, from and to days), results in
 * the centre, and buttons and a status line below. The search button parses the days, turns the
 * chosen journals into ids and asks the controller to search. The model later hands back the found
 * entries through results, which fills the shared list model. Edit opens the selected result,
 * export writes the shown results to a chosen file, and the frame observes the model from
 * construction until dispose.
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
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;

import org.apache.log4j.Logger;
import org.obtarix.journal.gui.controller.SearchController;
import org.obtarix.journal.gui.i18n.i18n;
import org.obtarix.journal.gui.model.JournalEntrySearchObserver;
import org.obtarix.journal.gui.model.Model;
import org.obtarix.journal.gui.model.OperationObserver;
import org.obtarix.journal.gui.model.ReleaseObserver;
import org.obtarix.journal.gui.view.button.KCloseButton;
import org.obtarix.journal.gui.view.button.KEditButton;
import org.obtarix.journal.gui.view.button.KExportAsTextButton;
import org.obtarix.journal.gui.view.button.KSearchButton;
import org.obtarix.journal.gui.view.dialog.KErrorDialog;
import org.obtarix.journal.gui.view.list.KJournalList;
import org.obtarix.journal.gui.view.list.KJournalListModelForAllJournals;
import org.obtarix.journal.jws.journal.Journal;
import org.obtarix.journal.jws.journalentry.JournalEntry;
import org.obtarix.swing.InvokeAndWait;
import org.obtarix.swing.ui.ThrowableDialog;

/**
 * Searches the entries by keyword, journals and days, and exports the results as text.
 */
public class KSearchFrame extends KDefaultFrame
		implements ActionListener, ReleaseObserver, OperationObserver, JournalEntrySearchObserver {

	private static final long serialVersionUID = 6022785343153460093L;
	private final Logger log = Logger.getLogger(getClass());
	private Model model;
	private SearchController controller;
	private JPanel jContentPane = null;
	private JPanel criteriaPanel = null;
	private JTextField keywordText = null;
	private KJournalList journalsList = null;
	private JTextField fromText = null;
	private JTextField toText = null;
	private JList<JournalEntry> resultsList = null;
	/**
	 * The one list model behind both the results list and the export, so export writes exactly
	 * what is shown.
	 */
	private DefaultListModel<JournalEntry> results = new DefaultListModel<JournalEntry>();
	private JPanel buttonPanel = null;
	private JLabel statusLabel = null;

	/**
	 * Creates the frame for the given controller and model
	 */
	public KSearchFrame(SearchController controller, final Model model) {
		super();
		this.controller = controller;
		this.model = model;
		this.setSize(new Dimension(720, 480));
		this.setContentPane(this.getJContentPane());
		// Closing the window disposes the frame, which runs the overridden dispose and so
		// unregisters it from the model.
		this.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
		this.setLocationRelativeTo(null);
		this.setTitle(i18n.getString("search.frame.title"));
		this.model.registerObserver((ReleaseObserver) this);
		this.model.registerObserver((OperationObserver) this);
		// The search observer role is what lets results receive the model's answers.
		this.model.registerObserver((JournalEntrySearchObserver) this);
	}

	public void dispose() {
		this.model.removeObserver((ReleaseObserver) this);
		this.model.removeObserver((OperationObserver) this);
		this.model.removeObserver((JournalEntrySearchObserver) this);
		super.dispose();
	}

	/**
	 * This method initializes jContentPane
	 * 
	 * @return javax.swing.JPanel
	 */
	public JPanel getJContentPane() {
		if (this.jContentPane == null) {
			JScrollPane resultsScrollPane = new JScrollPane(this.getResultsList());
			resultsScrollPane.setBorder(BorderFactory.createTitledBorder(i18n.getString("results")));
			this.jContentPane = new JPanel(new BorderLayout());
			this.jContentPane.add(this.getCriteriaPanel(), BorderLayout.WEST);
			this.jContentPane.add(resultsScrollPane, BorderLayout.CENTER);
			JPanel southPanel = new JPanel(new BorderLayout());
			southPanel.add(this.getButtonPanel(), BorderLayout.CENTER);
			southPanel.add(this.getStatusLabel(), BorderLayout.SOUTH);
			this.jContentPane.add(southPanel, BorderLayout.SOUTH);
		}
		return this.jContentPane;
	}

	private JPanel getCriteriaPanel() {
		if (this.criteriaPanel == null) {
			this.criteriaPanel = new JPanel(new GridBagLayout());
			GridBagConstraints constraints = new GridBagConstraints();
			// Column 0 for every part stacks labels and fields in one column, each filled to its
			// width.
			constraints.gridx = 0;
			constraints.fill = GridBagConstraints.HORIZONTAL;
			constraints.insets = new Insets(2, 5, 2, 5);
			this.criteriaPanel.add(new JLabel(i18n.getString("keyword.label")), constraints);
			this.criteriaPanel.add(this.getKeywordText(), constraints);
			this.criteriaPanel.add(new JLabel(i18n.getString("journals")), constraints);
			JScrollPane journalsScrollPane = new JScrollPane(this.getJournalsList());
			// A fixed preferred size keeps the journals list from setting the column's width or
			// height from its contents.
			journalsScrollPane.setPreferredSize(new Dimension(180, 120));
			this.criteriaPanel.add(journalsScrollPane, constraints);
			this.criteriaPanel.add(new JLabel(i18n.getString("from.label", i18n.getString("day.format"))), constraints);
			this.criteriaPanel.add(this.getFromText(), constraints);
			this.criteriaPanel.add(new JLabel(i18n.getString("to.label", i18n.getString("day.format"))), constraints);
			this.criteriaPanel.add(this.getToText(), constraints);
			// An empty label that takes all the extra height sits last, so the criteria stay at
			// the top when the window grows.
			constraints.weighty = 1.0;
			this.criteriaPanel.add(new JLabel(), constraints);
		}
		return this.criteriaPanel;
	}

	private JTextField getKeywordText() {
		if (this.keywordText == null) {
			this.keywordText = new JTextField();
		}
		return this.keywordText;
	}

	private KJournalList getJournalsList() {
		if (this.journalsList == null) {
			this.journalsList = new KJournalList(new KJournalListModelForAllJournals(this.model));
		}
		return this.journalsList;
	}

	private JTextField getFromText() {
		if (this.fromText == null) {
			this.fromText = new JTextField();
		}
		return this.fromText;
	}

	private JTextField getToText() {
		if (this.toText == null) {
			this.toText = new JTextField();
		}
		return this.toText;
	}

	private JList<JournalEntry> getResultsList() {
		if (this.resultsList == null) {
			this.resultsList = new JList<JournalEntry>(this.results);
		}
		return this.resultsList;
	}

	private JPanel getButtonPanel() {
		if (this.buttonPanel == null) {
			this.buttonPanel = new JPanel(new FlowLayout(FlowLayout.TRAILING));
			JButton[] buttons = { new KSearchButton(), new KEditButton(), new KExportAsTextButton(), new KCloseButton() };
			for (JButton button : buttons) {
				button.addActionListener(this);
				this.buttonPanel.add(button);
			}
		}
		return this.buttonPanel;
	}

	private JLabel getStatusLabel() {
		if (this.statusLabel == null) {
			this.statusLabel = new JLabel(" ");
			this.statusLabel.setBorder(BorderFactory.createBevelBorder(javax.swing.border.BevelBorder.LOWERED));
		}
		return this.statusLabel;
	}

	/**
	 * The day in the field, null when it is empty
	 */
	private Calendar getDay(JTextField dayText, List<String> explainations) {
		// A blank field means no bound on that side, returned as null, which the search passes on
		// as an unapplied criterion.
		if (dayText.getText().trim().isEmpty()) {
			return null;
		}
		SimpleDateFormat format = new SimpleDateFormat(i18n.getString("day.format"));
		// Strict parsing rejects impossible days, such as a 31st in a 30-day month, instead of
		// rolling them into the next month.
		format.setLenient(false);
		try {
			// The parsed Date is copied into a Calendar of the default time zone, as the search
			// takes Calendars.
			Calendar day = Calendar.getInstance();
			day.setTime(format.parse(dayText.getText().trim()));
			return day;
		} catch (ParseException e) {
			// A malformed day adds its explanation and returns null, so the caller must check the
			// list, not the null, to tell a bad day from an empty field.
			explainations.add(i18n.getString("search.day.malformed", dayText.getText(), i18n.getString("day.format")));
			return null;
		}
	}

	public void actionPerformed(ActionEvent evnt) {
		if ("close".equals(evnt.getActionCommand())) {
			this.controller.close();
		} else if ("search".equals(evnt.getActionCommand())) {
			List<String> explainations = new ArrayList<String>();
			// Both days are parsed before the check, so one dialog shows both explanations when
			// both days are malformed.
			Calendar from = this.getDay(this.getFromText(), explainations);
			Calendar to = this.getDay(this.getToText(), explainations);
			if (!explainations.isEmpty()) {
				new KErrorDialog(this, explainations);
				return;
			}
			// The selected journals become their ids: with three selected, the array holds their
			// three ids in list order, and with none it is empty.
			List<Journal> journals = this.getJournalsList().getSelectedValuesList();
			long[] journalIds = new long[journals.size()];
			for (int i = 0; i < journalIds.length; i++) {
				journalIds[i] = journals.get(i).getId();
			}
			// The keyword is passed as typed, untrimmed and possibly empty.
			this.controller.search(this.getKeywordText().getText(), journalIds, from, to);
		} else if ("edit".equals(evnt.getActionCommand())) {
			JournalEntry entry = this.getResultsList().getSelectedValue();
			// Edit does nothing when no result is selected.
			if (entry != null) {
				this.controller.edit(entry);
			}
		} else if ("exportAsText".equals(evnt.getActionCommand())) {
			JFileChooser chooser = new JFileChooser();
			// Export runs only if a file is approved in the save dialog, and the shown results are
			// copied into a list first.
			if (chooser.showSaveDialog(this) == JFileChooser.APPROVE_OPTION) {
				this.controller.export(chooser.getSelectedFile(), Collections.list(this.results.elements()));
			}
		} else {
			new ThrowableDialog(new RuntimeException(i18n.getString("exception.actioncommand.not.recognized",
					evnt.getActionCommand())), false);
		}
	}

	public void results(final List<JournalEntry> searchResults) {
		InvokeAndWait.run(new Runnable() {
			public void run() {
				// The list model is cleared and refilled inside the Runnable given to
				// InvokeAndWait.run, so each new search replaces the shown results rather than
				// adding to them.
				results.clear();
				for (JournalEntry entry : searchResults) {
					results.addElement(entry);
				}
			}
		});
	}

	/**
	 * Called when the model is released
	 */
	public void released() {
		// Only logs; the frame stays open.
		this.log.info("ENTER: released()");
	}

	public void performingOperation(final String description) {
		InvokeAndWait.run(new Runnable() {
			public void run() {
				// Replaces the status line's text with the model's operation description.
				KSearchFrame.this.getStatusLabel().setText(description);
			}
		});
	}

}
