/*
 * Manages the journals of the model's account in a KJournalsFrame. The constructor checks that the
 * shared Model already holds the journal list, builds the frame with this controller, and shows
 * it. Insert, update and delete each run on their own thread, using the same pattern as the entry
 * window: lock the content pane, report steps through model.performingOperation, call JournalData,
 * unlock, then push the result into the model. Update differs: it first loads the stored journal
 * and stops with an error dialog if none is found.
 */
package org.obtarix.journal.gui.controller;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.obtarix.awt.ContainerTools;
import org.obtarix.journal.gui.data.JournalData;
import org.obtarix.journal.gui.i18n.i18n;
import org.obtarix.journal.gui.model.Model;
import org.obtarix.journal.gui.view.dialog.KErrorDialog;
import org.obtarix.journal.gui.view.frame.KJournalsFrame;
import org.obtarix.journal.jws.journal.Journal;
import org.obtarix.swing.JComponentTools;
import org.obtarix.swing.ui.ThrowableDialog;

public class JournalsController {

    private Model model;
    private KJournalsFrame view;

    private JournalsController setModel(final Model model) {
        this.model = model;
        return this;
    }

    private Model getModel() {
        return this.model;
    }

    /**
     * Loads nothing itself and relies on the model already holding the journals.
     */
    private JournalsController setData() {
        if (getModel().getAllJournals() == null) {
            // The dialog is only constructed here and construction carries on, so the frame is
            // still built when the list is null.
            new ThrowableDialog(new Exception("Journal data not already set."), true);
        }
        return this;
    }

    private JournalsController setView() {
        this.view = new KJournalsFrame(this, getModel());
        return this;
    }

    private KJournalsFrame getView() {
        return this.view;
    }

    public JournalsController(final Model model) {
        // Same order as the entry window: model first, then the check, then frame creation, then
        // showing it.
        setModel(model).setData().setView().getView().setVisible(true);
    }

    /**
     * Hides, then disposes this frame only. Unlike EntryController.exit, the model is not
     * released.
     */
    public void closeFrame() {
        getView().setVisible(false);
        getView().dispose();
    }

    public void addEditJournals() {
        // Each call makes an independent controller and frame over the same model, so several
        // journals windows can be open at once.
        new JournalsController(getModel());
    }

    public void insertJournal(final String journalName, final boolean isActive) {
        new Thread() {
            @Override
            public void run() {
                try {
                    ContainerTools.setEnabled(view.getJContentPane(), false);
                    JComponentTools.setWaitCursor(view.getJContentPane());
                    model.performingOperation(i18n.getString("op.journal.newJournal"));
                    Journal journal = new Journal();

                    model.performingOperation(i18n.getString("op.journal.setAccount"));
                    journal.setAccount(model.getAccount());

                    model.performingOperation(i18n.getString("op.journal.setCreatedOn"));
                    // createdOn is stamped with the current time on the client before the insert.
                    journal.setCreatedOn(Calendar.getInstance());

                    model.performingOperation(i18n.getString("op.journal.setName"));
                    journal.setName(journalName);

                    model.performingOperation(i18n.getString("op.journal.setIsActive"));
                    journal.setIsActive(isActive);

                    model.performingOperation(i18n.getString("op.journal.insert"));
                    // The journal returned by insert, not the local one, is passed to the model.
                    journal = JournalData.getInstance().insert(journal);

                    ContainerTools.setEnabled(view.getJContentPane(), true);
                    JComponentTools.setDefaultCursor(view.getJContentPane());
                    model.performingOperation(i18n.getString("op.journal.inserted"));
                    model.insertJournal(journal);
                } catch (RuntimeException e) {
                    ContainerTools.setEnabled(view.getJContentPane(), true);
                    JComponentTools.setDefaultCursor(view.getJContentPane());
                    throw e;
                }
            }
        }.start();
    }

    /**
     * Unlike updateEntry, this reloads the stored journal and changes only its name and active
     * flag, so its other fields keep their stored values.
     */
    public void updateJournal(final Long journalId, final String journalName, final boolean journalIsActive) {
        new Thread() {
            @Override
            public void run() {
                try {
                    ContainerTools.setEnabled(view.getJContentPane(), false);
                    JComponentTools.setWaitCursor(view.getJContentPane());
                    model.performingOperation(i18n.getString("op.journal.findingId"));
                    // The lookup is scoped to the current account as well as the id.
                    Journal existingData = JournalData.getInstance().find(model.getAccount(), journalId);

                    // A missing journal is reported without throwing. The pane has to be unlocked
                    // here because the return skips the unlock further down and the catch is never
                    // reached.
                    if (existingData == null) {
                        model.performingOperation(i18n.getString("op.journal.id.missing"));
                        // The error dialog takes a list of messages; here it holds just the one
                        // for the missing id.
                        List<String> errors = new ArrayList<String>();
                        errors.add(i18n.getString("journal.id.missing"));
                        ContainerTools.setEnabled(view.getJContentPane(), true);
                        JComponentTools.setDefaultCursor(view.getJContentPane());
                        new KErrorDialog(view, errors);
                        return;
                    }

                    model.performingOperation(i18n.getString("op.journal.setName"));
                    existingData.setName(journalName);

                    model.performingOperation(i18n.getString("op.journal.setIsActive"));
                    existingData.setIsActive(journalIsActive);

                    model.performingOperation(i18n.getString("op.journal.update"));
                    // The updated journal comes back from the service and replaces existingData
                    // before it reaches the model.
                    existingData = JournalData.getInstance().update(existingData);

                    ContainerTools.setEnabled(view.getJContentPane(), true);
                    JComponentTools.setDefaultCursor(view.getJContentPane());
                    model.performingOperation(i18n.getString("op.journal.updated"));
                    model.updateJournal(existingData);
                } catch (RuntimeException e) {
                    ContainerTools.setEnabled(view.getJContentPane(), true);
                    JComponentTools.setDefaultCursor(view.getJContentPane());
                    throw e;
                }
            }
        }.start();
    }

    /**
     * Only tells the model to start a blank journal. No service call is made, so the pane stays
     * enabled.
     */
    public void newJournal() {
        new Thread() {
            @Override
            public void run() {
                model.performingOperation(i18n.getString("op.journal.new"));
                model.newJournal();
            }
        }.start();
    }

    public void deleteJournal(final Journal journal) {
        new Thread() {
            @Override
            public void run() {
                try {
                    ContainerTools.setEnabled(view.getJContentPane(), false);
                    JComponentTools.setWaitCursor(view.getJContentPane());
                    model.performingOperation(i18n.getString("op.journal.delete"));
                    // The delete is keyed by the account object and the journal id. The model
                    // removes the journal only if this call returns normally.
                    JournalData.getInstance().delete(model.getAccount(), journal.getId());

                    ContainerTools.setEnabled(view.getJContentPane(), true);
                    JComponentTools.setDefaultCursor(view.getJContentPane());
                    model.performingOperation(i18n.getString("op.journal.deleted"));
                    model.deleteJournal(journal);
                } catch (RuntimeException e) {
                    ContainerTools.setEnabled(view.getJContentPane(), true);
                    JComponentTools.setDefaultCursor(view.getJContentPane());
                    throw e;
                }
            }
        }.start();
    }
}
