package oracle.ewt.lwAWT;

import java.awt.AWTEvent;
import java.awt.Adjustable;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.util.Vector;

import oracle.ewt.EwtComponent;
import oracle.ewt.LookAndFeel;
import oracle.ewt.UIDefaults;
import oracle.ewt.dataSource.OneDDataSource;
import oracle.ewt.dataSource.OneDDataSourceEvent;
import oracle.ewt.dataSource.OneDDataSourceListener;
import oracle.ewt.scrolling.scrollBox.ScrollBox;
import oracle.ewt.util.ImmInsets;

/**
 * A list of the items of a OneDDataSource, one row each, in a scroll box. One item, or in
 * multiple mode any number of them, can be selected, by the mouse, the arrow keys or select().
 * The rows are painted by the content component, which getContent() returns.
 */
public class LWDataSourceList extends ScrollBox
{
  /**
   * @param dataSource the items shown
   * @param rows the number of rows the list asks room for
   * @param multipleMode whether more than one item can be selected
   */
  public LWDataSourceList(OneDDataSource dataSource, int rows, boolean multipleMode)
  {
    super(null, DISPLAY_NEVER, DISPLAY_AS_NEEDED);
    _rows = rows;
    _multipleMode = multipleMode;
    _listen = new Listen();
    setContent(new Content(this));
    // Set directly: subclasses may refuse setDataSource
    _setDataSource(dataSource);
  }

  public Object getUIClassID()
  {
    return "ListUI";
  }

  public OneDDataSource getDataSource()
  {
    return _dataSource;
  }

  public void setDataSource(OneDDataSource dataSource)
  {
    _setDataSource(dataSource);
  }

  public int getItemCount()
  {
    return (_dataSource != null) ? _dataSource.getItemCount() : 0;
  }

  public Object getItem(int index)
  {
    return _dataSource.getData(index);
  }

  public int getRows()
  {
    return _rows;
  }

  /**
   * Selects the item; outside multiple mode the item selected before is deselected.
   */
  public void select(int index)
  {
    if ((index < 0) || (index >= getItemCount()) || _isSelected(index))
      return;

    if (!_multipleMode)
      _selected.removeAllElements();

    _selected.addElement(new Integer(index));
    getContent().repaint();
  }

  public void deselect(int index)
  {
    if (_selected.removeElement(new Integer(index)))
      getContent().repaint();
  }

  /**
   * Returns the selected item, the first selected in multiple mode, or -1 if none is.
   */
  public int getSelectedIndex()
  {
    return _selected.isEmpty() ? -1 : ((Integer)_selected.elementAt(0)).intValue();
  }

  /**
   * The height of a row: the height of the font and a gap.
   */
  public int getRowHeight()
  {
    return getFontMetrics(_getFont()).getHeight() + 2 * _GAP;
  }

  /**
   * Returns the item at the given y of the content, or -1 if none is there.
   */
  public int getItemAt(int y)
  {
    Content content = (Content)getContent();
    int canvasY = content.convertOuterToCanvas(0, y).y;
    int index = (canvasY >= 0) ? canvasY / getRowHeight() : -1;
    return (index < getItemCount()) ? index : -1;
  }

  /**
   * Returns the item in the first row shown.
   */
  public int getFirstVisibleIndex()
  {
    return -((Content)getContent()).getCanvasOriginY() / getRowHeight();
  }

  /**
   * Scrolls the item into view.
   */
  public void makeVisible(int index)
  {
    Content content = (Content)getContent();
    int rowHeight = getRowHeight();
    int height = content.getInnerHeight();
    if (height <= 0)
      height = _rows * rowHeight;

    int top = -content.getCanvasOriginY();
    int y = index * rowHeight;
    if (y < top)
      top = y;
    else if (y + rowHeight > top + height)
      top = y + rowHeight - height;

    content.setCanvasOrigin(0, -top);
  }

  public Dimension getPreferredSize()
  {
    return getPreferredSize(_rows);
  }

  /**
   * The size the list needs to show the given number of rows, as wide as its widest item.
   */
  public Dimension getPreferredSize(int rows)
  {
    FontMetrics metrics = getFontMetrics(_getFont());
    int width = 0;
    for (int i = getItemCount() - 1; i >= 0; i--)
    {
      Object item = getItem(i);
      if (item != null)
        width = Math.max(width, metrics.stringWidth(item.toString()));
    }
    width += 2 * _GAP;

    // Room for the vertical scroll bar when not all the items fit
    if (getItemCount() > rows)
    {
      for (int i = getComponentCount() - 1; i >= 0; i--)
      {
        Component c = getComponent(i);
        if ((c instanceof Adjustable) &&
            (((Adjustable)c).getOrientation() == Adjustable.VERTICAL))
          width += c.getPreferredSize().width;
      }
    }

    ImmInsets insets = getBorderInsets();
    return new Dimension(width + insets.left + insets.right,
                         rows * getRowHeight() + insets.top + insets.bottom);
  }

  public boolean isFocusTraversable()
  {
    return _focusTraversable;
  }

  public void setFocusTraversable(boolean focusTraversable)
  {
    _focusTraversable = focusTraversable;
  }

  /**
   * The arrow keys move the selection, outside multiple mode.
   */
  protected void processKeyEvent(KeyEvent e)
  {
    super.processKeyEvent(e);
    if (e.isConsumed() || _multipleMode || (e.getID() != KeyEvent.KEY_PRESSED))
      return;

    int index = getSelectedIndex();
    if (e.getKeyCode() == KeyEvent.VK_UP)
      index--;
    else if (e.getKeyCode() == KeyEvent.VK_DOWN)
      index++;
    else
      return;

    if ((index >= 0) && (index < getItemCount()))
    {
      select(index);
      makeVisible(index);
      e.consume();
    }
  }

  void __mousePressed(MouseEvent e)
  {
    int index = getItemAt(e.getY());
    if (index == -1)
      return;

    if (_multipleMode && _isSelected(index))
      deselect(index);
    else
      select(index);

    if (isFocusTraversable())
      requestFocus();
  }

  void __paintRows(Graphics g, int top, int bottom)
  {
    Font font = _getFont();
    FontMetrics metrics = getFontMetrics(font);
    int rowHeight = getRowHeight();
    int count = getItemCount();
    UIDefaults defaults = getUIDefaults();
    Color foreground = getForeground();
    Color selectedBackground = defaults.getColor(LookAndFeel.TEXT_HIGHLIGHT);
    Color selectedForeground = defaults.getColor(LookAndFeel.TEXT_HIGHLIGHT_TEXT);
    int width = getContent().getSize().width;

    g.setFont(font);
    for (int i = Math.max(0, top / rowHeight); (i < count) && (i * rowHeight < bottom); i++)
    {
      int y = i * rowHeight;
      Object item = getItem(i);

      if (_isSelected(i))
      {
        g.setColor(selectedBackground);
        g.fillRect(0, y, width, rowHeight);
        g.setColor(selectedForeground);
      }
      else if (foreground != null)
        g.setColor(foreground);

      if (item != null)
      {
        String text = item.toString();
        // Right to left, the text is placed against the right edge
        int x = (getActualReadingDirection() == 2) ?
                  width - _GAP - metrics.stringWidth(text) : _GAP;
        g.drawString(text, x, y + _GAP + metrics.getAscent());
      }
    }
  }

  private boolean _isSelected(int index)
  {
    return _selected.contains(new Integer(index));
  }

  private Font _getFont()
  {
    Font font = getFont();
    return (font != null) ? font : _DEFAULT_FONT;
  }

  private void _setDataSource(OneDDataSource dataSource)
  {
    if (dataSource == _dataSource)
      return;

    if (_dataSource != null)
      _dataSource.removeDataSourceListener(_listen);

    _dataSource = dataSource;
    _selected.removeAllElements();

    if (_dataSource != null)
      _dataSource.addDataSourceListener(_listen);

    _itemsChanged();
  }

  private void _itemsChanged()
  {
    ((EwtComponent)getContent()).invalidateCanvas();
    invalidate();
    repaint();
  }

  /**
   * Keeps the selection on the same items when items are added or removed before them.
   */
  private void _shiftSelection(int start, int count, boolean added)
  {
    for (int i = _selected.size() - 1; i >= 0; i--)
    {
      int index = ((Integer)_selected.elementAt(i)).intValue();
      if (index < start)
        continue;

      if (added)
        _selected.setElementAt(new Integer(index + count), i);
      else if (index < start + count)
        _selected.removeElementAt(i);
      else
        _selected.setElementAt(new Integer(index - count), i);
    }
  }

  private class Listen implements OneDDataSourceListener
  {
    public void itemsAdded(OneDDataSourceEvent e)
    {
      _shiftSelection(e.getStartIndex(), e.getItemCount(), true);
      _itemsChanged();
    }

    public void itemsRemoved(OneDDataSourceEvent e)
    {
      _shiftSelection(e.getStartIndex(), e.getItemCount(), false);
      _itemsChanged();
    }

    public void invalidateItems(OneDDataSourceEvent e)
    {
      _itemsChanged();
    }
  }

  /**
   * The canvas of rows, scrolled vertically by the list's scroll bar.
   */
  private static class Content extends EwtComponent
  {
    public Content(LWDataSourceList list)
    {
      _list = list;
      enableEvents(AWTEvent.MOUSE_EVENT_MASK);
    }

    public boolean isHScrollable()
    {
      return false;
    }

    public Color getBackground()
    {
      return _list.getBackground();
    }

    public Dimension getPreferredSize()
    {
      return new Dimension(0, _list.getItemCount() * _list.getRowHeight());
    }

    protected Dimension layoutCanvas()
    {
      return new Dimension(getInnerWidth(), _list.getItemCount() * _list.getRowHeight());
    }

    protected void paintCanvasInterior(Graphics g)
    {
      int top = -getCanvasOriginY();
      _list.__paintRows(g, top, top + getInnerHeight());
    }

    protected void processMouseEvent(MouseEvent e)
    {
      super.processMouseEvent(e);
      if (!e.isConsumed() && (e.getID() == MouseEvent.MOUSE_PRESSED) && _list.isEnabled())
        _list.__mousePressed(e);
    }

    private LWDataSourceList _list;
  }

  private static final int _GAP = 1;
  private static final Font _DEFAULT_FONT = new Font("Dialog", Font.PLAIN, 12);

  private OneDDataSource _dataSource;
  private OneDDataSourceListener _listen;
  private int _rows;
  private boolean _multipleMode;
  private boolean _focusTraversable = true;
  // The selected indexes, as Integers, the first selected first
  private Vector _selected = new Vector();
}
