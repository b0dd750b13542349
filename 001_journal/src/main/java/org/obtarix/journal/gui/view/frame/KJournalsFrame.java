/*
 * A Swing window that lists journals on the left and edits one journal's name and active flag on
 * the right. Components are built lazily by getter methods, each creating its widget once and
 * caching it in a field. User actions go to the controller, and the model reports journal changes
 * and operation status back through the observer callbacks. Selecting a list entry loads that
 * journal into the form on the event dispatch thread and sets `editing`. Edits enable the save
 * button. Saving either inserts a new journal or updates `editing`, and the model's callbacks then
 * refresh the list and reselect the entry.
 */
package org.obtarix.journal.gui.view.frame;

import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowFocusListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import org.apache.log4j.Logger;
import org.obtarix.journal.gui.controller.JournalsController;
import org.obtarix.journal.gui.i18n.i18n;
import org.obtarix.journal.gui.model.JournalObserver;
import org.obtarix.journal.gui.model.Model;
import org.obtarix.journal.gui.model.ModelForVisualEditor;
import org.obtarix.journal.gui.model.OperationObserver;
import org.obtarix.journal.gui.model.ReleaseObserver;
import org.obtarix.journal.gui.view.button.KCloseButton;
import org.obtarix.journal.gui.view.button.KDeleteButton;
import org.obtarix.journal.gui.view.button.KNewButton;
import org.obtarix.journal.gui.view.button.KSaveButton;
import org.obtarix.journal.gui.view.dialog.KErrorDialog;
import org.obtarix.journal.gui.view.list.KJournalList;
import org.obtarix.journal.gui.view.list.KJournalListModelForAllJournals;
import org.obtarix.journal.gui.view.textfield.KJournalNameTextField;
import org.obtarix.journal.jws.journal.Journal;
import org.obtarix.swing.InvokeAndWait;
import org.obtarix.swing.ui.ThrowableDialog;

public class KJournalsFrame extends KDefaultFrame 
 implements ActionListener, ReleaseObserver, OperationObserver, JournalObserver, WindowFocusListener, ListSelectionListener, DocumentListener, ItemListener {

	private static final long serialVersionUID = 8986611052518547576L;
	private final Logger log = Logger.getLogger(getClass());
	    /**
	     * Supplies the journal data behind the list model and is the subject this frame observes;
	     * getJournalsList puts a ModelForVisualEditor here only if the field is still null when
	     * the list is first built.
	     */
	    private Model model;
	    /**
	     * Receives every user command from actionPerformed; it stays null when the no-argument
	     * constructor is used.
	     */
	    private JournalsController controller;
	    /**
	     * The journal currently shown in the form, or null when the form describes a new journal;
	     * actionPerformed uses it to choose insert or update, and only
	     * setEditingOnEventDispatchThread assigns it.
	     */
	    private Journal editing;
	    /**
	     * Each component field below starts null and is filled once by its getter, so code must
	     * reach a component through its getter rather than the field.
	     */
	    private JPanel jContentPane = null;
	    private JPanel mainPanel = null;
	    private JButton newButton = null;
	    private JPanel buttonPanel = null;
	    private JButton saveButton = null;
	    private JButton closeButton = null;
	    private JPanel statusPanel = null;
	    private JLabel statusLabel = null;
	    private JScrollPane journalsScrollPane = null;

	    private KJournalList journalsList = null;
	    private JPanel inputPanel = null;
	    private JLabel nameLabel = null;
	    private KJournalNameTextField nameText = null;
	    private JLabel activeLabel = null;
	    private JCheckBox activeCheckBox = null;
	    private JLabel spacer = null;
	    private JSplitPane mainSplitPane = null;
	    private JButton deleteButton = null;
	
	
    /**
     * This is the default constructor
     */
    public KJournalsFrame() {

        super();
        initialize();
    }

    /**
     * Creates the frame for the given controller and model
     */
    public KJournalsFrame(JournalsController controller, final Model model) {

        super();

        initialize(controller, model);
    }

    /**
     * The fields are assigned before initialize() so that getJournalsList sees the real model
     * instead of substituting one; observers are registered only after the widgets exist, because
     * the callbacks touch them.
     */
    public void initialize(JournalsController controller, final Model model) {

        this.controller = controller;
        this.model = model;
        this.initialize();
        this.registerObservers();
    }

    public void dispose() {

	// Any Throwable from removing the observers is discarded so that super.dispose() still runs.
	try {

	    this.removeObservers();
	}
	catch (Throwable ignore) {

	}
	super.dispose();
    }

    /**
     * This method initializes this frame
     */
    private void initialize() {
        this.setSize(new Dimension(432, 286));
        this.setContentPane(this.getJContentPane());
        this.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
        // Centring runs after setSize, so it uses the final 432 by 286 size.
        this.setLocationRelativeTo(null);
        this.setTitle(i18n.getString("journal.frame.title"));
        // Registering the focus listener makes windowGainedFocus and windowLostFocus add and
        // remove the operation observer as focus moves.
        this.addWindowFocusListener(this);
    }

    /**
     * This method initializes jContentPane
     * 
     * @return javax.swing.JPanel
     */
    public JPanel getJContentPane() {
        if (this.jContentPane == null) {
            // The grid places the main panel at row 1, taking all extra space, the buttons at row
            // 3, and the status bar at row 4 in column 1.
            GridBagConstraints statusConstraints = new GridBagConstraints();
            statusConstraints.gridx = 1;
            statusConstraints.fill = GridBagConstraints.HORIZONTAL;
            statusConstraints.gridwidth = 1;
            statusConstraints.weighty = 0.0;
            statusConstraints.anchor = GridBagConstraints.SOUTH;
            statusConstraints.gridy = 4;

            GridBagConstraints inputConstraints = new GridBagConstraints();
            inputConstraints.gridx = 0;
            inputConstraints.fill = GridBagConstraints.HORIZONTAL;
            inputConstraints.insets = new Insets(0, 10, 0, 10);
            inputConstraints.gridy = 2;

            GridBagConstraints buttonConstraints = new GridBagConstraints();
            buttonConstraints.gridx = 1;
            buttonConstraints.fill = GridBagConstraints.HORIZONTAL;
            buttonConstraints.insets = new Insets(10, 10, 10, 10);
            buttonConstraints.gridy = 3;

            GridBagConstraints mainConstraints = new GridBagConstraints();
            mainConstraints.gridx = 1;
            mainConstraints.fill = GridBagConstraints.BOTH;
            mainConstraints.anchor = GridBagConstraints.NORTH;
            mainConstraints.weighty = 1.0;
            mainConstraints.weightx = 1.0;
            mainConstraints.insets = new Insets(10, 10, 0, 10);
            mainConstraints.gridy = 1;

            this.jContentPane = new JPanel();
            this.jContentPane.setLayout(new GridBagLayout());
            this.jContentPane.add(this.getMainPanel(), mainConstraints);
            this.jContentPane.add(this.getButtonPanel(), buttonConstraints);
            this.jContentPane.add(this.getStatusPanel(), statusConstraints);
        }

        return this.jContentPane;
    }

    private JLabel getStatusLabel() {
        if (this.statusLabel == null) {
            // The single space gives the label the height of one text line before any status
            // arrives, so the status bar does not collapse.
            this.statusLabel = new JLabel(" ");
        }
        return this.statusLabel;
    }

    /**
     * This method initializes mainPanel
     * 
     * @return javax.swing.JPanel
     */
    private JPanel getMainPanel() {
	if (this.mainPanel == null) {
            GridBagConstraints splitConstraints = new GridBagConstraints();
            splitConstraints.fill = GridBagConstraints.BOTH;
            splitConstraints.gridy = 0;
            splitConstraints.weightx = 1.0;
            splitConstraints.weighty = 1.0;
            splitConstraints.gridx = 0;

            this.mainPanel = new JPanel();
            this.mainPanel.setLayout(new GridBagLayout());
            this.mainPanel.setBorder(BorderFactory.createEtchedBorder(javax.swing.border.EtchedBorder.LOWERED));
            this.mainPanel.add(this.getMainSplitPane(), splitConstraints);
	}
	return this.mainPanel;
    }

    /**
     * This method initializes newButton
     * 
     * @return javax.swing.JButton
     */
    private JButton getNewButton() {
	if (this.newButton == null) {
            this.newButton = new KNewButton();
            // actionPerformed tells the buttons apart by action command, so this button must
            // report "new" for its branch to run.
            this.newButton.addActionListener(this);
	}
	return this.newButton;
    }

    /**
     * This method initializes buttonPanel
     * 
     * @return JPanel
     */
    private JPanel getButtonPanel() {
	if (this.buttonPanel == null) {
            this.buttonPanel = new JPanel();
            // Buttons are right-aligned and appear left to right as save, delete, new, close.
            this.buttonPanel.setLayout(new FlowLayout(FlowLayout.TRAILING));
            this.buttonPanel.add(this.getSaveButton(), null);
	    this.buttonPanel.add(this.getDeleteButton(), null);
            this.buttonPanel.add(this.getNewButton(), null);
            this.buttonPanel.add(this.getCloseButton(), null);
	}
	return this.buttonPanel;
    }

    /**
     * This method initializes saveButton
     * 
     * @return javax.swing.JButton
     */
    private JButton getSaveButton() {
	if (this.saveButton == null) {
            this.saveButton = new KSaveButton();
            // Save starts disabled; the document and item listeners enable it, and setEditing
            // disables it again after loading a journal.
            this.saveButton.setEnabled(false);
            this.saveButton.addActionListener(this);
	}
	return this.saveButton;
    }

    /**
     * This method initializes closeButton
     * 
     * @return javax.swing.JButton
     */
    private JButton getCloseButton() {
	if (this.closeButton == null) {
            this.closeButton = new KCloseButton();
            this.closeButton.addActionListener(this);
	}
	return this.closeButton;
    }

    /**
     * This method initializes statusPanel
     * 
     * @return javax.swing.JPanel
     */
    private JPanel getStatusPanel() {
	if (this.statusPanel == null) {
            FlowLayout flowLayout = new FlowLayout();
            flowLayout.setHgap(0);
            flowLayout.setAlignment(FlowLayout.LEFT);
            flowLayout.setVgap(0);
            // The getter already stores the label in the field, so this assignment leaves the
            // value unchanged.
            this.statusLabel = this.getStatusLabel();
            this.statusPanel = new JPanel();
            this.statusPanel.setLayout(flowLayout);
            this.statusPanel.setBorder(BorderFactory.createBevelBorder(javax.swing.border.BevelBorder.LOWERED));
            this.statusPanel.add(this.statusLabel, null);
	}
	return this.statusPanel;
    }

    /**
    * This method initializes journalsScrollPane
    * 
    * @return javax.swing.JScrollPane
    */
    private JScrollPane getJournalsScrollPane() {
        if (this.journalsScrollPane == null) {
            this.journalsScrollPane = new JScrollPane();
            this.journalsScrollPane.setViewportView(this.getJournalsList());
        }
        return this.journalsScrollPane;
    }

    /**
     * This method initializes journalsList
     * 
     * @return KJournalList
     */
    private KJournalList getJournalsList() {
        if (this.journalsList == null) {
            // Substitutes a model only when none was supplied, which happens on the no-argument
            // constructor path.
            if (this.model == null) {
                this.model = new ModelForVisualEditor();
            }
            // The list model wraps the frame's model; the JournalObserver callbacks below forward
            // each change to it so the list stays in step.
            this.journalsList = new KJournalList(new KJournalListModelForAllJournals(this.model));
            this.journalsList.addListSelectionListener(this);
        }
        return this.journalsList;
    }

    /**
     * This method initializes inputPanel
     * 
     * @return javax.swing.JPanel
     */
    private JPanel getInputPanel() {
	if (this.inputPanel == null) {
            // The spacer at row 2 takes all vertical weight, pushing the name and active rows to
            // the top of the panel.
            GridBagConstraints spacerConstraints = new GridBagConstraints();
            spacerConstraints.gridx = 0;
            spacerConstraints.weighty = 1.0;
            spacerConstraints.gridy = 2;
            this.spacer = new JLabel();
            this.spacer.setText("   ");
            GridBagConstraints activeCheckBoxConstraints = new GridBagConstraints();
            activeCheckBoxConstraints.gridx = 1;
            activeCheckBoxConstraints.anchor = GridBagConstraints.WEST;
            activeCheckBoxConstraints.insets = new Insets(0, 5, 0, 5);
            activeCheckBoxConstraints.gridy = 1;
            GridBagConstraints activeLabelConstraints = new GridBagConstraints();
            activeLabelConstraints.gridx = 0;
            activeLabelConstraints.anchor = GridBagConstraints.EAST;
            activeLabelConstraints.insets = new Insets(8, 5, 8, 5);
            activeLabelConstraints.weighty = 0.0;
            activeLabelConstraints.gridheight = 1;
            activeLabelConstraints.gridy = 1;
            this.activeLabel = new JLabel();
            this.activeLabel.setText("Active :");
            GridBagConstraints nameTextConstraints = new GridBagConstraints();
            nameTextConstraints.fill = GridBagConstraints.HORIZONTAL;
            nameTextConstraints.gridy = 0;
            nameTextConstraints.weightx = 1.0;
            nameTextConstraints.insets = new Insets(0, 5, 0, 5);
            nameTextConstraints.gridx = 1;
            GridBagConstraints nameLabelConstraints = new GridBagConstraints();
            nameLabelConstraints.gridx = 0;
            nameLabelConstraints.anchor = GridBagConstraints.EAST;
            nameLabelConstraints.insets = new Insets(8, 5, 8, 5);
            nameLabelConstraints.gridy = 0;
            this.nameLabel = new JLabel();
            this.nameLabel.setText("Name :");
            this.inputPanel = new JPanel();
            this.inputPanel.setLayout(new GridBagLayout());
            this.inputPanel.add(this.nameLabel, nameLabelConstraints);
            this.inputPanel.add(this.getNameText(), nameTextConstraints);
            this.inputPanel.add(this.activeLabel, activeLabelConstraints);
            this.inputPanel.add(this.getActiveCheckBox(), activeCheckBoxConstraints);
            this.inputPanel.add(this.spacer, spacerConstraints);
        }
        return this.inputPanel;
    }

    /**
     * This method initializes nameText
     * 
     * @return KJournalNameTextField
     */
    private KJournalNameTextField getNameText() {
	if (this.nameText == null) {
            this.nameText = new KJournalNameTextField();
            // Any text change enables save; setEditingOnEventDispatchThread detaches this listener
            // while it fills in the text itself.
            this.nameText.getDocument().addDocumentListener(this);
        }
        return this.nameText;
    }

    /**
     * This method initializes activeCheckBox
     * 
     * @return javax.swing.JCheckBox
     */
    private JCheckBox getActiveCheckBox() {
	if (this.activeCheckBox == null) {
            this.activeCheckBox = new JCheckBox();
            // Checked by default, matching the active value setEditing gives a new journal.
            this.activeCheckBox.setSelected(true);
            this.activeCheckBox.addItemListener(this);
        }
        return this.activeCheckBox;
    }

    /**
     * This method initializes mainSplitPane
     * 
     * @return javax.swing.JSplitPane
     */
    private JSplitPane getMainSplitPane() {
	if (this.mainSplitPane == null) {
            this.mainSplitPane = new JSplitPane();
            this.mainSplitPane.setDividerSize(8);
            // A resize weight of 0 gives all extra width to the input panel, leaving the list at
            // its 150-pixel divider position.
            this.mainSplitPane.setResizeWeight(0.0D);
            this.mainSplitPane.setOneTouchExpandable(true);
            this.mainSplitPane.setDividerLocation(150);
            this.mainSplitPane.setRightComponent(this.getInputPanel());
            this.mainSplitPane.setLeftComponent(this.getJournalsScrollPane());
        }
        return this.mainSplitPane;
    }

    /**
     * This method initializes deleteButton
     * 
     * @return javax.swing.JButton
     */
    private JButton getDeleteButton() {
	if (this.deleteButton == null) {
            this.deleteButton = new KDeleteButton();
            this.deleteButton.addActionListener(this);
            // Hidden until a journal is loaded, because deleting acts on the selected list entry.
            this.deleteButton.setVisible(false);
        }
        return this.deleteButton;
    }

    public void windowGainedFocus(WindowEvent e) {

	// Status messages reach this frame only while it has focus; losing focus removes it as
	// OperationObserver even though registerObservers also added it.
	this.model.registerObserver((OperationObserver) this);
    }

    public void windowLostFocus(WindowEvent e) {

	this.model.removeObserver((OperationObserver) this);
    }

    /**
     * Loads the journal selected in the list into the edit panel on a separate thread.
     */
    public void valueChanged(ListSelectionEvent e) {

	this.log.info("ENTER: valueChanged()");

	// The index is -1 when the selection is cleared, for example by setEditing's clearSelection,
	// and in that case nothing is loaded.
	int selectedIndex = this.getJournalsList().getSelectedIndex();
	this.log.info("Now selected: " + selectedIndex);

	if (selectedIndex >= 0) {

	    final Journal selectedJournal = this.getJournalsList().getJournalListModel().getJournalAt(selectedIndex);

	    // The load starts on a new thread, and setEditing moves it back onto the event dispatch
	    // thread, so this method returns before the form is filled.
	    new Thread() {
		    public void run() {
			setEditing(selectedJournal);
		    }
		}.start();
	}

	this.log.info("EXIT: valueChanged()");
    }

    /**
     *  Called when the model is released; prints an exit confirmation prompt
     */
    public void released() {

	this.log.info("ENTER: relase()");
	// Only a line is written to standard output; no dialog is shown and nothing waits for an
	// answer.
	System.out.println("Are you sure you want to exit?");
    }

    /**
     * Chooses the branch by the source button's action command; any other command produces a
     * ThrowableDialog.
     */
    public void actionPerformed(ActionEvent evnt) {

	// triggered by the close button
	if ("close".equals(evnt.getActionCommand())) {

	    this.controller.closeFrame();
	} else if ("new".equals(evnt.getActionCommand())) {

	    controller.newJournal();
        }
        else if ("delete".equals(evnt.getActionCommand())) {

	    String msg = i18n.getString("journal.delete.msg");

            String title = i18n.getString("journal.delete.title");

            Object[] options = {i18n.getString("yes"), i18n.getString("no")};

            // "No", at index 1, is the initial choice, and only result 0 ("yes") deletes; closing
            // the dialog returns -1 and so counts as no.
            int result =
		JOptionPane.showOptionDialog(this, msg, title, JOptionPane.DEFAULT_OPTION, JOptionPane.WARNING_MESSAGE, null,
					     options, options[1]);

            this.log.info("Result: " + result);


	    if (result == 0) {

		// The currently selected journal is passed to the controller; the list and form change
		// later through the deletedJournal callback, not here.
		Journal j = this.getJournalsList().getSelectedValue();
		controller.deleteJournal(j);
	    }
	} // triggered when the save button is pressed
	else if ("save".equals(evnt.getActionCommand())) {

	    List<String> explainations = new ArrayList<String>();

	    // validate adds one message for each problem with the name; a non-empty list stops the
	    // save and shows every message in an error dialog.
	    this.getNameText().validate(explainations);

	    if (!explainations.isEmpty()) {

		new KErrorDialog(this, explainations);
		return;
	    }

	    // attempt to save
	    if (this.editing == null) {

		this.controller.insertJournal(this.getNameText().getText(), this.getActiveCheckBox().isSelected());
	    }
	    // otherwise update the journal being edited
	    else {

		// The id comes from the loaded journal, while the name and active flag come from the form
		// as they are now.
		this.controller.updateJournal(this.editing.getId(), this.getNameText().getText(), this.getActiveCheckBox().isSelected());
	    }
	} else {

	    new ThrowableDialog(new RuntimeException(i18n.getString("exception.actioncommand.not.recognized",
								      evnt.getActionCommand())), false);
	}
    }

    /**
     * Removes the journal from the list, then resets the form to a new, active journal with delete
     * hidden.
     */
    public void deletedJournal(Journal deletedJournal) {

	this.log.info("ENTER: deletedJournal()");
	this.getJournalsList().getJournalListModel().deletedJournal(deletedJournal);
	this.setEditing(null);
	this.log.info("EXIT: deletedJournal()");
    }

    public void insertedJournal(Journal newJournal) {

	this.log.info("ENTER: insertedJournal()");
	this.log.info("ID of new journal: " + newJournal.getId());
	this.getJournalsList().getJournalListModel().insertedJournal(newJournal);
	// Selecting and scrolling to the new entry fires valueChanged, which loads it into the form
	// and sets editing, so a later save updates it instead of inserting it again.
	this.getJournalsList().setSelectedValue(newJournal, true);
	this.log.info("EXIT: insertedJournal()");
	}


    public void updatedJournal(Journal updatedJournal) {
	this.log.info("ENTER: updatedJournal()");
	this.log.info("ID of updated journal: " + updatedJournal.getId());
	// The list entry is refreshed and reselected, which reloads the form through valueChanged and
	// disables save until the next edit.
	this.getJournalsList().getJournalListModel().updatedJournal(updatedJournal);
 	this.getJournalsList().setSelectedValue(updatedJournal, true);
	this.log.info("EXIT: updatedJournal()");
    }

    /**
     * The controller-driven callbacks editJournal and newJournal both go through setEditing, so
     * they are handled like a list selection or a reset.
     */
    public void editJournal(Journal editMe) {
	this.log.info("ENTER: editJournal()");
	this.setEditing(editMe);
	this.log.info("EXIT: editJournal()");
    }


    public void newJournal() {
	this.log.info("ENTER: newJournal()");
	this.setEditing(null);
	this.log.info("EXIT: newJournal()");
    }

    /**
     * Insert, remove and attribute changes all enable save in the same way, so any edit to the
     * name, including clearing it, makes saving possible.
     */
    public void changedUpdate(DocumentEvent e) {
	if (!this.getSaveButton().isEnabled()) {
            this.getSaveButton().setEnabled(true);
        }
    }

    public void removeUpdate(DocumentEvent e) {
	if (!this.getSaveButton().isEnabled()) {
            this.getSaveButton().setEnabled(true);
        }
    }

    public void insertUpdate(DocumentEvent e) {
	if (!this.getSaveButton().isEnabled()) {
            this.getSaveButton().setEnabled(true);
        }
    }

    public void itemStateChanged(ItemEvent e) {
	    // Both checking and unchecking the box enable save; other state-change values are ignored.
	    switch (e.getStateChange()) {
		 case ItemEvent.SELECTED:
		 case ItemEvent.DESELECTED:
			    {
					this.log.info("*** Enable save: itemStateChanged");
				    if (!this.getSaveButton().isEnabled()) {
				        this.getSaveButton().setEnabled(true);
				    }

                            break;
			    }
		 default:{}
	    }
	}

    public void performingOperation(final String description) {
	// The label text is set on the event dispatch thread, and the calling thread waits until that
	// is done.
	InvokeAndWait.run(new Runnable() {
		public void run() {
		   KJournalsFrame.this.getStatusLabel().setText(description);
		}
	    });
    }

    /**
     * The same object is registered under all three observer roles; removeObservers must remove
     * the same three to undo this.
     */
    private void registerObservers() {

	this.model.registerObserver((ReleaseObserver) this);
	this.model.registerObserver((OperationObserver) this);
	this.model.registerObserver((JournalObserver) this);
    }

    private void removeObservers() {

	this.model.removeObserver((ReleaseObserver) this);
	this.model.removeObserver((OperationObserver) this);
	this.model.removeObserver((JournalObserver) this);
    }

    /**
     * Loads the journal into the edit panel on the event dispatch thread: its document
     * listeners must not hold the document's lock while the event dispatch thread lays it out.
     */
    private void setEditing(final Journal selectedJournal) {
	// The calling thread, such as the one started in valueChanged, blocks until the form has been
	// updated on the event dispatch thread.
	InvokeAndWait.run(new Runnable() {
		public void run() {
		    setEditingOnEventDispatchThread(selectedJournal);
		}
	    });
    }

    private void setEditingOnEventDispatchThread(Journal selectedJournal) {

	this.log.info("ENTER: setEditing()");
	// editing changes before the widgets do, so a save started after this call already sees the
	// new target.
	this.editing = selectedJournal;
	    
	if (selectedJournal != null) {

			// The document listener is detached while the text is set in code, so loading a
			// journal does not itself enable save.
			this.getNameText().getDocument().removeDocumentListener(this);

        this.getNameText().setText(selectedJournal.getName());			

            // Selecting the whole name lets the user replace it by simply typing.
            this.getNameText().setSelectionStart(0);
            this.getNameText().setSelectionEnd(this.getNameText().getText().length());
            this.getNameText().grabFocus();

	    this.getNameText().getDocument().addDocumentListener(this);

			// The item listener is detached for the same reason, so setting the loaded active flag
			// does not enable save.
			this.getActiveCheckBox().removeItemListener(this);

			this.getActiveCheckBox().setSelected(selectedJournal.getIsActive());
			this.getActiveCheckBox().addItemListener(this);


			
		    this.getDeleteButton().setVisible(true);
			this.log.info("Disable save button");
		    // Save is disabled after loading, so it becomes enabled only after the user changes
		    // something.
		    this.getSaveButton().setEnabled(false);



		}
		else {

	    // New-journal path: the form is cleared to an empty name and the active flag is set, with
	    // listeners detached so save stays off.
	    this.getNameText().getDocument().removeDocumentListener(this);
            this.getNameText().setText("");
            this.getNameText().grabFocus();
            this.getNameText().getDocument().addDocumentListener(this);
	    this.getActiveCheckBox().removeItemListener(this);
	    this.getActiveCheckBox().setSelected(true);
	    this.getActiveCheckBox().addItemListener(this);



	    this.getDeleteButton().setVisible(false);
		this.log.info("Disable save and set selected index");
	    this.getSaveButton().setEnabled(false);
	    // Clearing the selection fires valueChanged with index -1, which loads nothing, so the
	    // form stays in new-journal state.
	    this.getJournalsList().clearSelection();
	}


	this.log.info("EXIT: setEditing()");
	}


	
}
