/*
 * Runs the search window over the shared Model. search sends the keyword, journal ids and
 * inclusive date range to JournalEntryData on a background thread and stores the results in the
 * model. export writes a given list of entries to a text file, also off the calling thread. edit
 * hands one entry to the model, and close and exit either drop this frame or release the model.
 */
package org.obtarix.journal.gui.controller;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;

import org.obtarix.awt.ContainerTools;
import org.obtarix.journal.gui.data.JournalEntryData;
import org.obtarix.journal.gui.i18n.i18n;
import org.obtarix.journal.gui.model.Model;
import org.obtarix.journal.gui.view.frame.KSearchFrame;
import org.obtarix.journal.jws.journalentry.JournalEntry;
import org.obtarix.swing.JComponentTools;
import org.obtarix.swing.ui.ThrowableDialog;

public class SearchController {

    private Model model;
    private KSearchFrame view;

    private SearchController setModel(final Model model) {
        this.model = model;
        return this;
    }

    private Model getModel() {
        return this.model;
    }

    private SearchController setView() {
        this.view = new KSearchFrame(this, getModel());
        return this;
    }

    private KSearchFrame getView() {
        return this.view;
    }

    /**
     * Nothing has to be loaded before the search frame is built. The step is kept so the
     * constructor chain has the same shape as the other controllers.
     */
    private SearchController setData() {
        return this;
    }

    public SearchController(final Model model) {
        setModel(model).setData().setView().getView().setVisible(true);
    }

    /**
     * Releases the shared model; by contrast, close only hides and disposes this frame.
     */
    public void exit() {
        getModel().release();
    }

    public void close() {
        getView().setVisible(false);
        getView().dispose();
    }

    /**
     * Runs on the calling thread with no locking, because it only passes the entry to the model.
     */
    public void edit(final JournalEntry entry) {
        model.editJournalEntry(entry);
    }

    /**
     * The keyword, journal ids and both inclusive Calendar bounds are passed to the service
     * unchanged, together with the account id.
     */
    public void search(final String keyword, final long[] journalIds, final Calendar minInclusive, final Calendar maxInclusive) {
        new Thread() {
            @Override
            public void run() {
                try {
                    ContainerTools.setEnabled(view.getJContentPane(), false);
                    JComponentTools.setWaitCursor(view.getJContentPane());
                    model.performingOperation(i18n.getString("op.search.searching"));
                    List<JournalEntry> searchResults = JournalEntryData.getInstance().search(model.getAccount().getId(), keyword, journalIds, minInclusive, maxInclusive);

                    // The count is put into the status message. For example, three matches produce
                    // op.search.found formatted with 3.
                    model.performingOperation(i18n.getString("op.search.found", searchResults.size()));
                    ContainerTools.setEnabled(view.getJContentPane(), true);
                    JComponentTools.setDefaultCursor(view.getJContentPane());
                    // Results go to the model only after the pane is unlocked. On a runtime
                    // failure the catch unlocks the pane and rethrows, and the model's previous
                    // results are kept.
                    model.setJournalEntrySearchResults(searchResults);
                } catch (RuntimeException e) {
                    ContainerTools.setEnabled(view.getJContentPane(), true);
                    JComponentTools.setDefaultCursor(view.getJContentPane());
                    throw e;
                }
            }
        }.start();
    }

    public void export(final File selectedFile, final List<JournalEntry> entries) {
        new Thread() {
            @Override
            public void run() {
                // Locking happens outside the try. The unlock is at the end of run, after the
                // finally, and is reached on both success and failure.
                ContainerTools.setEnabled(view.getJContentPane(), false);
                JComponentTools.setWaitCursor(view.getJContentPane());
                OutputStream os = null;
                PrintWriter writer = null;
                // Pattern: short weekday name, then month/day/four-digit year, in the default
                // locale.
                SimpleDateFormat sdf = new SimpleDateFormat("E, MM/dd/yyyy");
                try {
                    model.performingOperation(i18n.getString("op.export.os", selectedFile.getName()));
                    os = new FileOutputStream(selectedFile);

                    model.performingOperation(i18n.getString("op.export.writer", selectedFile.getName()));
                    writer = new PrintWriter(os);

                    // number is pre-incremented, so the progress message for the first entry
                    // reports 1.
                    int number = 0;
                    // Each entry becomes its day, its journal name, its subject and its text, each
                    // printed with println, followed by two blank lines.
                    for (JournalEntry entry : entries) {
                        model.performingOperation(i18n.getString("op.export.write", selectedFile.getName(), ++number));
                        writer.println(sdf.format(entry.getDay().getTime()));

                        writer.println(entry.getJournal().getName());

                        writer.println(entry.getSubject());

                        writer.println(entry.getEntry());

                        writer.println("");

                        writer.println("");
                    }
                    writer.flush();
                    writer.close();
                    // Setting the writer and stream to null after closing them stops the finally
                    // block from closing them again on the success path.
                    writer = null;
                    os.close();
                    os = null;
                    model.performingOperation(i18n.getString("op.export.write.success", selectedFile.getName()));
                } catch (Exception e) {
                    model.performingOperation(i18n.getString("op.export.write.fail", selectedFile.getName()));
                    new ThrowableDialog(e, false).setVisible(true);
                } finally {
                    // Closes whatever is still open after a failure, and ignores errors from
                    // closing so both closes are attempted.
                    try {
                        if (writer != null) {
                            writer.close();
                        }
                    } catch (Exception ignore) {
                    }
                    try {
                        if (os != null) {
                            os.close();
                        }
                    } catch (Exception ignore) {
                    }
                }
                ContainerTools.setEnabled(view.getJContentPane(), true);
                JComponentTools.setDefaultCursor(view.getJContentPane());
            }
        }.start();
    }
}
