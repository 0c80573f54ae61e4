package oracle.ewt.laf.generic;

import java.awt.Image;
import java.util.Hashtable;
import java.util.Locale;

import oracle.ewt.HashTableDefaults;
import oracle.ewt.MultiUIDefaults;
import oracle.ewt.UIDefaults;
import oracle.ewt.graphics.ImageUtils;
import oracle.ewt.laf.basic.StringInstantiator;
import oracle.ewt.laf.oracle.OracleLookAndFeel;
import oracle.ewt.painter.PaintContext;

/**
 * The Generic look &amp; feel.  Its components get the Generic UI classes
 * (GenericXxxUI) where there are some, and the Oracle ones elsewhere; it
 * paints with the color schemes of the Oracle look and feel, over which it
 * lays the defaults of its own UI classes and images.
 */
public class GenericLookAndFeel extends OracleLookAndFeel
{
  public String getName()
  {
    return "Generic";
  }

  public String getDisplayName(Locale locale)
  {
    return "Generic Look and Feel";
  }

  public String getDescription(Locale locale)
  {
    return "The Generic Look and Feel";
  }

  /**
   * Returns the Generic defaults laid over the Oracle defaults of the color
   * scheme and style of the given PaintContext.
   */
  public UIDefaults getDefaults(PaintContext paintContext)
  {
    UIDefaults oracleDefaults = super.getDefaults(paintContext);

    synchronized (_sDefaults)
    {
      UIDefaults defaults = (UIDefaults)_sDefaults.get(oracleDefaults);

      if (defaults == null)
      {
        defaults = new MultiUIDefaults(new UIDefaults[]{_getGenericDefaults()},
                                       oracleDefaults);
        _sDefaults.put(oracleDefaults, defaults);
      }

      return defaults;
    }
  }

  /**
   * Returns an image of the Generic look and feel.
   *
   * @param name the file name of the image, such as "choiceStrip.gif"
   */
  public static Image getImage(String name)
  {
    return ImageUtils.getImageResource(GenericLookAndFeel.class,
                                       "images/" + name);
  }

  /**
   * Instantiates the deferred image defaults: the argument is the image's
   * file name.
   */
  public static Object instantiate(UIDefaults defaults, Object key, String name)
  {
    return getImage(name);
  }

  private static UIDefaults _getGenericDefaults()
  {
    if (_sGenericDefaults == null)
    {
      HashTableDefaults defaults = new HashTableDefaults(20);

      defaults.putDefaults(
        new Object[]
        {
          "DefaultCellPainter", _uiInstantiator("GenericGridUI"),
          "Grid.checkPainter", _uiInstantiator("GenericGridUI"),
          "Grid.radioPainter", _uiInstantiator("GenericGridUI"),
          "DefaultHeaderPainter", _uiInstantiator("GenericTableHeaderUI"),
          "TabBar.visible", _uiInstantiator("GenericTabBarUI"),
          "ExpandedNodePainter", _uiInstantiator("GenericTreeUI"),
          "CollapsedNodePainter", _uiInstantiator("GenericTreeUI"),

          "ScrollBar.alleyImage", _imageInstantiator("scrollAlley.gif"),
          "SpinButton.rightStrip", _imageInstantiator("spinRightStrip.gif"),
          "SpinButton.leftStrip", _imageInstantiator("spinLeftStrip.gif"),
          "SpinButton.downStrip", _imageInstantiator("spinDownStrip.gif"),
          "SpinButton.upStrip", _imageInstantiator("spinUpStrip.gif"),
          "menuRadioButtonStrip", _imageInstantiator("menuRadioButtonStrip.gif")
        }
        );

      _sGenericDefaults = defaults;
    }

    return _sGenericDefaults;
  }

  private static Object _uiInstantiator(String uiName)
  {
    return new StringInstantiator(_PACKAGE_NAME + uiName, false);
  }

  private static Object _imageInstantiator(String imageName)
  {
    return new StringInstantiator(_PACKAGE_NAME + "GenericLookAndFeel|" +
                                  imageName, false);
  }

  private static final String _PACKAGE_NAME = "oracle.ewt.laf.generic.";

  private static UIDefaults _sGenericDefaults;

  // Oracle defaults -> the Generic defaults laid over them
  private static final Hashtable _sDefaults = new Hashtable(17);
}
