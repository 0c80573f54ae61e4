/*
 * Shows a DateEditor in a frame, hands it a focus gain, then sends key events straight to it on
 * the event thread and checks the date it shows and holds. The first test also records each
 * property change, formatted, to check the sequence of values; the second checks that hour digits
 * typed on a 12-hour clock keep the afternoon.
 */
package oracle.ewt.dateEditor;

import static org.junit.Assert.assertEquals;

import java.awt.EventQueue;
import java.awt.Frame;
import java.awt.event.FocusEvent;
import java.awt.event.KeyEvent;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Locale;

import org.junit.Test;

/**
 * A date editor takes the focus on its first field; the arrow keys step the current
 * field and move between fields, and typed digits enter a field's value; each change is shown
 * and reported as a "date" property change.
 */
public class DateEditorTest {

  @Test
  public void stepAndEnterDate() throws Exception {
    SimpleDateFormat format = new SimpleDateFormat("MM/dd/yyyy");
    Calendar calendar = new GregorianCalendar(2024, Calendar.JANUARY, 31);
    // The editor starts on 31 January 2024 in month/day/year form.
    DateEditor editor = new DateEditor(calendar.getTime(), calendar, format);
    List<Object> changes = new ArrayList<Object>();
    // Every property change is recorded through the format; the expected list holds only date
    // values.
    editor.addPropertyChangeListener(e -> changes.add(format.format(e.getNewValue())));
    Frame frame = new Frame();
    frame.add(editor);
    frame.setSize(200, 100);
    frame.setVisible(true);
    try {
      new java.awt.Robot().waitForIdle();
      EventQueue.invokeAndWait(() -> {
        // After the focus gain the month field is current.
        editor.dispatchEvent(new FocusEvent(editor, FocusEvent.FOCUS_GAINED));
        _key(editor, KeyEvent.KEY_PRESSED, KeyEvent.VK_UP, KeyEvent.CHAR_UNDEFINED);
        // Up steps the month from January to February; February 2024 has 29 days, so the 31st
        // becomes the 29th.
        assertEquals("02/29/2024", editor.getDateString());

        _key(editor, KeyEvent.KEY_PRESSED, KeyEvent.VK_RIGHT, KeyEvent.CHAR_UNDEFINED);
        // The first digit alone already sets the day to 01, and the second makes 15; both are
        // reported.
        _key(editor, KeyEvent.KEY_TYPED, KeyEvent.VK_UNDEFINED, '1');
        _key(editor, KeyEvent.KEY_TYPED, KeyEvent.VK_UNDEFINED, '5');
        assertEquals("02/15/2024", editor.getDateString());

        _key(editor, KeyEvent.KEY_PRESSED, KeyEvent.VK_DOWN, KeyEvent.CHAR_UNDEFINED);
        // Down steps the current field, the day, from 15 to 14.
        assertEquals("02/14/2024", format.format(editor.getDate()));
        assertEquals("[02/29/2024, 02/01/2024, 02/15/2024, 02/14/2024]", changes.toString());
      });
    } finally {
      frame.dispose();
    }
  }

  /**
   * On a 12-hour clock in the afternoon, 12 typed into the hour is noon.
   */
  @Test
  public void enterNoon() throws Exception {
    SimpleDateFormat format = new SimpleDateFormat("hh:mm a", Locale.US);
    // 15:30 is 3:30 PM.
    Calendar calendar = new GregorianCalendar(2024, Calendar.JANUARY, 31, 15, 30);
    DateEditor editor = new DateEditor(calendar.getTime(), calendar, format);
    Frame frame = new Frame();
    frame.add(editor);
    frame.setSize(200, 100);
    frame.setVisible(true);
    try {
      new java.awt.Robot().waitForIdle();
      EventQueue.invokeAndWait(() -> {
        editor.dispatchEvent(new FocusEvent(editor, FocusEvent.FOCUS_GAINED));
        _key(editor, KeyEvent.KEY_TYPED, KeyEvent.VK_UNDEFINED, '1');
        _key(editor, KeyEvent.KEY_TYPED, KeyEvent.VK_UNDEFINED, '2');
        // The typed 12 goes into the hour, the first field, and PM stays, so the time becomes
        // noon, not midnight.
        assertEquals("01/31/2024 12:30 PM",
                     new SimpleDateFormat("MM/dd/yyyy hh:mm a", Locale.US).format(editor.getDate()));
      });
    } finally {
      frame.dispose();
    }
  }

  /**
   * Sent straight to the editor with no modifiers, not through the event queue.
   */
  private static void _key(DateEditor editor, int id, int code, char c) {
    editor.dispatchEvent(new KeyEvent(editor, id, System.currentTimeMillis(), 0, code, c));
  }
}
