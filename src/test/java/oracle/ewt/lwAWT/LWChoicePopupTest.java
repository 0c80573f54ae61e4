package oracle.ewt.lwAWT;

import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Rectangle;

import oracle.ewt.popup.PopupFrame;

import org.junit.Test;

/**
 * A popup is placed only where it fits in its frame, so the list of a choice near the
 * bottom of the frame opens upwards.
 */
public class LWChoicePopupTest {

  @Test
  public void listGoesWhereItFits() throws Exception {
    PopupFrame frame = new PopupFrame();
    frame.setLayout(null);
    LWChoice choice = new LWChoice();
    for (int i = 0; i < 6; i++)
      choice.add("item " + i);
    frame.add(choice);
    choice.setBounds(20, 160, 100, 20);
    frame.setSize(200, 220);
    frame.setVisible(true);
    try {
      // On the event thread, as in the program: no layout of the frame runs in between.
      new java.awt.Robot().waitForIdle();
      java.awt.EventQueue.invokeAndWait(() -> {
        choice.setDropDownVisible(true);
        Component list = choice.getList();
        assertTrue(list.isShowing());
        assertTrue(new Rectangle(frame.getSize()).contains(list.getBounds()));
        assertTrue(list.getY() < choice.getY());
      });
    } finally {
      frame.dispose();
    }
  }
}
