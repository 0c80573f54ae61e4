/*
 * Builds and caches the UI defaults for a look and feel with eight color schemes, each with a
 * light and a dark style. getDefaults and the package methods map a scheme to its index times two,
 * plus one for the dark style, which gives a row from 0 to 15. _getIndexedDefaults builds each row
 * once as a MultiUIDefaults over three tables: one per scheme, one per style, and one shared by
 * all schemes. It keeps all of them in static arrays. The schemes, the default scheme and every
 * cache are static, so all instances share them, and the static initializer sets them up before
 * any lookup.
 */
package oracle.ewt.laf.oracle;

import java.awt.Color;
import java.awt.Font;
import java.awt.SystemColor;
import java.awt.Toolkit;
import java.awt.image.ImageFilter;
import java.awt.image.IndexColorModel;
import java.io.Serializable;
import java.util.Locale;

import oracle.ewt.ColorScheme;
import oracle.ewt.HashTableDefaults;
import oracle.ewt.LookAndFeel;
import oracle.ewt.MultiUIDefaults;
import oracle.ewt.UIDefaults;
import oracle.ewt.graphics.ColorUtils;
import oracle.ewt.graphics.NullImageFilter;
import oracle.ewt.graphics.SynthesizingImageSet;
import oracle.ewt.laf.basic.BasicLookAndFeel;
import oracle.ewt.laf.basic.PerComponentUIInstantiator;
import oracle.ewt.laf.basic.SingletonUIInstantiator;
import oracle.ewt.laf.basic.StringInstantiator;
import oracle.ewt.lwAWT.LWComponent;
import oracle.ewt.painter.BorderPainter;
import oracle.ewt.painter.FGBGColorChange;
import oracle.ewt.painter.FixedBorderPainter;
import oracle.ewt.painter.NullPainter;
import oracle.ewt.painter.PaintContext;
import oracle.ewt.painter.Painter;
import oracle.ewt.plaf.StatusBarUI;
import oracle.ewt.plaf.TextUI;
import oracle.ewt.plaf.ToolBarUI;

/**
 * The Oracle look &amp; feel, with a set of selectable color schemes.
 */
public class OracleLookAndFeel
  extends BasicLookAndFeel
  implements Serializable
{
  public String getName()
  {
    return "Oracle";
  }

  public String getDisplayName(Locale locale)
  {
    return "Oracle Look and Feel";
  }

  public String getDescription(Locale locale)
  {
    return "The Oracle Look and Feel";
  }

  public boolean isNativeLookAndFeel()
  {
    return false;
  }

  /**
   * A new group box painter is made on each call around the given child and label painters;
   * nothing is cached.
   */
  public BorderPainter createGroupBoxPainter(Painter childPainter,
                                             Painter labelPainter)
  {
    return new OracleGroupBoxPainter(childPainter,
                                     labelPainter);
  }


  /**
   * Tells whether a PaintContext refers to the dark (Shadow) style.
   */
  static boolean __isDarkDefaults(PaintContext paintContext)
  {
    // A null context, or a context with no surrounding color, always yields the light style.
    if (paintContext != null)
    {
      Color bg = paintContext.getSurroundingColor();
      if ( bg != null )
      {
        // The dark style applies only for a luminance above 51 and at most 139. A surrounding
        // luminance of 100 is dark, while 30 (very dark) and 200 both fall back to the light
        // style.
        int luminance = ColorUtils.getApproximateLuminance(bg);
        return ((luminance <= _DARK_LUMINANCE) &&
                (luminance > _REALLY_DARK_LUMINANCE));
      }
      return false;
    }
    return false;
  }

  /**
   * Returns the UI defaults for the color scheme and the
   * light or dark style of the given PaintContext.
   */
  public UIDefaults getDefaults(PaintContext paintContext)
  {
    // The base index is the scheme's even, light row, and the dark test moves to the odd row just
    // after it. For a scheme whose index is 3, this gives row 6 when light and row 7 when dark.
    int index = _getSchemeIndex(paintContext);

    if (__isDarkDefaults(paintContext))
      index++;

    return _getIndexedDefaults(index);
  }

  static ImageFilter createColorizingFilter(ColorScheme scheme)
  {
    // A null scheme falls back to the filter of the current static default scheme.
    if (scheme == null)
      return _sDefaultScheme.createColorizingFilter();
    else
      return scheme.createColorizingFilter();
  }

  /**
   * Returns the default ColorScheme
   *
   * @see #setDefaultColorScheme
   */
  public ColorScheme getDefaultColorScheme()
  {
    return _sDefaultScheme;
  }

  /**
   * Set the current default ColorScheme.
   *
   * @see #getDefaultColorScheme
   */
  public void setDefaultColorScheme(ColorScheme colorScheme)
  {
    // A scheme that is not an OracleColorScheme, null included, first goes through the inherited
    // getColorScheme. Its result must be an OracleColorScheme, or the cast below throws
    // ClassCastException.
    if (!(colorScheme instanceof OracleColorScheme))
    {
      colorScheme = getColorScheme(colorScheme);
    }

    // The default is a static field, so this changes it for every instance. Cached rows are keyed
    // by index and stay as they are; only lookups with no scheme now resolve to the new default's
    // rows.
    _sDefaultScheme = (OracleColorScheme)colorScheme;
  }

  /**
   * Tells whether a ColorScheme can be used by this look and feel.
   */
  protected boolean isCompatibleColorScheme(ColorScheme colorScheme)
  {
    // Only OracleColorScheme qualifies, because _getSchemeIndex casts every non-null scheme to
    // that type.
    return (colorScheme instanceof OracleColorScheme);
  }

  protected ColorScheme[] getReadOnlyColorSchemes()
  {
    // Returns the static scheme array itself. Its slot order is the order _getIndexedDefaults uses
    // to find a scheme from a row index.
    return _sAvailableSchemes;
  }

  /**
   * Gets the light UI defaults for a component
   */
  UIDefaults __getLightDefaults(LWComponent comp)
  {
    // Skips the luminance test of getDefaults: the even row of the component's scheme is used
    // whatever surrounds it.
    return _getIndexedDefaults(_getSchemeIndex(comp));
  }

  /**
   * Gets the dark UI defaults for a component
   */
  UIDefaults __getDarkDefaults(LWComponent comp)
  {
    // The odd row just after the light one; for example, row 13 when the scheme's index is 6.
    return _getIndexedDefaults(_getSchemeIndex(comp) + 1);
  }

  private static int _getSchemeIndex(LWComponent comp)
  {
    // The component is dereferenced, so it must not be null. Its own color scheme, which may be
    // null, is resolved by the ColorScheme overload.
    return _getSchemeIndex(comp.getColorScheme());
  }

  private static int _getSchemeIndex(PaintContext paintContext)
  {
    // A null context is handled like a context with no scheme, so the default scheme is used.
    ColorScheme schemeResource = null;
    if (paintContext != null)
      schemeResource = paintContext.getColorScheme();

    return _getSchemeIndex(schemeResource);
  }

  private static int _getSchemeIndex(ColorScheme schemeResource)
  {
    // A null scheme means the current default. Any other scheme must be an OracleColorScheme for
    // the cast below.
    if (schemeResource == null)
      schemeResource = _sDefaultScheme;

    // Two entries per scheme: light, followed by dark
    return ((OracleColorScheme)schemeResource).getSchemeIndex() * 2;
  }

  /**
   * Copies background and foreground colors from the palette keys of fgbgUIDefaults onto
   * per-component keys of commonUIDefaults, and registers a SingletonUIInstantiator for each
   * listed UI key. _getIndexedDefaults calls it only when the first of a scheme's two rows is
   * built, reading from the combined row and writing into the per-scheme table. Both styles of
   * that scheme therefore share these entries.
   */
  private void _initColorizedCommonDefaults(
    UIDefaults fgbgUIDefaults,
    UIDefaults commonUIDefaults)
  {
    // Each palette color is read once and reused for many keys; CONTROL, for example, feeds the
    // button, choice, drawer, pivot, popup menu and toolbar backgrounds.
    Color control = fgbgUIDefaults.getColor(LookAndFeel.CONTROL);
    Color desktop = fgbgUIDefaults.getColor(LookAndFeel.DESKTOP);
    Color normIntensity =
      fgbgUIDefaults.getColor(LookAndFeel.NORMAL_INTENSITY);
    Color lightIntensity =
      fgbgUIDefaults.getColor(LookAndFeel.LIGHT_INTENSITY);
    Color scrollbar = fgbgUIDefaults.getColor(LookAndFeel.SCROLLBAR);
    Color text = fgbgUIDefaults.getColor(LookAndFeel.TEXT);
    Color tooltip = fgbgUIDefaults.getColor(LookAndFeel.TOOL_TIP);
    Color window = fgbgUIDefaults.getColor(LookAndFeel.WINDOW);

    // Text-style components such as lists, tables, fields and trees take TEXT as background, while
    // controls take CONTROL.
    commonUIDefaults.put("Button.background", control);
    commonUIDefaults.put("CalendarTable.background", lightIntensity);
    commonUIDefaults.put("Choice.background", control);
    commonUIDefaults.put("DateEditor.background", text);
    commonUIDefaults.put("Desktop.background", desktop);
    commonUIDefaults.put("Drawer.background", control);
    commonUIDefaults.put("EwtButton.background", control);
    commonUIDefaults.put("FontPane.background", control);
    commonUIDefaults.put("Grid.background", text);
    commonUIDefaults.put("List.background", text);
    commonUIDefaults.put("MDIRootPane.background", desktop);
    commonUIDefaults.put("PasswordField.background", text);
    commonUIDefaults.put("PivotGrid.background", control);
    commonUIDefaults.put("PivotHeader.background", control);
    commonUIDefaults.put("PivotTable.background", control);
    commonUIDefaults.put("PopupMenu.background", control);
    commonUIDefaults.put("ProgressBar.background", text);
    commonUIDefaults.put("Ruler.background", lightIntensity);
    commonUIDefaults.put("Spinner.background", text);
    commonUIDefaults.put("ScrollBar.background", scrollbar);
    commonUIDefaults.put("TableHeader.background", control);
    commonUIDefaults.put("TableScrollPane.background", normIntensity);
    commonUIDefaults.put("Table.background", text);
    commonUIDefaults.put("TextArea.background", text);
    commonUIDefaults.put("TextField.background", text);
    commonUIDefaults.put("ToolBar.background", control);
    commonUIDefaults.put("ToolTip.background", tooltip);
    commonUIDefaults.put("Tree.background", text);
    commonUIDefaults.put("Window.background", window);


    // Most foregrounds take TEXT_TEXT. The busy bar takes the highlight text color, tooltips take
    // INFO_TEXT, and the ruler takes the normal intensity color read above.
    Color textHighlightText =
      fgbgUIDefaults.getColor(LookAndFeel.TEXT_HIGHLIGHT_TEXT);
    Color infoText = fgbgUIDefaults.getColor(LookAndFeel.INFO_TEXT);
    Color textText = fgbgUIDefaults.getColor(LookAndFeel.TEXT_TEXT);

    commonUIDefaults.put("BusyBar.foreground", textHighlightText);
    commonUIDefaults.put("Button.foreground", textText);
    commonUIDefaults.put("Choice.foreground", textText);
    commonUIDefaults.put("ComboBox.foreground", textText);
    commonUIDefaults.put("DateEditor.foreground", textText);
    commonUIDefaults.put("Drawer.foreground", textText);
    commonUIDefaults.put("Grid.foreground", textText);
    commonUIDefaults.put("List.foreground", textText);
    commonUIDefaults.put("PasswordField.foreground", textText);
    commonUIDefaults.put("ProgressBar.foreground", textText);
    commonUIDefaults.put("Ruler.foreground", normIntensity);
    commonUIDefaults.put("Spinner.foreground", textText);
    commonUIDefaults.put("TabBar.foreground", textText);
    commonUIDefaults.put("Table.foreground", textText);
    commonUIDefaults.put("TextArea.foreground", textText);
    commonUIDefaults.put("TextField.foreground", textText);
    commonUIDefaults.put("ToolTip.foreground", infoText);
    commonUIDefaults.put("Tree.foreground", textText);

    // Each UI key gets its own SingletonUIInstantiator object stored in the per-scheme table, so
    // these are created once per scheme, not once per style. The array alternates keys and values,
    // so each new key must be followed directly by its value.
    commonUIDefaults.putDefaults(
      new Object[]
      {
        "ArrowBoxUI", new SingletonUIInstantiator(),
        "BusyBarUI", new SingletonUIInstantiator(),
        "ButtonUI", new SingletonUIInstantiator(),
        "CalendarTableUI", new SingletonUIInstantiator(),
        "CheckBoxUI", new SingletonUIInstantiator(),
        "ChoiceUI", new SingletonUIInstantiator(),
        "ComboBoxUI", new SingletonUIInstantiator(),
        "ComponentUI", new SingletonUIInstantiator(),
        "DateEditorUI", new SingletonUIInstantiator(),
        "DrawerUI", new SingletonUIInstantiator(),
        "FontPaneUI", new SingletonUIInstantiator(),
        "EwtButtonUI", new SingletonUIInstantiator(),
        "GridUI", new SingletonUIInstantiator(),
        "LabelUI", new SingletonUIInstantiator(),
        "ListUI", new SingletonUIInstantiator(),
        "MenuSeparatorUI", new SingletonUIInstantiator(),
        "MeterUI", new SingletonUIInstantiator(),
        "MDIRootPaneUI", new SingletonUIInstantiator(),
        "PasswordFieldUI", new SingletonUIInstantiator(),
        "RadioButtonUI", new SingletonUIInstantiator(),
        "PivotGridUI", new SingletonUIInstantiator(),
        "PivotHeaderUI", new SingletonUIInstantiator(),
        "PivotTableUI", new SingletonUIInstantiator(),
        "ProgressBarUI", new SingletonUIInstantiator(),
        "RulerUI", new SingletonUIInstantiator(),
        "ScrollBarUI", new SingletonUIInstantiator(),
        "ScrollPaneUI", new SingletonUIInstantiator(),
        "ShuttleUI", new SingletonUIInstantiator(),
        "SplitPaneUI", new SingletonUIInstantiator(),
        "SliderUI", new SingletonUIInstantiator(),
        "SpinButtonUI", new SingletonUIInstantiator(),
        "SpinnerUI", new SingletonUIInstantiator(),
        "StatusBarUI", new SingletonUIInstantiator(),
        "TabBarUI", new SingletonUIInstantiator(),
        "TabbedPaneUI", new SingletonUIInstantiator(),
        "TableUI", new SingletonUIInstantiator(),
        "TableHeaderUI", new SingletonUIInstantiator(),
        "TableScrollPaneUI", new SingletonUIInstantiator(),
        "TextAreaUI", new SingletonUIInstantiator(),
        "TextFieldUI", new SingletonUIInstantiator(),
        "TitleBarUI", new SingletonUIInstantiator(),
        "ToolBarUI", new SingletonUIInstantiator(),
        "ToolTipUI", new SingletonUIInstantiator(),
        "TreeUI", new SingletonUIInstantiator(),
        "WizardUI", new SingletonUIInstantiator()
      }
      );
  }

  /**
   * Puts the control text and dark shadow colors on the keys that take them. _getIndexedDefaults
   * calls it for every row it builds and writes into that row's style table, so the light and dark
   * rows of one scheme each hold their own values.
   */
  private void _initColorizedComponentDefaults(
    UIDefaults fgbgUIDefaults,
    UIDefaults commonUIDefaults)
  {
    Color controlText = fgbgUIDefaults.getColor(LookAndFeel.CONTROL_TEXT);
    Color dkShadow =
      fgbgUIDefaults.getColor(LookAndFeel.CONTROL_DK_SHADOW);
    commonUIDefaults.put("CheckBox.foreground", controlText);
    commonUIDefaults.put("EwtButton.foreground", controlText);
    commonUIDefaults.put("FontPane.foreground", controlText);
    commonUIDefaults.put("Label.foreground", controlText);
    commonUIDefaults.put("RadioButton.foreground", controlText);
    // The scroll bar foreground is the only key here that takes the dark shadow color rather than
    // the control text color.
    commonUIDefaults.put("ScrollBar.foreground", dkShadow);
    commonUIDefaults.put("StatusBar.foreground", controlText);
    commonUIDefaults.put("TableHeader.foreground", controlText);
    commonUIDefaults.put("ToolBar.foreground", controlText);
  }

  // Defines UIDefault values that are permanently
  // (deferred) bound to a class-specific UIDelegate
  private static void _initShadowDeferredDefaults(
    UIDefaults colorUI,
    OracleColorScheme scheme,
    boolean isDark)
  {
    // The scheme name is appended to each strip image string, so every scheme gets its own strip
    // entries.
    String name = scheme.getName();

    String checkboxStripName;
    String radioButtonStripName;

    // The dark style only swaps the check box and radio button strip images for their dk variants;
    // the painter entries are the same in both styles.
    if (isDark)
    {
      checkboxStripName = "dkCheckboxStrip.gif%";
      radioButtonStripName = "dkRadioButtonStrip.gif%";
    }
    else
    {
      checkboxStripName = "checkboxStrip.gif%";
      radioButtonStripName = "radioButtonStrip.gif%";
    }

    // Each strip string joins prefix, file name and scheme name. For a dark row of the Blue
    // scheme, the check box strip string is
    // oracle.ewt.laf.oracle.OracleUIUtils#cImageInst|dkCheckboxStrip.gif%Blue.
    colorUI.putDefaults(
      new Object[]
      {
        "CheckBoxPainter",
        new
        StringInstantiator("oracle.ewt.laf.oracle.OracleCheckBoxUI", false),

        "CheckBoxComponentPainter",
        new
        StringInstantiator("oracle.ewt.laf.oracle.OracleCheckBoxUI", false),

        "RadioButtonPainter",
        new
        StringInstantiator("oracle.ewt.laf.oracle.OracleRadioButtonUI", false),

        "RadioButtonComponentPainter",
        new
        StringInstantiator("oracle.ewt.laf.oracle.OracleRadioButtonUI", false),

        "checkboxSet",
        new
        StringInstantiator("oracle.ewt.laf.oracle.OracleCheckBoxUI", false),

        "radioButtonSet",

        new
        StringInstantiator("oracle.ewt.laf.oracle.OracleRadioButtonUI", false),

        "checkboxStrip",
        new
        StringInstantiator(
          _DEF_CIMAGE_INSTANT + checkboxStripName + name, false),

        "radioButtonStrip",
        new
        StringInstantiator(
          _DEF_CIMAGE_INSTANT + radioButtonStripName + name, false)

      }
      );
  }

  /**
   * Registers the per-scheme deferred entries. Painter keys are bound by class name to this
   * package's UI classes, and image keys get strings ending in the scheme name, built the same way
   * as in _initShadowDeferredDefaults. These entries are the same for both styles. The method
   * fills the per-scheme table once per scheme.
   */
  private static void _initColorizedDeferredDefaults(
    UIDefaults colorUI,
    OracleColorScheme scheme)
  {
    Class lnfClazz =
      _sOracleLookAndFeelClass != null ?
      _sOracleLookAndFeelClass :
      (_sOracleLookAndFeelClass =
        _classForName("oracle.ewt.laf.oracle.OracleLookAndFeel"));

    String lnfName = lnfClazz.getName();
    // Appended after the % of every colorized image string below, which ties each entry to this
    // scheme.
    String name = scheme.getName();

    // Several keys share one class name string, such as the four scroll painters and four scroll
    // sets that all name OracleScrollBarUI. Each key still gets its own StringInstantiator object.
    colorUI.putDefaults(
      new Object[]
      {
        // Choice Painter Items
        "CTChoice.arrow",
        new
        StringInstantiator(
          _DEF_CIMAGE_INSTANT + "ctChoice.gif%" + name, false),

        "Choice.arrow",
        new
        StringInstantiator(
          _DEF_CIMAGE_INSTANT + "choice.gif%" + name, false),

        // Slider Pointer
        "Slider.pointerStrip",
        new
        StringInstantiator(
          _DEF_CIMAGE_INSTANT + "sliderArrowStrip.gif%" + name, false),


        // CalendarPainter Items
        "LeftCalendarPainter",
        new
        StringInstantiator("oracle.ewt.laf.oracle.OracleCalendarTableUI", false),

        "RightCalendarPainter",
        new
        StringInstantiator("oracle.ewt.laf.oracle.OracleCalendarTableUI", false),

        "LeftCalendarPainterSet",
        new
        StringInstantiator("oracle.ewt.laf.oracle.OracleCalendarTableUI", false),

        "RightCalendarPainterSet",
        new
        StringInstantiator("oracle.ewt.laf.oracle.OracleCalendarTableUI", false),

        "LeftCalendarStrip",
        new
        StringInstantiator(
          _DEF_CIMAGE_INSTANT + "leftCalendarStrip.gif%" + name, false),

        "RightCalendarStrip",
        new
        StringInstantiator(
          _DEF_CIMAGE_INSTANT + "rightCalendarStrip.gif%" + name, false),

        // BasicScrollPainter items
        "UpScrollPainter",
        new
        StringInstantiator("oracle.ewt.laf.oracle.OracleScrollBarUI", false),

        "DownScrollPainter",
        new
        StringInstantiator("oracle.ewt.laf.oracle.OracleScrollBarUI", false),

        "LeftScrollPainter",
        new
        StringInstantiator("oracle.ewt.laf.oracle.OracleScrollBarUI", false),

        "RightScrollPainter",
        new
        StringInstantiator("oracle.ewt.laf.oracle.OracleScrollBarUI", false),

        "UpScrollSet",
        new
        StringInstantiator("oracle.ewt.laf.oracle.OracleScrollBarUI", false),

        "DownScrollSet",
        new
        StringInstantiator("oracle.ewt.laf.oracle.OracleScrollBarUI", false),

        "LeftScrollSet",
        new
        StringInstantiator("oracle.ewt.laf.oracle.OracleScrollBarUI", false),

        "RightScrollSet",
        new
        StringInstantiator("oracle.ewt.laf.oracle.OracleScrollBarUI", false),

        // strips
        "UpScrollStrip",
        new
        StringInstantiator(
          _DEF_CIMAGE_INSTANT + "upScrollStrip.gif%" + name, false),

        "DownScrollStrip",
        new
        StringInstantiator(
          _DEF_CIMAGE_INSTANT + "downScrollStrip.gif%" + name, false),

        "LeftScrollStrip",
        new
        StringInstantiator(
          _DEF_CIMAGE_INSTANT + "leftScrollStrip.gif%" + name, false),

        "RightScrollStrip",
        new
        StringInstantiator(
          _DEF_CIMAGE_INSTANT + "rightScrollStrip.gif%" + name, false),


        // individual spin button arrow painters
        "SpinButton.rightArrow",
        new
        StringInstantiator(
          _DEF_CIMAGE_INSTANT + "spinRightArrow.gif%" + name, false),

        "SpinButton.leftArrow",
        new
        StringInstantiator(
          _DEF_CIMAGE_INSTANT + "spinLeftArrow.gif%" + name, false),

        "SpinButton.downArrow",
        new
        StringInstantiator(
          _DEF_CIMAGE_INSTANT + "spinDownArrow.gif%" + name, false),

        "SpinButton.upArrow",
        new
        StringInstantiator(
          _DEF_CIMAGE_INSTANT + "spinUpArrow.gif%" + name, false),


        // Grid CheckPainter items
        "Grid.checkPainter",
        new
        StringInstantiator("oracle.ewt.laf.oracle.OracleGridUI", false),

        "Grid.radioPainter",
        new
        StringInstantiator("oracle.ewt.laf.oracle.OracleGridUI", false),


        // Shuttle items

        // individual shuttle arrows
        "Shuttle.rightArrow",
        new
        StringInstantiator(
          _DEF_CIMAGE_INSTANT + "rightArrow.gif%" + name, false),

        "Shuttle.rightAllArrow",
        new
        StringInstantiator(
          _DEF_CIMAGE_INSTANT + "rightAllArrow.gif%" + name, false),

        "Shuttle.leftArrow",
        new
        StringInstantiator(
          _DEF_CIMAGE_INSTANT + "leftArrow.gif%" + name, false),

        "Shuttle.leftAllArrow",
        new
        StringInstantiator(
          _DEF_CIMAGE_INSTANT + "leftAllArrow.gif%" + name, false),

        "Shuttle.downArrow",
        new
        StringInstantiator(
          _DEF_CIMAGE_INSTANT + "downArrow.gif%" + name, false),

        "Shuttle.downAllArrow",
        new
        StringInstantiator(
          _DEF_CIMAGE_INSTANT + "downAllArrow.gif%" + name, false),

        "Shuttle.upArrow",
        new
        StringInstantiator(
          _DEF_CIMAGE_INSTANT + "upArrow.gif%" + name, false),

        "Shuttle.upAllArrow",
        new
        StringInstantiator(
          _DEF_CIMAGE_INSTANT + "upAllArrow.gif%" + name, false),

        "Shuttle.reorderUpRight",
        new
        StringInstantiator(
          _DEF_CIMAGE_INSTANT + "reorderUpRight.gif%" + name, false),

        "Shuttle.reorderDownRight",
        new
        StringInstantiator(
          _DEF_CIMAGE_INSTANT + "reorderDownRight.gif%" + name, false),

        "Shuttle.reorderUpLeft",
        new
        StringInstantiator(
          _DEF_CIMAGE_INSTANT + "reorderUpLeft.gif%" + name, false),

        "Shuttle.reorderDownLeft",
        new
        StringInstantiator(
          _DEF_CIMAGE_INSTANT + "reorderDownLeft.gif%" + name, false),


        // TabBar Painter items
        "TabBar.scrollLeft",
        new
        StringInstantiator(
          _DEF_CIMAGE_INSTANT + "tableft.gif%" + name, false),

        "TabBar.scrollRight",
        new
        StringInstantiator(
          _DEF_CIMAGE_INSTANT + "tabright.gif%" + name, false),

        "TabBar.scrollBoth",
        new
        StringInstantiator(
          _DEF_CIMAGE_INSTANT + "tabboth.gif%" + name, false),

        "TabBar.visibleStrip",
        new
        StringInstantiator(
          _DEF_CIMAGE_INSTANT + "tabvisstrip.gif%" + name, false),

        "TabBar.visible",
        new
        StringInstantiator("oracle.ewt.laf.oracle.OracleTabBarUI", false),


        // Tree Painter items
        "Tree.openImage",
        new
        StringInstantiator(
          _DEF_CIMAGE_INSTANT + "expand.gif%" + name, false),

        "Tree.closedImage",
        new
        StringInstantiator(
          _DEF_CIMAGE_INSTANT + "collapse.gif%" + name, false),

        "Tree.RTLopenImage",
        new
        StringInstantiator(
          _DEF_CIMAGE_INSTANT + "rtlExpand.gif%" + name, false),

        "ExpandedNodePainter",
        new
        StringInstantiator("oracle.ewt.laf.oracle.OracleTreeUI", false),

        "CollapsedNodePainter",
        new
        StringInstantiator("oracle.ewt.laf.oracle.OracleTreeUI", false),

        "RTLCollapsedNodePainter",
        new
        StringInstantiator("oracle.ewt.laf.oracle.OracleTreeUI", false)
      }
      );
  }

  // Defines UIDefault values that are permanently
  // (deferred) bound to a class-specific UIDelegate
  private static void _initCommonDeferredDefaults(UIDefaults commonUIDefaults)
  {
    // singleton painters/ui delegates
    commonUIDefaults.put(LookAndFeel.BACKGROUND_PAINTER,
                         OracleUIUtils.getBackgroundPainter());
    // The image and image set painters, like the background painter put just above, are shared
    // OracleUIUtils objects stored directly rather than as deferred strings.
    commonUIDefaults.put(LookAndFeel.IMAGE_PAINTER,
                         OracleUIUtils.getImagePainter());
    commonUIDefaults.put(LookAndFeel.IMAGE_SET_PAINTER,
                         OracleUIUtils.getImageSetPainter());

    // These images use the plain image prefix and no scheme name, so one entry serves every
    // scheme. The disabling filter is the only entry in this class whose instantiator gets true as
    // its second argument.
    commonUIDefaults.putDefaults(
      new Object[]
      {
        // deferred painters
        "DefaultCellPainter",
        new
        StringInstantiator("oracle.ewt.laf.oracle.OracleGridUI", false),

        "DefaultHeaderPainter",
        new
        StringInstantiator("oracle.ewt.laf.oracle.OracleTableHeaderUI", false),

        // simple ImageItems
        "Alert.errorImage",
        new
        StringInstantiator(_DEF_IMAGE_INSTANT + "stop.gif", false),

        "Alert.warningImage",
        new
        StringInstantiator(_DEF_IMAGE_INSTANT + "caution.gif", false),

        "Alert.informationImage",
        new
        StringInstantiator(_DEF_IMAGE_INSTANT + "note.gif", false),

        "Alert.questionImage",
        new
        StringInstantiator(_DEF_IMAGE_INSTANT + "question.gif", false),

        "ColorChoice.arrow",
        new
        StringInstantiator(_DEF_IMAGE_INSTANT + "colorChoice.gif", false),

        "Grid.checkImage",
        new
        StringInstantiator(_DEF_IMAGE_INSTANT + "check.gif", false),

        LookAndFeel.DISABLING_FILTER,
        new
        StringInstantiator(_DEF_IMAGEFILTER_INSTANT, true),

        "HorizInsetSeparator",
        new
        StringInstantiator("oracle.ewt.laf.oracle.OracleSeparatorPainter", false),

        "HorizOutsetSeparator",
        new
        StringInstantiator("oracle.ewt.laf.oracle.OracleSeparatorPainter", false),

        "VertInsetSeparator",
        new
        StringInstantiator("oracle.ewt.laf.oracle.OracleSeparatorPainter", false),

        "VertOutsetSeparator",
        new
        StringInstantiator("oracle.ewt.laf.oracle.OracleSeparatorPainter", false),

        // Window items
        "Window.closeStrip",
        new
        StringInstantiator(_DEF_IMAGE_INSTANT + "closeStrip.gif", false),

        "Window.maximizeStrip",
        new
        StringInstantiator(_DEF_IMAGE_INSTANT + "maximizeStrip.gif", false),

        "Window.minimizeStrip",
        new
        StringInstantiator(_DEF_IMAGE_INSTANT + "minimizeStrip.gif", false),

        "Window.restoreStrip",
        new
        StringInstantiator(_DEF_IMAGE_INSTANT + "restoreStrip.gif", false),

        // FileChooser items
        "FileChooser.folder",
        new
        StringInstantiator(_DEF_IMAGE_INSTANT + "folder.gif", false),

        // Palette items
        "Window.pCloseStrip",
        new
        StringInstantiator(_DEF_IMAGE_INSTANT + "pCloseStrip.gif", false),

        "Window.pMaximizeStrip",
        new
        StringInstantiator(_DEF_IMAGE_INSTANT + "pMaximizeStrip.gif", false),

        "Window.pMinimizeStrip",
        new
        StringInstantiator(_DEF_IMAGE_INSTANT + "pMinimizeStrip.gif", false),

        "Window.pRestoreStrip",
        new
        StringInstantiator(_DEF_IMAGE_INSTANT + "pRestoreStrip.gif", false),

        "MDIRootPane.Logo",
        new
        StringInstantiator(_DEF_IMAGE_INSTANT + "oracleLogo.gif", false),

        // MDI Logo painter
        "MDIRootPane.LogoPainter",
        new
        StringInstantiator("oracle.ewt.laf.oracle.OracleMDIRootPaneUI", false)
      }
      );
  }

  private static UIDefaults _getCommonDefaults()
  {
    // Built on the first call and then shared by every row of every scheme. The field is assigned
    // only after both init steps have filled the table.
    if (_sCommonDefaults == null)
    {
      HashTableDefaults commonUIDefaults = new HashTableDefaults(50);

      _initCommonFixedDefaults(commonUIDefaults);

      _initCommonDeferredDefaults(commonUIDefaults);

      _sCommonDefaults = commonUIDefaults;
    }

    return _sCommonDefaults;
  }

  /**
   * Fills the table shared by all schemes with values that depend on no scheme: per-component UI
   * instantiators for menus, windows, desktop and alerts, plus fixed colors, fonts, borders and
   * fill painters.
   */
  private static void _initCommonFixedDefaults(UIDefaults commonUIDefaults)
  {
    // The inherited fixed defaults are set up before the entries added by this method.
    initCommonFixedDefaults(commonUIDefaults);

    // These UIs use PerComponentUIInstantiator, unlike the SingletonUIInstantiator entries placed
    // in each per-scheme table.
    commonUIDefaults.
      putDefaults(
      new Object[]
      {
        "AlertUI", new PerComponentUIInstantiator(),
        "CheckboxMenuItemUI", new PerComponentUIInstantiator(),
        "DesktopUI", new PerComponentUIInstantiator(),
        "MenuBarUI", new PerComponentUIInstantiator(),
        "MenuUI", new PerComponentUIInstantiator(),
        "MenuItemUI", new PerComponentUIInstantiator(),
        "RadioButtonMenuItemUI", new PerComponentUIInstantiator(),
        "PopupMenuUI", new PerComponentUIInstantiator(),
        "WindowUI", new PerComponentUIInstantiator()
      }
      );


    /**
     * Create defaults that identify
     * standard colors
     */

    Object[] colorKeys =
    { LookAndFeel.TOOL_TIP,
      LookAndFeel.SELECTED_FOCUS,
      LookAndFeel.WINDOW_BORDER,
      LookAndFeel.DESKTOP,
      LookAndFeel.PINSTRIPE1,
      LookAndFeel.PINSTRIPE2
    };

    // colorInts matches colorKeys by position, so both arrays must keep the same length and order.
    // Only the two pinstripe colors depend on the display's color model.
    int[] colorInts =
    {
      0xFFFFCC, // tool tip
      0xFFFFFF, // selected Focus
      0x000000, // window Border
      0x666666, // Desktop
      _USE_HIGH_COLOR ? 0xFFF2CB : 0xFFFFCC, // pinstripe 1
      _USE_HIGH_COLOR ? 0xFAD988 : 0xFFCC66  // pinstripe 2
    };

    // Each step pairs one key with its color. new Color(int) reads the value as 0xRRGGBB and makes
    // it opaque, so 0xFFFFCC gives red 255, green 255, blue 204.
    for (int colorIndex = 0; colorIndex < colorKeys.length; colorIndex++)
    {
      commonUIDefaults.put(colorKeys[colorIndex],
                           new Color(colorInts[colorIndex]));
    }

    // ToolBar & Tooltip Label Font
    Font toolBarFont = new Font("SansSerif", Font.PLAIN, 9);

    // One Font object serves both the toolbar and tooltip labels.
    commonUIDefaults.put("ToolBar.font", toolBarFont);
    commonUIDefaults.put("ToolTip.font", toolBarFont);

    commonUIDefaults.put("TitleBar.font",
                         new Font("Dialog", Font.BOLD, 12));
    commonUIDefaults.put("TitleBar.paletteFont",
                         new Font("Dialog", Font.BOLD, 10));

    // Status Bar Painters
    commonUIDefaults.put(StatusBarUI.STATUSBAR_BORDER,
                         new OracleStatusBarPainter());
    commonUIDefaults.put(StatusBarUI.STATUSBAR_ITEM_BORDER,
                         null);

    // BorderPainters for Text Components
    BorderPainter loweredTextPainter =
      OracleUIUtils.getNarrowInsetBorderPainter();
    // The plain and raised text borders all reuse the single default painter from LWComponent;
    // only the lowered styles differ between fields and areas.
    BorderPainter defaultBorder = LWComponent.DEFAULT_BORDERPAINTER;

    commonUIDefaults.put(TextUI.TEXT_FIELD_LOWERED_BORDER, loweredTextPainter);
    commonUIDefaults.put(TextUI.TEXT_FIELD_PLAIN_BORDER, defaultBorder);
    commonUIDefaults.put(TextUI.TEXT_FIELD_RAISED_BORDER, defaultBorder);

    // One shared painter serves both the lowered text area style and the TextArea.border key.
    OracleInsetBorderPainter textareaBorder =
      new OracleInsetBorderPainter(new FixedBorderPainter(1, 1, 1, 1), false);

    commonUIDefaults.put(TextUI.TEXT_AREA_LOWERED_BORDER, textareaBorder);
    commonUIDefaults.put(TextUI.TEXT_AREA_PLAIN_BORDER, defaultBorder);
    commonUIDefaults.put(TextUI.TEXT_AREA_RAISED_BORDER, defaultBorder);

    // Toolbar BorderPainters
    commonUIDefaults.put(ToolBarUI.TOOLBAR_HORIZONTAL_BORDER,
                         new OracleToolBarPainter(null, false, true));
    commonUIDefaults.put(ToolBarUI.TOOLBAR_VERTICAL_BORDER,
                         new OracleToolBarPainter(null, false, false));

    // Component borders
    ScrollBoxBorderPainter scrollBoxBorder = new ScrollBoxBorderPainter();

    // Lists and scroll panes share one ScrollBoxBorderPainter, and password and text fields share
    // the narrow inset painter.
    commonUIDefaults.put("List.border", scrollBoxBorder);
    commonUIDefaults.put("PasswordField.border", loweredTextPainter);
    commonUIDefaults.put("ScrollPane.border", scrollBoxBorder);
    commonUIDefaults.put("TextArea.border", textareaBorder);
    commonUIDefaults.put("TextField.border", loweredTextPainter);


    // Fill Painters
    BorderPainter backgroundFill = NullPainter.getPainter();
    Painter filledRectangle = OracleUIUtils.getDisabledBackgroundPainter();
    FGBGColorChange tableScrollPaneFill =
      new FGBGColorChange(new OracleRoundedPainter(), false);

    // Text fields, password fields and text areas share this one fill, which wraps the filled
    // rectangle painter together with TEXT_IS_EDITABLE_KEY.
    Painter textFieldFill =
      new DisabledBGPainter(
        OracleUIUtils.getFilledRectanglePainter(),
        TextUI.TEXT_IS_EDITABLE_KEY);

    // Each fill key takes one of four shared painters: the null painter, the disabled background
    // painter, the text fill above, or the table scroll pane fill.
    commonUIDefaults.put("Choice.fill", filledRectangle);
    commonUIDefaults.put("ComboBox.fill", filledRectangle);
    commonUIDefaults.put("DateEditor.fill", filledRectangle);
    commonUIDefaults.put("Grid.fill", filledRectangle);
    commonUIDefaults.put("List.fill", backgroundFill);
    commonUIDefaults.put("PasswordField.fill", textFieldFill);
    commonUIDefaults.put("ProgressBar.fill", filledRectangle);
    commonUIDefaults.put("ScrollBar.fill", backgroundFill);
    commonUIDefaults.put("SpinButton.fill", backgroundFill);
    commonUIDefaults.put("Spinner.fill", filledRectangle);
    commonUIDefaults.put("SplitPane.fill", backgroundFill);
    commonUIDefaults.put("TabbedPane.fill", backgroundFill);
    commonUIDefaults.put("TabBar.fill", backgroundFill);

    // Only the table scroll pane gets the rounded painter, wrapped in an FGBGColorChange built
    // with false.
    commonUIDefaults.put("TableScrollPane.fill", tableScrollPaneFill);
    commonUIDefaults.put("Table.fill", filledRectangle);
    commonUIDefaults.put("TextArea.fill", textFieldFill);
    commonUIDefaults.put("TextField.fill", textFieldFill);
    commonUIDefaults.put("ToolBar.fill", backgroundFill);

    commonUIDefaults.put("Tree.fill", filledRectangle);


    commonUIDefaults.put(ToolBarUI.BASE_IMAGE_STATE, new Integer(0));
    commonUIDefaults.put(BasicLookAndFeel.WINDOW_ACTIVATION_REPAINTING,
                         Boolean.TRUE);
    commonUIDefaults.put(SynthesizingImageSet.NO_MOUSE_FILTER,
                         NullImageFilter.getImageFilter());
  }

  /**
   * Returns the combined defaults for a row from 0 to 15, building and caching it on first use.
   * The row layers the scheme's shared table and the row's own style table over the table common
   * to all schemes. Each layer is cached separately, so the two rows of one scheme share a
   * per-scheme table, and later calls for the same row return the same object.
   */
  private UIDefaults _getIndexedDefaults(int index)
  {
    if (_UI_DEFAULTS[index] == null)
    {
      // Row 13, for example, is scheme 6 in its dark style.
      int schemeIndex = index / 2;

      OracleColorScheme schemeObj =
        _sAvailableSchemes[schemeIndex];

      UIDefaults commonDefaults = _getCommonDefaults();

      // Cache the common defaults for the color scheme
      UIDefaults[] defaultsArray = new UIDefaults[2];

      // Scheme Specific members of the Row - instantiated lazily
      if (_COMMON_SCHEME_DEFAULTS[schemeIndex] == null)
      {
        // The per-scheme table starts with the scheme's common colors and then gets its deferred
        // image and painter entries. It is built once and reused by both styles.
        HashTableDefaults schemeCommon = new HashTableDefaults(30);

        // init this with the common scheme colors
        schemeObj.initializeCommonColors(schemeCommon);
        _initColorizedDeferredDefaults(schemeCommon, schemeObj);
        _COMMON_SCHEME_DEFAULTS[schemeIndex] = schemeCommon;
      }

      // Stays false unless this call builds a style table while the scheme's other style table is
      // still missing.
      boolean patchFGBG = false;

      defaultsArray[0] = _COMMON_SCHEME_DEFAULTS[schemeIndex];

      // Lum Scheme Specific members of the Row -
      // instantiated lazily
      if (_LUM_SCHEME_DEFAULTS[index] == null)
      {
        // Odd rows are dark. The sibling row starts at the scheme's even row and moves to the odd
        // one only when this row is light: for row 6 the sibling is 7, and for row 7 it is 6.
        boolean isDark = (index % 2 == 1);
        int _FGBGIndex = schemeIndex * 2;

        if (!isDark)
          _FGBGIndex++;

        // True means this is the first style table built for the scheme, so the shared per-scheme
        // table has not yet received its foreground and background entries.
        patchFGBG = (_LUM_SCHEME_DEFAULTS[_FGBGIndex] == null);

        HashTableDefaults lumDefaults = new HashTableDefaults(51);
        // The deferred strip entries go in before the style's own colors are initialized.
        _initShadowDeferredDefaults(lumDefaults, schemeObj, isDark);

        if (isDark)
          schemeObj.initializeDarkColors(lumDefaults);
        else
          schemeObj.initializeLightColors(lumDefaults);

        _LUM_SCHEME_DEFAULTS[index] = lumDefaults;
      }

      defaultsArray[1] = _LUM_SCHEME_DEFAULTS[index];

      // The two cached layers are combined with the table common to all schemes, and the steps
      // below read their colors through this combined row.
      MultiUIDefaults combinedDefaults =
        new MultiUIDefaults(defaultsArray, commonDefaults);

      // The fg and bg colors of the common scheme row are populated
      // only once per color scheme, when its first lum row is built.
      if (patchFGBG)
        _initColorizedCommonDefaults(combinedDefaults, defaultsArray[0]);

      // Control text and dark shadow colors are resolved through the combined row and written into
      // this row's own style table, so each style keeps the values it resolved.
      _initColorizedComponentDefaults(combinedDefaults, defaultsArray[1]);

      // The row is stored only after all its layers are filled, so a cached row is complete when
      // it is returned.
      _UI_DEFAULTS[index] = combinedDefaults;
    }

    return _UI_DEFAULTS[index];
  }

  /**
   * Wraps Class.forName and turns a missing class into a NoClassDefFoundError with the same
   * message. That error is unchecked, so callers need not declare it.
   */
  static Class _classForName(String name)
  {
    try
    {
      return Class.forName(name);
    }
    catch (ClassNotFoundException e)
    {
      throw new NoClassDefFoundError(e.getMessage());
    }
  }

  private static final String _PACKAGE_NAME =
    "oracle.ewt.laf.oracle.";

  private static final String _UIUTILS_NAME =
    _PACKAGE_NAME + "OracleUIUtils";

  /**
   * Prefix for images that are the same in every scheme; callers append only a file name.
   */
  private static final String _DEF_IMAGE_INSTANT =
    _UIUTILS_NAME + "#imageInst|";

  /**
   * Prefix for images tied to a scheme; callers append a file name, a % and the scheme name.
   */
  private static final String _DEF_CIMAGE_INSTANT =
    _UIUTILS_NAME + "#cImageInst|";

  /**
   * Used alone, with nothing appended, for the disabling filter entry.
   */
  private static final String _DEF_IMAGEFILTER_INSTANT =
    _UIUTILS_NAME + "#imageFilterInst|";

  // Threshold luminance levels
  private static final int _REALLY_DARK_LUMINANCE = 51;

  /**
   * A surrounding luminance at most this value, and above _REALLY_DARK_LUMINANCE, selects the dark
   * style in __isDarkDefaults.
   */
  private static final int _DARK_LUMINANCE = 139;

  private static final int _LIGHT_LUMINANCE = 204;

  /**
   * Slot of the starting default scheme, which is the Titanium entry built in the static
   * initializer.
   */
  private static final int _DEFAULT_SCHEME_INDEX = 6;

  // Treat a non-index color model as high color.
  private static final boolean _USE_HIGH_COLOR =
    !(Toolkit.getDefaultToolkit().getColorModel() instanceof IndexColorModel);



  /**
   * Table shared by every scheme and style; it stays null until _getCommonDefaults first runs.
   */
  private static UIDefaults _sCommonDefaults;

  /**
   * Eight slots, one per scheme, filled in the static initializer. All three cache arrays are
   * sized from this length.
   */
  private static final OracleColorScheme[] _sAvailableSchemes =
    new OracleColorScheme[8];

  /**
   * Static default used whenever a component or paint context gives no scheme. It is set from slot
   * 6 at class load and changed only by setDefaultColorScheme.
   */
  private static OracleColorScheme _sDefaultScheme;

  /**
   * Static initializers run in textual order, so _USE_HIGH_COLOR and the scheme array above are
   * ready here. Each scheme gets its own slot number as the last constructor argument.
   * _getIndexedDefaults finds schemes by slot through getSchemeIndex, so the two must agree.
   */
  static
  {
    // Each palette scheme picks one of two int arrays based on _USE_HIGH_COLOR, so its colors
    // depend on the display's color model when the class loads.
    _sAvailableSchemes[0] =
      new OracleColorScheme(
        "Blue",
        "Oracle Blue Color Scheme",
        !_USE_HIGH_COLOR ?
        new int[]
        { 0xFFFFFFFF, 0xCCCCCCCC, 0x996699CC, 0x66336699,
          0x33000033, 0x000000, 0x0000FF, 0x99CCFF, 0x6699FF
        } :
        new int[]
        { 0xFFFFFFFF, 0xCCCCCCCC, 0x9995A4B7, 0x665F7593,
          0x3329384C, 0x000000, 0x0000FF, 0xDFEAF7, 0xB4CFEC
        },
        0
      );

    _sAvailableSchemes[1] =
      new OracleColorScheme(
        "Khaki",
        "Oracle Khaki Color Scheme",
        !_USE_HIGH_COLOR ?
        new int[]
        { 0xFFFFFFFF, 0xCCCCCCCC, 0x99CCCC99, 0x66999966,
          0x33666600, 0x000000, 0x0000FF, 0xCCCC99, 0xCCCC00
        } :
        new int[]
        { 0xFFFFFFFF, 0xCCCCCCCC, 0x99B4B399, 0x668D8C7A,
          0x334C3F0E, 0x000000, 0x0000FF, 0xF8F7DF, 0xEEEBB2
        },
        1
      );

    _sAvailableSchemes[2] =
      new OracleColorScheme(
        "Olive",
        "Oracle Green Color Scheme",
        !_USE_HIGH_COLOR ?
        new int[]
        { 0xFFFFFFFF, 0xCCCCCCCC, 0x99999966, 0x66666633,
          0x33003300, 0x000000, 0x0000FF, 0xCCCC99, 0x999900
        } :
        new int[]
        { 0xFFFFFFFF, 0xCCCCCCCC, 0x99A6AC9E, 0x666B7262,
          0x3342463C, 0x000000, 0x0000FF, 0xEEF8DF, 0xD5EEB2
        },
        2
      );

    _sAvailableSchemes[3] =
      new OracleColorScheme(
        "Purple",
        "Oracle Purple Color Scheme",
        !_USE_HIGH_COLOR ?
        new int[]
        { 0xFFFFFFFF, 0xCCCCCCCC, 0x999999CC, 0x66666699,
          0x33330033, 0x000000, 0x0000FF, 0xCCCCFF, 0x9999FF
        } :
        new int[]
        { 0xFFFFFFFF, 0xCCCCCCCC, 0x99B5B0C3, 0x6678718E,
          0x33342D4A, 0x000000, 0x0000FF, 0xE5DFF8, 0xC0B2EE
        },
        3
      );

    _sAvailableSchemes[4] =
      new OracleColorScheme(
        "Red",
        "Oracle Red Color Scheme",
        !_USE_HIGH_COLOR ?
        new int[]
        { 0xFFFFFFFF, 0xCCCCCCCC, 0x99CC9999, 0x66996666,
          0x33660000, 0x000000, 0x0000FF, 0xFFCCCC, 0xFF9999
        } :
        new int[]
        { 0xFFFFFFFF, 0xCCCCCCCC, 0x99CAAEA7, 0x669D8078,
          0x334C2B27, 0x000000, 0x0000FF, 0xF8E5DF,
          0xEEC0B2
        },
        4
      );

    _sAvailableSchemes[5] =
      new OracleColorScheme(
        "Teal",
        "Oracle Teal Color Scheme",
        !_USE_HIGH_COLOR ?
        new int[]
        { 0xFFFFFFFF, 0xCCCCCCCC, 0x9999CCCC, 0x66669999,
          0x33003333, 0x000000, 0x0000FF, 0x99FFFF, 0x00CCCC
        } :
        new int[]
        { 0xFFFFFFFF, 0xCCCCCCCC, 0x9978BABA, 0x66728F8F,
          0x33364C4C, 0x000000, 0x0000FF, 0xDFF8EF,
          0xB2EED7
        },
        5
      );


    _sAvailableSchemes[6] =
      new OracleColorScheme(
        "Titanium",
        "Oracle Titanium Color Scheme",
        !_USE_HIGH_COLOR ?
        new int[]
        { 0xFFFFFFFF, 0xCCCCCCCC, 0x99999999, 0x66666666,
          0x33333333, 0x000000, 0x0000FF, 0x99FFFF, 0x00CCCC
        } :
        new int[]
        { 0xFFFFFFFF, 0xCCCCCCCC, 0x99999999, 0x66666666,
          0x33333333, 0x000000, 0x0000FF, 0xDFF8EF,
          0xB2EED7
        },
        6
      );

    // The last scheme takes the platform's control and text highlight system colors instead of a
    // fixed array.
    _sAvailableSchemes[7] =
      new OracleColorScheme(
        "System",
        "System Hue and Saturation",
        SystemColor.control,
        SystemColor.textHighlight,
        false,
        7
      );

    // Slot 6 holds the Titanium scheme.
    _sDefaultScheme = _sAvailableSchemes[_DEFAULT_SCHEME_INDEX];


    // cached defaults
    _COMMON_SCHEME_DEFAULTS = new UIDefaults[_sAvailableSchemes.length];
    // Style tables and combined rows need two slots per scheme, which gives 16 for the 8 schemes,
    // against 8 per-scheme tables.
    _LUM_SCHEME_DEFAULTS = new UIDefaults[_sAvailableSchemes.length * 2];
    _UI_DEFAULTS = new MultiUIDefaults[_sAvailableSchemes.length * 2];
  }

  /**
   * One per-scheme table per slot, null until that scheme's first row is built.
   */
  private static final UIDefaults[] _COMMON_SCHEME_DEFAULTS;

  // 2 entries per color scheme.
  private static final UIDefaults[] _LUM_SCHEME_DEFAULTS;
  /**
   * Combined rows indexed like _LUM_SCHEME_DEFAULTS; a non-null entry is returned as it is.
   */
  private static final MultiUIDefaults[] _UI_DEFAULTS;

  /**
   * Holds the class looked up on the first run of _initColorizedDeferredDefaults, so later runs
   * reuse it.
   */
  static Class _sOracleLookAndFeelClass;
}
