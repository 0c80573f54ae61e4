/*
 * Supplies English display strings for accessible action names and date/time field names. Each
 * string is keyed by a constant identifier and retrieved through the standard ListResourceBundle
 * lookup.
 */
package oracle.ewt.access.resource;

import java.util.ListResourceBundle;

/**
 * Accessibility related messages (accessible names of actions, used to
 * describe functions).
 */
public class AccessibilityBundle extends ListResourceBundle
{
  /**
   * ListResourceBundle builds its key map from this array when first queried. Returning the shared
   * static array gives every instance the same pairs.
   */
  @Override
  public Object[][] getContents()
  {
    return contents;
  }



  /**
   *  The key/value pairs of this resource bundle.
   **/
  static final Object[][] contents =
  {
    {"TOGGLE_MAXIMIZED", "Toggle Maximized"},
    {"HOUR_OF_DAY", "Hour"},
    {"COLLAPSE", "Collapse"},
    {"INCREMENT", "Increment"},
    {"EDIT", "Edit"},
    {"NAVIGATE_RIGHT", "Navigate Right"},
    {"MILLISECOND", "Millisecond"},
    {"MINUTE", "Minute"},
    {"DAY_OF_MONTH", "Day"},
    {"YEAR", "Year"},
    {"DRILL", "Drill"},
    {"AM_PM", "AM/PM"},
    {"TOGGLE_SELECTED", "Toggle Selected"},
    {"TOGGLE_MINIMIZED", "Toggle Minimized"},
    {"COMMIT_EDIT", "Commit Edit"},
    {"DECREMENT", "Decrement"},
    {"SECOND", "Second"},
    {"CLOSE_WINDOW", "Close Window"},
    {"TOGGLE_EXPAND", "Toggle Expand"},
    {"CANCEL_EDIT", "Cancel Edit"},
    {"ACTIVATE", "Activate"},
    {"MONTH", "Month"},
    {"CLICK", "Click"},
    {"SELECT_ALL", "Select All"},
    {"NAVIGATE_LEFT", "Navigate Left"},
    {"ZONE_OFFSET", "Time Zone"},
    {"TOGGLE_DROP_DOWN", "Toggle Drop Down"}
  };
}
