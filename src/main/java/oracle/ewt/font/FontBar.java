/*
 * Lays out a one-row bar for picking a font: a face choice filled from the toolkit's font list, a
 * size combo box preset with common point sizes, and bold and italic toggle checks. Edits to any
 * control go through the inner Listener to __updateFont, which rebuilds a Font from all four
 * controls and hands it to setSelectedFont. That method pushes the font back into the controls and
 * reports the change to property listeners. The face and size label text is loaded from a resource
 * bundle when the locale is updated.
 */
package oracle.ewt.font;

import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Image;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.util.Locale;
import java.util.ResourceBundle;

import oracle.ewt.comboBox.ComboBox;
import oracle.ewt.graphics.ImageUtils;
import oracle.ewt.lwAWT.LWChoice;
import oracle.ewt.lwAWT.LWComponent;
import oracle.ewt.lwAWT.LWLabel;
import oracle.ewt.toolBar.ToolBar;
import oracle.ewt.toolBar.ToolBarActionListener;
import oracle.ewt.toolBar.ToolBarCheck;
import oracle.ewt.toolBar.ToolBarEvent;

public class FontBar extends LWComponent
{
  /**
   * Property name passed to listeners when the selected font changes; FontPane matches on this
   * constant.
   */
  public static final String PROPERTY_SELECTED_FONT = "_selectedFont";
  
  public FontBar()
  {
    // A null font leaves the choice to addNotify, which falls back to the component's own font.
    this(null);
  }

  public FontBar(Font font)
  {
    // Create the static UI resources
    // ------------------------------
    Toolkit toolkit = getToolkit();

    String[] fontList = toolkit.getFontList();

    // propogate the font list into the choice
    for (int i = 0; i < fontList.length; i++)
      _faceChoice.addItem(fontList[i]);

    _sizeLabel = new LWLabel();
    _sizeChoice = new ComboBox();

    // propogate the size list into the choice
    for (int i = 0; i < _SIZES.length; i++)
      _sizeChoice.addItem(String.valueOf(_SIZES[i]));
    
    // Create the toolbar
    ToolBar bar = new ToolBar();
    bar.setBorderPainter(null);

    Image image;

    // The FontBar class is looked up once and cached in the static _fontBarClass, so both image
    // loads resolve their resource paths against it.
    image = ImageUtils.getImageResource(
      _fontBarClass != null ? _fontBarClass :
                                    (_fontBarClass = loadClass(
      "oracle.ewt.font.FontBar")), _BOLD_IMAGE);
    _boldCheck = new ToolBarCheck(0, image);

    image = ImageUtils.getImageResource(
      _fontBarClass != null ? _fontBarClass :
                                    (_fontBarClass = loadClass(
      "oracle.ewt.font.FontBar")), _ITALIC_IMAGE);
    _italicCheck = new ToolBarCheck(0, image);
    
    bar.addItem(_boldCheck);
    bar.addItem(_italicCheck);
    
    // Lay out the content
    // -------------------
    setLayout(new GridBagLayout());
    GridBagConstraints constraints = new GridBagConstraints();
    // Every control shares gridy 0, so all of them sit in one row in the order they are added.
    constraints.gridy = 0;
    add(_faceLabel, constraints);
    add(_faceChoice, constraints);
    Insets insets = constraints.insets;
    // The size label and the toolbar get a 10-pixel left gap from the control before them; the
    // original insets are restored after each add, so the choices stay flush with their labels.
    Insets labelInsets = new Insets(0, 10, 0, 0);
    constraints.insets = labelInsets;
    add(_sizeLabel, constraints);
    constraints.insets = insets;
    add(_sizeChoice, constraints);
    insets = constraints.insets;
    constraints.insets = labelInsets;
    add(bar, constraints);
    constraints.insets = insets;

    // Add all listeners
    Listener listener = new Listener();
    // One listener serves all four controls, so any change rebuilds the whole font.
    _faceChoice.addItemListener(listener);
    _sizeChoice.addItemListener(listener);
    _boldCheck.addToolBarActionListener(listener);
    _italicCheck.addToolBarActionListener(listener);

    // Pull the controls to the font
    setSelectedFont(font);
  }
  
  public Font getSelectedFont()
  {
    return _font;
  }
  
  public void setSelectedFont(Font font)
  {
    // Compares by reference, so an equal but distinct Font still re-syncs the controls;
    // PropertyChangeSupport itself drops the event when old and new are equal and non-null.
    if (font != _font)
    {
      Font oldFont = _font;
      _font = font;
      
      // A null font clears the controls: an empty face, size 0 and both checks off.
      String face = "";
      int style = 0, size = 0;
      if (font != null)
      {
        face = font.getFamily();
        style = font.getStyle();
        size = font.getSize();
      }
      
      _faceChoice.select(face);
      _sizeChoice.select(String.valueOf(size));
      _boldCheck.setState(((style & Font.BOLD) != 0));
      _italicCheck.setState(((style & Font.ITALIC) != 0));
      
      // While the constructor runs, _changeSupport is still null, so the initial selection fires
      // nothing.
      firePropertyChange(PROPERTY_SELECTED_FONT, oldFont, _font);
    }
  }
  
  public void addNotify()
  {
    super.addNotify();
    
    // If no font specified, use the component's font
    if (getSelectedFont() == null)
      setSelectedFont(getFont());
  }

  public synchronized void addPropertyChangeListener(
    PropertyChangeListener listener)
  {
    // The support object is created with the first listener; until then firePropertyChange does
    // nothing.
    if (_changeSupport == null)
      _changeSupport = new PropertyChangeSupport(this);
    _changeSupport.addPropertyChangeListener(listener);
  }

  public synchronized void removePropertyChangeListener(
    PropertyChangeListener listener)
  {
    if (_changeSupport != null)
      _changeSupport.removePropertyChangeListener(listener);
  }

  protected void firePropertyChange(String name, Object old, Object value)
  {
    if (_changeSupport != null)
      _changeSupport.firePropertyChange(name, old, value);
  }

  protected void updateLocale(Locale newLocale, Locale oldLocale)
  {
    super.updateLocale(newLocale, oldLocale);
    // Re-reads the face and size label text for the new locale.
    _loadMessages(newLocale);
  }

  // Rebuilds the selected font from the current state of the controls
  void __updateFont()
  {
    String face = _faceChoice.getSelectedItem();
    int size;
    // A size that does not parse as an integer, for example "12.5", falls back to the current
    // font's size, or to the component's font size if nothing is selected yet.
    try
    {
      size = Integer.valueOf(_sizeChoice.getSelectedItem()).intValue();
    }
    catch(NumberFormatException e)
    {
      Font font = getSelectedFont();
      if (font == null)
        font = getFont();
      size = font.getSize();
    }
    // Example: with bold and italic both checked, style is Font.BOLD | Font.ITALIC, that is 1 | 2
    // = 3.
    int style = 0;
    if (_boldCheck.getState())
      style |= Font.BOLD;
    if (_italicCheck.getState())
      style |= Font.ITALIC;

    // A new Font object is always created, so setSelectedFont's reference check passes and the
    // change is reported.
    setSelectedFont(new Font(face, style, size));
  }

  private void _loadMessages(Locale oldLocale)
  {
    Locale locale = oldLocale;

    // A null locale falls back to the default locale.
    if(locale == null)
      locale = Locale.getDefault();

    ResourceBundle bundle = ResourceBundle.getBundle(_BUNDLE_NAME, locale);

    _faceLabel.setText(bundle.getString(_FACE_KEY));

    _sizeLabel.setText(bundle.getString(_SIZE_KEY));
  }

  /**
   * Resolves a class by name and turns a missing class into NoClassDefFoundError, so callers need
   * no checked-exception handling.
   */
  static Class loadClass(String className)
  {
    try
    {
      return Class.forName(className);
    }
    catch (ClassNotFoundException e)
    {
      throw new NoClassDefFoundError(e.getMessage());
    }
  }

  /**
   * Current selection; null until set by the constructor argument or by addNotify.
   */
  private Font                 _font;
  
  private LWLabel              _faceLabel = new LWLabel();
  private LWChoice             _faceChoice = new LWChoice();
  private LWLabel              _sizeLabel;
  private ComboBox             _sizeChoice;
  private ToolBarCheck         _boldCheck;
  private ToolBarCheck         _italicCheck;

  private PropertyChangeSupport _changeSupport;

  /**
   * Point sizes offered in the size combo box; __updateFont reads the size by parsing the selected
   * text.
   */
  private static int[]         _SIZES = { 8, 9, 10, 12, 14, 18, 24, 36, 48 };

  private static final String _BUNDLE_NAME = "oracle.ewt.font.resource.FontBundle";

  private static final String _FACE_KEY = "FACE";
  private static final String _SIZE_KEY = "SIZE";

  private static final String _BOLD_IMAGE = "images/bold.gif";
  private static final String _ITALIC_IMAGE = "images/italic.gif";
  
  /**
   * Cache filled by the first loadClass call and shared by all instances.
   */
  static Class                    _fontBarClass;

  /**
   * Routes both choice item changes and toolbar check actions to __updateFont.
   */
  private class Listener
    implements ItemListener, ToolBarActionListener
  {
    public void itemStateChanged(ItemEvent event)
    {
      __updateFont();
    }

    public void toolBarItemActionPerformed(ToolBarEvent event)
    {
      __updateFont();
    }
  }
}
