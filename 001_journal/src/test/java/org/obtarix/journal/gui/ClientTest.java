/*
 * Drives the client's Swing windows end to end against running services, through the static
 * helpers of SwingDriver. Each test finds windows and components by class and index, clicks action
 * commands and answers dialogs. It awaits a condition because results arrive only after the
 * service calls. Accounts, journals and entries are set up directly through the data classes and
 * their tests, and expected messages are read from i18n so they match the shown text. closeWindows
 * runs after each test so that its windows are not found by the next one.
 */
package org.obtarix.journal.gui;

import static org.junit.Assert.*;
import static org.obtarix.journal.gui.SwingDriver.*;

import java.io.File;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import javax.swing.JCheckBox;
import javax.swing.JFileChooser;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JSpinner;
import javax.swing.JTextField;

import org.apache.commons.codec.binary.Base64;
import org.junit.After;
import org.junit.Test;
import org.obtarix.crypto.Blowfish;
import org.obtarix.journal.gui.controller.LoginController;
import org.obtarix.journal.gui.crypto.KeyMaterialLocatorForBlowfish;
import org.obtarix.journal.gui.data.AccountData;
import org.obtarix.journal.gui.data.AccountDataTest;
import org.obtarix.journal.gui.data.JournalData;
import org.obtarix.journal.gui.data.JournalDataTest;
import org.obtarix.journal.gui.data.JournalEntryDataTest;
import org.obtarix.journal.gui.data.JournalEntryData;
import org.obtarix.journal.gui.i18n.i18n;
import org.obtarix.journal.gui.model.ModelForApplication;
import org.obtarix.journal.gui.view.button.KDeleteButton;
import org.obtarix.journal.gui.view.button.KSaveButton;
import org.obtarix.journal.gui.view.editorpane.KEntryTextPane;
import org.obtarix.journal.gui.view.frame.KEntryFrame;
import org.obtarix.journal.gui.view.frame.KJournalsFrame;
import org.obtarix.journal.gui.view.frame.KLoginFrame;
import org.obtarix.journal.gui.view.frame.KSearchFrame;
import org.obtarix.journal.gui.view.list.KJournalList;
import org.obtarix.journal.gui.view.textfield.KEmailTextField;
import org.obtarix.journal.gui.view.textfield.KEntrySubjectTextField;
import org.obtarix.journal.gui.view.textfield.KJournalNameTextField;
import org.obtarix.journal.gui.view.textfield.KPasswordField;
import org.obtarix.journal.jws.account.Account;
import org.obtarix.journal.jws.journal.Journal;
import org.obtarix.journal.jws.journalentry.JournalEntry;
import org.obtarix.swing.InvokeAndWait;

/**
 * The client's real windows under X, against the services deployed by ./journal.sh test.
 */
public class ClientTest {

	/**
	 * The plain password typed in the login window. registered stores it encrypted with the
	 * client's Blowfish key and Base64-encoded, and a typed PASSWORD logs in against that stored
	 * form.
	 */
	private static final String PASSWORD = "password1";

	@After
	public void closeWindows() {
		disposeAll();
	}

	private static KLoginFrame start() {
		// Built on the event dispatch thread and waited for, so the login frame exists before
		// window looks it up.
		InvokeAndWait.run(() -> new LoginController(new ModelForApplication()));
		return window(KLoginFrame.class);
	}

	private static void send(KLoginFrame login, String email, String password, String command) {
		// Types only once the login pane is enabled again, as it is after the answer to an earlier
		// request in the same window.
		await("the login window enabled", () -> login.getJContentPane().isEnabled());
		InvokeAndWait.run(() -> {
			component(login, KEmailTextField.class, 0).setText(email);
			component(login, KPasswordField.class, 0).setText(password);
		});
		click(login, command);
	}

	private static KEntryFrame logIn(Account account) {
		send(start(), account.getUsername(), PASSWORD, "login");
		return window(KEntryFrame.class);
	}

	private static String newEmail() {
		return "gui" + System.nanoTime() + "@example.org";
	}

	private static Account registered() {
		return AccountData.getInstance().register(AccountDataTest.newAccount(
				new String(Base64.encodeBase64(new Blowfish(new KeyMaterialLocatorForBlowfish()).encrypt(PASSWORD)))));
	}

	private static List<JournalEntry> entries(Account account) {
		// All four criteria are null, so none is applied and every entry of the account is
		// returned.
		return JournalEntryData.getInstance().search(account.getId(), null, null, null, null);
	}

	@Test
	public void register() {
		KLoginFrame login = start();
		// Both problems appear in one dialog: the address has no at sign, and short has 5
		// characters against the minimum of 8 in the message.
		send(login, "not-an-email", "short", "register");
		String errors = answer(JOptionPane.OK_OPTION);
		assertTrue(errors, errors.contains(i18n.getString("email.malformed.wrongpattern")));
		assertTrue(errors, errors.contains(i18n.getString("password.malformed.tooshort", 8, 5)));

		String email = newEmail();
		send(login, email, PASSWORD, "register");
		assertTrue(window(KEntryFrame.class).getTitle().contains(email));

		disposeAll();
		// A fresh start with the address just registered, so the service refuses it and only
		// registerFailed is shown.
		send(start(), email, "another1", "register");
		assertEquals(i18n.getString("registerFailed") + "\n", answer(JOptionPane.OK_OPTION));
	}

	@Test
	public void logInWithTheRightPasswordOnly() {
		Account account = registered();
		KLoginFrame login = start();
		send(login, account.getUsername(), "wrongpassword", "login");
		assertEquals(i18n.getString("loginFailed") + "\n", answer(JOptionPane.OK_OPTION));
		// The same login window is reused after the failed attempt.
		send(login, account.getUsername(), PASSWORD, "login");
		assertTrue(window(KEntryFrame.class).getTitle().contains(account.getUsername()));
	}

	@Test
	public void journals() {
		Account account = registered();
		click(logIn(account), "journals");
		KJournalsFrame frame = window(KJournalsFrame.class);
		KJournalNameTextField name = component(frame, KJournalNameTextField.class, 0);

		InvokeAndWait.run(() -> { name.setText("x"); name.setText(""); });
		click(frame, "save");
		assertEquals(i18n.getString("journal.name.malformed.empty") + "\n", answer(JOptionPane.OK_OPTION));

		InvokeAndWait.run(() -> name.setText("Work"));
		click(frame, "save");
		await("the journal inserted", () -> JournalData.getInstance().findAll(account).size() == 1);
		KJournalList list = component(frame, KJournalList.class, 0);
		KSaveButton save = component(frame, KSaveButton.class, 0);
		// Loaded means the pane is enabled again and save is disabled, the state after the
		// selected journal is shown.
		BooleanSupplier loaded = () -> frame.getJContentPane().isEnabled() && !save.isEnabled();
		await("the journal shown and loaded", () -> "Work".equals(String.valueOf(list.getSelectedValue())) && loaded.getAsBoolean());

		// Renaming and clearing the first check box must reach the service as the name Home and an
		// inactive journal.
		InvokeAndWait.run(() -> { name.setText("Home"); component(frame, JCheckBox.class, 0).setSelected(false); });
		click(frame, "save");
		await("the journal updated", () -> {
			Journal journal = JournalData.getInstance().findAll(account).get(0);
			return "Home".equals(journal.getName()) && !journal.getIsActive() && loaded.getAsBoolean();
		});

		click(frame, "new");
		// New empties the name and removes the selection, which leaves index -1.
		await("the form cleared", () -> name.getText().isEmpty() && list.getSelectedIndex() == -1);

		InvokeAndWait.run(() -> list.setSelectedIndex(0));
		await("the journal loaded", () -> "Home".equals(name.getText()));
		click(frame, "delete");
		// Delete first asks for confirmation, which is answered with the yes button.
		assertEquals(i18n.getString("journal.delete.msg"), answer(i18n.getString("yes")));
		await("the journal deleted", () -> JournalData.getInstance().findAll(account).isEmpty() && list.getModel().getSize() == 0);
	}

	@Test
	public void entry() {
		Account account = registered();
		Journal diary = JournalDataTest.insert(account, "Diary", true);
		// One active and one inactive journal; the entry frame's list shows only the active one,
		// hence the size of 1.
		JournalDataTest.insert(account, "Old", false);
		KEntryFrame frame = logIn(account);
		KJournalList list = component(frame, KJournalList.class, 0);
		KEntrySubjectTextField subject = component(frame, KEntrySubjectTextField.class, 0);
		assertEquals(1, list.getModel().getSize());

		click(frame, "save");
		// An empty form yields the three messages in the order actionPerformed checks them, each
		// ending in a newline.
		String errors = answer(JOptionPane.OK_OPTION);
		assertEquals(i18n.getString("entry.journal.malformed.null") + "\n" + i18n.getString("entry.subject.malformed.empty") + "\n"
				+ i18n.getString("entry.text.malformed.empty") + "\n", errors);

		InvokeAndWait.run(() -> {
			list.setSelectedIndex(0);
			component(frame, JSpinner.class, 0).setValue(new GregorianCalendar(2026, Calendar.MARCH, 5).getTime());
			subject.setText("First");
			component(frame, KEntryTextPane.class, 0).setText("Hello");
		});
		click(frame, "save");
		KDeleteButton delete = component(frame, KDeleteButton.class, 0);
		// The delete button becomes visible once the frame edits the inserted entry, so the next
		// save is an update.
		await("the entry inserted and loaded", () -> entries(account).size() == 1 && frame.getJContentPane().isEnabled() && delete.isVisible());
		JournalEntry inserted = entries(account).get(0);
		assertEquals("Hello", inserted.getEntry());
		// The day set in the spinner comes back as the stored entry's day of month, 5.
		assertEquals(5, inserted.getDay().get(Calendar.DAY_OF_MONTH));

		InvokeAndWait.run(() -> subject.setText("Second"));
		click(frame, "save");
		await("the entry updated", () -> "Second".equals(entries(account).get(0).getSubject()));
		// Still one entry: the second save updated the entry instead of inserting another.
		assertEquals(1, entries(account).size());

		click(frame, "delete");
		await("the entry deleted", () -> entries(account).isEmpty() && subject.getText().isEmpty());

		InvokeAndWait.run(() -> subject.setText("draft"));
		// New drops the unsaved subject.
		click(frame, "new");
		await("the form cleared", () -> subject.getText().isEmpty());

		InvokeAndWait.run(() -> {
			list.setSelectedIndex(0);
			subject.setText("Lost");
			component(frame, KEntryTextPane.class, 0).setText("Its journal is gone");
		});
		// The selected journal is deleted behind the frame's back, so the next save fails on the
		// service.
		JournalData.getInstance().delete(account, diary.getId());
		AtomicReference<Throwable> failure = new AtomicReference<Throwable>();
		Thread.UncaughtExceptionHandler handler = Thread.getDefaultUncaughtExceptionHandler();
		// The failure is thrown on some thread rather than shown, so a default handler records it.
		// The previous handler is restored in finally for later tests.
		Thread.setDefaultUncaughtExceptionHandler((thread, e) -> failure.set(e));
		try {
			click(frame, "save");
			await("the save failed", () -> failure.get() != null);
		} finally {
			Thread.setDefaultUncaughtExceptionHandler(handler);
		}
		// The window must not stay disabled after the failed save.
		assertTrue("the window enabled again after the failed save", frame.getJContentPane().isEnabled());
	}

	@SuppressWarnings("unchecked")
	private static JList<JournalEntry> search(KSearchFrame frame, String keyword, String from, String to) {
		InvokeAndWait.run(() -> {
			component(frame, JTextField.class, 0).setText(keyword);
			component(frame, JTextField.class, 1).setText(from);
			component(frame, JTextField.class, 2).setText(to);
		});
		// Its model is cleared before each search, so await sees only the new results and not
		// those of the last search.
		JList<JournalEntry> results = component(frame, JList.class, 1);
		InvokeAndWait.run(() -> ((javax.swing.DefaultListModel<JournalEntry>) results.getModel()).clear());
		click(frame, "search");
		return results;
	}

	@Test
	public void searchAndEdit() {
		Account account = registered();
		Journal diary = JournalDataTest.insert(account, "Diary", true);
		JournalDataTest.insert(account, "Work", true);
		JournalEntryDataTest.insert(account, diary, 1, "Alpha", "a 100% sure thing");
		JournalEntryDataTest.insert(account, diary, 2, "Beta", "a 100 sure thing");
		KEntryFrame entryFrame = logIn(account);
		click(entryFrame, "search");
		KSearchFrame frame = window(KSearchFrame.class);

		// 0% appears only in Alpha's text, as part of 100%, so the percent sign must be matched as
		// itself rather than as a wildcard.
		JList<JournalEntry> results = search(frame, "0%", "", "");
		await("the keyword's result", () -> results.getModel().getSize() == 1 && "Alpha".equals(results.getModel().getElementAt(0).getSubject()));

		InvokeAndWait.run(() -> component(frame, KJournalList.class, 0).setSelectedIndex(0));
		// With the first journal selected and the same day as both bounds, only Beta is expected.
		search(frame, "", "2026-03-02", "2026-03-02");
		await("the journal's and day's result", () -> results.getModel().getSize() == 1 && "Beta".equals(results.getModel().getElementAt(0).getSubject()));

		// A day written in words is rejected, and the error dialog quotes it.
		search(frame, "", "March 2", "");
		assertTrue(answer(JOptionPane.OK_OPTION).contains("March 2"));

		InvokeAndWait.run(() -> component(frame, KJournalList.class, 0).clearSelection());
		// Lowercase beta still finds the Beta entry, with no journal selected.
		search(frame, "beta", "", "");
		await("the result", () -> results.getModel().getSize() == 1);
		InvokeAndWait.run(() -> results.setSelectedIndex(0));
		click(frame, "edit");
		await("the entry loaded for editing", () -> "Beta".equals(component(entryFrame, KEntrySubjectTextField.class, 0).getText()));
		assertEquals("a 100 sure thing", component(entryFrame, KEntryTextPane.class, 0).getText());
	}

	@Test
	public void exportAsText() throws Exception {
		Account account = registered();
		Journal diary = JournalDataTest.insert(account, "Diary", true);
		JournalEntryDataTest.insert(account, diary, 1, "Alpha", "first");
		JournalEntryDataTest.insert(account, diary, 2, "Beta", "second");
		click(logIn(account), "search");
		KSearchFrame frame = window(KSearchFrame.class);
		JList<JournalEntry> results = search(frame, "", "", "");
		await("the results", () -> results.getModel().getSize() == 2);

		StringBuilder expected = new StringBuilder();
		// The export's layout for each entry: the day as E, MM/dd/yyyy, then the journal name,
		// subject, text and two blank lines, in the list's order.
		SimpleDateFormat format = new SimpleDateFormat("E, MM/dd/yyyy");
		for (int i = 0; i < 2; i++) {
			JournalEntry entry = results.getModel().getElementAt(i);
			expected.append(format.format(entry.getDay().getTime())).append("\nDiary\n").append(entry.getSubject()).append('\n')
					.append(entry.getEntry()).append("\n\n\n");
		}
		assertTrue(expected.toString().contains("Alpha\nfirst"));

		File file = File.createTempFile("journal", ".txt");
		// Only the unused name is kept, so the file exists only once the export writes it.
		file.delete();
		click(frame, "exportAsText");
		JFileChooser chooser = dialog(JFileChooser.class);
		InvokeAndWait.run(() -> { chooser.setSelectedFile(file); chooser.approveSelection(); });
		await("the file written", () -> {
			try {
				// Line separators are turned into \n so the comparison holds on any platform.
				return expected.toString().equals(new String(Files.readAllBytes(file.toPath())).replace(System.lineSeparator(), "\n"));
			} catch (java.io.IOException e) {
				return false;
			}
		});
	}

	/**
	 * Started in a process of its own by {@link #exitEndsTheProgram()}: starts the program and clicks exit.
	 */
	public static void main(String[] args) throws Exception {
		JournalApplication.main(args);
		click(window(KLoginFrame.class), "exit");
		// If exit does not end this process, it exits with 3 after 30 seconds, which is later than
		// the 25 seconds the test waits.
		Thread.sleep(30000);
		System.exit(3);
	}

	@Test
	public void exitEndsTheProgram() throws Exception {
		// A second JVM with the same Java home and class path runs main, and its output goes to
		// this test's output.
		Process program = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "-cp", System.getProperty("java.class.path"),
				ClientTest.class.getName()).inheritIO().start();
		assertTrue(program.waitFor(25, TimeUnit.SECONDS));
		// 0 is expected, which differs from the 3 of main's fallback.
		assertEquals(0, program.exitValue());
	}
}
