/*
 * Assembles the font chooser's body: the FontBar on top, a labelled sample text area in the middle
 * and an OK/Cancel button bar below. It registers itself as a property listener on the FontBar, so
 * each change of the selected font is applied to the sample text. Escape, when no other handler
 * has consumed it, pushes the Cancel button. Locale updates reload the sample, label and button
 * text from the resource bundle. The buttons are exposed so the owning dialog can attach its own
 * listeners.
 */
package oracle.ewt.font;

import java.awt.BorderLayout;
import java.awt.Font;
import java.awt.event.KeyEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.Locale;
import java.util.ResourceBundle;

import oracle.ewt.button.ButtonBar;
import oracle.ewt.button.PushButton;
import oracle.ewt.lwAWT.LWContainer;
import oracle.ewt.lwAWT.LWLabel;
import oracle.ewt.lwAWT.lwText.LWTextArea;
import oracle.ewt.painter.FixedBorderPainter;
import oracle.ewt.util.StringUtils;

class FontPane extends LWContainer implements PropertyChangeListener
{

  public FontPane()
  {
    // Three rows leave room to show the sample in the chosen font.
    _sampleText.setRows(3);

    LWContainer textPanel = new LWContainer();
    textPanel.setLayout(new BorderLayout());
    textPanel.add("North", _sampleLabel);
    textPanel.add("Center", _sampleText);

    _okButton = new PushButton();
    _okButton.setDefault(true);
    _cancelButton = new PushButton();

    ButtonBar bbar = new ButtonBar();
    bbar.setAlignment(2);
    bbar.add(_okButton);
    bbar.add(_cancelButton);

    setLayout(new BorderLayout());

    add("North", _fontBar);
    add("Center", textPanel);
    add("South", bbar);

    FixedBorderPainter painter =
      new FixedBorderPainter(null, 5, 5, 5, 5, true, false);
    setBorderPainter(painter);

    painter = new FixedBorderPainter(null, 5, 0, 5, 0, true, false);
    textPanel.setBorderPainter(painter);

    // From here on, every change of the selected font updates the sample text.
    _fontBar.addPropertyChangeListener(this);
  }
  
  public PushButton getCancelButton()
  {
    return _cancelButton;
  }
  
  public FontBar getFontBar()
  {
    return _fontBar;
  }
  
  public PushButton getOKButton()
  {
    return _okButton;
  }
  
  public void postProcessKey(KeyEvent e)
  {
    super.postProcessKey(e);
    // Keys already handled by the superclass or by child components are left alone.
    if (e.isConsumed())
      return;

    // Acts only on release, so one Escape press pushes Cancel once.
    if (e.getID() == KeyEvent.KEY_RELEASED)
    {
      switch (e.getKeyCode())
      {
        case KeyEvent.VK_ESCAPE:
          _cancelButton.simulatePush();
          // Consumed so that no other handler reacts to the same Escape.
          e.consume();
          break;

        default: break;
      }
    }
  }
  
  public void propertyChange(PropertyChangeEvent e)
  {
     if (e.getPropertyName().equals(FontBar.PROPERTY_SELECTED_FONT))
     {
       Font font = (Font)e.getNewValue();
       // A null font is ignored, so the sample keeps its last font.
       if (font != null)
         _sampleText.setFont(font);
     }
  }

  protected void updateLocale(Locale newLocale, Locale oldLocale)
  {
    super.updateLocale(newLocale, oldLocale);
    _loadMessages(newLocale);
  }
  
  private void _loadMessages(Locale oldLocale)
  {
    Locale locale = oldLocale;
    
    if (locale == null)
      locale = Locale.getDefault();
    
    ResourceBundle bundle = ResourceBundle.getBundle(_BUNDLE_NAME, locale);
    
    String sample = bundle.getString(_SAMPLE_KEY);
    
    _sampleLabel.setText(sample);
    // Resets the sample area's contents to the localized sample text.
    _sampleText.setText(bundle.getString(_TEXT_KEY));

    String ok = bundle.getString(_OK_KEY);
    _loadButtonLabel(_okButton, ok);

    String cancel = bundle.getString(_CANCEL_KEY);
    _loadButtonLabel(_cancelButton, cancel);
  }
  
  private void _loadButtonLabel(PushButton button, String label)
  {
    // A label with a mnemonic marker has the marker stripped and its index passed to the button;
    // without a marker the label is used as is and the index stays -1.
    int mnemonicIndex = StringUtils.getMnemonicIndex(label);
    if (mnemonicIndex != -1)
      label = StringUtils.stripMnemonic(label);
    button.setLabel(label);
    button.setMnemonicIndex(mnemonicIndex);
  }

  private FontBar     _fontBar = new FontBar();
  private LWLabel     _sampleLabel = new LWLabel();
  private LWTextArea  _sampleText = new LWTextArea();
  private PushButton  _okButton;
  private PushButton  _cancelButton;
  
  private static final String _BUNDLE_NAME =
    "oracle.ewt.font.resource.FontBundle";
  
  private static final String _SAMPLE_KEY = "SAMPLE";
  private static final String _TEXT_KEY = "TEXT";
  private static final String _OK_KEY = "OK";
  private static final String _CANCEL_KEY = "CANCEL";

}
