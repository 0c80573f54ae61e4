package oracle.ewt.laf.oracle;

import java.awt.Color;
import java.awt.image.ImageFilter;
import java.util.Locale;

import oracle.bali.share.collection.StringKey;
import oracle.ewt.ColorScheme;
import oracle.ewt.LookAndFeel;
import oracle.ewt.UIDefaults;
import oracle.ewt.laf.basic.ColorizingFilter;

/**
 * LookAndFeel ColorScheme implementation.
 *
 *
 * @see ColorScheme
 */
class OracleColorScheme extends ColorScheme
{
  // A few additional colors needed by the Oracle look and feel.
  public static final Object CONTROL_SHADOW_DARK             = new StringKey(
    "controlShadowDark");
  public static final Object CONTROL_SHADOW_VERY_LIGHT       = new StringKey(
    "controlShadowVeryLight");
  public static final Object CONTROL_LT_HIGHLIGHT_VERY_DARK  = new StringKey(
    "controlLtHighlightVeryDark");


  /**
   * Construct a color scheme from the given color using the default
   * set of pinstripe colors.
   */
  public OracleColorScheme(
    String name,
    String description,
    Color definingColor,
    Color pinstripe4,
    boolean dropShadowDark,
    int schemeIndex)
  {
    // definingColor and pinstripe4 must be non-null. Ramp: 0 white, 1-4 steps of the defining hue,
    // 5 black, 6 pinstripe4, 7-8 tints.
    int defR = definingColor.getRed();
    int defG = definingColor.getGreen();
    int defB = definingColor.getBlue();

    //
    // Defining color from this one.
    //

    // Get the hue-saturation-brightness values from the defining color.
    float[] hsbvals = Color.RGBtoHSB(defR,
                                     defG,
                                     defB,
                                     null);

    // The defining color's brightness is dropped; the ramp supplies its own.
    float h = hsbvals[0];
    float s = hsbvals[1];

    // Create the intensity ramp.
    // Start at value 0.8 and step down four times,
    // decreasing the alpha each time.
    float val = 0.80f;
    // The top byte is not transparency: _getColorMappingTable reads it as the gray level the entry
    // replaces. The steps get 0xcc, 0x99, 0x66 and 0x33 (204, 153, 102, 51) at brightness 0.8,
    // 0.6, 0.4 and 0.2.
    int alpha = 0xcc << 24;
    final int TRANSPARENT_MASK = 0xffffff;
    int[] colorRamp = new int[_NUM_COLORS];
    colorRamp[0] = 0xffffffff;

    for (int i = 1; i < 5; i++)
    {
      int colorsVal = Color.HSBtoRGB(h, s, val);

      // Clear the alpha bits with TRANSPARENT_MASK and set the ramp's alpha.
      colorsVal = (colorsVal & TRANSPARENT_MASK) | alpha;

      colorRamp[i] = colorsVal;

      val -= 0.2f;
      alpha -= 0x33 << 24;
    }

    //
    // This is the pin stripe 0 (index 5).
    //
    colorRamp[5] = 0x0;

    //
    // Just hack for the drop shadow.
    //
    if (dropShadowDark)
    {
      // A fixed gray that keeps the 0xcc top byte, so it still replaces gray level 204.
      colorRamp[1] = 0xcccccccc;
    }

    // The specified colour.
    colorRamp[6] = pinstripe4.getRGB();

    //
    // Combine the RGB's as separate ramps for the other two colors (index's 7,8).
    //
    if (defR == defG && defG == defB)
    {
      // Just assign to gray.
      colorRamp[7] = 0x00dff8ef;
      colorRamp[8] = 0x00b2eed7;
    }
    else
    {
      // + binds tighter than |. Each channel becomes 128 plus half of another channel, with a zero
      // top byte. E.g. (200, 100, 50) gives entry 7 = (178, 153, 228) and entry 8 = (153, 228,
      // 178).
      colorRamp[7] =  (defG << 15) + (1 << 23) |
                       (defB << 7) + (1 << 15) | (defR >> 1) + (1 << 7);

      colorRamp[8] =  (defB << 15) + (1 << 23) |
                       (defR << 7) + (1 << 15) | (defG >> 1) + (1 << 7);
    }

    // The array is kept as given, not copied.
    _init(name, description, colorRamp, schemeIndex);
  }


  /**
   * Construct a ColorScheme from the given RGB color data.
   * Formatted as an array of ints, with each int specifying one color.
   */
  public OracleColorScheme(
    String name,
    String description,
    int[] colorRamp,
    int schemeIndex)
  {
    // colorRamp needs at least nine entries, because the color tables read up to #8 and an index
    // past the end throws.
    _init(name, description, colorRamp, schemeIndex);
  }



  // from ColorScheme
  public String getName()
  {
    return _name;
  }

  // from ColorScheme
  public String getDisplayName(Locale locale)
  {
    return getName();
  }

  // from ColorScheme
  public String getDescription(Locale locale)
  {
    return _description;
  }

  // from ColorScheme
  public final Color getDefiningColor()
  {
    // Index 2 is the 0.6 brightness step, not necessarily the color passed to the first
    // constructor.
    return _getColorRamp()[_DEFINING_INDEX];
  }

  // from ColorScheme
  public final ImageFilter createColorizingFilter()
  {
    return new ColorizingFilter(_getColorMappingTable());
  }

  // from ColorScheme
  public int getSchemeIndex()
  {
    return _schemeIndex;
  }


  // from ColorScheme
  public final void initializeCommonColors(UIDefaults defaults)
  {
    _initializeColors(defaults, new Object[]
    {
    LookAndFeel.ACTIVE_CAPTION,             "#4",
    LookAndFeel.ACTIVE_CAPTION_TEXT,        "#0",
    LookAndFeel.INACTIVE_CAPTION,           "#2",
    LookAndFeel.INACTIVE_CAPTION_TEXT,      "#1",

    LookAndFeel.WINDOW,                     "#3",
    LookAndFeel.DIALOG,                     "#1",
    LookAndFeel.WINDOW_TEXT,                "#5",
    LookAndFeel.MENU,                       "#1",

    LookAndFeel.TEXT,                       "#0",
    LookAndFeel.TEXT_TEXT,                  "#5",
    LookAndFeel.TEXT_HIGHLIGHT,             "#6",
    LookAndFeel.TEXT_HIGHLIGHT_TEXT,        "#0",
    LookAndFeel.TEXT_INACTIVE_TEXT,         "#3",

    LookAndFeel.CONTROL,                    "#1",
    LookAndFeel.SCROLLBAR,                  "#2",
    LookAndFeel.INFO_TEXT,                  "#5",

    LookAndFeel.SECONDARY_TEXT_HIGHLIGHT,   "#3",
    LookAndFeel.PINSTRIPE3,                 "#7",
    LookAndFeel.PINSTRIPE4,                 "#8",

    LookAndFeel.LIGHT_INTENSITY,            "#1",
    LookAndFeel.NORMAL_INTENSITY,           "#2",
    LookAndFeel.DARK_INTENSITY,             "#3",
    LookAndFeel.VERY_DARK_INTENSITY,        "#4",

    LookAndFeel.LIGHT_LOOK,                 "#1",
    LookAndFeel.DARK_LOOK,                  "#3",
    LookAndFeel.VERY_DARK_LOOK,             "#4"
    });
  }

  // from ColorScheme
  public final void initializeLightColors(UIDefaults defaults)
  {
    // The dark table uses the same keys, mostly one ramp step darker.
    _initializeColors(defaults, new Object[]
    {
    LookAndFeel.CONTROL_TEXT,               "#5",

    LookAndFeel.CONTROL_HIGHLIGHT,          "#1",
    LookAndFeel.CONTROL_LT_HIGHLIGHT,       "#0",
    LookAndFeel.CONTROL_SHADOW,             "#2",
    LookAndFeel.CONTROL_DK_SHADOW,          "#3",
    LookAndFeel.CONTROL_INACTIVE_TEXT,      "#3",

    CONTROL_SHADOW_DARK,                    "#2",
    CONTROL_SHADOW_VERY_LIGHT,              "#2",
    CONTROL_LT_HIGHLIGHT_VERY_DARK,         "#0",
    });
  }

  // from ColorScheme
  public final void initializeDarkColors(UIDefaults defaults)
  {
    _initializeColors(defaults, new Object[]
    {
    LookAndFeel.CONTROL_TEXT,               "#0",

    LookAndFeel.CONTROL_HIGHLIGHT,          "#2",
    LookAndFeel.CONTROL_LT_HIGHLIGHT,       "#1",
    LookAndFeel.CONTROL_SHADOW,             "#3",
    LookAndFeel.CONTROL_DK_SHADOW,          "#4",
    LookAndFeel.CONTROL_INACTIVE_TEXT,      "#4",

    CONTROL_SHADOW_DARK,                    "#4",
    CONTROL_SHADOW_VERY_LIGHT,              "#0",
    CONTROL_LT_HIGHLIGHT_VERY_DARK,         "#2",
    });
  }


  @Override
  public String toString()
  {
    return super.toString() + " " + getName();
  }


  private void _initializeColors(UIDefaults defaults, Object[] colors)
  {
    Color[] colorRamp = _getColorRamp();
    // Entries come in key/value pairs; an odd-length array throws on the last key.
    for (int i = 0; i < colors.length; i += 2)
    {
      // By default, we'll use black.
      Color value = Color.black;

      try
      {
        // "#n" decodes as hex, so "#4" is index 4. A string that won't decode leaves black; an
        // index past the ramp is not caught.
        int index = Integer.decode((String)colors[i + 1]);
        value = colorRamp[index];
      }
      catch (NumberFormatException nfe)
      {
      }

      defaults.put(colors[i], value);
    }
  }


  // Create the table of RGB -> intensity values.
  private int[] _getColorMappingTable()
  {
    if (_mappingTable == null)
    {
      int[] table = new int[256];

      int[] colorRamp = _intRamp;
      int cix = 0;
      // Shift happens before the mask, so this reads the top byte of entry 0.
      int clen = colorRamp[0] >> 24 & 0xff;


      // Walks down from 255. When a level equals the current entry's top byte, that entry is used
      // and the walk moves to the next entry. Top bytes must descend along the ramp. Entries after
      // the match at level 0 (entry 5) never enter the table, yet the next one is still read.
      for (int i = 255; i >= 0; i--)
      {
        if (i == clen)
        {
          table[i] = colorRamp[cix] | 0xff << 24;
          cix++;
          clen = colorRamp[cix] >> 24 & 0xff;
        }
        else
        {
          // Every other level maps to its own opaque gray.
          table[i] = 0xff << 24 | i << 16 | i << 8 | i;
        }

      }
      
      _mappingTable = table;
    }

    return _mappingTable;
  }


  private Color[] _getColorRamp()
  {
    if (_colorRamp == null)
    {
      int[] colorRamp = _intRamp;
      Color[] colors = new Color[colorRamp.length];
      for (int i = 0; i < colors.length; i++)
      {
        // Forces full opacity, since top bytes are gray-level markers, not alpha.
        colors[i] = new Color(colorRamp[i] | 0xff000000);
      }

      _colorRamp = colors;
    }

    return _colorRamp;
  }


  private void _init(String name,
                     String description,
                     int[]  colorRamp,
                     int    schemeIndex)
  {
    _name        = name;
    _description = description;
    _intRamp     = colorRamp;
    _schemeIndex = schemeIndex;
  }


  // The number of colors in an OracleColorScheme.
  private static final int _NUM_COLORS = 9;

  // The defining color index in the color ramp/palette.
  private static final int _DEFINING_INDEX = 2;


  private String       _name;
  private String       _description;
  private int[]        _intRamp;
  private Color[]      _colorRamp;
  private int[]        _mappingTable;

  private int          _schemeIndex;
}
