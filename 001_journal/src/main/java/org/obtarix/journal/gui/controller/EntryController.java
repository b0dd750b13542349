/*
 * Drives the window for writing journal entries. The constructor stores the shared Model, loads
 * the account's journals into it through JournalData, then builds and shows a KEntryFrame that is
 * given this controller to call back. Insert, update and delete each run on a new thread. Each one
 * locks the frame's content pane with a wait cursor, reports every step through
 * model.performingOperation, calls JournalEntryData, and then unlocks the pane and hands the
 * result to the model. The model is the state shared with the journals and search windows opened
 * from here.
 */
package org.obtarix.journal.gui.controller;

import java.util.Calendar;
import java.util.Date;

import org.obtarix.awt.ContainerTools;
import org.obtarix.journal.gui.data.JournalData;
import org.obtarix.journal.gui.data.JournalEntryData;
import org.obtarix.journal.gui.i18n.i18n;
import org.obtarix.journal.gui.model.Model;
import org.obtarix.journal.gui.view.frame.KEntryFrame;
import org.obtarix.journal.jws.journal.Journal;
import org.obtarix.journal.jws.journalentry.JournalEntry;
import org.obtarix.swing.JComponentTools;

public class EntryController {

    private Model model;
    private KEntryFrame view;

    private EntryController setModel(final Model model) {
        this.model = model;
        return this;
    }

    private Model getModel() {
        return this.model;
    }

    private EntryController setView() {
        this.view = new KEntryFrame(this, getModel());
        return this;
    }

    private KEntryFrame getView() {
        return this.view;
    }

    private EntryController setData() {
        // Needs the model to be set already, because the journals are looked up by the model's
        // account.
        getModel().setJournals(JournalData.getInstance().findAll(getModel().getAccount()));
        return this;
    }

    public EntryController(final Model model) {
        // The order matters: setData and setView both read getModel(), so setModel comes first.
        // setData runs before setView so the model holds the journals before the frame is built.
        // The frame is shown only after it exists.
        setModel(model).setData().setView().getView().setVisible(true);
    }

    public void exit() {
        // Neither hides nor disposes the frame itself; the only call made is the model's release.
        getModel().release();
    }

    public void addEditJournals() {
        // The new window gets this same Model instance, so journal changes made there reach the
        // model this entry window was built with.
        new JournalsController(getModel());
    }

    public void searchJournalEntries() {
        new SearchController(getModel());
    }

    public void insertEntry(final Journal journal, final Date day, final String subject, final String entry) {
        // The service calls run off the calling thread, so the caller returns at once. The
        // anonymous thread reads the controller's model and view fields directly.
        new Thread() {
            @Override
            public void run() {
                try {
                    // Disabling the whole pane first stops a second submit while this insert is
                    // still running.
                    ContainerTools.setEnabled(view.getJContentPane(), false);
                    JComponentTools.setWaitCursor(view.getJContentPane());
                    model.performingOperation(i18n.getString("op.entry.newEntry"));
                    JournalEntry journalEntry = new JournalEntry();

                    model.performingOperation(i18n.getString("op.entry.setAccount"));
                    journalEntry.setAccount(model.getAccount());

                    model.performingOperation(i18n.getString("op.entry.setJournal"));
                    journalEntry.setJournal(journal);

                    model.performingOperation(i18n.getString("op.entry.setCreatedOn"));
                    // createdOn is always the current time, while day comes from the caller's
                    // chosen date.
                    journalEntry.setCreatedOn(Calendar.getInstance());

                    model.performingOperation(i18n.getString("op.entry.setDay"));
                    // The entity takes a Calendar, so the Date is copied into a fresh one. A null
                    // day makes setTime throw a NullPointerException, which the catch below
                    // handles like any other failure.
                    Calendar cal = Calendar.getInstance();
                    cal.setTime(day);
                    journalEntry.setDay(cal);

                    model.performingOperation(i18n.getString("op.entry.setSubject"));
                    journalEntry.setSubject(subject);

                    model.performingOperation(i18n.getString("op.entry.setEntry"));
                    journalEntry.setEntry(entry);

                    model.performingOperation(i18n.getString("op.entry.insert"));
                    // The instance returned by insert, not the one built here, is what reaches the
                    // model.
                    journalEntry = JournalEntryData.getInstance().insert(journalEntry);

                    // The pane is unlocked before the model is told, so the view is usable again
                    // when the new entry arrives.
                    ContainerTools.setEnabled(view.getJContentPane(), true);
                    JComponentTools.setDefaultCursor(view.getJContentPane());
                    model.performingOperation(i18n.getString("op.entry.inserted"));
                    model.insertJournalEntry(journalEntry);
                } catch (RuntimeException e) {
                    ContainerTools.setEnabled(view.getJContentPane(), true);
                    JComponentTools.setDefaultCursor(view.getJContentPane());
                    throw e;
                }
            }
        }.start();
    }

    /**
     * Builds a new JournalEntry rather than loading the stored one. journalEntryId picks the
     * record to replace, and every field here, createdOn included, is set from the arguments or
     * the current time.
     */
    public void updateEntry(final Long journalEntryId, final Journal journal, final Date day, final String subject, final String entry) {
        new Thread() {
            @Override
            public void run() {
                try {
                    ContainerTools.setEnabled(view.getJContentPane(), false);
                    JComponentTools.setWaitCursor(view.getJContentPane());
                    model.performingOperation(i18n.getString("op.entry.newEntry"));
                    JournalEntry journalEntry = new JournalEntry();

                    model.performingOperation(i18n.getString("op.entry.setAccount"));
                    journalEntry.setAccount(model.getAccount());

                    model.performingOperation(i18n.getString("op.entry.setJournal"));
                    journalEntry.setJournal(journal);

                    model.performingOperation(i18n.getString("op.entry.setId"));
                    journalEntry.setId(journalEntryId);

                    model.performingOperation(i18n.getString("op.entry.setCreatedOn"));
                    journalEntry.setCreatedOn(Calendar.getInstance());

                    model.performingOperation(i18n.getString("op.entry.setDay"));
                    Calendar cal = Calendar.getInstance();
                    cal.setTime(day);
                    journalEntry.setDay(cal);

                    model.performingOperation(i18n.getString("op.entry.setSubject"));
                    journalEntry.setSubject(subject);

                    model.performingOperation(i18n.getString("op.entry.setEntry"));
                    journalEntry.setEntry(entry);

                    model.performingOperation(i18n.getString("op.entry.update"));
                    // As with insert, the object returned by update replaces the local one before
                    // it goes to the model.
                    journalEntry = JournalEntryData.getInstance().update(journalEntry);

                    ContainerTools.setEnabled(view.getJContentPane(), true);
                    JComponentTools.setDefaultCursor(view.getJContentPane());
                    model.performingOperation(i18n.getString("op.entry.updated"));
                    model.updateJournalEntry(journalEntry);
                } catch (RuntimeException e) {
                    ContainerTools.setEnabled(view.getJContentPane(), true);
                    JComponentTools.setDefaultCursor(view.getJContentPane());
                    throw e;
                }
            }
        }.start();
    }

    /**
     * No service call is made here, so the pane is not locked; the model is only told to begin a
     * blank entry.
     */
    public void newEntry() {
        new Thread() {
            @Override
            public void run() {
                model.performingOperation(i18n.getString("op.entry.new"));
                model.newJournalEntry();
            }
        }.start();
    }

    public void deleteEntry(final JournalEntry journalEntryBeingEdited) {
        new Thread() {
            @Override
            public void run() {
                try {
                    ContainerTools.setEnabled(view.getJContentPane(), false);
                    JComponentTools.setWaitCursor(view.getJContentPane());
                    model.performingOperation(i18n.getString("op.entry.delete"));
                    // Only the account id and the entry id are sent. The model drops the entry
                    // only after this call returns without throwing.
                    JournalEntryData.getInstance().delete(model.getAccount().getId(), journalEntryBeingEdited.getId());

                    ContainerTools.setEnabled(view.getJContentPane(), true);
                    JComponentTools.setDefaultCursor(view.getJContentPane());
                    model.performingOperation(i18n.getString("op.entry.deleted"));
                    model.deleteJournalEntry(journalEntryBeingEdited);
                } catch (RuntimeException e) {
                    ContainerTools.setEnabled(view.getJContentPane(), true);
                    JComponentTools.setDefaultCursor(view.getJContentPane());
                    throw e;
                }
            }
        }.start();
    }
}
