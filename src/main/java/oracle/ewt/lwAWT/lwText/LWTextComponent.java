package oracle.ewt.lwAWT.lwText;

import java.awt.AWTEvent;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.event.FocusEvent;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.event.TextEvent;
import java.awt.event.TextListener;
import java.util.Enumeration;

import javax.accessibility.AccessibleContext;
import javax.accessibility.AccessibleRole;

import oracle.ewt.EwtComponent;
import oracle.ewt.LookAndFeel;
import oracle.ewt.UIDefaults;
import oracle.ewt.event.ListenerManager;

/**
 * The base of the light-weight text components: an editable text with a
 * caret and a selection, edited with the keyboard and the mouse, painted on
 * the canvas (which scrolls to keep the caret in view).  Each change of the
 * text is sent to the text listeners as a <code>TextEvent</code>.
 */
public abstract class LWTextComponent extends EwtComponent
{
  protected LWTextComponent(String text)
  {
    _text = new StringBuffer((text == null) ? "" : text);
    enableEvents(AWTEvent.MOUSE_EVENT_MASK | AWTEvent.MOUSE_MOTION_EVENT_MASK);
  }

  public String getText()
  {
    return _text.toString();
  }

  /**
   * Replaces the text, leaving the caret at its end.
   */
  public void setText(String text)
  {
    if (text == null)
      text = "";

    if (text.equals(getText()))
      return;

    _text.setLength(0);
    _text.append(text);
    _anchor = _caret = text.length();
    _textChanged();
  }

  public boolean isEditable()
  {
    return _editable;
  }

  /**
   * A text that is not editable can still be selected, but not changed by
   * the user.
   */
  public void setEditable(boolean editable)
  {
    if (editable != _editable)
    {
      _editable = editable;
      repaint();
    }
  }

  public int getSelectionStart()
  {
    return Math.min(_anchor, _caret);
  }

  public int getSelectionEnd()
  {
    return Math.max(_anchor, _caret);
  }

  public String getSelectedText()
  {
    return _text.toString().substring(getSelectionStart(), getSelectionEnd());
  }

  public int getCaretPosition()
  {
    return _caret;
  }

  public void setCaretPosition(int position)
  {
    moveCaret(position, false);
  }

  /**
   * Selects the text from start to end, the caret at the end.
   */
  public void select(int start, int end)
  {
    int length = _text.length();

    _anchor = Math.max(0, Math.min(start, length));
    moveCaret(end, true);
  }

  public void selectAll()
  {
    select(0, _text.length());
  }

  public void addTextListener(TextListener listener)
  {
    if (_textListeners == null)
      _textListeners = new ListenerManager();

    _textListeners.addListener(listener);
  }

  public void removeTextListener(TextListener listener)
  {
    if (_textListeners != null)
      _textListeners.removeListener(listener);
  }

  /**
   * Text components take the focus while enabled.
   */
  public boolean isFocusTraversable()
  {
    return isEnabled() && isVisible();
  }

  /**
   * Replaces the selection by the string, leaving the caret after it.
   */
  protected void replaceSelection(String s)
  {
    int start = getSelectionStart();

    _text.replace(start, getSelectionEnd(), s);
    _anchor = _caret = start + s.length();
    _textChanged();
  }

  /**
   * Moves the caret, extending the selection from its anchor or, if not
   * extending, collapsing the selection at the caret.
   */
  protected void moveCaret(int position, boolean extend)
  {
    _caret = Math.max(0, Math.min(position, _text.length()));

    if (!extend)
      _anchor = _caret;

    _scrollToCaret();
    repaint();
  }

  /**
   * Returns the text as shown: the text itself at this level.
   */
  protected String getDisplayString()
  {
    return getText();
  }

  /**
   * Returns the position of the text nearest to a point of this component.
   */
  protected int getPositionAt(int x, int y)
  {
    Point p = convertOuterToCanvas(x, y);
    FontMetrics metrics = getTextMetrics();

    if (metrics == null)
      return 0;

    String display = getDisplayString();
    int line = Math.max(0, p.y / metrics.getHeight());
    int lineStart = 0;

    for (int i = 0; i < line; i++)
    {
      int next = display.indexOf('\n', lineStart);

      if (next < 0)
        break;

      lineStart = next + 1;
    }

    int lineEnd = _getLineEnd(display, lineStart);
    int position = lineStart;

    while ((position < lineEnd) &&
           (metrics.stringWidth(display.substring(lineStart, position + 1)) -
            metrics.charWidth(display.charAt(position)) / 2 < p.x))
      position++;

    return position;
  }

  /**
   * Returns the top left of the position on the canvas.
   */
  protected Point getPositionLocation(int position)
  {
    FontMetrics metrics = getTextMetrics();

    if (metrics == null)
      return new Point(0, 0);

    String display = getDisplayString();
    int lineStart = display.lastIndexOf('\n', position - 1) + 1;
    int line = 0;

    for (int i = 0; i < lineStart; i++)
    {
      if (display.charAt(i) == '\n')
        line++;
    }

    return new Point(metrics.stringWidth(display.substring(lineStart, position)),
                     line * metrics.getHeight());
  }

  /**
   * The canvas holds the whole text and the caret after it.
   */
  protected Dimension layoutCanvas()
  {
    Dimension size = getInnerSize();
    Dimension textSize = getTextSize();

    size.width = Math.max(size.width, textSize.width + _CARET_WIDTH);
    size.height = Math.max(size.height, textSize.height);

    return size;
  }

  /**
   * Returns the size of the text as shown: its widest line by its lines.
   */
  protected Dimension getTextSize()
  {
    FontMetrics metrics = getTextMetrics();

    if (metrics == null)
      return new Dimension(0, 0);

    String display = getDisplayString();
    int width = 0;
    int lines = 0;
    int lineStart = 0;

    do
    {
      int lineEnd = _getLineEnd(display, lineStart);

      width = Math.max(width, metrics.stringWidth(display.substring(lineStart, lineEnd)));
      lines++;
      lineStart = lineEnd + 1;
    }
    while (lineStart <= display.length());

    return new Dimension(width, lines * metrics.getHeight());
  }

  /**
   * Paints the lines, the selection and, while focused, the caret.
   */
  protected void paintCanvasInterior(Graphics g)
  {
    FontMetrics metrics = getTextMetrics();

    if (metrics == null)
      return;

    String display = getDisplayString();
    UIDefaults defaults = getUIDefaults();
    Color foreground = isEnabled() ? getForeground()
                                   : defaults.getColor(LookAndFeel.TEXT_INACTIVE_TEXT);
    int selStart = getSelectionStart();
    int selEnd = getSelectionEnd();
    boolean focused = hasFocus();
    int lineHeight = metrics.getHeight();
    int y = 0;
    int lineStart = 0;

    if (foreground == null)
      foreground = getForeground();

    g.setFont(getFont());

    do
    {
      int lineEnd = _getLineEnd(display, lineStart);
      String line = display.substring(lineStart, lineEnd);

      g.setColor(foreground);
      g.drawString(line, 0, y + metrics.getAscent());

      int from = Math.max(selStart, lineStart);
      int to = Math.min(selEnd, lineEnd);

      if (focused && (from < to))
      {
        int x1 = metrics.stringWidth(display.substring(lineStart, from));
        String selected = display.substring(from, to);

        g.setColor(defaults.getColor(LookAndFeel.TEXT_HIGHLIGHT));
        g.fillRect(x1, y, metrics.stringWidth(selected), lineHeight);
        g.setColor(defaults.getColor(LookAndFeel.TEXT_HIGHLIGHT_TEXT));
        g.drawString(selected, x1, y + metrics.getAscent());
      }

      if (focused && (_caret >= lineStart) && (_caret <= lineEnd))
      {
        int x = metrics.stringWidth(display.substring(lineStart, _caret));

        g.setColor(foreground);
        g.drawLine(x, y, x, y + lineHeight - 1);
      }

      y += lineHeight;
      lineStart = lineEnd + 1;
    }
    while (lineStart <= display.length());
  }

  /**
   * The key listeners hear a key first; what they leave edits the text:
   * typed characters, Backspace and Delete, and the caret keys Left, Right,
   * Home and End (with Shift extending the selection).
   */
  protected void processKeyEvent(KeyEvent e)
  {
    super.processKeyEvent(e);

    if (e.isConsumed() || !isEnabled())
      return;

    if (e.getID() == KeyEvent.KEY_TYPED)
    {
      char c = e.getKeyChar();

      if (_editable && (c >= ' ') && (c != KeyEvent.VK_DELETE) &&
          ((e.getModifiers() & (InputEvent.CTRL_MASK | InputEvent.META_MASK)) == 0))
      {
        replaceSelection(String.valueOf(c));
        e.consume();
      }
    }
    else if (e.getID() == KeyEvent.KEY_PRESSED)
    {
      boolean shift = e.isShiftDown();
      String display = getDisplayString();

      switch (e.getKeyCode())
      {
        case KeyEvent.VK_LEFT:
          moveCaret(_caret - 1, shift);
          break;
        case KeyEvent.VK_RIGHT:
          moveCaret(_caret + 1, shift);
          break;
        case KeyEvent.VK_HOME:
          moveCaret(display.lastIndexOf('\n', _caret - 1) + 1, shift);
          break;
        case KeyEvent.VK_END:
          moveCaret(_getLineEnd(display, _caret), shift);
          break;
        case KeyEvent.VK_BACK_SPACE:
          if (!_editable)
            return;
          if ((_anchor == _caret) && (_caret > 0))
            _anchor = _caret - 1;
          if (_anchor != _caret)
            replaceSelection("");
          break;
        case KeyEvent.VK_DELETE:
          if (!_editable)
            return;
          if ((_anchor == _caret) && (_caret < _text.length()))
            _anchor = _caret + 1;
          if (_anchor != _caret)
            replaceSelection("");
          break;
        default:
          return;
      }

      e.consume();
    }
  }

  /**
   * A press takes the focus and puts the caret at the point (Shift extends
   * the selection); a drag extends the selection.
   */
  protected void processMouseEvent(MouseEvent e)
  {
    if ((e.getID() == MouseEvent.MOUSE_PRESSED) && isEnabled())
    {
      requestFocus();
      moveCaret(getPositionAt(e.getX(), e.getY()), e.isShiftDown());
    }

    super.processMouseEvent(e);
  }

  protected void processMouseMotionEvent(MouseEvent e)
  {
    if ((e.getID() == MouseEvent.MOUSE_DRAGGED) && isEnabled())
      moveCaret(getPositionAt(e.getX(), e.getY()), true);

    super.processMouseMotionEvent(e);
  }

  /**
   * The caret and the selection show only while focused.
   */
  protected void processFocusEvent(FocusEvent e)
  {
    super.processFocusEvent(e);
    repaint();
  }

  protected void processEventImpl(AWTEvent e)
  {
    if (e instanceof TextEvent)
      processTextEvent((TextEvent)e);
    else
      super.processEventImpl(e);
  }

  /**
   * Tells the text listeners of a change of the text.
   */
  protected void processTextEvent(TextEvent e)
  {
    ListenerManager listeners = _textListeners;

    if (listeners == null)
      return;

    Enumeration en = listeners.getListeners();

    if (en == null)
      return;

    while (en.hasMoreElements())
      ((TextListener)en.nextElement()).textValueChanged(e);
  }

  protected AccessibleContext createAccessibleContext()
  {
    return new Access(this)
    {
      public AccessibleRole getAccessibleRole()
      {
        return AccessibleRole.TEXT;
      }
    };
  }

  /**
   * Returns the metrics of the font, or null while there is no font.
   */
  protected FontMetrics getTextMetrics()
  {
    Font font = getFont();

    return (font != null) ? getFontMetrics(font) : null;
  }

  // the end of the line that starts at or holds the position
  private static int _getLineEnd(String display, int position)
  {
    int end = display.indexOf('\n', position);

    return (end < 0) ? display.length() : end;
  }

  private void _textChanged()
  {
    Dimension size = layoutCanvas();

    setCanvasSize(size.width, size.height);
    _scrollToCaret();
    invalidate();
    repaint();
    processEvent(new TextEvent(this, TextEvent.TEXT_VALUE_CHANGED));
  }

  // scrolls the canvas so that the caret is in the viewport
  private void _scrollToCaret()
  {
    Point caret = getPositionLocation(_caret);
    Dimension view = getInnerSize();
    FontMetrics metrics = getTextMetrics();
    int lineHeight = (metrics != null) ? metrics.getHeight() : 0;
    int x = getCanvasOriginX();
    int y = getCanvasOriginY();

    if (caret.x + x < 0)
      x = -caret.x;
    else if (caret.x + _CARET_WIDTH + x > view.width)
      x = view.width - caret.x - _CARET_WIDTH;

    if (caret.y + y < 0)
      y = -caret.y;
    else if (caret.y + lineHeight + y > view.height)
      y = view.height - caret.y - lineHeight;

    if ((x != getCanvasOriginX()) || (y != getCanvasOriginY()))
      setCanvasOrigin(Math.min(0, x), Math.min(0, y));
  }

  private StringBuffer _text;
  private int _anchor;
  private int _caret;
  private boolean _editable = true;
  private ListenerManager _textListeners;

  private static final int _CARET_WIDTH = 1;
}
