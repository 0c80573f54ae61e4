package oracle.ewt.color;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.Component;
import java.awt.EventQueue;
import java.awt.FlowLayout;
import java.awt.event.InputEvent;
import java.awt.event.ItemEvent;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.List;

import oracle.ewt.popup.PopupFrame;

import org.junit.Test;

/**
 * Pressing a colour choice's button drops down its palette; releasing the mouse on a
 * cell selects that colour, reports the change to the item listeners, shows the colour on the
 * choice and closes the palette. A colour given with the palette at construction is selected; a
 * smaller palette without it leaves nothing selected.
 */
public class ColorChoiceTest {

  @Test
  public void pickColourFromPalette() throws Exception {
    ColorChoice choice = new ColorChoice();
    choice.setSelectedColor(Color.black);
    List<String> events = new ArrayList<String>();
    choice.addItemListener(e -> events.add(
        (e.getStateChange() == ItemEvent.SELECTED ? "+" : "-") + e.getItem()));
    // Near the window's left edge the palette, right-aligned under the choice, slides into it.
    PopupFrame frame = new PopupFrame();
    frame.setLayout(new FlowLayout(FlowLayout.LEFT, 10, 10));
    frame.add(choice);
    frame.setSize(300, 300);
    frame.setVisible(true);
    try {
      new java.awt.Robot().waitForIdle();
      EventQueue.invokeAndWait(() -> {
        _mouse(choice.getButton(), MouseEvent.MOUSE_PRESSED, 5, 5);
        assertTrue(choice.isDropDownVisible());

        Component grid = _grid(frame);
        assertTrue(grid.isShowing());
        _mouse(grid, MouseEvent.MOUSE_RELEASED, 2 * 16 + 8, 16 + 8);

        Color picked = choice.getColors()[2][1];
        assertEquals(picked, choice.getSelectedColor());
        assertEquals("[-" + Color.black + ", +" + picked + "]", events.toString());
        assertFalse(choice.isDropDownVisible());
        assertEquals(picked, choice.getButton().getBackground());
      });
    } finally {
      frame.dispose();
    }
  }

  @Test
  public void selectionGivenWithThePaletteAndKeptOnlyWhileInIt() {
    Color[][] colors = {{Color.red, Color.green}, {Color.blue}};
    ColorChoice choice = new ColorChoice("Colour", colors, Color.blue);
    assertEquals(Color.blue, choice.getSelectedColor());
    assertEquals(Color.blue, choice.getButton().getBackground());

    // A smaller palette without the selected cell leaves nothing selected.
    choice.setColors(new Color[][] {{Color.red}});
    assertEquals(null, choice.getSelectedColor());
  }

  // the palette is shown in a popup of the frame
  private static Component _grid(java.awt.Container c) {
    for (Component k : c.getComponents()) {
      Component g = (k instanceof oracle.ewt.grid.Grid) ? k
        : (k instanceof java.awt.Container) ? _grid((java.awt.Container)k) : null;
      if (g != null)
        return g;
    }
    return null;
  }

  private static void _mouse(Component c, int id, int x, int y) {
    c.dispatchEvent(new MouseEvent(c, id, 0, InputEvent.BUTTON1_MASK, x, y, 1, false));
  }
}
