package oracle.ewt.laf.basic;

import oracle.bali.share.collection.StringKey;
import oracle.ewt.LookAndFeel;
import oracle.ewt.UIDefaults;
import oracle.ewt.laf.oracle.DisabledBGPainter;
import oracle.ewt.painter.FilledRectPainter;
import oracle.ewt.painter.FixedTextPainter;
import oracle.ewt.painter.Painter;
import oracle.ewt.painter.TextPainter;
import oracle.ewt.painter.TruncatingTextPainter;

/**
 * Base class of the look and feels of EWT.  It holds the defaults that
 * every look and feel shares.
 */
public abstract class BasicLookAndFeel extends LookAndFeel
{
  /**
   * Painter of the label text of a component.
   */
  public static final Object DEFAULT_TEXT_PAINTER =
    new StringKey("defaultTextPainter");

  /**
   * Painter of the label text of a component, cut short with "..." when the
   * text does not fit.
   */
  public static final Object TRUNCATING_TEXT_PAINTER =
    new StringKey("truncatingTextPainter");

  /**
   * Painter of a background that shows when the component is disabled.
   */
  public static final Object DISABLED_BG_PAINTER =
    new StringKey("disabledBGPainter");

  /**
   * Boolean: whether windows repaint when they are activated or deactivated.
   */
  public static final Object WINDOW_ACTIVATION_REPAINTING =
    new StringKey("windowActivationRepainting");

  /**
   * Puts the defaults that are the same for every color scheme of a look
   * and feel.
   */
  public static void initCommonFixedDefaults(UIDefaults commonUIDefaults)
  {
    commonUIDefaults.put(DEFAULT_TEXT_PAINTER, new TextPainter());
    commonUIDefaults.put(TRUNCATING_TEXT_PAINTER, new TruncatingTextPainter());
    commonUIDefaults.put(DISABLED_BG_PAINTER,
                         new DisabledBGPainter(FilledRectPainter.getPainter()));
  }

  /**
   * The label of a group box is its title, painted as plain text.
   */
  protected Painter getGroupBoxLabelPainter(String title)
  {
    return new FixedTextPainter(title);
  }
}
