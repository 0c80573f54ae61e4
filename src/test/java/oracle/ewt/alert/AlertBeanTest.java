/*
 * Runs AlertBean.runAlert from an event-queue task while the test thread finds the shown Alert,
 * acts on it, and takes the result from a one-slot queue. It checks the button labels and the
 * default and cancel buttons. Pushing No must return BUTTON_NO, and a window-closing event must
 * return BUTTON_CANCEL. The other tests lay out a pane with a user button, and remove listeners
 * that were never added without an error.
 */
package oracle.ewt.alert;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.EventQueue;
import java.awt.Frame;
import java.awt.Window;
import java.awt.event.WindowEvent;
import java.util.concurrent.*;

import oracle.ewt.button.PushButton;
import oracle.ewt.event.HelpListener;

import org.junit.Test;

/**
 * An alert bean runs a modal alert with its localized Yes/No/Cancel buttons; pressing
 * a button dismisses the alert and runAlert returns that button; closing the window returns the
 * cancel button.
 */
public class AlertBeanTest {

  @Test
  public void runAlertReturnsPressedButton() throws Exception {
    Frame frame = new Frame();
    frame.setSize(300, 200);
    frame.setVisible(true);
    AlertBean bean = new AlertBean();
    bean.setMessage("Save changes?");
    bean.setType(AlertBean.TYPE_CAUTION);
    bean.setButtons(AlertBean.BUTTON_YES | AlertBean.BUTTON_NO | AlertBean.BUTTON_CANCEL);
    BlockingQueue<Integer> result = new ArrayBlockingQueue<Integer>(1);
    try {
      // invokeLater is used, not invokeAndWait, because the result reaches the queue only after
      // the alert is dismissed; the test thread must stay free to find and dismiss it.
      EventQueue.invokeLater(() -> result.add(bean.runAlert(frame)));
      Alert alert = _showing();
      EventQueue.invokeAndWait(() -> {
        AlertPane pane = alert.getAlertPane();
        assertEquals("Yes", alert.getButtonLabel(Alert.BUTTON_YES));
        assertEquals("No", alert.getButtonLabel(Alert.BUTTON_NO));
        assertEquals(Alert.BUTTON_YES, alert.getDefaultButton());
        assertEquals(Alert.BUTTON_CANCEL, pane.whichButton(pane.getCancelComponent()));
        _button(pane, "No").simulatePush();
      });
      // poll waits up to ten seconds and gives null on timeout, which fails this equality check
      // instead of hanging the test.
      assertEquals(Integer.valueOf(AlertBean.BUTTON_NO), result.poll(10, TimeUnit.SECONDS));

      EventQueue.invokeLater(() -> result.add(bean.runAlert(frame)));
      Alert again = _showing();
      // Closing the window, with no button pressed, must give the cancel result.
      EventQueue.invokeAndWait(() -> again.dispatchEvent(
          new WindowEvent(again, WindowEvent.WINDOW_CLOSING)));
      assertEquals(Integer.valueOf(AlertBean.BUTTON_CANCEL), result.poll(10, TimeUnit.SECONDS));
    } finally {
      frame.dispose();
    }
  }

  @Test
  public void userButtonBesideYesIsLaidOut() throws Exception {
    AlertPane pane = new AlertPane("Save changes?", AlertPane.TYPE_NOTE);
    PushButton later = new PushButton("Later");
    pane.addUserButton("Later", later);
    pane.createButtons(AlertPane.BUTTON_YES);
    Frame frame = new Frame();
    try {
      frame.add(pane);
      frame.pack();
      // A width above zero after pack shows that the user button was laid out along with the Yes
      // button.
      assertTrue(later.getWidth() > 0);
    } finally {
      frame.dispose();
    }
  }

  @Test
  public void removesListenersNeverAdded() {
    HelpListener listener = e -> {};
    new AlertBean().removeHelpListener(listener);
    AlertPane pane = new AlertPane("Save changes?", AlertPane.TYPE_NOTE);
    pane.removeHelpListener(listener);
    // Each remove must return without throwing, even though nothing was registered.
    pane.removeActionListener(e -> {});
  }

  private static Alert _showing() throws Exception {
    // Tries up to 100 times, sleeping 50 ms after each miss (about five seconds in all), for a
    // showing Alert among all windows, then gives up with an AssertionError.
    for (int i = 0; i < 100; i++, Thread.sleep(50)) {
      new java.awt.Robot().waitForIdle();
      for (Window w : Window.getWindows())
        if (w instanceof Alert && w.isShowing())
          return (Alert)w;
    }
    throw new AssertionError("alert not shown");
  }

  private static PushButton _button(java.awt.Container c, String label) {
    for (java.awt.Component k : c.getComponents()) {
      // Searches depth first. A push button with the wanted label is returned, any other container
      // is searched recursively, and anything else gives null so that the loop goes on.
      PushButton b = (k instanceof PushButton && label.equals(((PushButton)k).getLabel()))
        ? (PushButton)k : (k instanceof java.awt.Container) ? _button((java.awt.Container)k, label) : null;
      if (b != null)
        return b;
    }
    return null;
  }
}
