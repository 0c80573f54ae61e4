/*
 * Shows components in a real frame and checks on the event thread what their AccessibleContext
 * reports. A panel lists its children in add order, and a label gives its role and name. A push
 * button with an empty label takes its name from the label set for it, and its showing, enabled
 * and pressed states follow mouse events and setEnabled. Its action fires listeners only while
 * enabled, a tree exposes its root as its single child, and a text field reports the text role.
 * Both tests run their checks through _checkShown.
 */
package oracle.ewt.access;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.awt.EventQueue;
import java.awt.Frame;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;

import javax.accessibility.Accessible;
import javax.accessibility.AccessibleContext;
import javax.accessibility.AccessibleRole;
import javax.accessibility.AccessibleState;

import oracle.ewt.button.PushButton;
import oracle.ewt.dataSource.ArrayOneDDataSource;
import oracle.ewt.dTree.DTree;
import oracle.ewt.dTree.DTreeDeferringRoot;
import oracle.ewt.lwAWT.LWContainer;
import oracle.ewt.lwAWT.LWLabel;
import oracle.ewt.lwAWT.lwText.LWTextField;

import org.junit.Test;

/**
 * The components answer an assistive technology through getAccessibleContext(): a
 * panel lists its children, a label gives its text as name and names the button it is set for,
 * and a push button reports its role and its enabled, showing and pressed states; its action
 * presses it unless it is disabled, a tree lists its root item, a text field is text.
 */
public class AccessibleLWComponentTest {

  @Test
  public void buttonAndLabelThroughAccessibleContext() throws Exception {
    LWContainer panel = new LWContainer();
    LWLabel label = new LWLabel("Print");
    PushButton button = new PushButton("");
    // The button's own label is empty, so the name "Print" checked below can only come from this
    // labelFor link.
    label.setLabelFor(button);
    panel.add(label);
    panel.add(button);
    _checkShown(panel, () -> {
      // With these bounds the press at (5, 5) below falls inside the button.
      button.setBounds(10, 30, 80, 25);
      AccessibleContext pc = panel.getAccessibleContext();
      assertEquals(2, pc.getAccessibleChildrenCount());
      // Index 1 follows the add order: the label first, then the button.
      assertSame(button, pc.getAccessibleChild(1));

      AccessibleContext lc = label.getAccessibleContext();
      assertEquals(AccessibleRole.LABEL, lc.getAccessibleRole());
      assertEquals("Print", lc.getAccessibleName());

      AccessibleContext bc = button.getAccessibleContext();
      assertEquals(AccessibleRole.PUSH_BUTTON, bc.getAccessibleRole());
      assertEquals("Print", bc.getAccessibleName());
      assertEquals(1, bc.getAccessibleIndexInParent());
      assertTrue(bc.getAccessibleStateSet().contains(AccessibleState.SHOWING));
      assertTrue(bc.getAccessibleStateSet().contains(AccessibleState.ENABLED));

      // The press is dispatched straight to the button, so no real mouse is needed. The press must
      // set PRESSED, and the matching release at the same point must clear it.
      button.dispatchEvent(new MouseEvent(button, MouseEvent.MOUSE_PRESSED, 0,
                                          InputEvent.BUTTON1_MASK, 5, 5, 1, false));
      assertTrue(bc.getAccessibleStateSet().contains(AccessibleState.PRESSED));
      button.dispatchEvent(new MouseEvent(button, MouseEvent.MOUSE_RELEASED, 0,
                                          InputEvent.BUTTON1_MASK, 5, 5, 1, false));
      assertFalse(bc.getAccessibleStateSet().contains(AccessibleState.PRESSED));

      button.setEnabled(false);
      assertFalse(bc.getAccessibleStateSet().contains(AccessibleState.ENABLED));
    });
  }

  @Test
  public void buttonActionTreeItemsAndTextFieldRole() throws Exception {
    LWContainer panel = new LWContainer();
    PushButton button = new PushButton("OK");
    // The root is backed by a data source over an empty array; the tree must still report the root
    // as its one accessible child.
    DTreeDeferringRoot root =
      new DTreeDeferringRoot("root", null, new ArrayOneDDataSource(new Object[0]), null);
    DTree tree = new DTree(root);
    LWTextField field = new LWTextField("text");
    panel.add(button);
    panel.add(tree);
    panel.add(field);
    _checkShown(panel, () -> {
      // A one-element array acts as a counter, because a local variable captured by the lambda
      // must be effectively final.
      int[] heard = new int[1];
      button.addActionListener(e -> heard[0]++);
      // While the button is enabled, action 0 returns true and reaches the listener once. After
      // setEnabled(false) it returns false and the count stays at 1.
      assertTrue(button.getAccessibleContext().getAccessibleAction().doAccessibleAction(0));
      assertEquals(1, heard[0]);
      button.setEnabled(false);
      assertFalse(button.getAccessibleContext().getAccessibleAction().doAccessibleAction(0));
      assertEquals(1, heard[0]);

      AccessibleContext tc = tree.getAccessibleContext();
      assertEquals(AccessibleRole.TREE, tc.getAccessibleRole());
      assertEquals(1, tc.getAccessibleChildrenCount());
      Accessible item = tc.getAccessibleChild(0);
      assertSame(root, item);
      assertSame(tree, item.getAccessibleContext().getAccessibleParent());
      assertEquals(0, item.getAccessibleContext().getAccessibleIndexInParent());

      assertEquals(AccessibleRole.TEXT, field.getAccessibleContext().getAccessibleRole());
    });
  }

  // runs the checks on the event thread while the panel is shown in a frame
  private static void _checkShown(LWContainer panel, Runnable checks) throws Exception {
    // The frame must be visible for SHOWING to be reported.
    Frame frame = new Frame();
    frame.add(panel);
    frame.setSize(300, 200);
    frame.setVisible(true);
    try {
      // waitForIdle lets pending layout and paint events run first. invokeAndWait then runs the
      // checks on the event thread, and a failed assertion inside comes back wrapped in an
      // InvocationTargetException, which fails the test.
      new java.awt.Robot().waitForIdle();
      EventQueue.invokeAndWait(checks);
    } finally {
      // Disposing in finally releases the native frame even when a check fails.
      frame.dispose();
    }
  }
}
