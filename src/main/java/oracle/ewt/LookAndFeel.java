package oracle.ewt;

import java.awt.Color;
import java.util.Locale;

import oracle.bali.share.collection.StringKey;
import oracle.ewt.lwAWT.LWComponent;
import oracle.ewt.painter.BorderPainter;
import oracle.ewt.painter.PaintContext;
import oracle.ewt.painter.Painter;

/**
 * This class is the base class for all look and feels.  Subclasses
 * should provide unique defaults for all of the supplied attributes.
 *
 */
public abstract class LookAndFeel
{
  /**
   * This is the the color scheme for the desktop; this scheme
   * represents the color that is rendered on the desktop, the
   * active and inactive colors for the base dialog and frame,
   * and the menu colors.
   */
  public static final Object DESKTOP = new StringKey("desktop");
  /**
   * This is the the color scheme for the active window caption.
   */
  public static final Object ACTIVE_CAPTION = new StringKey("actionCaption");
  /**
   * This is the text appearing in the active caption.
   */
  public static final Object ACTIVE_CAPTION_TEXT = new StringKey("activeCaptionText");
  /**
   * This is the active caption border.
   */
  public static final Object ACTIVE_CAPTION_BORDER = new StringKey("activeCaptionBorder");
  /**
   * This is the the color scheme for the inactive window caption.
   */
  public static final Object INACTIVE_CAPTION = new StringKey("inactiveCaption");
  /**
   * This is the text appearing in the inactive caption.
   */
  public static final Object INACTIVE_CAPTION_TEXT = new StringKey("inactiveCaptionText");
  /**
   * This is the inactive caption border.
   */
  public static final Object INACTIVE_CAPTION_BORDER = new StringKey("inactiveCaptionBorder");
  /**
   * This is the color scheme for the dialog client area and general
   * client areas.
   */
  public static final Object DIALOG = new StringKey("dialog");
  /**
   * This is the color scheme for the window client area.
   */
  public static final Object WINDOW = new StringKey("window");
  /**
   * This is the color scheme for the window border.
   */
  public static final Object WINDOW_BORDER = new StringKey("windowBorder");
  /**
   * This is the color scheme for the text appearing in the
   * window client area.
   */
  public static final Object WINDOW_TEXT = new StringKey("windowText");
  /**
   * This is the color scheme for the menu.
   */
  public static final Object MENU = new StringKey("menu");
  /**
   * This is the color scheme for the text appearing in the menu.
   */
  public static final Object MENU_TEXT = new StringKey("menuText");
  /**
   * This is the color scheme for a text area.
   */
  public static final Object TEXT = new StringKey("text");
  /**
   * This is the color scheme for the text appearing in a text area.
   */
  public static final Object TEXT_TEXT = new StringKey("textText");
  /**
   * This is the color scheme for a highlighted piece of text.
   */
  public static final Object TEXT_HIGHLIGHT = new StringKey("textHighlight");
  /**
   * This is the color scheme for the text appearing in
   * a highlighted piece of text.
   */
  public static final Object TEXT_HIGHLIGHT_TEXT = new StringKey("textHighlightText");
  /**
   * This is the color scheme for the text appearing in
   * a disabled piece of text.
   */
  public static final Object TEXT_INACTIVE_TEXT = new StringKey("textInactiveText");
  /**
   * This is the color scheme for a control, such as a push
   * button.
   */
  public static final Object CONTROL = new StringKey("control");
  /**
   * This is the color scheme for the text appearing in
   * a control.
   */
  public static final Object CONTROL_TEXT = new StringKey("controlText");
  /**
   * This is the color scheme for the highlighted portion
   * of a control.
   */
  public static final Object CONTROL_HIGHLIGHT = new StringKey("controlHighlight");
  /**
   * This is the color scheme for lighter highlighting in
   * a control.
   */
  public static final Object CONTROL_LT_HIGHLIGHT = new StringKey("controlLtHighlight");
  /**
   * This is the color scheme for shadow in a control.
   */
  public static final Object CONTROL_SHADOW = new StringKey("controlShadow");
  /**
   * This is the color scheme for dark shadow in a control.
   */
  public static final Object CONTROL_DK_SHADOW = new StringKey("controlDkShadow");
  /**
   * This is the color scheme for the scrollbar.
   */
  public static final Object SCROLLBAR = new StringKey("scrollbar");
  /**
   * This is the color scheme for an info area (such as the area that appears in
   * a tooltip or a status line when the user hovers over a button).
   */
  public static final Object INFO = new StringKey("info");
  /**
   * This is the color scheme for the text appearing in an info area.
   */
  public static final Object INFO_TEXT = new StringKey("infoText");
  /**
   * This is the color scheme for a tool tip.
   */
  public static final Object TOOL_TIP = new StringKey("toolTip");
  /**
   * This is the color scheme used for the background of selected items in lists and
   * tables.
   */
  public static final Object SELECTED_FOCUS = new StringKey("selectedFocus");
  /**
   * This is the color scheme used for the text of selected items in lists and
   * tables.
   */
  public static final Object CONTROL_INACTIVE_TEXT = new StringKey("controlInactiveText");
  /**
   * This is the color scheme used for a secondary text highlighting, that is
   * a subtle text highlighting.
   */
  public static final Object SECONDARY_TEXT_HIGHLIGHT =
                               new StringKey("secondaryTextHighlight");

  // Color Pinstripe painters

  /**
   * This painter is the first "corner" of pinstripes.
   */
  public static final Object PINSTRIPE1 = new StringKey("pinStripe1");
  /**
   * This painter is the second "corner" of pinstripes.
   */
  public static final Object PINSTRIPE2 = new StringKey("pinStripe2");
  /**
   * This painter is the third "corner" of pinstripes.
   */
  public static final Object PINSTRIPE3 = new StringKey("pinStripe3");
  /**
   * This painter is the forth "corner" of pinstripes.
   */
  public static final Object PINSTRIPE4 = new StringKey("pinStripe4");


  // Emperical Constants

  /**
   * This sets the emperical intensity of a light color scheme (only the
   * primary color of the color scheme is set, not the primary, secondary,
   * or tertiary color directly.
   */
  public static final Object LIGHT_INTENSITY = new StringKey("lightIntensity");
  /**
   * This sets the emperical intensity of a normal color scheme (only the
   * primary color of the color scheme is set, not the primary, secondary,
   * or tertiary color directly.
   */
  public static final Object NORMAL_INTENSITY = new StringKey("normalIntensity");
  /**
   * This sets the emperical intensity of a dark color scheme (only the
   * primary color of the color scheme is set, not the primary, secondary,
   * or tertiary color directly.
   */
  public static final Object DARK_INTENSITY = new StringKey("darkIntensity");
  /**
   * This sets the emperical intensity of a very dark color scheme (only the
   * primary color of the color scheme is set, not the primary, secondary,
   * or tertiary color directly.
   */
  public static final Object VERY_DARK_INTENSITY = new StringKey("veryDarkIntensity");
  /**
   * This sets a light color scheme fodr use in the color scheme editor.
   */
  public static final Object LIGHT_LOOK = new StringKey("lightLook");
  /**
   * This sets a dark color scheme for use in the color scheme editor.
   */
  public static final Object DARK_LOOK = new StringKey("darkLook");
  /**
   * This sets a very dark color scheme for use in the color scheme editor.
   */
  public static final Object VERY_DARK_LOOK = new StringKey("veryDarkLook");

  /**
   *  This sets the default painter for images.
   */
  public static final Object IMAGE_SET_PAINTER = new StringKey("ImageSetPainter");
  /**
   *  This sets the default painter for images.
   */
  public static final Object IMAGE_PAINTER = new StringKey("ImagePainter");
  /**
   *  This sets the default background painter.
   */
  public static final Object BACKGROUND_PAINTER = new StringKey("BackgroundPainter");
  /**
   *  This sets the default disabling image filter.
   */
  public static final Object DISABLING_FILTER = new StringKey("disablingFilter");

  /**
   * Returns the name of the look and feel.  This name is used
   * for localization.  The name of a look and feel must be unique
   * in an application, but may not be unique on the machine.
   */
  public abstract String getName();
  
  /**
   * Returns the displayable name of the look and feel.
   */
  public abstract String getDisplayName(Locale locale);

  /**
   * Returns the localized description of the look and feel.
   */
  public String getDescription(Locale locale)
  {
    // Null means no description. Subclasses may override this.
    return null;
  }

  /**
   *  Returns a boolean indication as to whether the look and feel
   *  is a native look and feel.  i.e., the look and feel is a native
   *  look and feel.
   */
  public boolean isNativeLookAndFeel()
  {
    return false;
  }
  
  /**
   * Returns a boolean indication as to whether the look and feel
   * is supported on the current system.
   */
  public boolean isSupportedLookAndFeel()
  {
    return true;
  }

  /**
   * Returns the defaults for the look and feel.
   *
   */
  public final UIDefaults  getDefaults()
  {
    // The cast picks the PaintContext overload explicitly.
    return getDefaults((PaintContext) null);
  }

  /**
   * Returns the defaults for the look and feel.
   *
   * @param component a DRG component
   */
  public final UIDefaults getDefaults(LWComponent component)
  {
    // A null component resolves to the same null paint context that getDefaults() uses.
    return getDefaults((component != null)
                       ? component.getPaintContext()
                       : null);
  }

  /**
   * Returns the defaults for this look and feel
   *
   * @param context a DRG context
   */
  public abstract UIDefaults getDefaults(PaintContext context);

  /**
   * Creates a border painter used for providing a label
   *(which may appear in the label painter directory) for
   * a group box.  This method calls <code>createGroupBoxPainter(null, title)</code>.
   *
   * @param title the title appearing at the top of the group box
   */
  public final BorderPainter createGroupBoxPainter(String title)
  {
    return createGroupBoxPainter(null, title);
  }

  /**
   * Creates a border painter with a specified border
   * using the title as the label for a group box.
   *
   * @param border the border
   * @param title the title appearing at the top of the group box
   */
  public final BorderPainter createGroupBoxPainter(Painter border, String title)
  {
    // A null or empty title gives no title painter at all, rather than a painter for an empty
    // label.
    Painter titlePainter = (title != null) && (title.length() > 0)
                           ? getGroupBoxLabelPainter(title)
                           : null;

    return createGroupBoxPainter(border, titlePainter);
  }

  /**
   * Creates a border painter which uses the provided border.
   *
   * @param border the border
   */
  public final BorderPainter createGroupBoxPainter(Painter border)
  {
    return createGroupBoxPainter(border, (Painter) null);
  }

  /**
   * Creates a border painter which uses the provided border
   * and title.
   */
  public abstract BorderPainter createGroupBoxPainter(Painter border,
                                                      Painter title);


  /**
   * Creates a group box label painter from a string.
   * 
   * @param title the label
   */
  protected abstract Painter getGroupBoxLabelPainter(String title);

  /**
   * Sets the default color scheme for the look and feel.
   */
  public abstract void setDefaultColorScheme(ColorScheme defaultScheme);

  public abstract ColorScheme getDefaultColorScheme();

  /**
   * Returns a copy of the color schemes that apply to this look and feel,
   * or null if there are none.
   */
  public ColorScheme[] getColorSchemes()
  {
    ColorScheme[] schemes = getReadOnlyColorSchemes();

    // The clone copies only the array. The ColorScheme objects are shared with the read-only
    // array, so callers can reorder or replace entries without changing this look and feel.
    if (schemes != null)
      return schemes.clone();
    else
      return null;

  }

  /**
   * Returns a color scheme for this look and feel; this
   * will return a color scheme with the same name or return
   * a color scheme with the closest defining color.  This method
   * does NOT return a color scheme if this look and feel is not
   * compatible.
   *
   * @param colorScheme a color scheme to use as a hint
   */
  public ColorScheme getColorScheme(ColorScheme colorScheme)
  {
    // A compatible scheme is returned unchanged. With the default isCompatibleColorScheme, every
    // hint goes through the lookup below.
    if (isCompatibleColorScheme(colorScheme))
      // This is directly compatible, so return the scheme itself.
      return colorScheme;
    else
    {
      ColorScheme[] schemes = getReadOnlyColorSchemes();
      // Name matching is tried before color distance, so a same-named scheme wins even if another
      // scheme's defining color is closer. The hint must be non-null here.
      ColorScheme newScheme = _getColorScheme(colorScheme.getName(), schemes);

      // The color fallback gives null only when this look and feel has no schemes.
      if (newScheme == null)
      {
        // There is no matching scheme, so get a scheme which is close
        // in defning color.
        newScheme = _getColorScheme(colorScheme.getDefiningColor(),
                                    schemes);
      }

      return newScheme;
    }
  }

  /**
   * Returns a color scheme for this look and feel.
   *
   * @param name a color scheme name
   */
  public ColorScheme getColorScheme(String name)
  {
    ColorScheme[] schemes = getReadOnlyColorSchemes();

    // Null when no scheme has exactly this name. Unlike the ColorScheme overload, there is no
    // fallback to the closest color.
    return _getColorScheme(name, schemes);
  }

  /**
   * Returns a color scheme for this look and feel with a defining
   * color close to the defining color passed in.
   *
   * @param color a defining color
   */
  public ColorScheme getColorScheme(Color color)
  {
    ColorScheme[] schemes = getReadOnlyColorSchemes();

    // Always yields some scheme when at least one exists, even if its color is far from the one
    // given.
    return _getColorScheme(color, schemes);
  }

  /**
   * Returns a special string used for debugging.
   */
  public String toString()
  {
    // The identity part comes from Object.toString(), and the name from the subclass.
    return super.toString() + ", name=" + getName();
  }

  /**
   * Returns true of the color scheme is compatible with this look and feel;
   * that is, when the color scheme is identical to a color scheme in this
   * look and feel.
   *
   * By default, this returns false.
   *
   * @param colorScheme a color scheme
   */
  protected boolean isCompatibleColorScheme(ColorScheme colorScheme)
  {
    // Subclasses override this so that a matching scheme passes through
    // getColorScheme(ColorScheme) without any lookup.
    return false;
  }

  /**
   * Returns the read-only color schemes which apply to the look and feel.
   */
  protected abstract ColorScheme[] getReadOnlyColorSchemes();


  /**
   * Resolve a color scheme name against a list of color schemes; if no
   * color scheme applies to this look and feel, null is returned.
   *
   * @param name the color scheme name
   * @param schemes the schemes from which to resolve the color scheme name
   */
  private static ColorScheme _getColorScheme(String name,
                                             ColorScheme[] schemes)
  {
    // The array must be non-null with no null entries. The first scheme with an equal name wins,
    // so a duplicate name hides later entries.
    for (int i=0; i<schemes.length; i++)
    {
      ColorScheme scheme = schemes[i];

      // The scheme's name is the receiver, so a null name matches nothing, but every scheme must
      // have a non-null name.
      if (scheme.getName().equals(name))
        return scheme;
    }

    return null;
  }

  /**
   * Resolve a defining color to the closest of a set of color schemes; if
   * there are no color schemes, null is returned.
   *
   * @param color the color used to find a color scheme
   * @param schemes the schemes from which to resolve the color
   */
  private static ColorScheme _getColorScheme(Color color,
                                             ColorScheme[] schemes)
  {
    // The color must be non-null, and every scheme below must have a non-null defining color.
    int red = color.getRed();
    int green = color.getGreen();
    int blue = color.getBlue();

    ColorScheme bestScheme = null;
    // Every real distance is at most 195075, so the first scheme always replaces this starting
    // value.
    int bestDistance = Integer.MAX_VALUE;

    for (int i=0; i<schemes.length; i++)
    {
      ColorScheme scheme = schemes[i];
      Color schemeColor = scheme.getDefiningColor();

      int dr = red - schemeColor.getRed();
      int dg = green - schemeColor.getGreen();
      int db = blue - schemeColor.getBlue();

      // Squared Euclidean distance over red, green and blue, with alpha ignored. For (200,100,50)
      // against (190,110,50) it is 100 + 100 + 0 = 200. The largest possible value, 3 * 255 * 255
      // = 195075, fits easily in an int.
      int distance = (dr * dr) + (dg * dg) + (db * db);

      // Nothing can beat a zero distance, so the scan stops at the first exact match.
      if (distance == 0)
        // This a direct match, so return immediately.
        return scheme;
      else if (distance < bestDistance)
      {
        // The comparison is strict, so among equally distant schemes the earliest in the array
        // wins.
        bestDistance = distance;
        bestScheme = scheme;
      }
    }

    // Null only when the array is empty.
    return bestScheme;
  }


}
