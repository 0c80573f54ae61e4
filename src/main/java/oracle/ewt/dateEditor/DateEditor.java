/*
 * Implements a lightweight date editor: a text area that shows a Date formatted by a
 * SimpleDateFormat, next to a spin button. The pattern is parsed into an ordered list of fields.
 * Each field maps to a Calendar field for reading and changing values, and to a FieldPosition id
 * for finding its text. Clicks, arrow keys, typed digits, spin events and accessibility actions
 * all select a field or change its value through the shared Calendar. Each change is clamped to
 * optional minimum and maximum dates, and property-change and accessibility events are fired.
 * Painting and hit testing both measure field text from the formatted string and the paint font.
 */
package oracle.ewt.dateEditor;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.IllegalComponentStateException;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.text.DateFormat;
import java.text.FieldPosition;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.text.StringCharacterIterator;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.TimeZone;

import javax.accessibility.Accessible;
import javax.accessibility.AccessibleAction;
import javax.accessibility.AccessibleComponent;
import javax.accessibility.AccessibleContext;
import javax.accessibility.AccessibleRole;
import javax.accessibility.AccessibleSelection;
import javax.accessibility.AccessibleState;
import javax.accessibility.AccessibleStateSet;
import javax.accessibility.AccessibleValue;

import oracle.ewt.access.AccessibleLWComponent;
import oracle.ewt.button.SpinAccelerator;
import oracle.ewt.button.SpinButton;
import oracle.ewt.button.SpinButtonEvent;
import oracle.ewt.button.SpinButtonListener;
import oracle.ewt.lwAWT.LWContainer;
import oracle.ewt.painter.PaintContext;
import oracle.ewt.painter.Painter;
import oracle.ewt.plaf.DateEditorUI;
import oracle.ewt.util.ImmInsets;
import oracle.ewt.util.LocaleUtils;
import oracle.ewt.util.StringUtils;

public class DateEditor extends LWContainer {
  public static final String PROPERTY_DATE = "date";

  /**
   * Bundle and keys used to look up localized accessible action names and per-field descriptions.
   */
  static final String _RESOURCE_BUNDLE =
    "oracle.ewt.access.resource.AccessibilityBundle";
  static final String _INCREMENT_KEY = "INCREMENT";
  static final String _DECREMENT_KEY = "DECREMENT";
  static final String _LEFT_KEY = "NAVIGATE_LEFT";
  static final String _RIGHT_KEY = "NAVIGATE_RIGHT";
  static final String _AM_PM_KEY = "AM_PM";
  static final String _ZONE_OFFSET_KEY = "ZONE_OFFSET";
  static final String _YEAR_KEY = "YEAR";
  static final String _MONTH_KEY = "MONTH";
  static final String _DAY_OF_MONTH_KEY = "DAY_OF_MONTH";
  static final String _HOUR_OF_DAY_KEY = "HOUR_OF_DAY";
  static final String _MINUTE_KEY = "MINUTE";
  static final String _SECOND_KEY = "SECOND";
  static final String _MILLISECOND_KEY = "MILLISECOND";

  /**
   * Indexes into _DATE_FORMAT_ARRAY and _CALENDAR_ARRAY, one per supported pattern letter as
   * listed below; getConstant resolves an index to the constant that FieldPosition expects.
   */
  private static final int _AM_PM         =  0;
  private static final int _ZONE          =  1;
  private static final int _YEAR          =  2;
  private static final int _MONTH         =  3;
  private static final int _DAY           =  4;
  private static final int _HOUR_OF_DAY0  =  5;
  private static final int _HOUR1         =  6;
  private static final int _MINUTE        =  7;
  private static final int _SECOND        =  8;
  private static final int _MILLISECOND   =  9;
  private static final int _HOUR_OF_DAY1  = 10;
  private static final int _HOUR0         = 11;

  //  a-0, z-1, y-2, M-3, d-4, H-5, 
  //  h-6, m-7, s-8, S-9, k-10, K-11

  private static int[] _constantArray;
  
  /**
   * Starts at the current time with the default Calendar and DateFormat.
   */
  public DateEditor() {
    this(new Date());
  }

  /**
   * Delegates to the full constructor first; the default flags are set only after it returns, so
   * they mark a calendar and format that the caller did not choose.
   */
  public DateEditor(Date date) {
    this(date, Calendar.getInstance(), DateFormat.getInstance());
    _defaultDateFormat = true;
    _defaultCalendar = true;
  }

  /**
   * The format must be a SimpleDateFormat because _parseDateFormat reads its pattern. The calendar
   * is set to the date and attached to the format before the pattern is parsed, so that field
   * values and text positions agree from the start. No field is selected until focus, a click or a
   * key chooses one.
   */
  public DateEditor(Date date, Calendar calendar, DateFormat dateFormat) {
    if(!(dateFormat instanceof SimpleDateFormat)) {
      throw new IllegalArgumentException(
                  "DateFormat must be a SimpleDateFormat");
    }

    if(date == null) {
      throw new IllegalArgumentException("date must be non-null");
    }

    _calendar   = calendar;
    _dateFormat = dateFormat;
    _date       = date;

    _calendar.setTime(date);
    _dateFormat.setCalendar(calendar);

    _spinButton = new SpinButton(true, false);
    _spinButton.addSpinButtonListener(new SpinListener());

    setLayout(null);
    add(_spinButton);

    _currentField = -1;

    _parseDateFormat();
    enableEvents(KeyEvent.KEY_EVENT_MASK |
                 MouseEvent.MOUSE_EVENT_MASK |
                 FocusEvent.FOCUS_EVENT_MASK);
  }

  // Documented in ComponentUI
  public Object getUIClassID() {
    // Key the look and feel uses to find the DateEditorUI that supplies the text, selection and
    // spin-button painters and insets.
    return "DateEditorUI";
  }

  //
  // BEGIN DateEditor ACCESSORS
  //

  public void setCalendar(Calendar calendar) {

    // The old date is read from the old calendar before it is replaced, so the accessibility event
    // can report the change.
    Date oldDate = (_calendar == null) ? null : _calendar.getTime();

    // A null calendar is replaced by a locale default and marks the calendar as defaulted; any
    // other calendar clears that flag.
    if(calendar == null) {
      calendar = Calendar.getInstance(_getLocale());
      _defaultCalendar = true;
    }
    else
      _defaultCalendar = false;

    // _setCalendar takes the date from the new calendar, so the shown date follows the calendar's
    // time rather than the previous _date.
    _setCalendar(calendar);
    AccessibleContext accessibleContext = accessAccessibleContext();
    if (accessibleContext != null) {
      accessibleContext.firePropertyChange(
          AccessibleContext.ACCESSIBLE_VISIBLE_DATA_PROPERTY, oldDate,
          _date);
    }
  }

  public Calendar getCalendar() {
    return _calendar;
  }

  public void setDateFormat(DateFormat dateFormat) {
    // A null format is replaced by a short date-and-time format for the component's locale and is
    // marked as defaulted.
    if(dateFormat == null) {
      dateFormat = DateFormat.getDateTimeInstance(DateFormat.SHORT,
                                                  DateFormat.SHORT,
                                                  _getLocale());
      _defaultDateFormat = true;
    }
    else
      _defaultDateFormat = false;

    // Throws IllegalArgumentException, through _setDateFormat, if a non-null format that differs
    // from the current one is not a SimpleDateFormat.
    _setDateFormat(dateFormat);
  }

  public DateFormat getDateFormat() {
    return _dateFormat;
  }

  /**
   * The date is clamped by _checkMinMax with check set to true, so the Calendar is always moved to
   * the resulting date and the spin button's enabled arrows are refreshed. Listeners receive the
   * clamped value, which may differ from the argument.
   */
  public void setDate(Date date) {
    if(date == null) {
      throw new IllegalArgumentException("date must be non-null");
    }

    Date oldDate = _date;

    _date = date;
    _date = _checkMinMax(_date, true);

    AccessibleContext accessibleContext = accessAccessibleContext();
    if (accessibleContext != null) {
      accessibleContext.firePropertyChange(
          AccessibleContext.ACCESSIBLE_VISIBLE_DATA_PROPERTY, oldDate,
          _date);
    }

    _firePropertyChanged(PROPERTY_DATE, oldDate, _date);
    repaint();
  }

  public Date getDate() {
    return _date;
  }

  /**
   * A minimum later than the current maximum is lowered to the maximum, so the minimum never
   * passes the maximum. Calling setDate afterwards re-clamps the current date and updates which
   * spin arrows are enabled. Null removes the lower bound.
   */
  public void setMinimumDate(Date date) {
    Date old = _minimum;
    _minimum = date;
    if(_minimum != null && _maximum != null) {
      if(_minimum.after(_maximum))
        _minimum = _maximum;
    }

    _firePropertyChanged("minimumDate", old, _minimum);

    setDate(_date);
  }

  public Date getMinimumDate() {
    return _minimum;
  }

  /**
   * Mirror of setMinimumDate: a maximum earlier than the minimum is raised to it, then the current
   * date is re-clamped.
   */
  public void setMaximumDate(Date date) {
    Date old = _maximum;
    _maximum = date;
    if(_maximum != null && _minimum != null) {
      if((_maximum.before(_minimum)))
        _maximum = _minimum;
    }      

    _firePropertyChanged("maximumDate", old, _maximum);

    setDate(_date);
  }

  public Date getMaximumDate() {
    return _maximum;
  }

  /**
   * Text of the whole date in the current format; it is also the label that the text painter
   * draws, through getPaintData.
   */
  public String getDateString() {
    return getDateFormat().format(getDate());
  }

  /**
   * Parse errors propagate as ParseException and leave the date unchanged; a parsed date still
   * goes through setDate's clamping.
   */
  public void setDateString(String dateString) throws ParseException {
    setDate(getDateFormat().parse(dateString));
  }

  // Documented in UIComponent
  public Dimension getPreferredSize() {
    // Width is the spin button plus the text, with 10 pixels of slack, the gap, the border and the
    // spin insets. Height is the larger of the text and the spin button (with its insets), each
    // plus the vertical border. Example: text 80x16, spin 15x20, border 2 on each side, spin
    // insets 0, gap 1: width 15+90+1+4 = 110, height max(20, 24) = 24.
    DateEditorUI ui = (DateEditorUI)getUI();

    // Preferred height should be at least the spin but preferred width should
    // be the text.

    Dimension textSize   = ui.getTextPainter(this).
                                getPreferredSize(getPaintContext());
    Dimension spinSize   = _spinButton.getPreferredSize();

    textSize.width += 10;

    ImmInsets border   = getBorderInsets();
    ImmInsets spinInsets = ui.getSpinButtonInsets(this);

    int insets = (border.top + border.bottom);

    return new Dimension(spinSize.width + textSize.width + _GAP +
                         border.left + border.right +
                         spinInsets.left + spinInsets.right,
                         Math.max(textSize.height + insets, 
                                  (spinSize.height + insets +
                                   spinInsets.top +
                                   spinInsets.bottom)));
  }

  // Documented in UIComponent
  public Dimension getMinimumSize() {
    // Minimum width is the text minimum plus the spin width; the height is raised to the spin
    // button's height when the text is shorter. Borders and insets are not added here.
    DateEditorUI ui = (DateEditorUI)getUI();
    
    Dimension textDimension = ui.getTextPainter(this).
                                 getMinimumSize(getPaintContext());
    Dimension spinDimension = _spinButton.getMinimumSize();

    if(textDimension.height < spinDimension.height)
      textDimension.height = spinDimension.height;

    textDimension.width += spinDimension.width;

    return textDimension;
  }

  public Dimension getMaximumSize() {
    // Only the width may grow, to twice the preferred width; the height stays preferred.
    Dimension d = getPreferredSize();
    d.width *= 2;
    return d;
  }

  // Documented in Component
  public boolean isFocusTraversable() {
    return true;
  }

  public void setEnabled(boolean flag) {
    // The spin button is enabled and disabled together with the editor.
    super.setEnabled(flag);
    _spinButton.setEnabled(flag);
  }

  public void addPropertyChangeListener(PropertyChangeListener l) {
    // The support object is created on the first registration; until then _firePropertyChanged
    // does nothing.
    if(_propertySupport == null)
      _propertySupport = new PropertyChangeSupport(this);

    _propertySupport.addPropertyChangeListener(l);
  }

  public void removePropertyChangeListener(PropertyChangeListener l) {
    if(_propertySupport == null)
      return;

    _propertySupport.removePropertyChangeListener(l);
  }


  public int getRepaintFlags() {
    return super.getRepaintFlags() | 1 | 4 | 0x20 | 0x80 | 0x100 | 0x200 |
           0x4000 | 0x400;
  }

  public int getInvalidateFlags() {
    return super.getRepaintFlags() | 0x4000 | 0x80;
  }

  /**
   * Paints the interior portion of the text or date field, ignoring
   * the border set via <code>setBorder</code> or included in the
   * component's <code>Insets</code>. For most components, you should
   * be painting instead using the <code>paint()</code> method, which
   * honors borders and also paints things like a keyboard-focus rectangle.
   * This method should rarely be overridden.
   * <p>
   * The default implementation will paint the full text area of this control
   * and highlight the current field.
   * @param g the graphics context to paint with
   */
  public void paintInterior(Graphics g) {

    // The whole date is drawn first with the normal text painter; the selected field is drawn over
    // it afterwards, clipped to its bounds.
    _paintText(g, ((DateEditorUI)getUI()).getTextPainter(this));

    // If the current field is within the range (ie. not -1) then highlight
    // the field

    if(_currentField != -1 && isEnabled())
      _paintCurrentField(g);
  }

  // Documented in UIComponent
  public void doLayout() {

    // Lay out the SpinButton and set other offsets

    Dimension iSize = getInnerSize();
    // Inner width is reduced by the spin button's preferred width to place it; the button's own
    // width and height are the preferred width and the inner height, each less the spin insets.
    Dimension spinSize = _spinButton.getPreferredSize();
    DateEditorUI ui = (DateEditorUI)getUI();
    ImmInsets border = getBorderInsets();
    ImmInsets spinInsets = ui.getSpinButtonInsets(this);

    int height = iSize.height - (spinInsets.top + spinInsets.bottom);
    int width = _spinButton.getPreferredSize().width  - (spinInsets.left + spinInsets.right);

    // Reading direction 1: spin button on the right, text from the left edge.
    if(getActualReadingDirection() == 1) {
      // Spin button at the right edge of the inner area, offset by the left border; text starts at
      // the small left margin.
      _spinButton.setBounds(iSize.width - spinSize.width +
                            border.left + spinInsets.left,
                            spinInsets.top + border.top,
                            width, height);
      _textXOffset = _LEFT_MARGIN;
    }

    else {
      // Otherwise the spin button sits at the left, and the text starts after the margin, the
      // button and its left inset.
      _spinButton.setBounds(border.left + spinInsets.left,
                            spinInsets.top + border.top,
                            width, height);
      // _textXOffset is also added to field bounds in _getFieldBounds, so hit testing and
      // highlighting follow the same offset.
      _textXOffset = _LEFT_MARGIN + width + spinInsets.left;

    }
  }

  //
  // END DateEditor ACCESSORS
  //

  //
  // BEGIN DateEditor ACCESSIBILITY
  //
  protected AccessibleContext createAccessibleContext() {
    return new Access(this);
  }

  /**
   * Accessible context of the editor as a whole. Each date field is a child; the current field is
   * the only possible selection. Four actions are offered: increment, decrement, move left and
   * move right.
   */
  private static class Access extends AccessibleLWComponent
                              implements AccessibleSelection,
                                         AccessibleAction {
    public Access(DateEditor owner) {
      super(owner);
      _owner = owner;
      // Children are built at once; _parseDateFormat rebuilds them through
      // _createAccessibleChildren whenever the format changes.
      createChildren();  
    }

    public AccessibleStateSet getAccessibleStateSet() {
      AccessibleStateSet stateSet = super.getAccessibleStateSet();

      if(_owner.hasFocus())
        stateSet.add(AccessibleState.FOCUSED);
      if(stateSet.contains(AccessibleState.ENABLED))
        stateSet.add(AccessibleState.EDITABLE);
      stateSet.add(AccessibleState.SINGLE_LINE);

      return stateSet;
    }

    /**
     * Fires a removal event for each old child and then an add event for each new one, so
     * assistive tools see the field set replaced. One AccessibleDateField is built per parsed
     * field and holds both the Calendar field and the position index.
     */
    public void createChildren() {

      Accessible[] children = _children;

      // Remove all the children.
      if ((children != null) && (children.length != 0)) {
        for (int i = 0; i < children.length; i++)
          firePropertyChange(AccessibleContext.ACCESSIBLE_CHILD_PROPERTY,
                             _children[i], null);
      }

      int len = _owner._fieldCount;

      _children = new Accessible[len];
      for(int i=0; i<len; i++) {
        _children[i] = new AccessibleDateField(_owner,
                                               _owner._fields[i],
                                               i);
        
        firePropertyChange(AccessibleContext.ACCESSIBLE_CHILD_PROPERTY, null,
                           _children[i]);
      }
    }

    public int getAccessibleChildrenCount() {
      // Counts the editor's parsed fields, which equals the number of children after
      // createChildren has run.
      return _owner._fieldCount;
    }

    public Accessible getAccessibleChild(int i) {
      if((i < 0) || (i >= getAccessibleChildrenCount()))
        return null;

      return _children[i];
    }

    public int getAccessibleSelectionCount() {
      // At most one field can be selected; -1 means none.
      return (_owner._currentField == -1) ? 0 : 1;
    }

    public AccessibleSelection getAccessibleSelection() {
      return this;
    }

    public Accessible getAccessibleSelection(int i) {
      if((i < 0) || (i >= getAccessibleSelectionCount()))
        return null;

      // Any valid index (only 0) returns the child of the current field.
      return _children[_owner._currentField];
    }

    public boolean isAccessibleChildSelected(int i) {
      if(_owner._currentField != i)
        return false;
      else
        return true;
    }

    public void addAccessibleSelection(int i) {
      // Selecting a child makes it the editor's current field and fires the selection and value
      // events.
      _owner._setCurrentField(i);
    }

    public void removeAccessibleSelection(int i) {

      if(_owner._currentField == i)
        _owner._setCurrentField(-1);
    }

    public void clearAccessibleSelection() {
          _owner._setCurrentField(-1);
    }

    /**
     * Left empty because only one field can be selected at a time.
     */
    public void selectAllAccessibleSelection() {

      // Can only select one item in this control.
    }

    public AccessibleAction getAccessibleAction() {
      return this;
    }

    public int getAccessibleActionCount() {
      return 4;
    }

    public String getAccessibleActionDescription(int i) {
      // Descriptions use the editor's locale, or a default when it has none.
      ResourceBundle bundle = ResourceBundle.getBundle(_RESOURCE_BUNDLE,
                                  LocaleUtils.getDefaultableLocale(_owner));

      switch(i) {
        case 0:
          return bundle.getString(_INCREMENT_KEY);
        case 1:
          return bundle.getString(_DECREMENT_KEY);
        case 2:
          return bundle.getString(_LEFT_KEY);
        case 3:
          return bundle.getString(_RIGHT_KEY);
        default:
          return null;
      }
    }

    /**
     * Increment and decrement fail and return false while the matching spin arrow is disabled, for
     * example when the date already sits at its maximum. Moves left and right stop at the first
     * and last field.
     */
    public boolean doAccessibleAction(int i) {

      switch(i) {
        case 0:
          if(!_owner._spinButton.isIncrementEnabled())
            return false;

          _owner.rollCurrentField(true);
          break;
        case 1:
          if(!_owner._spinButton.isDecrementEnabled())
            return false;

          _owner.rollCurrentField(false);
          break;
        case 2:
          _owner._setCurrentField(_owner.getPreviousField(_owner._currentField));
          break;
        case 3:
          _owner._setCurrentField(_owner.getNextField(_owner._currentField));
          break;
        default:
          return false;
      }
    
      return true;
    }

    private DateEditor            _owner;
    private Accessible[]          _children;
  }

  /**
   * Accessible view of one date field. Its name is the field's current text, its value is the
   * Calendar field, and its bounds come from the editor's field measurement. Component properties
   * such as colour, font and enabled state are passed through to the owning editor.
   */
  private static class AccessibleDateField extends AccessibleContext
                                           implements Accessible,
                                                      AccessibleAction,
                                                      AccessibleValue,
                                                      AccessibleComponent {
    /**
     * field is a Calendar field constant; index is the field's position in the parsed pattern,
     * used for text, bounds and selection.
     */
    public AccessibleDateField(DateEditor owner, int field, int index) {
      _owner = owner;
      _field = field;
      _index = index;
    }

    // AccessibleContext implementation.

    public Accessible getAccessibleParent() {
      return _owner;
    }

    // Accessible implementation.

    public AccessibleContext getAccessibleContext() {
      return this;
    }

    /**
     * Without an explicit name, the field's text is cut out of the formatted date. For example, in
     * "12/25/24" the month field is named "12".
     */
    public String getAccessibleName() {
      String name = super.getAccessibleName();
      if (name != null) {
        return name;
      } else {
        StringBuffer  dateString = new StringBuffer();
        FieldPosition pos        = _owner._getFieldPosition(dateString,
                                                            _index);
        return dateString.toString().substring(pos.getBeginIndex(),
                                               pos.getEndIndex());
      }
    }

    public String getAccessibleDescription() {
      String desc = super.getAccessibleDescription();
      if (desc != null)
        return desc;
      else
        return getDescription(_field, LocaleUtils.getDefaultableLocale(_owner));
    }

    public AccessibleRole getAccessibleRole() {
      return AccessibleRole.TEXT;
    }

    /**
     * Starts from the parent's state set and adds SELECTED, and FOCUSED if the editor has focus,
     * only when this field is the current one.
     */
    public AccessibleStateSet getAccessibleStateSet() {
      AccessibleContext parentContext;
      AccessibleStateSet stateSet;

      parentContext = getAccessibleParent().getAccessibleContext();
      stateSet = parentContext.getAccessibleStateSet();

      if (_index == _owner._currentField) {
        stateSet.add(AccessibleState.SELECTED);
        if(_owner.hasFocus())
          stateSet.add(AccessibleState.FOCUSED);
      }

      if(stateSet.contains(AccessibleState.ENABLED))
        stateSet.add(AccessibleState.EDITABLE);

      stateSet.add(AccessibleState.SINGLE_LINE);
      return stateSet;
    }

    public int getAccessibleIndexInParent() {
      return _index;
    }

    public int getAccessibleChildrenCount() {
      return 0;
    }

    public Accessible getAccessibleChild(int i) {
      return null;
    }

    public Locale getLocale() throws IllegalComponentStateException {
      // DON'T SYNCHRONIZE
      return _owner.getLocale();
    }

    // AccessibleAction implementation.

    public AccessibleAction getAccessibleAction() {
      return this;
    }

    public int getAccessibleActionCount() {
      return 2;
    }

    public String getAccessibleActionDescription(int i) {
      ResourceBundle bundle = ResourceBundle.getBundle(
          _RESOURCE_BUNDLE, LocaleUtils.getDefaultableLocale(_owner));

      switch(i) {
        case 0:
          return bundle.getString(_INCREMENT_KEY);
        case 1:
          return bundle.getString(_DECREMENT_KEY);
        default:
          return null;
      }
    }

    /**
     * The field is made current before rolling, because rollCurrentField always acts on the
     * current field.
     */
    public boolean doAccessibleAction(int i) {

      switch(i) {
        case 0:
          if(!_owner._spinButton.isIncrementEnabled())
            return false;

          _owner._setCurrentField(_index);
          _owner.rollCurrentField(true);
          break;
        case 1:
          if(!_owner._spinButton.isDecrementEnabled())
            return false;

          _owner._setCurrentField(_index);
          _owner.rollCurrentField(false);
          break;
        default:
          return false;
      }
    
      return true;
    }

    // AccessibleComponent implementation.

    public AccessibleComponent getAccessibleComponent() {
      return this;
    }

   // AccessibleValue implementation.

    public AccessibleValue getAccessibleValue() {
      // The time zone has no numeric value, so it offers no AccessibleValue.
      if (_field == Calendar.ZONE_OFFSET) 
        return null;
      else 
        return this;  
    }

    public Number getCurrentAccessibleValue() {
      return new Integer(_owner.getCalendar().get(_field));
    }

    public boolean setCurrentAccessibleValue(Number newValue) {
      // Sets the raw Calendar value without a range check here. setDate then clamps the result to
      // the minimum and maximum.
      _owner.getCalendar().set(_field, newValue.intValue());
      _owner.setDate(_owner.getCalendar().getTime());
      _owner.repaint();
      return true;
    }

    public Number getMinimumAccessibleValue() {
      // Bounds are the Calendar's overall limits for the field, for example 0 to 11 for MONTH in a
      // Gregorian calendar.
      return new Integer(_owner.getCalendar().getMinimum(_field));
    }

    public Number getMaximumAccessibleValue() {
      return new Integer(_owner.getCalendar().getMaximum(_field));
    }

    // AccessibleComponent implementation.

    public Color getBackground() {
      // DON'T SYNCHRONIZE
      return _owner.getBackground();
    }

    public void setBackground(Color color) {
      // DON'T SYNCHRONIZE
      _owner.setBackground(color);
    }

    public Color getForeground() {
      // DON'T SYNCHRONIZE
      return _owner.getForeground();
    }

    public void setForeground(Color color) {
      // DON'T SYNCHRONIZE
      _owner.setForeground(color);
    }

    /**
     * Falls back to the default cursor when the editor reports none.
     */
    public Cursor getCursor() {
      // DON'T SYNCHRONIZE
      Cursor cursor = _owner.getCursor();
      if(cursor == null) {
        cursor = Cursor.getDefaultCursor();
      }

      return cursor;
    }

    public void setCursor(Cursor cursor) {
      // DON'T SYNCHRONIZE
      _owner.setCursor(cursor);
    }

    public Font getFont() {
      // DON'T SYNCHRONIZE
      return _owner.getFont();
    }

    public void setFont(Font font) {
      // DON'T SYNCHRONIZE
      _owner.setFont(font);
    }

    public FontMetrics getFontMetrics(Font font) {
      // DON'T SYNCHRONIZE
      return _owner.getFontMetrics(font);
    }

    public boolean isEnabled() {
      // DON'T SYNCHRONIZE
      return _owner.isEnabled();
    }

    public void setEnabled(boolean flag) {
      // DON'T SYNCHRONIZE
      _owner.setEnabled(flag);
    }

    public boolean isVisible() {
      // DON'T SYNCHRONIZE
      return _owner.isVisible();
    }

    public void setVisible(boolean flag) {
      // DON'T SYNCHRONIZE
      _owner.setVisible(flag);
    }

    public boolean isShowing() {
      // DON'T SYNCHRONIZE
      return _owner.isShowing();
    }

    public boolean contains(Point point) {
      // DON'T SYNCHRONIZE
      return getBounds().contains(point);
    }

    /**
     * Adds the field's offset within the editor to the editor's screen position; a null screen
     * location is returned unchanged.
     */
    public Point getLocationOnScreen() {
      // DON'T SYNCHRONIZE
      Point location = _owner.getLocationOnScreen();
      if (location != null) {
        Point pt = getLocation();
        location.x += pt.x;
        location.y += pt.y;
      }
      return location;
    }

    public Point getLocation() {
      // DON'T SYNCHRONIZE
      return getFieldBounds().getLocation();
    }

    /**
     * Position, bounds and size are derived from the text layout, so the setters do nothing.
     */
    public void setLocation(Point point) {
    }

    public Rectangle getBounds() {
      // DON'T SYNCHRONIZE
      return getFieldBounds();
    }

    public void setBounds(Rectangle rectangle) {
    }

    public Dimension getSize() {
      // DON'T SYNCHRONIZE
      return getFieldBounds().getSize();
    }

    public void setSize(Dimension dimension) {
    }

    public Accessible getAccessibleAt(Point point) {
      // DON'T SYNCHRONIZE
      return null;
    }

    public boolean isFocusTraversable() {
      // DON'T SYNCHRONIZE
      return _owner.isFocusTraversable();
    }

    /**
     * Focus for a field means selecting it as the current field; keyboard focus of the editor is
     * not requested here.
     */
    public void requestFocus() {
      // DON'T SYNCHRONIZE
      _owner._setCurrentField(_index);
    }

    public void addFocusListener(FocusListener focusListener) {
      _owner.addFocusListener(focusListener);
    }

    public void removeFocusListener(FocusListener focusListener) {
      _owner.removeFocusListener(focusListener);
    }

    /**
     * Field bounds are measured inside the border, so the border insets are added to give
     * coordinates within the editor.
     */
    private Rectangle getFieldBounds() {
      ImmInsets border = _owner.getBorderInsets();
      Rectangle rect = _owner._getFieldBounds(_index);
      rect.x += border.left;
      rect.y += border.top;
      return rect;
    }

    private DateEditor _owner;
    private int        _field;
    private int        _index;
  }


  /**
   * Maps a Calendar field to a localized description. Fields not listed, which includes the
   * 12-hour HOUR and any other field, get null.
   */
  static String getDescription(int field, Locale locale) {

     ResourceBundle bundle = ResourceBundle.getBundle(_RESOURCE_BUNDLE,
                                                      locale);

     String key = null;

     switch (field) {
       case Calendar.YEAR:
         key = _YEAR_KEY;
         break;

       case Calendar.MONTH:
         key = _MONTH_KEY;
         break;

       case Calendar.DAY_OF_MONTH:
         key = _DAY_OF_MONTH_KEY;
         break;

       case Calendar.HOUR_OF_DAY:
         key = _HOUR_OF_DAY_KEY;
         break;

       case Calendar.MINUTE:
         key = _MINUTE_KEY;
         break;

       case Calendar.SECOND:
         key = _SECOND_KEY;
         break;

       case Calendar.MILLISECOND:
         key = _MILLISECOND_KEY;
         break;

       case Calendar.AM_PM:
         key = _AM_PM_KEY;
         break;

       case Calendar.ZONE_OFFSET:
         key = _ZONE_OFFSET_KEY;
         break;
     }

     // Fields without a description yield null.
     return (key == null) ? null : bundle.getString(key);
  }

  //
  // END DateEditor ACCESSIBILITY
  //

  //
  // BEGIN DateEditor UTILITITES
  //

  protected void processMouseEvent(MouseEvent event) {
    // Only a left-button press on an enabled editor, not already consumed by a listener, changes
    // the selection.
    super.processMouseEvent(event);

    if(event.isConsumed() || !isEnabled())
      return;

    int id = event.getID();

    if(id == MouseEvent.MOUSE_PRESSED &&
       (event.getModifiers() & InputEvent.BUTTON1_MASK) != 0) {
      // Focus is requested before hit testing, so a press outside every field still focuses the
      // editor but leaves the selection unchanged.
      requestFocus();
      int field = _getFieldAt(event.getX());
      if(field != -1) {

        _setCurrentField(field);

        if(hasFocus())
          repaint();
      }
    }
  }


  protected void processKeyEvent(KeyEvent event) {
    super.processKeyEvent(event);

    if(event.isConsumed() || !isEnabled())
      return;

    // Key events with ALT held are ignored.
    if((event.getModifiers() & InputEvent.ALT_MASK) != 0)
      return;

    int id = event.getID();

    // Navigation and rolling are handled on key press; digit entry is handled on key typed, where
    // the character is available.
    if(id == KeyEvent.KEY_PRESSED)
      _processKeyPressed(event);
    else if(id == KeyEvent.KEY_TYPED)
      _processKeyTyped(event);
  }

  protected void processFocusEvent(FocusEvent event) {
    super.processFocusEvent(event);

    // Select the first field.
    if(_currentField == -1)
      _setCurrentField(0);

    // The FOCUSED state event is fired for both focus gain and focus loss, always with null as the
    // old value.
    AccessibleContext ac = accessAccessibleContext();
    if (ac != null) {
      ac.firePropertyChange(
          AccessibleContext.ACCESSIBLE_STATE_PROPERTY, null,
          AccessibleState.FOCUSED);
    }
  }

  protected Object getPaintData(Object key) {

    // The text is painted starting from the line between the spinbutton
    // and the field, so the user perceives a single rectangle.

    if("GapX".equals(key)) {
      // Returns the x where the text area starts next to the spin button: just left of the button,
      // less the gap, when the button is on the right, otherwise just past its right edge.
      Rectangle bounds = _spinButton.getBounds();

      if(getActualReadingDirection() == 1)
        return new Integer(bounds.x - _GAP);
      else
        return new Integer(bounds.x + bounds.width);
    }

    else if(PaintContext.LABEL_KEY == key)
      return getDateString();

    else
      return super.getPaintData(key);
  }

  /**
   * Rolls the value of the current field up or down by one.  The current
   * field is determined by _currentField and the value by the Calendar
   * field associated with it.  Invalid results (ie. April 31) are adjusted
   * by the Calendar.
   */
  void rollCurrentField(boolean increment) {

    // With no field selected, rolling acts on the first field.
    if(_currentField == -1)
      _setCurrentField(0);

    int calendarField = _fields[_currentField];

    Calendar calendar = getCalendar();

    // Get the old calendar value
    Integer oldValue  = new Integer(calendar.get(calendarField));

    // AM/PM and the time zone cannot be rolled by Calendar.roll, so each gets its own step; every
    // other field is rolled in place without carrying into larger fields, so rolling day 31 of
    // January up gives January 1.
    switch(calendarField) {

      case Calendar.AM_PM:

        // The date and minute are read first and then set again with the hour moved by 12, so the
        // AM/PM flip keeps the same day. For example, 09:30 AM becomes hour 21, and 21:30 PM
        // becomes hour 9.
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        int min  = calendar.get(Calendar.MINUTE);
        int year = calendar.get(Calendar.YEAR);
        int mon  = calendar.get(Calendar.MONTH);
        int day  = calendar.get(Calendar.DAY_OF_MONTH);

        if(calendar.get(Calendar.AM_PM) == Calendar.AM)
          hour += 12;
        else
          hour -= 12;

        calendar.set(year, mon, day, hour, min);

        break;
      case Calendar.ZONE_OFFSET:
        // The zone is changed by stepping through the platform's list of time-zone IDs from the
        // position of the current one.
        String id = calendar.getTimeZone().getID();
        String[] timeZones = TimeZone.getAvailableIDs();
        String timeZone;

        int i = 0;
        int len = timeZones.length;
        
        // Find the index of the current time zone.
        while(i < len && !id.equals(timeZones[i])) 
          i++;

        int index = i;

        // Increment moves to the previous ID in the list and wraps from the first to the last;
        // decrement moves to the next ID and wraps from the last to the first.
        if ((index == 0) && increment)
          index = len - 1;
        else if ((index == (len - 1)) && !increment)
          index = 0;
        else if (increment)
          index--;
        else
          index++;

        timeZone = timeZones[index];

        TimeZone tz = TimeZone.getTimeZone(timeZone);
        calendar.setTimeZone(tz);

        break;
      default:
        // Calendar.roll changes only this field; an impossible date is adjusted by the Calendar.
        calendar.roll(calendarField, increment);

        break;
    }

    Date oldDate = _date;
    _date = calendar.getTime();
    // Passing false leaves the Calendar as rolled unless the result crosses a bound, in which case
    // _checkMinMax moves the Calendar to that bound.
    _date = _checkMinMax(_date, false);

    _firePropertyChanged(PROPERTY_DATE, oldDate, _date);

    // The accessibility value event reports the Calendar field before and after, not the Date.
    _fireAccessibleValue(oldValue, new Integer(calendar.get(calendarField)));
    repaint();
  }

 
   
  //
  // END DateEditor UTILITITES
  //

  private Locale _getLocale() {
    return LocaleUtils.getDefaultableLocale(this);
  }

  /**
   * Nothing happens when the new calendar equals the old one. Otherwise the date is taken from the
   * new calendar, the format is relinked to it, and the date is clamped through setDate only when
   * it falls outside a bound.
   */
  private void _setCalendar(Calendar calendar) {

    Calendar old = _calendar;

    if(!old.equals(calendar)) {
      _calendar = calendar;
      _date = _calendar.getTime();
      getDateFormat().setCalendar(calendar);

      _firePropertyChanged("calendar", old, calendar);

      if(_minimum != null && _date.before(_minimum))
        setDate(_minimum);

      if(_maximum != null && _date.after(_maximum))
        setDate(_maximum);

      repaint();
    }
  }

  /**
   * An equal format is a no-op, so the type check runs only on a real change. The new format is
   * bound to the editor's calendar before reparsing, and the selection is cleared because field
   * indexes may mean different fields in the new pattern.
   */
  private void _setDateFormat(DateFormat dateFormat) {

    DateFormat old = _dateFormat;

    if(!old.equals(dateFormat)) {

      if(!(dateFormat instanceof SimpleDateFormat)) {
        throw new IllegalArgumentException(
                    "DateFormat must be a SimpleDateFormat");
      }

      dateFormat.setCalendar(getCalendar());

      _dateFormat = dateFormat;
      _parseDateFormat();

      _firePropertyChanged("dateFormat", old, dateFormat);

      _currentField = -1;

      repaint();
    }
  }

  /**
   * @param g   the graphics context for painting
   * @param painter  the text (or focustext) painter for rendering the text
   */
  private void _paintText(Graphics g, Painter painter) {

    // The spin button's current width is taken off the inner width, so the text never overlaps it.
    Dimension s              = getInnerSize();
    DateEditorUI ui    = (DateEditorUI)getUI();
    PaintContext pg      = getPaintContext();

    // Account for the width of the _spinButton.
    s.width = s.width - _spinButton.getSize().width;

    painter.getPreferredSize(pg);

    // Paint the label
    painter.paint(pg, g, (getActualReadingDirection() == 1) ? 0 : _textXOffset, 0,
                       s.width, s.height);
  }

  /**
   * Gets the field at the x location <code>x</code>
   */
  private int _getFieldAt(int x) {

    // Each field is hit-tested at just below the vertical centre, so only the x coordinate decides
    // the field; -1 means the point is between or outside all fields.
    int centerY = getSize().height/2;

    for(int i=0; i<_fieldCount; i++)
      if(_getFieldBounds(i).contains(x, centerY + 1))
         return i;

    return -1;
  }

  /**
   * Formats the current date into <code>dateString</code> and returns the
   * <code>FieldPosition</code> of the field at <code>index</code>.
   */
  private FieldPosition _getFieldPosition(StringBuffer dateString, int index) {

    // Formatting fills the buffer and sets the FieldPosition to the field's begin and end indexes
    // in that text; a field that is not found keeps indexes 0 and 0.
    DateFormat dateFormat = getDateFormat();
    Date       date = getDate();

    FieldPosition pos = new FieldPosition(_formatFields[index]);

    dateFormat.format(date, dateString, pos );

    return pos;
  }

  /**
   * Computes the bounds of a field from its position in the formatted
   * date string, measuring the text in front of it and the field text
   * with the font metrics of the paint context.
   * @param index the index of the field in <code>_fields</code>
   */
  private Rectangle _getFieldBounds(int index) {

    // The field's x and width come from measuring the prefix before the field and the field text
    // itself with the paint font. Example: a prefix "12/" 20 pixels wide, a field 15 pixels wide
    // and _textXOffset 2 give x 22 and width 15.
    StringBuffer dateString = new StringBuffer();
    FieldPosition pos = _getFieldPosition(dateString, index);
    DateEditorUI ui = (DateEditorUI)getUI();
    Painter textPainter;
    PaintContext pc = getPaintContext();
    int xOffset;
    
    String directionString = StringUtils.getDisplayString(dateString.toString(),
                                                          getLocale(),
                                                          1);

    FontMetrics fm     = pc.getFontMetrics(pc.getPaintFont());

    // A field at index 0 has no prefix, so it starts at 0.
    int startIndex     = pos.getBeginIndex();
    if(startIndex != 0)
      xOffset          = fm.stringWidth(directionString.substring(0, startIndex));
    else
      xOffset          = 0;

    int endIndex       = pos.getEndIndex();
    int length         = fm.stringWidth(directionString.substring(startIndex, endIndex));

    textPainter        = ui.getTextPainter(this);

    Dimension          s = getInnerSize();

    textPainter.getPreferredSize(pc);

    if(getActualReadingDirection() == 2)
      xOffset = s.width - (xOffset + length);
    else {
      // In left-to-right layouts the text offset is added to every field but the first; the first
      // instead gets a wider area covering the margin. With the numbers above the first field
      // gives x 0 and width 17. In direction 2 the field is mirrored from the right edge of the
      // inner area.
      if(startIndex != 0)
        xOffset += _textXOffset;
      else
        length += _textXOffset;
    }

    return new Rectangle(xOffset, 0,
                         length, s.height);
  }

  /**
   * The current field should be highlighted as indicated by UI.
   */
  private void _paintCurrentField(Graphics g) {

    // Clipping to the field and redrawing the text with the selection painter leaves only this
    // field highlighted over the normal text.
    DateEditorUI ui = (DateEditorUI)getUI();
    Rectangle fieldBounds = _getFieldBounds(_currentField);

    g.setClip(fieldBounds.x, fieldBounds.y, fieldBounds.width, fieldBounds.height);

    _paintText(g, ui.getSelectionTextPainter(this));
  }

  private void _processKeyPressed(KeyEvent event) {

    int currentField = _currentField;
    int nextField    = currentField;
    int keyCode      = event.getKeyCode();

    // In right-to-left layouts want to flip the keys around so that right
    // correspond to left and vice versa.
    if (getActualReadingDirection() == 2) {
      // In right-to-left layouts the arrow keys are swapped, so the left arrow still moves toward
      // the visually left field.
      if (keyCode == KeyEvent.VK_LEFT)         keyCode = KeyEvent.VK_RIGHT;
      else if (keyCode == KeyEvent.VK_RIGHT)   keyCode = KeyEvent.VK_LEFT;
    }

    // Left and right stop at the first and last field. Either arrow selects field 0 when nothing
    // is selected. Up and down roll the current field. Other keys change nothing.
    switch(keyCode) {

      case KeyEvent.VK_LEFT:
        if(currentField == -1)
          nextField = 0;
        else if(currentField != 0)
          nextField = currentField - 1;
        break;

      case KeyEvent.VK_UP:
        rollCurrentField(true);
        break;

      case KeyEvent.VK_RIGHT:
        if(currentField == -1)
          nextField = 0;
        else if(currentField != (_fieldCount - 1))
          nextField = currentField + 1;
        break;

      case KeyEvent.VK_DOWN:
        rollCurrentField(false);
        break;
    }

    if(nextField != currentField) {
      _setCurrentField(nextField);
      repaint();
    }
  }

  private void _processKeyTyped(KeyEvent event) {
    char keyChar = event.getKeyChar();

    // Only digits are handled. Each digit is added to the current value, keeping the last few
    // digits, and the result is tried against the field's range; if that fails the digit alone is
    // tried.
    if(keyChar >= '0' && keyChar <= '9') { // Actually a number

      // Typing with no selection edits the first field. Non-numeric fields, such as a month shown
      // by name, ignore digits.
      if(_currentField == -1)
        _setCurrentField(0);

      if(!_isIntegerField(_currentField))
        return;

      // The Calendar field and its overall limits, for example 1 to 31 for the day or 0 to 59 for
      // minutes.
      int     currentField = _fields[_currentField];
      Calendar calendar    = getCalendar();

      // Value of the Calendar field for the current field.
      int     dateVal      = calendar.get(currentField);

      // Legal range for the value of the Calendar field.
      int     min          = calendar.getMinimum(currentField);
      int     max          = calendar.getMaximum(currentField);

      Integer oldValue     = new Integer(dateVal);

      // Gets the number of characters for the current field.
      FieldPosition pos = _getFieldPosition(new StringBuffer(), _currentField);

      // Number of digits allowed the input.
      int digitCount = pos.getEndIndex() - pos.getBeginIndex();

      // Allow at least two digits.
      if(digitCount == 1)
        digitCount++;

      // Months are stored from 0 but typed from 1, so the range and the current value are shifted
      // up by one. For example, March is stored as 2 and edited as 3, within 1 to 12.
      if(currentField == Calendar.MONTH) {
        if(min == 0) {
          min++;
          max++;
          dateVal++;
        }
      }

      else if(currentField == Calendar.HOUR_OF_DAY) {

        // With an AM/PM field and PM, the hour is entered on a 12-hour clock.
        if( _fieldUsed(Calendar.AM_PM) && calendar.get(Calendar.AM_PM) == Calendar.PM && dateVal >= 12)
          dateVal -= 12;
        
        // Allows 24 to be typed as an hour; it is treated as 0 in the PM case below. In PM with an
        // AM/PM field the value shown is on a 12-hour clock, so 15 is edited as 3.
        max++;
      }

      else if(currentField == Calendar.YEAR && digitCount == 2)
        min = 0;

      // Min and max was offset for the argument to <code>_checkString</code>

      String key    = String.valueOf(keyChar);   // Uses the keyChar to build an int.
      // The current value is padded to the field width before the digit is added. Example with
      // month 3 and width 2: "03" plus "1" gives "031", and the last two digits "31" are out of
      // range. The digit alone, "1", is then accepted and gives January. Typing "2" next gives
      // "012", then "12", which is December.
      String s      = Integer.toString(dateVal); // Current value as a string.
      int    start  = s.length();

      // Doesn't show up so add the leading zeros.
      if(start < digitCount) {
        int padCount = digitCount - start;
        String newString = "";
        for(int i = 0; i < padCount; i++)
          newString += "0"; // 0 padding.
        s = newString + s;
      }

      // Add the char to the end of the field string.
      s += key;

      // Get the rightmost digitCount digits.
      s = s.substring(s.length() - digitCount);
      // When the combined digits are out of range, the typed digit alone is tried; if that also
      // fails, the key is ignored and the date does not change.
      int i = _checkString(s, min, max);

      if(i == -1) {

        i = _checkString(key, min, max);

        if(i == -1)
          return;
      }

      // The current date and time parts are read, one of them is replaced by the typed value, and
      // all are written back with a single Calendar.set call.
      int hour = calendar.get(Calendar.HOUR_OF_DAY);
      int min1 = calendar.get(Calendar.MINUTE);
      int sec  = calendar.get(Calendar.SECOND);
      int year = calendar.get(Calendar.YEAR);
      int month = calendar.get(Calendar.MONTH);
      int day  = calendar.get(Calendar.DAY_OF_MONTH);

      switch(currentField) {

        case Calendar.YEAR:

          // A two-digit year is placed in a century window chosen from the current year. For a
          // date in 2024, getYear gives 124, so adj is 2000, lowered to 1900 because 24 is below
          // 50. Typing 75 then gives 1975 and typing 30 gives 2030. For a date in 2075, adj stays
          // 2000: 75 gives 2075 and 30 gives 2130.
          if(digitCount == 2) {

            int incYear = getDate().getYear();
            int adj = 1900 + (incYear / 100) * 100;

            if((incYear % 100) < 50)
              adj -= 100;

            // Values 50 to 99 fall in the first century of the window and values 0 to 49 in the
            // next.
            if(i >= 50)
              i = adj + i;

            else
              i = adj + 100 + i;
          }

          year = i;

          break;

        // The typed month from 1 is converted back to the Calendar's base of 0; a 0 is kept as 0.
        case Calendar.MONTH:
          if (i != 0)
            month = i - 1;
          else
            month = i;
          break;

        case Calendar.DAY_OF_MONTH:
          day = i;
          break;

        case Calendar.HOUR_OF_DAY:
          // With an AM/PM field the typed hour is read on a 12-hour clock. In PM, 24 and 0 switch
          // to AM with hour 0, and other values below 12 get 12 added, so 3 becomes 15. In AM, 12
          // means hour 0.
          if(_fieldUsed(Calendar.AM_PM)) {
            // In PM, 24 and 0 switch to AM with hour 0, and other values below 12 get 12 added, so
            // 3 becomes 15.
            if(calendar.get(Calendar.AM_PM) == Calendar.PM) {
              if(i == 24)
                i = 0;
            
              if(i == 0)
                calendar.set(Calendar.AM_PM, Calendar.AM);

              else if(i < 12)
                i += 12;
            }

            // AM.
            else {
              if(i == 12)
                i = 0;
            }
          }

          hour = i;
          break;

        case Calendar.MINUTE:
              min1 = i;
          break;

        case Calendar.SECOND:
              sec  = i;
          break;
      }

      Date oldDate = _date;

      // Every call rewrites year through second together. Fields not edited keep the values read
      // above, and milliseconds are left as they were.
      calendar.set(year, month, day, hour, min1, sec);

      _date = calendar.getTime();

      // Do any bounding specified by _minimum, _maximum, etc.
      _date = _checkMinMax(_date, false);

      _firePropertyChanged("date", oldDate, _date);
      _fireAccessibleValue(oldValue, new Integer(calendar.get(currentField)));
      repaint();
    }
  }

  /**
   * If <code>_minimum or _maximum</code> is set, the value of date must be in
   * the range according to the constraints of <code>_minimum or _maximum</code>
   * and set it accordingly (ie. if date is after <code>_maximum</code>, _date is
   * then set to _maximum).
   */
  private Date _checkMinMax(Date date, boolean check) {

    // Sets date if before the minimum.
    if(_minimum != null && (date.before(_minimum) || date.equals(_minimum))) {
      // A date on or before the minimum becomes the minimum and disables the decrement arrow;
      // otherwise the arrow is re-enabled. Either branch keeps the arrow's state matching the
      // bound on each call.
      date = _minimum;
      check = true;
      _spinButton.setDecrementEnabled(false);
    }
    else if(!_spinButton.isDecrementEnabled())
      _spinButton.setDecrementEnabled(true);

    // Sets date if after the maximum and the SpinButton state.
    if(_maximum != null && (date.after(_maximum) || date.equals(_maximum))) {
      // Same for the maximum and the increment arrow; being equal to a bound counts as reaching
      // it.
      date = _maximum;
      check = true;
      _spinButton.setIncrementEnabled(false);
    }
    else if(!_spinButton.isIncrementEnabled())
      _spinButton.setIncrementEnabled(true);

    // If both _minimum and _maximum are equal, pin the date.
    if(_minimum != null && _maximum != null) {

      // Equal bounds pin the date and disable both arrows.
      if(_minimum.equals(_maximum)) {
        date = _minimum;
        check = true;
        _spinButton.setDecrementEnabled(false);
        _spinButton.setIncrementEnabled(false);
      }
    }

    // The Calendar is moved only when a bound changed the date or the caller asked for it. Callers
    // that have just written the Calendar pass false to avoid a second set.
    if(check)
      _calendar.setTime(date);

    return date;
  }

  /**
   * Checks whether <code>s</code> is an <code>int</code> between <code>min</code>
   * and <code>max</code> and is therefore a valid entry for the calendar field.
   * If <code>s</code> is good, return the <code>s</code> parsed into a number
   * otherwise <code>-1</code> is returned.
   */
  private int _checkString(String s, int min, int max){

    // Returns -1 for non-numeric text or a value outside min to max. Because -1 is the failure
    // marker, a legitimately accepted value can never be negative here.
    int i;
    try {
      i = Integer.parseInt(s);
    } catch(NumberFormatException e) { // Illegal character was entered
      return -1;
    }

    if(i < min || i > max)
      return -1;

    return i;
  }

  /**
   * Determines if the field at <code>index</code> represents an integer field.
   */
  private boolean _isIntegerField(int index) {

    // Formats the date and tries to parse the field's text as an integer. A numeric month such as
    // "12" passes, while a month name or the AM/PM marker fails.
    DateFormat dateFormat = getDateFormat();
    Date date = getDate();
    FieldPosition pos   = new FieldPosition(_formatFields[index]);


    String text = dateFormat.format(date, new StringBuffer(),
                                    pos).toString().substring(pos.getBeginIndex(),
                                                              pos.getEndIndex());

    try {
      Integer.parseInt(text);
      return true;
    }
    catch(NumberFormatException e) {
      return false;
    }
  }

  /**
   * Takes the SimpleDateFormat's pattern and parses it, assigning the
   * individual fields an internal representation.
   */
  private void _parseDateFormat() {

    // Fields are recorded in the order their letters first appear in the pattern, so that order
    // drives left/right navigation and field indexes.
    int count = 0;

    SimpleDateFormat dateFormat = (SimpleDateFormat)getDateFormat();

    String pattern = dateFormat.toPattern();

    StringCharacterIterator pIterator = new StringCharacterIterator(pattern);

    // Both arrays are cleared to -1 before refilling, so entries past the new field count hold no
    // stale fields.
    for(int i=0; i<_fields.length; i++)
      _fields[i] = _formatFields[i] = -1;

    boolean ampm = false,
            zone = false,
            year = false,
            month = false,
            day = false,
            hour0 = false,
            hour1 = false,
            minute = false,
            second = false,
            milli = false,
            hour_of_day1 = false,
            hour_of_day0 = false;

    // Each letter is recorded only on its first occurrence, so a run such as "yyyy" or a repeated
    // letter adds one field. Letters not listed here, for example 'E', add no field.
    for(char c = pIterator.first(); c != StringCharacterIterator.DONE; c = pIterator.next()) {
      switch(c) {

        case '\'': // Escape character:
          // Quoted literal text is skipped up to the closing quote, so letters inside quotes are
          // not taken as fields.
          while(pIterator.next() != '\'') {  // Skip to the next Escape character.
          }
          break;

        case 'a':
          if(ampm == false) {
            _fields[count] = Calendar.AM_PM;
            _formatFields[count++] = getConstant(_AM_PM);
            ampm = true;
          }
          break;
        case 'z':
          if(zone == false) {
            _fields[count] = Calendar.ZONE_OFFSET;
            _formatFields[count++] = getConstant(_ZONE);
            zone = true;
          }
          break;
        case 'y':
          if(year == false) {
            _fields[count] = Calendar.YEAR;
            _formatFields[count++] = getConstant(_YEAR);
            year = true;
          }
          break;
        case 'M':
          if(month == false) {
            _fields[count] = Calendar.MONTH;
            _formatFields[count++] = getConstant(_MONTH);
            month = true;
          }
          break;
        case 'd':
          if(day == false) {
            _fields[count] = Calendar.DAY_OF_MONTH;
            _formatFields[count++] = getConstant(_DAY);
            day = true;
          }
          break;
        // All four hour letters store HOUR_OF_DAY as the Calendar field, so values are always
        // edited on a 24-hour basis. Only the format id differs, so that the text of the right
        // hour field is located.
        case 'H':
          if(hour_of_day0 == false) {
            _fields[count] = Calendar.HOUR_OF_DAY;
            _formatFields[count++] = getConstant(_HOUR_OF_DAY0);
            hour_of_day0 = true;
          }
          break;
        case 'h':
          if(hour1 == false) {
            _fields[count] = Calendar.HOUR_OF_DAY;
            _formatFields[count++] = getConstant(_HOUR1);
            hour1 = true;
          }
          break;
        case 'k':
          if(hour_of_day1 == false) {
            _fields[count] = Calendar.HOUR_OF_DAY;
            _formatFields[count++] = getConstant(_HOUR_OF_DAY1);
            hour_of_day1 = true;
          }
          break;
        case 'K':
          if(hour0 == false) {  
            _fields[count] = Calendar.HOUR_OF_DAY;
            _formatFields[count++] = getConstant(_HOUR0);
            hour0 = true;
          }
          break;
        case 'm':
          if(minute == false) {
            _fields[count] = Calendar.MINUTE;
            _formatFields[count++] = getConstant(_MINUTE);
            minute = true;
          }
          break;
        case 's':
          if(second == false) {
            _fields[count] = Calendar.SECOND;
            _formatFields[count++] = getConstant(_SECOND);
            second = true;
          }
          break;
        case 'S':
          if(milli == false) {
            _fields[count] = Calendar.MILLISECOND;
            _formatFields[count++] = getConstant(_MILLISECOND);
            milli = true;
          }
          break;
      }
    }

    // Number of fields
    _fieldCount = count;

    // The field count must be set before the accessible children are rebuilt, since they size
    // themselves from it.
    _createAccessibleChildren();
  }

  /**
   * True when the current pattern contains the given Calendar field; digit entry uses it to decide
   * whether hours are on a 12-hour clock.
   */
  private boolean _fieldUsed(int calendarField) {

    for(int i=0; i<_fieldCount; i++)
      if(_fields[i] == calendarField)
        return true;

    return false;
  }

  /**
   * Does nothing until a listener has been registered.
   */
  private void _firePropertyChanged(String property, Object oldValue, Object newValue) {
    if(_propertySupport == null)
      return;

    _propertySupport.firePropertyChange(property, oldValue, newValue);
  }


  /**
   * Left move used by accessibility actions: -1 goes to field 0, and the first field stays put.
   */
  int getPreviousField(int field) {
    // Restart at first field if there was no selection.
    if (field == -1) {
      return 0;
    }

    // Stay at left-most field.
    if (field == 0) {
      return field;
    }

    // Return item to left.
    return field - 1;
  }

  /**
   * Right move: -1 goes to field 0, and the last field stays put.
   */
  int getNextField(int field) {
    // Restart at first field if there was no selection.
    if (field == -1) {
      return 0;
    }

    // Stay at right-most field.
    if (field == (_fieldCount - 1)) {
      return field;
    }

    // Return item to right.
    return field + 1;
  }


  /**
   * The old value is read from the previously selected field before the index changes; -1 gives a
   * null old value and clears the selection.
   */
  void _setCurrentField(int field) {
    // Save values for accessibility event firing.
    Calendar calendar = getCalendar();
    int oldFieldIndex = _currentField;
    Integer oldValue = ((_currentField == -1) ?
                        null :
                        new Integer(calendar.get(_fields[_currentField])));
    _currentField = field;
    Integer newValue = null;

    if(_currentField != -1) {
      // Update spin button accelerator.
      int calendarField = _fields[_currentField];
      int minValue = calendar.getMinimum(calendarField);
      int maxValue = calendar.getMaximum(calendarField);
      // The spin accelerator is sized to the field's full range. For example, MINUTE with limits 0
      // to 59 gives 60 values, and MONTH with 0 to 11 gives 12.
      SpinAccelerator accelerator =
        SpinAccelerator.createDefaultAccelerator(maxValue - minValue + 1);
      _spinButton.setAccelerator(accelerator);

      newValue = new Integer(calendar.get(calendarField));
    }

    // Fire accessibility events.
    _fireAccessibleValue(oldValue, newValue);
    // The value event is fired on the newly selected field's child; the selection event only
    // reports whether a field was selected before and after, as Booleans.
    _fireAccessibleSelection(oldFieldIndex, _currentField);
  }

  private void _fireAccessibleSelection(int oldFieldIndex, int newFieldIndex) {
    AccessibleContext ac = accessAccessibleContext();
    if (ac != null) {
      ac.firePropertyChange(
          AccessibleContext.ACCESSIBLE_SELECTION_PROPERTY,
          ((oldFieldIndex == -1) ? Boolean.FALSE : Boolean.TRUE),
          ((newFieldIndex == -1) ? Boolean.FALSE : Boolean.TRUE));
    }
  }

  private void _fireAccessibleValue(Number oldValue, Number newValue) {
    // With no current field there is no child to report on, so nothing is fired.
    if (_currentField != -1) {
      AccessibleContext ac = accessAccessibleContext();
      if (ac != null) {
        Accessible currentField = ac.getAccessibleChild(_currentField);
        AccessibleContext fieldContext =
          currentField.getAccessibleContext();
        fieldContext.firePropertyChange(AccessibleContext.ACCESSIBLE_VALUE_PROPERTY,
                                        oldValue, newValue);
      }
    }
  }

  /**
   * Only an already-created context of this class is rebuilt; if no context exists yet, the
   * children are built when it is created.
   */
  private void _createAccessibleChildren() {
    AccessibleContext ac = accessAccessibleContext();
    if((ac != null) && (ac instanceof Access))
      ((Access)ac).createChildren();
  }

  private static int getConstant(int cFields) {

    // The mapping is detected once and cached for all editors. "h:mm a" is formatted with a
    // FieldPosition for AM_PM_FIELD; when its begin index is not 0, the AM/PM text was found under
    // DateFormat numbering, otherwise Calendar numbering is used.
    if (_constantArray == null) { 
      // Detect whether FieldPosition takes DateFormat or Calendar field
      // constants: with DateFormat constants the AM/PM field of "h:mm a"
      // does not start at index 0.
      
      SimpleDateFormat dateFormat = new SimpleDateFormat("h:mm a");
      Calendar         currentCal = Calendar.getInstance();
      FieldPosition    fPos       = new FieldPosition(DateFormat.AM_PM_FIELD);
      StringBuffer     dString    = new StringBuffer();

      dateFormat.format(currentCal.getTime(), dString, fPos);

      if(fPos.getBeginIndex() == 0)
        _constantArray = _CALENDAR_ARRAY;
       
      else 
        _constantArray = _DATE_FORMAT_ARRAY;

    }
        
    return _constantArray[cFields];
  }

  //                         0-ampm  1-zone  2-year  3-month  4-day  5-hod0
  //                         6-hour1 7-min   8-sec   9-milli 10-hod1 11-hour0
  private static final int[] _DATE_FORMAT_ARRAY =
                             { DateFormat.AM_PM_FIELD,
                               DateFormat.TIMEZONE_FIELD,
                               DateFormat.YEAR_FIELD,
                               DateFormat.MONTH_FIELD,
                               DateFormat.DATE_FIELD,
                               DateFormat.HOUR_OF_DAY0_FIELD,
                               DateFormat.HOUR1_FIELD,
                               DateFormat.MINUTE_FIELD,
                               DateFormat.SECOND_FIELD,
                               DateFormat.MILLISECOND_FIELD,
                               DateFormat.HOUR_OF_DAY1_FIELD,
                               DateFormat.HOUR0_FIELD
                             };

  /**
   * Same twelve slots as _DATE_FORMAT_ARRAY but with Calendar constants; the two 24-hour forms
   * share HOUR_OF_DAY and the two 12-hour forms share HOUR.
   */
  private static final int[] _CALENDAR_ARRAY =
                             { Calendar.AM_PM,
                               Calendar.ZONE_OFFSET,
                               Calendar.YEAR,
                               Calendar.MONTH,
                               Calendar.DATE,
                               Calendar.HOUR_OF_DAY,
                               Calendar.HOUR,
                               Calendar.MINUTE,
                               Calendar.SECOND,
                               Calendar.MILLISECOND,
                               Calendar.HOUR_OF_DAY,
                               Calendar.HOUR
                             };

  // Used for spacing from left-hand side of control to beginning of text.
  private static final int _LEFT_MARGIN = 2;

  // Used for gap between spinbutton and field.
  private static final int _GAP = 1;

  // PropertySupport to allow for property change events.
  private PropertyChangeSupport _propertySupport;

  // Calendar provides the default values for the fields.  All bounding is
  // defined by Calendar as well.
  private Calendar       _calendar;
  
  // Formats the date using _calendar.
  private DateFormat     _dateFormat;

  // Date
  private Date     _date;

  // Bounds the value of _date.
  private Date     _maximum;
  /**
   * Either bound may be null, meaning unbounded on that side; _checkMinMax enforces both.
   */
  private Date     _minimum;

  // Rest of the UI and subcomponents
  private SpinButton     _spinButton;

  // Index of the selected field, or -1.
  private int            _currentField;

  // Number of fields in the current _dateFormat.
  private int            _fieldCount;

  // _fields[i] is the index into the Calendar fields values for the
  // i-th field in _dateFormat;
  private int[]          _fields        = new int[9];

  // This is the same thing but for SimpleDateFormat fields.
  //

  private int[]          _formatFields  = new int[9];

  // Offset for text.
  private int            _textXOffset;

  // Flag for whether user has set dateFormat or not.
  private boolean        _defaultDateFormat;

  // Flag for whether user has set calendar or not.
  private boolean        _defaultCalendar;

  //
  // Inner class to handle events from the spinbutton.
  //

  private class SpinListener implements SpinButtonListener {
    /**
     * The editor takes focus first so that the selected field shows as highlighted while it
     * changes.
     */
    public void spinButtonSpinning(SpinButtonEvent event) {

      if(!hasFocus())
        requestFocus();

      int type = event.getType();
      boolean direction;

      // 1 increments, 2 decrements; other events are ignored.
      switch(type) {
        case 1:
          direction = true;
          break;
        case 2:
          direction = false;
          break;
        default:
          return;
      }

      rollCurrentField(direction);
    }
  }
}
