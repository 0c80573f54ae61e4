package oracle.ewt.drawer;

import static org.junit.Assert.assertSame;

import java.awt.Component;
import java.awt.Container;
import java.awt.EventQueue;
import java.awt.FlowLayout;

import javax.swing.SwingUtilities;

import oracle.ewt.button.PushButton;
import oracle.ewt.lwAWT.BufferedFrame;
import oracle.ewt.lwAWT.LWComponent;

import org.junit.Test;

/**
 * A drawer slides its item out when opened, and the item then takes the clicks.
 */
public class DrawerTest
{
  @Test
  public void openedDrawerShowsItsItem() throws Exception
  {
    LWComponent item = new LWComponent();
    item.setLayout(new FlowLayout());
    PushButton cut = new PushButton("Cut");
    item.add(cut);
    Drawer drawer = new Drawer(item);
    BufferedFrame frame = new BufferedFrame();
    frame.setLayout(new FlowLayout());
    frame.add(drawer);
    frame.setSize(400, 300);
    frame.setVisible(true);
    try
    {
      new java.awt.Robot().waitForIdle();
      EventQueue.invokeAndWait(() -> drawer.openPopup());
      // Once the slide is over, a click on the button's place in the popup finds the button.
      Component[] found = new Component[1];
      for (int i = 0; (i < 250) && (found[0] != cut); i++)
      {
        Thread.sleep(20);
        EventQueue.invokeAndWait(() -> {
          Container popup = item.getParent().getParent();
          found[0] = popup.findComponentAt(
            SwingUtilities.convertPoint(cut, cut.getWidth() / 2, cut.getHeight() / 2, popup));
        });
      }
      assertSame(cut, found[0]);
    }
    finally
    {
      frame.dispose();
    }
  }
}
