/*
 * Checks that UIManager installs the Oracle and Generic looks and feels by name, that Oracle
 * offers at least the seven named color schemes, and that changing the default scheme changes the
 * normal-intensity color a label paints with. It also checks that an unknown name throws and
 * leaves the installed look and feel in place. The @After method puts back Oracle with Titanium,
 * because the test changes global UIManager state that later tests would see.
 */
package oracle.ewt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import oracle.ewt.laf.oracle.OracleLabelUI;
import oracle.ewt.lwAWT.LWLabel;
import oracle.ewt.plaf.ComponentUI;
import org.junit.After;
import org.junit.Test;

/**
 * A look and feel installed by name, its color schemes listed, and the default scheme
 * changing the colors a component paints with.
 */
public class LookAndFeelTest {

  @After
  public void restoreDefaults() throws Exception {
    UIManager.setLookAndFeelByName("Oracle");
    LookAndFeel laf = UIManager.getLookAndFeel();
    laf.setDefaultColorScheme(laf.getColorScheme("Titanium"));
  }

  @Test
  public void installsLookAndFeelAndColorSchemeByName() throws Exception {
    UIManager.setLookAndFeelByName("Oracle");
    LookAndFeel oracle = UIManager.getLookAndFeel();
    assertEquals("Oracle", oracle.getName());

    List<String> names = new ArrayList<String>();
    for (ColorScheme scheme : oracle.getColorSchemes())
      names.add(scheme.getName());
    assertTrue(names.containsAll(Arrays.asList(
        "Teal", "Titanium", "Red", "Khaki", "Blue", "Olive", "Purple")));

    // The label is created while Oracle is installed, so it gets the Oracle label UI. The same
    // label is kept after the switch to Generic, to show that its UI object is replaced.
    LWLabel label = new LWLabel("OK");
    ComponentUI oracleUI = label.getUI();
    assertTrue(oracleUI instanceof OracleLabelUI);
    for (String name : new String[] {"Teal", "Red"}) {
      ColorScheme scheme = oracle.getColorScheme(name);
      oracle.setDefaultColorScheme(scheme);
      // The paint defaults are read again after each scheme change, so the check follows the
      // current default scheme and not a value fixed when the label was created. For Teal and then
      // Red, NORMAL_INTENSITY must equal that scheme's defining color.
      UIDefaults painting = label.getPaintContext().getPaintUIDefaults();
      assertEquals(scheme.getDefiningColor(), painting.getColor(LookAndFeel.NORMAL_INTENSITY));
    }

    UIManager.setLookAndFeelByName("Generic");
    LookAndFeel generic = UIManager.getLookAndFeel();
    assertEquals("Generic", generic.getName());
    assertNotNull(generic.getColorScheme("Teal"));
    // This proves only that the label's UI was replaced on the switch, not which class replaced
    // it.
    assertNotSame(oracleUI, label.getUI());

    try {
      UIManager.setLookAndFeelByName("Motif");
      fail("an unknown look and feel was installed");
    } catch (RuntimeException e) {
      // UIManager has no class name for it: the lookup fails, and Generic stays.
      assertSame(generic, UIManager.getLookAndFeel());
    }
  }
}
