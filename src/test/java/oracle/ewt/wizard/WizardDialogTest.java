/*
 * Holds three wizard tests. The first opens a wizard dialog and drives it by clicking the wizard's
 * push buttons, logging validation, selection and finish calls into one list. The second inserts a
 * page before another in a ReentrantWizard and checks that each tab shows its page. The third
 * removes listeners that were never added. _click finds buttons by a depth-first walk of the
 * wizard's containers and picks one by its position in that order.
 */
package oracle.ewt.wizard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.List;

import oracle.ewt.button.PushButton;
import oracle.ewt.lwAWT.LWLabel;

import org.junit.Test;

/**
 * A wizard in a dialog goes to the next page only when the page lets it go, tells its
 * listeners of each page and of the finish, and Finish ends the dialog.
 */
public class WizardDialogTest
{
  @Test
  public void nextWaitsForThePageAndFinishEndsTheDialog()
  {
    // Both listeners write to this log, and its size also decides the veto.
    final List<String> log = new ArrayList<String>();
    Wizard wizard = new Wizard();
    WizardPage first = wizard.addPage(new WizardPage(new LWLabel("one"), "first"), null);
    wizard.addPage(new WizardPage(new LWLabel("two"), "second"), null);
    first.addWizardValidateListener(new WizardValidateListener()
    {
      public void wizardValidatePage(WizardValidateEvent e)
      {
        // the first Next is refused
        log.add("validate");
        // The log is cleared at the start of the clicks, so size 1 means the first validation
        // after that, which is refused; later ones pass.
        if (log.size() == 1)
          e.cancel();
      }
    });
    wizard.addWizardListener(new WizardAdapter()
    {
      public void wizardSelectionChanged(WizardEvent e)
      {
        log.add("selected " + e.getPage().getLabel());
      }

      public void wizardFinished(WizardEvent e)
      {
        log.add("finished on " + e.getPage().getLabel());
      }
    });
    // the default look and feel, Oracle, gives the wizard the painters of its Back and Next
    assertNotNull(wizard.getUI());
    Frame frame = new Frame();
    WizardDialog dialog = new WizardDialog(wizard, frame, false);
    dialog.runDialog();
    wizard.selectPage(first);
    // Drops entries logged while the dialog opened and the first page was selected, so the veto
    // counts from the first click and the final log holds only click effects.
    log.clear();

    _click(wizard, 4);   // Next, refused
    assertEquals("first", wizard.getSelectedPage().getLabel());
    // The second Next validates again, this time without a veto, and moves to page "second".
    _click(wizard, 4);   // Next
    _click(wizard, 5);   // Finish

    // The trace reads: refused validation, accepted validation, selection of the second page, then
    // the finish on it.
    assertEquals("[validate, validate, selected second, finished on second]", log.toString());
    assertFalse(dialog.isVisible());
    assertFalse(dialog.isCancelled());
    // Finishing takes the wizard out of its dialog as well as hiding the dialog.
    assertNull(wizard.getParent());
    dialog.dispose();
    frame.dispose();
  }

  @Test
  public void pageInsertedBeforeAnotherGetsItsTabInPlace()
  {
    ReentrantWizard wizard = new ReentrantWizard();
    wizard.addPage(new WizardPage(new LWLabel("one"), "first"), null);
    WizardPage third = wizard.addPage(new WizardPage(new LWLabel("three"), "third"), null);
    // Passing the third page as the second argument inserts this page before it, giving the order
    // one, two, three.
    wizard.addPage(new WizardPage(new LWLabel("two"), "second"), third);

    // tab i shows page i
    for (int i = 0; i < 3; i++)
      assertEquals(wizard.getPageAt(i).getLabel(),
                   wizard.getTabPanelPage(wizard.getPageAt(i)).getLabel());
  }

  /**
   * Passes as long as none of these removals throws when no listener has been added.
   */
  @Test
  public void listenersAreRemovedBeforeAnyWasAdded()
  {
    WizardPage page = new WizardPage(new LWLabel("one"), "first");
    page.removeWizardValidateListener(e -> {});
    page.removeHelpListener(e -> {});
    page.removePropertyChangeListener(e -> {});
    Wizard wizard = new Wizard();
    wizard.removeHelpListener(e -> {});
    wizard.removeWizardListener(new WizardAdapter());
  }

  /**
   * Clicks the button of the wizard's button row at index: Cancel, Help, Apply, Back, Next,
   * Finish.
   */
  private static void _click(Wizard wizard, int index)
  {
    // The buttons are collected afresh on each click, in tree order.
    List<PushButton> buttons = new ArrayList<PushButton>();
    _collect(wizard, buttons);
    PushButton button = buttons.get(index);
    // The button's centre, so both press and release fall inside it.
    int x = button.getWidth() / 2;
    int y = button.getHeight() / 2;

    button.dispatchEvent(new MouseEvent(button, MouseEvent.MOUSE_PRESSED, 0,
                                        InputEvent.BUTTON1_MASK, x, y, 1, false));
    button.dispatchEvent(new MouseEvent(button, MouseEvent.MOUSE_RELEASED, 0,
                                        InputEvent.BUTTON1_MASK, x, y, 1, false));
  }

  /**
   * A PushButton is collected but not searched inside, while any other container is searched
   * recursively.
   */
  private static void _collect(Container parent, List<PushButton> buttons)
  {
    for (int i = 0; i < parent.getComponentCount(); i++)
    {
      Component c = parent.getComponent(i);

      if (c instanceof PushButton)
        buttons.add((PushButton)c);
      else if (c instanceof Container)
        _collect((Container)c, buttons);
    }
  }
}
