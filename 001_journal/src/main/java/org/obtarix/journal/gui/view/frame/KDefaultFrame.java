/*
 * A window base that sets a localized title, the shared application icon and exit-on-close at
 * construction.
 */
package org.obtarix.journal.gui.view.frame;

import java.awt.Image;

import javax.swing.JFrame;

import org.obtarix.journal.gui.i18n.i18n;
import org.obtarix.journal.gui.view.images.ImageFactory;

public class KDefaultFrame extends JFrame {

  /**
   * <P><B>serialVersionUID</B></P>
   */
  private static final long serialVersionUID = 1293876902756L;
  
  /**
   * A static field, so the icon is loaded once per class load and shared by every frame.
   */
  private static Image applicationIcon = ImageFactory.getApplicationIcon();

  public KDefaultFrame() {
    super();
    initialize();
  }
  
  private void initialize() {
    setTitle(i18n.getString("default.frame.title"));
    
    setIconImage(applicationIcon);
    setDefaultCloseOperation(EXIT_ON_CLOSE);
  }
  
  @Override
  public void setTitle(String title) {
    // Each title gets the localized default title and dash as a prefix, so the call in initialize
    // shows the default title twice.
    super.setTitle(i18n.getString("default.frame.title") + i18n.getString("dash") + title);
  }
  
  
}
