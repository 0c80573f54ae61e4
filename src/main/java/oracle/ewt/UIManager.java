package oracle.ewt;

import java.awt.Color;
import java.awt.Font;
import java.awt.Image;
import java.awt.image.ImageFilter;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.Serializable;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Locale;
import java.util.Properties;

import oracle.ewt.painter.BorderPainter;
import oracle.ewt.painter.PaintContext;
import oracle.ewt.painter.Painter;

/**
 * The UIManager class manages the default EWT look and feel.
 * A look-and-feel is the color schemes, painters, images, fonts, and
 * paint context, along with other data that can dictate how a component
 * is drawn.
 */
public class UIManager implements Serializable
{
  /** The key into the properties file for the default look and feel */
  private static final String _LOOK_AND_FEEL_KEY = "DefaultLookAndFeel";

  /** The default look and feel */
  private static final String _ORACLE_CLASS_NAME =
    "oracle.ewt.laf.oracle.OracleLookAndFeel";


  // Class fields
  private static boolean                 _sIsInitialized          = false;
  private static LookAndFeel             _sLookAndFeel;
  private static PropertyChangeSupport   _sChangeSupport;
  private static Hashtable               _sInstalledLookAndFeels =
    new Hashtable(11);
  private static Hashtable               _sInstantiatedLookAndFeels =
    new Hashtable(7);
  private static final Object _sLock = new Object();


  ///////////////////////////////////////////////////////////////
  //
  // Class Method Set
  //
  ///////////////////////////////////////////////////////////////

  private UIManager () {}


  ///////////////////////////////////////////////////////////////
  //
  // Set Look and Feel
  //
  ///////////////////////////////////////////////////////////////

  /**
   * Return the current look and feel for the EWT UI.
   *
   * @return the current look and feel
   */
  public static LookAndFeel getLookAndFeel()
  {
    _maybeInitialize();

    return _sLookAndFeel;
  }

  /**
   * Return the look and feel for a specific class name.
   *
   * @param name name of look and feel class
   */
  public static LookAndFeel getLookAndFeel(String name)
               throws ClassNotFoundException,
                      InstantiationException,
                      IllegalAccessException
  {
    // Instances are cached by class name, so repeated calls return the same object. Any failure
    // while loading or constructing is swallowed and gives null. Nothing is cached then, so the
    // next call tries again.
    LookAndFeel laf = (LookAndFeel) _sInstantiatedLookAndFeels.get(name);

    if (laf == null)
    {
      try
      {
        laf = (LookAndFeel) Class.forName(name).newInstance();

        _sInstantiatedLookAndFeels.put(name, laf);
      }
      catch (Throwable e) {}
    }

    return laf;
  }

  /**
   * Return the look and feel for a specific name.
   *
   * @param name name of look and feel classas defined by
   * <code>getInstalledLookAndFeels()</code>
   */
  public static LookAndFeel getLookAndFeelByName(String name)
               throws ClassNotFoundException,
                      InstantiationException,
                      IllegalAccessException
  {
    _maybeInitialize();

    LookAndFeelInfo info = (LookAndFeelInfo) _sInstalledLookAndFeels.get(name);

    return (info != null) ? getLookAndFeel(info.getClassName()) : null;
  }

  /**
   * Return the look and feels currently installed with <code>UIManager</code>.
   *
   * @return the look and feels currently installed with <code>UIManager</code>
   */
  public static LookAndFeelInfo[] getInstalledLookAndFeels()
  {
    _maybeInitialize();

    int nFeels = _sInstalledLookAndFeels.size();
    LookAndFeelInfo[] lafs = new LookAndFeelInfo[nFeels];
    // Order follows Hashtable enumeration, not the order entries were added. Each call builds a
    // new array.
    Enumeration cursor = _sInstalledLookAndFeels.elements();

    for (int i=0; i<nFeels; i++)
    {
      lafs[i] = (LookAndFeelInfo) cursor.nextElement();
    }

    return lafs;
  }

  /**
   * Set the look and feel for the EWT UI.
   *
   * @param feel the look and feel
   */
  public static void setLookAndFeel(LookAndFeel feel)
  {
    // Setting the current instance again does nothing and fires no event. Null is rejected only
    // when a look and feel is already set.
    if (_sLookAndFeel != feel)
    {
      if (feel == null)
        throw new IllegalArgumentException();

      String name = feel.getClass().getName();

      // Registering under the class name makes later getLookAndFeel(name) calls return this
      // instance, replacing any earlier instance of the same class.
      _sInstantiatedLookAndFeels.put(name, feel);

      LookAndFeel oldLookAndFeel = _sLookAndFeel;
      _sLookAndFeel = feel;

      // The field is updated before the event, so listeners calling getLookAndFeel() see the new
      // value.
      firePropertyChange("lookAndFeel", oldLookAndFeel, _sLookAndFeel);
    }
  }

  /**
   * Set the look and feel for a specific class name.
   *
   * @param name name of look and feel class
   */
  public static void setLookAndFeel(String name)
               throws ClassNotFoundException,
                      InstantiationException,
                      IllegalAccessException
  {
    setLookAndFeel(getLookAndFeel(name));
  }

  /**
   * Set the look and feel for a specific name.
   *
   * @param name name of look and feel classas defined by
   * <code>getInstalledLookAndFeels()</code>
   */
  public static void setLookAndFeelByName(String name)
               throws ClassNotFoundException,
                      InstantiationException,
                      IllegalAccessException
  {
    setLookAndFeel(getLookAndFeelByName(name));
  }

  ///////////////////////////////////////////////////////////////
  //
  // General delegate methods
  //
  ///////////////////////////////////////////////////////////////

  public static BorderPainter createGroupBoxPainter(String title)
  {
    _maybeInitialize();

    return _sLookAndFeel.createGroupBoxPainter(title);
  }

  public static BorderPainter createGroupBoxPainter(Painter border, String title)
  {
    _maybeInitialize();

    return _sLookAndFeel.createGroupBoxPainter(border, title);
  }

  public static BorderPainter createGroupBoxPainter(Painter border)
  {
    _maybeInitialize();

    return _sLookAndFeel.createGroupBoxPainter(border);
  }

  public static BorderPainter createGroupBoxPainter(Painter border, Painter title)
  {
    _maybeInitialize();

    return _sLookAndFeel.createGroupBoxPainter(border, title);
  }


  ///////////////////////////////////////////////////////////////
  //
  // UIDefaults access
  //
  ///////////////////////////////////////////////////////////////

  /**
   * Return the defaults associated with the current look and feel
   *
   * @return the defaults associated with the look and feel
   */
  public static UIDefaults  getDefaults()
  {
    _maybeInitialize();

    // The null context selects the same defaults as LookAndFeel.getDefaults().
    return _sLookAndFeel.getDefaults((PaintContext) null);
  }

  /**
   * This method obtains the UI defaults associated with
   * a particular paint context.
   */
  public static UIDefaults getDefaults(PaintContext context)
  {
    _maybeInitialize();

    return _sLookAndFeel.getDefaults(context);
  }

  /**
   * Return the user interface font entry.
   */
  public static Font getFont(Object identifier)
  {
    return getDefaults().getFont(identifier);
  }

  /**
   * This method obtains the value associated with the default.
   *
   * @return the Color default value if any, null otherwise
   */
  public static Color getColor(Object identifier)
  {
    return getDefaults().getColor(identifier);
  }

  /**
   * This method obtains the value associated with the default.
   *
   */
  public static Image getImage(Object identifier)
  {
    return getDefaults().getImage(identifier);
  }

  /**
   * This method obtains the value associated with the default.
   *
   */
  public static String getString(Object identifier)
  {
    return getDefaults().getString(identifier);
  }

  /**
   * This method obtains the value associated with the default.
   *
   */
  public static Painter getPainter(Object identifier)
  {
    return getDefaults().getPainter(identifier);
  }

  /**
   * This method obtains the value associated with the default.
   *
   */
  public static BorderPainter getBorderPainter(Object identifier)
  {
    return getDefaults().getBorderPainter(identifier);
  }

  /**
   * This method obtains the value associated with the default.
   *
   */
  public static ImageFilter getImageFilter(Object identifier)
  {
    return getDefaults().getImageFilter(identifier);
  }

  /**
   * This method returns the value associated with the key.
   * If the default value is an Deferred Value, or the value
   * is a Deferred Value, then this method resolves these in
   * accordance with Deferred Value semantics
   *
   * @param key an object denoting the default
   *
   */
  public static Object get(Object key)
  {
    return getDefaults().get(key);
  }


  /**
   * This method sets the key default to value.
   *
   * @param key an object denoting the default
   * @param value an object denoting the value
   */
  public static Object put(Object key, Object value)
  {
    return getDefaults().put(key, value);
  }


  ///////////////////////////////////////////////////////////////
  //
  // Property Change Notification
  //
  ///////////////////////////////////////////////////////////////

  /**
   * Add a PropertyChangeListener to the listener list.
   *
   * @param observer the listener to be added
   *
   */
  public static void addPropertyChangeListener(PropertyChangeListener observer)
  {
    synchronized (_sLock)
    {
      // UIManager has no instances, so its Class object serves as the event source. The support
      // object is created on the first registration.
      if (_sChangeSupport == null)
        _sChangeSupport = new PropertyChangeSupport(_sUIManagerClass != null
                                                    ? _sUIManagerClass
                                                    : (_sUIManagerClass =
                                                           loadClass("oracle.ewt.UIManager")));

      _sChangeSupport.addPropertyChangeListener(observer);
    }
  }


  /**
   * Remove a PropertyChangeListener from the listener list.
   *
   * @param observer the listener to be removed
   *
   */
  public static void removePropertyChangeListener(PropertyChangeListener observer)
  {
    synchronized (_sLock)
    {
      if (_sChangeSupport != null)
        _sChangeSupport.removePropertyChangeListener(observer);
    }
  }


  /**
   * This method fires when a property change occurs.
   *
   * @param propertyName the property name
   * @param oldValue the old value
   * @param newValue the new value
   *
   */
  protected static void firePropertyChange(String propertyName,
                                           Object oldValue,
                                           Object newValue)
  {
    // Until a listener has been added, changes fire nothing.
    if (_sChangeSupport != null)
      _sChangeSupport.firePropertyChange(propertyName, oldValue, newValue);
  }


  /**
   * Load the user settable UI manager properties.
   */
  private static Properties _loadUserProperties()
  {
    Properties properties = new Properties();

    // User properties are read only when UIManager was loaded by the bootstrap class loader, for
    // which getClassLoader() returns null. Otherwise the result stays empty and the built-in
    // default applies.
    if ((_sUIManagerClass != null ? _sUIManagerClass : (_sUIManagerClass = loadClass("oracle.ewt.UIManager"))).getClassLoader() == null)
    {
      // Load the properties file from the lib directory of the Java home.
      String separator = File.separator;
      final String fileName = "uimanager.properties";

      try
      {
        String javaHome = System.getProperty("java.home");
        // The file is java.home/lib/uimanager.properties, using the platform's separator.
        String name = javaHome + separator + "lib" + separator + fileName;
        File file = new File(name);
        BufferedInputStream input =
          new BufferedInputStream(new FileInputStream(file));

        try
        {
          properties.load(input);
        }
        finally
        {
          input.close();
        }
      }
      catch (Exception e)
      {
        // Any failure, including a missing file, discards whatever was partly loaded, so half-read
        // settings are never used.
        properties.clear();
      }
    }

    return properties;
  }

  /**
   * Set the default look and feel in accordance with the default properties
   */
  private static void _initializeDefaultLookAndFeel(Properties properties)
  {
    // Return if the look and feel is already initialized.
    if (_sLookAndFeel != null)
    {
      // A look and feel set before first initialization is kept, and the property is not
      // consulted.
      return;
    }

    String defaultClassName = _ORACLE_CLASS_NAME;
    String lastClassName = "<undefined>";

    try
    {
      // The DefaultLookAndFeel property, when present, replaces the built-in class name.
      defaultClassName = properties.getProperty(_LOOK_AND_FEEL_KEY,
                                                defaultClassName);
      setLookAndFeel(defaultClassName);

      if (_sLookAndFeel != null)
        return;
    }
    catch (Exception e)
    {
    }

    // Reached when the first attempt throws or yields no look and feel. If the built-in class
    // also fails, initialization ends with an Error.
    try
    {
      setLookAndFeel(_ORACLE_CLASS_NAME);
    }
    catch (Exception e)
    {
      throw new Error("can't load " + _ORACLE_CLASS_NAME);
    }

    if (_sLookAndFeel == null)
      throw new Error("can't load " + _ORACLE_CLASS_NAME);
  }

  /**
   * Initialize installed lookandfeels
   */
  private static void _initialize()
  {
    Properties userProperties = _loadUserProperties();

    // The current look and feel must be set before the table below is built, because the "Default"
    // entry reads _sLookAndFeel.getClass().
    _initializeDefaultLookAndFeel(userProperties);

    final String GENERIC_CLASS_NAME =
      "oracle.ewt.laf.generic.GenericLookAndFeel";

    String os = System.getProperty("os.name");
    boolean isWindows = (os != null) && (os.indexOf("Windows") != -1);
    // Native resolves to the generic look and feel on any OS whose name contains "Windows",
    // otherwise to the Oracle one.
    String nativeClassName =  isWindows
                              ? GENERIC_CLASS_NAME : _ORACLE_CLASS_NAME;
    LookAndFeelInfo[] lookAndFeels =
    {
      new LookAndFeelInfo("Oracle", _ORACLE_CLASS_NAME),
      new LookAndFeelInfo("Generic", GENERIC_CLASS_NAME),
      new LookAndFeelInfo("Windows", GENERIC_CLASS_NAME),
      new LookAndFeelInfo("Cross Platform", _ORACLE_CLASS_NAME),
      // Unfortunately, there is no native look and feel, but depending
      // upon the OS, one gets a good bet.
      new LookAndFeelInfo("Native", nativeClassName),
      new LookAndFeelInfo("Default", _sLookAndFeel.getClass().getName())
    };

    for (int i=0; i<lookAndFeels.length; i++)
    {
      LookAndFeelInfo laf = lookAndFeels[i];
      // Entries are keyed by logical name, so several names can map to one class, as Generic and
      // Windows do.
      _sInstalledLookAndFeels.put(laf.getName(), laf);
    }
  }

  /**
   *  Check whether we're initialized
   */
  private static void _maybeInitialize()
  {
    if (!_sIsInitialized)
    {
      _initialize();
      // The flag is set only after _initialize returns, so if it throws, the next call runs
      // initialization again.
      _sIsInitialized = true;
    }
  }

  static Class _sUIManagerClass;
  
  static Class loadClass(String name)
  {
    try
    {
      return Class.forName(name);
    }
    catch(ClassNotFoundException cnfe)
    {
      // Turns the checked ClassNotFoundException into an Error, so the lazy class lookups can sit
      // inside expressions.
      throw new NoClassDefFoundError(cnfe.getMessage());
    }
  }
  
  ///////////////////////////////////////////////////////////
  //
  // Static nested classes
  //
  ///////////////////////////////////////////////////////////

  /**
   * An encapsulation of information describing a
   * <code>LookAndFeel</code>.
   */
  public final static class LookAndFeelInfo
  {
    private String _className;
    private String _logicalName;

    LookAndFeelInfo(String logicalName, String className)
    {
      _logicalName = logicalName;
      _className = className;
    }

    /**
     * Returns the look and feel name.
     */
    public String getName()
    {
      return _logicalName;
    }

    /**
     * Returns the look and feel display name.
     */
    public String getDisplayName(Locale locale)
    {
      // The locale is ignored, and the logical name is shown for every locale.
      return getName();
    }

    /**
     * Returns the look and feel class name.
     */
    public String getClassName()
    {
      return _className;
    }
  }
}
