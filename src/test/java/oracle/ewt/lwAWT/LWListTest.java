package oracle.ewt.lwAWT;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/**
 * A list keeps its selection on the same item when items are added or removed before it, and a
 * click on a row selects the item of that row.
 */
public class LWListTest {

  @Test
  public void selectionFollowsItsItem() {
    LWList list = new LWList(3, false);
    list.add("a");
    list.add("b");
    list.add("c");
    list.select(2);

    list.add("first", 0);
    assertEquals("c", list.getItem(list.getSelectedIndex()));
    list.remove("a");
    list.remove("b");
    assertEquals("c", list.getItem(list.getSelectedIndex()));
    list.remove("c");
    assertEquals(-1, list.getSelectedIndex());

    assertEquals(0, list.getItemAt(list.getRowHeight() / 2));
    assertEquals(-1, list.getItemAt(list.getRowHeight() * 3 / 2));
  }
}
