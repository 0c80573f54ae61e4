/*
 * Shows a FontPane in a dialog and records how the dialog was closed. The Dismisser listener turns
 * the OK and Cancel buttons and the window's close box into calls to dismiss, which sets
 * _cancelled and hides the dialog. runChooser must be called while the dialog is hidden;
 * getChooserFont and isCancelled read the outcome after it closes. The title comes from the shared
 * font resource bundle.
 */
package oracle.ewt.font;

import java.awt.Component;
import java.awt.Font;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Locale;
import java.util.ResourceBundle;

import oracle.ewt.lwAWT.BufferedDialog;
import oracle.ewt.util.WindowUtils;

public class FontChooser extends BufferedDialog
{

  public FontChooser(Frame owner, boolean modal)
  {
    super(owner, "", modal);
    
    add("Center", _fontPane);
    
    // Connect OK and Cancel buttons
    Dismisser dismisser = new Dismisser(this);
    _fontPane.getOKButton().addActionListener(dismisser);
    _fontPane.getCancelButton().addActionListener(dismisser);
    
    addWindowListener(dismisser);
    
    // Null selects the default locale for the initial title.
    _loadMessages(null);
  }
  
  public Component getCenterOver()
  {
    return _centerOver;
  }

  public Font getChooserFont()
  {
    // Reads straight from the embedded FontBar, so it reflects the user's edits even after Cancel;
    // check isCancelled first.
    return _fontPane.getFontBar().getSelectedFont();
  }
  
  public boolean isCancelled()
  {
    return _cancelled;
  }
  
  public void runChooser()
  {
    // Calling this while the dialog is already shown is rejected.
    if (isVisible())
      throw new IllegalStateException();

    // Reset so that a cancel from an earlier run does not carry into this one.
    _cancelled = false;
    pack();
    Component component = getCenterOver();
    // Without a center-over component, the dialog is centered on its parent.
    if (component == null)
      component = getParent();
    WindowUtils.centerWindow(this, component);
    setVisible(true);
  }
  
  public void setCenterOver(Component component)
  {
    _centerOver = component;
  }
    
  public void setChooserFont(Font font)
  {
    _fontPane.getFontBar().setSelectedFont(font);
  }
  
  protected void dismiss(boolean cancelled)
  {
    _cancelled = cancelled;
    setVisible(false);
  }

  protected void updateLocale(Locale newLocale, Locale oldLocale)
  {
    super.updateLocale(newLocale, oldLocale);
    _loadMessages(newLocale);
  }

  void __dismiss(ActionEvent e)
  {
    // Any source other than the OK button, that is Cancel, counts as a cancel.
    dismiss(e.getSource() != _fontPane.getOKButton());
  }

  private static class Dismisser
    extends WindowAdapter
    implements ActionListener
  {
    public void actionPerformed(ActionEvent e)
    {
      chooser.__dismiss(e);
    }

    public void windowClosing(WindowEvent e)
    {
      // Closing the window is treated the same as Cancel.
      chooser.dismiss(true);
    }

    Dismisser(FontChooser c)
    {
      chooser = c;
    }

    private FontChooser chooser;
  }

  private void _loadMessages(Locale oldLocale)
  {
    Locale locale = oldLocale;

    if (locale == null)
      locale = Locale.getDefault();

    ResourceBundle bundle = ResourceBundle.getBundle(_BUNDLE_NAME, locale);

    String title = bundle.getString(_TITLE_KEY);

    setTitle(title);
  }

  private FontPane _fontPane = new FontPane();
  private Component _centerOver;
  private boolean _cancelled;
  
  private static final String _TITLE_KEY = "TITLE";
  private static final String _BUNDLE_NAME =
    "oracle.ewt.font.resource.FontBundle";

}
