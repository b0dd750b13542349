/*
 * Shows the login window: an email and a password field, login, register and exit buttons, and a
 * status line. Pressing a button, or Enter in the password field, comes to actionPerformed. It
 * validates both fields, then either shows every explanation in an error dialog or passes the
 * email and password to the controller. The frame observes the model from construction until
 * dispose, and shows each operation's description in the status line.
 */
package org.obtarix.journal.gui.view.frame;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;

import org.apache.log4j.Logger;
import org.obtarix.journal.gui.controller.LoginController;
import org.obtarix.journal.gui.i18n.i18n;
import org.obtarix.journal.gui.model.Model;
import org.obtarix.journal.gui.model.OperationObserver;
import org.obtarix.journal.gui.model.ReleaseObserver;
import org.obtarix.journal.gui.view.button.KExitButton;
import org.obtarix.journal.gui.view.button.KLoginButton;
import org.obtarix.journal.gui.view.button.KRegisterButton;
import org.obtarix.journal.gui.view.dialog.KErrorDialog;
import org.obtarix.journal.gui.view.textfield.KEmailTextField;
import org.obtarix.journal.gui.view.textfield.KPasswordField;
import org.obtarix.swing.InvokeAndWait;
import org.obtarix.swing.ui.ThrowableDialog;

public class KLoginFrame extends KDefaultFrame implements ActionListener, ReleaseObserver, OperationObserver {

	private static final long serialVersionUID = 2516338263096618532L;
	private final Logger log = Logger.getLogger(getClass());
	private Model model;
	private LoginController controller;
	private JPanel jContentPane = null;
	private JPanel inputPanel = null;
	private KEmailTextField emailText = null;
	private KPasswordField passwordText = null;
	private JPanel buttonPanel = null;
	private JButton loginButton = null;
	private JButton registerButton = null;
	private JButton exitButton = null;
	/**
	 * Starts as a single space so the label takes a text line's height before any status is shown.
	 */
	private JLabel statusLabel = null;

	/**
	 * Creates the frame for the given controller and model
	 */
	public KLoginFrame(LoginController controller, final Model model) {
		super();
		this.controller = controller;
		this.model = model;
		this.setSize(new Dimension(400, 200));
		this.setContentPane(this.getJContentPane());
		this.setLocationRelativeTo(null);
		this.setTitle(i18n.getString("login.frame.title"));
		// The casts pick which registerObserver overload is called, since the frame is both kinds
		// of observer.
		this.model.registerObserver((ReleaseObserver) this);
		this.model.registerObserver((OperationObserver) this);
	}

	public void dispose() {
		// Unregisters both roles before disposing, so the model stops sending releases and status
		// text to a closed frame.
		this.model.removeObserver((ReleaseObserver) this);
		this.model.removeObserver((OperationObserver) this);
		super.dispose();
	}

	/**
	 * This method initializes jContentPane
	 * 
	 * @return javax.swing.JPanel
	 */
	public JPanel getJContentPane() {
		// Built once; the input panel takes the centre, the buttons the right side and the status
		// line the bottom.
		if (this.jContentPane == null) {
			this.jContentPane = new JPanel(new BorderLayout());
			this.jContentPane.add(this.getInputPanel(), BorderLayout.CENTER);
			this.jContentPane.add(this.getButtonPanel(), BorderLayout.EAST);
			this.jContentPane.add(this.getStatusLabel(), BorderLayout.SOUTH);
		}
		return this.jContentPane;
	}

	private JPanel getInputPanel() {
		if (this.inputPanel == null) {
			this.inputPanel = new JPanel(new GridBagLayout());
			GridBagConstraints labelConstraints = new GridBagConstraints();
			// Labels keep to the right of their cell, next to their field.
			labelConstraints.anchor = GridBagConstraints.EAST;
			labelConstraints.insets = new Insets(8, 5, 8, 5);
			GridBagConstraints textConstraints = new GridBagConstraints();
			textConstraints.fill = GridBagConstraints.HORIZONTAL;
			textConstraints.weightx = 1.0;
			// REMAINDER ends the row after each field, so every label and its field make one row,
			// and weightx stretches the field across it.
			textConstraints.gridwidth = GridBagConstraints.REMAINDER;
			textConstraints.insets = new Insets(0, 5, 0, 5);
			this.inputPanel.add(new JLabel(i18n.getString("email.label")), labelConstraints);
			this.inputPanel.add(this.getEmailText(), textConstraints);
			this.inputPanel.add(new JLabel(i18n.getString("password.label")), labelConstraints);
			this.inputPanel.add(this.getPasswordText(), textConstraints);
		}
		return this.inputPanel;
	}

	private KEmailTextField getEmailText() {
		if (this.emailText == null) {
			this.emailText = new KEmailTextField();
		}
		return this.emailText;
	}

	private KPasswordField getPasswordText() {
		if (this.passwordText == null) {
			this.passwordText = new KPasswordField();
			// Enter in the password field fires the login command, so it takes the same path as
			// the login button.
			this.passwordText.setActionCommand("login");
			this.passwordText.addActionListener(this);
		}
		return this.passwordText;
	}

	private JPanel getButtonPanel() {
		if (this.buttonPanel == null) {
			this.buttonPanel = new JPanel(new GridBagLayout());
			GridBagConstraints buttonConstraints = new GridBagConstraints();
			// A fixed column 0 stacks the three buttons top to bottom, each filled to the widest
			// one's width.
			buttonConstraints.gridx = 0;
			buttonConstraints.fill = GridBagConstraints.HORIZONTAL;
			buttonConstraints.insets = new Insets(5, 5, 5, 10);
			this.buttonPanel.add(this.getLoginButton(), buttonConstraints);
			this.buttonPanel.add(this.getRegisterButton(), buttonConstraints);
			this.buttonPanel.add(this.getExitButton(), buttonConstraints);
		}
		return this.buttonPanel;
	}

	private JButton getLoginButton() {
		if (this.loginButton == null) {
			this.loginButton = new KLoginButton();
			this.loginButton.addActionListener(this);
		}
		return this.loginButton;
	}

	private JButton getRegisterButton() {
		if (this.registerButton == null) {
			this.registerButton = new KRegisterButton();
			this.registerButton.addActionListener(this);
		}
		return this.registerButton;
	}

	private JButton getExitButton() {
		if (this.exitButton == null) {
			this.exitButton = new KExitButton();
			this.exitButton.addActionListener(this);
		}
		return this.exitButton;
	}

	private JLabel getStatusLabel() {
		if (this.statusLabel == null) {
			this.statusLabel = new JLabel(" ");
			this.statusLabel.setBorder(BorderFactory.createBevelBorder(javax.swing.border.BevelBorder.LOWERED));
		}
		return this.statusLabel;
	}

	public void actionPerformed(ActionEvent evnt) {
		// Commands come from the buttons' action commands and from the password field's; exit
		// needs no validation.
		if ("exit".equals(evnt.getActionCommand())) {
			this.controller.exit();
		} else if ("login".equals(evnt.getActionCommand()) || "register".equals(evnt.getActionCommand())) {
			List<String> explainations = new ArrayList<String>();
			// Both fields are validated before the result is checked, so when both fail a single
			// dialog lists two explanations.
			this.getEmailText().validate(explainations);
			this.getPasswordText().validate(explainations);
			if (!explainations.isEmpty()) {
				new KErrorDialog(this, explainations);
				return;
			}
			if ("login".equals(evnt.getActionCommand())) {
				// The password goes to the controller as the char array that JPasswordField
				// returns.
				this.controller.login(this.getEmailText().getText(), this.getPasswordText().getPassword());
			} else {
				this.controller.register(this.getEmailText().getText(), this.getPasswordText().getPassword());
			}
		} else {
			// Any other command is shown as an error rather than ignored.
			new ThrowableDialog(new RuntimeException(i18n.getString("exception.actioncommand.not.recognized",
					evnt.getActionCommand())), false);
		}
	}

	/**
	 * Called when the model is released
	 */
	public void released() {
		// Only logs; the frame itself stays open.
		this.log.info("ENTER: released()");
	}

	public void performingOperation(final String description) {
		// The status label is changed inside a Runnable given to InvokeAndWait.run rather than
		// directly, whichever thread the model announces the operation from.
		InvokeAndWait.run(new Runnable() {
			public void run() {
				KLoginFrame.this.getStatusLabel().setText(description);
			}
		});
	}

}
