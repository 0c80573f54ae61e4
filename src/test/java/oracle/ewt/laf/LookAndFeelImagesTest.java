/*
 * Checks two things. First, every listed Oracle and Generic image name, and the font bar's two
 * toggle images, loads to something other than the shared not-loaded image. Second, a frame of
 * controls under the Oracle look and feel lays out with sizes a user can work. The layout test
 * builds and shows its frame in one event-thread task, waits for the system to go idle, then walks
 * the component tree recursively to check and count the controls it recognizes.
 */
package oracle.ewt.laf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.EventQueue;
import java.awt.FlowLayout;
import java.awt.Image;
import java.awt.Robot;

import oracle.ewt.UIManager;
import oracle.ewt.button.ContinuousButton;
import oracle.ewt.comboBox.ComboBox;
import oracle.ewt.font.FontBar;
import oracle.ewt.graphics.ImageUtils;
import oracle.ewt.laf.generic.GenericLookAndFeel;
import oracle.ewt.laf.oracle.OracleUIUtils;
import oracle.ewt.lwAWT.BufferedFrame;
import oracle.ewt.lwAWT.LWCheckbox;
import oracle.ewt.lwAWT.LWContainer;
import oracle.ewt.lwAWT.lwWindow.DesktopContainer;
import oracle.ewt.lwAWT.lwWindow.LWWindow;
import oracle.ewt.spinBox.NumericSpinBox;
import oracle.ewt.toolBar.ToolBarButton;
import oracle.ewt.toolBar.ToolBarCheck;
import org.junit.Test;

/**
 * Every image the look and feels and components load ships (as a blank placeholder), so
 * that none is the 1x1 not-loaded image and the controls lay out at sizes that can be used.
 */
public class LookAndFeelImagesTest {

  /**
   * Base names without extension; everyImageLoads appends ".gif" to each and loads it through
   * OracleUIUtils.
   */
  private static final String[] _ORACLE = {
    "checkboxStrip", "dkCheckboxStrip", "radioButtonStrip", "dkRadioButtonStrip", "choice",
    "ctChoice", "colorChoice", "sliderArrowStrip", "leftCalendarStrip", "rightCalendarStrip",
    "upScrollStrip", "downScrollStrip", "leftScrollStrip", "rightScrollStrip", "spinUpArrow",
    "spinDownArrow", "spinLeftArrow", "spinRightArrow", "rightArrow", "rightAllArrow",
    "leftArrow", "leftAllArrow", "downArrow", "downAllArrow", "upArrow", "upAllArrow",
    "reorderUpRight", "reorderDownRight", "reorderUpLeft", "reorderDownLeft", "tableft",
    "tabright", "tabboth", "tabvisstrip", "expand", "collapse", "rtlExpand", "stop", "caution",
    "note", "question", "check", "closeStrip", "maximizeStrip", "minimizeStrip", "restoreStrip",
    "pCloseStrip", "pMaximizeStrip", "pMinimizeStrip", "pRestoreStrip", "folder", "oracleLogo",
    "drillTriangle", "drilledTriangle" };

  /**
   * Generic look and feel image names, loaded the same way but through
   * GenericLookAndFeel.getImage.
   */
  private static final String[] _GENERIC = {
    "scrollAlley", "spinRightStrip", "spinLeftStrip", "spinDownStrip", "spinUpStrip",
    "menuRadioButtonStrip", "choiceStrip" };

  // the least width and height of a part the mouse has to hit
  private static final int _CLICKABLE = 10;

  /**
   * Assigned inside the first event-thread task and read by the later tasks and the cleanup; it
   * stays null if construction throws before the assignment.
   */
  private BufferedFrame _frame;

  @Test
  public void everyImageLoads() {
    // assertNotSame compares identity, so a load fails only when it returns this very instance.
    // Each message is the image name, so a failure says which image is missing.
    Image blank = ImageUtils.getNotLoadedImage();
    for (String name : _ORACLE)
      assertNotSame(name, blank, OracleUIUtils.getImage(name + ".gif"));
    for (String name : _GENERIC)
      assertNotSame(name, blank, GenericLookAndFeel.getImage(name + ".gif"));
    // The font bar images are resolved relative to FontBar's class, under its images folder.
    for (String name : new String[] { "bold", "italic" })
      assertNotSame(name, blank, ImageUtils.getImageResource(FontBar.class, "images/" + name + ".gif"));
  }

  @Test
  public void controlsLayOutAtWorkingSizes() throws Exception {
    // Set before any component below is created, so the controls are built under Oracle.
    UIManager.setLookAndFeelByName("Oracle");
    try {
      EventQueue.invokeAndWait(() -> {
        _frame = new BufferedFrame("images");
        LWContainer content = new LWContainer();
        content.setLayout(new FlowLayout());
        content.add(new LWCheckbox("Check"));
        content.add(new NumericSpinBox());
        ComboBox combo = new ComboBox();
        combo.setEditable(true);
        content.add(combo);
        content.add(new FontBar());
        // The controls sit in a lightweight window on a desktop container, which also puts
        // title-bar buttons into the tree that _check walks.
        LWWindow window = new LWWindow("Window");
        window.setContent(content);
        window.setBounds(0, 0, 600, 200);
        DesktopContainer desktop = new DesktopContainer();
        desktop.addWindow(window);
        _frame.add(desktop);
        _frame.setSize(640, 240);
        _frame.setVisible(true);
        window.setVisible(true);
        _frame.validate();
      });
      // waitForIdle lets the queued layout and show events finish before any size is read.
      new Robot().waitForIdle();
      // the check box, 2 spin halves, 3 title-bar buttons, 2 toggles, 2 combo boxes
      EventQueue.invokeAndWait(() -> assertEquals(10, _check(_frame)));
    } finally {
      // Runs on the event thread even after a failed assertion; the null check covers a failure
      // before the frame was assigned.
      EventQueue.invokeAndWait(() -> { if (_frame != null) _frame.dispose(); });
    }
  }

  // Checks the check box (its box before the label), the spin halves, title-bar buttons and the
  // font bar's toggles (clickable) and the combo boxes (as tall as their text); returns how many.
  private static int _check(Component c) {
    // Assertion message built from the class name and size, e.g. "...LWCheckbox
    // java.awt.Dimension[width=60,height=20]".
    String what = c.getClass().getName() + " " + c.getSize();
    // A recognized control counts 1 and anything else 0, but children are walked either way, so
    // parts nested inside a control (such as the spin box halves) are counted too. Example: with a
    // label measuring 40 px, a check box must be at least 50 px wide.
    int checked = 1;
    if (c instanceof LWCheckbox)
      assertTrue(what, c.getWidth() >= c.getFontMetrics(c.getFont()).stringWidth("Check") + _CLICKABLE);
    else if (c instanceof ContinuousButton || c instanceof ToolBarButton || c instanceof ToolBarCheck)
      assertTrue(what, c.getWidth() >= _CLICKABLE && c.getHeight() >= _CLICKABLE);
    else if (c instanceof ComboBox)
      assertTrue(what, c.getHeight() >= c.getFontMetrics(c.getFont()).getHeight());
    else
      checked = 0;
    // Recursion covers every AWT Container, lightweight or not, so the count includes controls at
    // any depth.
    if (c instanceof Container)
      for (Component child : ((Container)c).getComponents())
        checked += _check(child);
    return checked;
  }
}
