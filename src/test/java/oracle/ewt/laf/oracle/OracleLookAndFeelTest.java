/*
 * Tests the Oracle look and feel's colour scheme lookup, its defaults per paint context, and its
 * grid border painter's insets. The nested proxy wraps a real label's paint context but supplies
 * its own scheme and surrounding colour, so the look and feel's defaults can be driven with any
 * pair.
 */
package oracle.ewt.laf.oracle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import java.awt.Color;

import oracle.ewt.ColorScheme;
import oracle.ewt.LookAndFeel;
import oracle.ewt.UIDefaults;
import oracle.ewt.lwAWT.LWLabel;
import oracle.ewt.painter.PaintContext;
import oracle.ewt.painter.PaintContextProxy;
import oracle.ewt.util.ImmInsets;
import org.junit.Test;

/**
 * Scheme lookup: by name, else by the nearest defining color; each scheme's defaults, light or
 * dark by the surrounding color; a grid's border reserves room for the edges it draws.
 */
public class OracleLookAndFeelTest {

  @Test
  public void findsSchemesAndTheirLightAndDarkDefaults() {
    OracleLookAndFeel laf = new OracleLookAndFeel();
    ColorScheme teal = laf.getColorScheme("Teal");
    Color near = teal.getDefiningColor();
    // A colour two red steps from Teal's defining colour still returns the same scheme object, so
    // lookup by colour does not need an exact match.
    assertSame(teal, laf.getColorScheme(new Color(near.getRed() + 2, near.getGreen(), near.getBlue())));

    final PaintContext context = new LWLabel("a").getPaintContext();
    PaintContext tealContext = new Surrounded(context, teal, null);
    // A null surrounding colour gives the light defaults: normal intensity is the scheme colour,
    // and control text is black.
    UIDefaults light = laf.getDefaults(tealContext);
    assertEquals(teal.getDefiningColor(), light.getColor(LookAndFeel.NORMAL_INTENSITY));
    assertEquals(Color.black, light.getColor(LookAndFeel.CONTROL_TEXT));

    // A mid-grey surrounding of (100,100,100) gives white text. A black surrounding hands back the
    // very same light defaults object.
    UIDefaults dark = laf.getDefaults(new Surrounded(context, teal, new Color(100, 100, 100)));
    assertEquals(Color.white, dark.getColor(LookAndFeel.CONTROL_TEXT));
    assertSame(light, laf.getDefaults(new Surrounded(context, teal, Color.black)));
  }

  @Test
  public void gridBorderReservesTheEdgesItDraws() {
    PaintContext context = new LWLabel("a").getPaintContext();
    // The two flag sets differ only in their last three flags, and the expected insets differ only
    // in their last two values.
    assertEquals(new ImmInsets(1, 1, 1, 0),
                 new OracleGridBorderPainter(true, false, true, true, true, false).getInsets(context));
    assertEquals(new ImmInsets(1, 1, 0, 1),
                 new OracleGridBorderPainter(true, true, false, true, false, true).getInsets(context));
  }

  /**
   * getPaintContext supplies the wrapped label context, and the two public getters replace the
   * scheme and surrounding colour that getDefaults reads.
   */
  private static class Surrounded extends PaintContextProxy {
    Surrounded(PaintContext context, ColorScheme scheme, Color surrounding) {
      mContext = context;
      mScheme = scheme;
      mSurrounding = surrounding;
    }

    protected PaintContext getPaintContext() { return mContext; }
    public ColorScheme getColorScheme() { return mScheme; }
    public Color getSurroundingColor() { return mSurrounding; }

    private final PaintContext mContext;
    private final ColorScheme mScheme;
    private final Color mSurrounding;
  }
}
