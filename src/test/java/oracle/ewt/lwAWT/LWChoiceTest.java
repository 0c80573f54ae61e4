package oracle.ewt.lwAWT;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.event.ItemEvent;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.ArrayList;
import java.util.List;

import oracle.ewt.popup.PopupFrame;

import org.junit.Test;

/**
 * A choice drops down the list of its items, and releasing the mouse on a row of the
 * list selects that item, reports it to the item listeners and closes the list. An item
 * inserted before the selection leaves the same item selected.
 */
public class LWChoiceTest {

  @Test
  public void pickItemFromDropDown() throws Exception {
    PopupFrame frame = new PopupFrame();
    LWChoice choice = new LWChoice();
    choice.add("red");
    choice.add("green");
    choice.add("blue");
    final List<Object> picked = new ArrayList<Object>();
    choice.addItemListener(e -> {
      if (e.getStateChange() == ItemEvent.SELECTED)
        picked.add(e.getItem());
    });
    frame.add(choice);
    frame.setSize(200, 200);
    frame.setVisible(true);
    try {
      // As in the program, the choice is worked on the event thread, so no layout of the frame
      // runs between showing the list and using it.
      new java.awt.Robot().waitForIdle();
      java.awt.EventQueue.invokeAndWait(() -> {
        choice.setDropDownVisible(true);
        assertTrue(choice.isDropDownVisible());

        LWDataSourceList list = choice.getList();
        assertEquals(3, list.getItemCount());
        Component content = list.getContent();
        int y = 2 * list.getRowHeight() + list.getRowHeight() / 2;
        MouseEvent release = new MouseEvent(content, MouseEvent.MOUSE_RELEASED, 0,
                                            MouseEvent.BUTTON1_MASK, 5, y, 1, false);
        for (MouseListener l : content.getMouseListeners())
          l.mouseReleased(release);

        assertEquals("blue", choice.getSelectedItem());
        assertEquals("[blue]", picked.toString());
        assertTrue(!choice.isDropDownVisible());

        choice.insert("black", 0);
        assertEquals("blue", choice.getSelectedItem());
      });
    } finally {
      frame.dispose();
    }
  }
}
