/*
 * Runs the login window. The constructor stores the model, builds a KLoginFrame around this
 * controller and that model, and shows it. login and register each start a background thread that
 * disables the frame's content pane and shows a wait cursor. The thread then builds an Account
 * from the username and an encrypted password, reporting each step to the model through
 * performingOperation, and passes the Account to AccountData. A null result opens an error dialog;
 * otherwise the returned account goes into the model, the frame is disposed and an EntryController
 * takes over.
 */
package org.obtarix.journal.gui.controller;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.codec.binary.Base64;
import org.obtarix.awt.ContainerTools;
import org.obtarix.crypto.Blowfish;
import org.obtarix.journal.gui.crypto.KeyMaterialLocatorForBlowfish;
import org.obtarix.journal.gui.data.AccountData;
import org.obtarix.journal.gui.i18n.i18n;
import org.obtarix.journal.gui.model.Model;
import org.obtarix.journal.gui.view.dialog.KErrorDialog;
import org.obtarix.journal.gui.view.frame.KLoginFrame;
import org.obtarix.journal.jws.account.Account;
import org.obtarix.swing.JComponentTools;

public class LoginController {

    private Model model;
    /**
     * Set once in the constructor; login, register and disposeView all act on this frame.
     */
    private KLoginFrame view;

    private LoginController setModel(final Model model) {
        this.model = model;
        return this;
    }

    private Model getModel() {
        return this.model;
    }

    /**
     * The frame receives getModel(), so the model must be set before this runs.
     */
    private LoginController setView() {
        this.view = new KLoginFrame(this, getModel());
        return this;
    }

    private KLoginFrame getView() {
        return this.view;
    }

    public LoginController(final Model model) {
        // Chained in this order so the frame is built with the model already in place, then shown.
        setModel(model).setView().getView().setVisible(true);
    }

    public void exit() {
        // Releases only the model; the frame is not hidden or disposed here.
        getModel().release();
    }

    public void disposeView() {
        // Acts only on a frame that exists and is visible, so a second call, or a call after login
        // already hid the frame, does nothing.
        if (getView() != null && getView().isVisible()) {
            getView().setVisible(false);
            getView().dispose();
        }
    }

    public void login(final String username, final char[] unencryptedPassword) {
        // The work runs on a new thread, so this method returns at once while the frame stays
        // disabled until the finally block.
        new Thread() {
            @Override
            public void run() {
                try {
                    ContainerTools.setEnabled(view.getJContentPane(), false);
                    JComponentTools.setWaitCursor(view.getJContentPane());
                    model.performingOperation(i18n.getString("op.newAccount"));
                    Account account = new Account();

                    model.performingOperation(i18n.getString("op.setUsername"));
                    account.setUsername(username);

                    model.performingOperation(i18n.getString("op.setPassword"));
                    // The char array becomes a String, is encrypted with Blowfish keyed by
                    // KeyMaterialLocatorForBlowfish, and the encrypted bytes are Base64-encoded
                    // into text.
                    account.setPassword(new String(Base64.encodeBase64(new Blowfish(new KeyMaterialLocatorForBlowfish()).encrypt(new String(unencryptedPassword)))));

                    model.performingOperation(i18n.getString("op.login"));
                    account = AccountData.getInstance().login(account);

                    // A null from AccountData means the login was refused; the frame stays open so
                    // the user can retry.
                    if (account == null) {
                        model.performingOperation(i18n.getString("op.loginFailed"));
                        List<String> errors = new ArrayList<String>();
                        errors.add(i18n.getString("loginFailed"));
                        new KErrorDialog(view, errors);
                    } else {
                        model.setAccount(account);
                        // The login frame is hidden and disposed before EntryController is
                        // created.
                        view.setVisible(false);
                        view.dispose();
                        new EntryController(getModel());
                    }
                } finally {
                    // Runs on success, refusal or exception, so the pane is never left disabled
                    // with a wait cursor.
                    ContainerTools.setEnabled(view.getJContentPane(), true);
                    JComponentTools.setDefaultCursor(view.getJContentPane());
                }
            }
        }.start();
    }

    /**
     * Same steps as login, except that AccountData.register is called and the register operation
     * and error keys are used.
     */
    public void register(final String username, final char[] unencryptedPassword) {
        new Thread() {
            @Override
            public void run() {
                try {
                    ContainerTools.setEnabled(view.getJContentPane(), false);
                    JComponentTools.setWaitCursor(view.getJContentPane());
                    model.performingOperation(i18n.getString("op.newAccount"));
                    Account account = new Account();

                    model.performingOperation(i18n.getString("op.setUsername"));
                    account.setUsername(username);

                    model.performingOperation(i18n.getString("op.setPassword"));
                    account.setPassword(new String(Base64.encodeBase64(new Blowfish(new KeyMaterialLocatorForBlowfish()).encrypt(new String(unencryptedPassword)))));

                    model.performingOperation(i18n.getString("op.register"));
                    account = AccountData.getInstance().register(account);

                    if (account == null) {
                        model.performingOperation(i18n.getString("op.registerFailed"));
                        List<String> errors = new ArrayList<String>();
                        errors.add(i18n.getString("registerFailed"));
                        new KErrorDialog(view, errors);
                    } else {
                        model.setAccount(account);
                        view.setVisible(false);
                        view.dispose();
                        new EntryController(getModel());
                    }
                } finally {
                    ContainerTools.setEnabled(view.getJContentPane(), true);
                    JComponentTools.setDefaultCursor(view.getJContentPane());
                }
            }
        }.start();
    }
}
