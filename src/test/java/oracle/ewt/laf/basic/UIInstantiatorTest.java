package oracle.ewt.laf.basic;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import oracle.ewt.UIManager;
import oracle.ewt.laf.generic.GenericStatusBarUI;
import oracle.ewt.laf.oracle.OracleLabelUI;
import oracle.ewt.laf.oracle.OraclePivotHeaderUI;
import oracle.ewt.laf.oracle.OracleStatusBarUI;
import oracle.ewt.lwAWT.LWComponent;
import oracle.ewt.lwAWT.LWLabel;
import oracle.ewt.pivot.PivotHeader;
import org.junit.After;
import org.junit.Test;

/**
 * The UI a component gets: the class its look and feel names, else that of the look and feel it
 * extends, shared by the components of a singleton key.
 */
public class UIInstantiatorTest {

  @After
  public void restoreOracle() throws Exception {
    UIManager.setLookAndFeelByName("Oracle");
  }

  @Test
  public void choosesAndSharesUIPerLookAndFeel() throws Exception {
    UIManager.setLookAndFeelByName("Oracle");
    assertTrue(component("StatusBarUI").getUI() instanceof OracleStatusBarUI);

    UIManager.setLookAndFeelByName("Generic");
    LWComponent bar = component("StatusBarUI");
    assertTrue(bar.getUI() instanceof GenericStatusBarUI);
    assertSame(bar.getUI(), component("StatusBarUI").getUI());

    // No Generic label UI: the Oracle one, of the look and feel Generic extends.
    assertTrue(new LWLabel("a").getUI() instanceof OracleLabelUI);
    // and the Oracle pivot header UI works over the Generic grid UI of the header's grid
    assertTrue(new PivotHeader().getUI() instanceof OraclePivotHeaderUI);
  }

  private static LWComponent component(final String uiClassID) {
    return new LWComponent() {
      public Object getUIClassID() {
        return uiClassID;
      }
    };
  }
}
