package oracle.ewt.dTree;

import java.awt.AWTEvent;
import java.awt.AWTEventMulticaster;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.util.Vector;

import javax.accessibility.Accessible;
import javax.accessibility.AccessibleContext;
import javax.accessibility.AccessibleRole;

import oracle.ewt.EwtComponent;
import oracle.ewt.dnd.Autoscroll;
import oracle.ewt.painter.PaintContext;
import oracle.ewt.util.ImmInsets;

/**
 * A tree of items under one root item. The root itself is not shown: its children are the top
 * rows, each expanded item's children follow it, indented. Items are painted by the look and
 * feel's TreeUI, the indent bands by the decoration (lines and expansion buttons). The tree keeps
 * the selection and the focused item, edits item labels in place, and sends an ActionEvent when
 * an item is activated. A drag held near its edges scrolls it.
 */
public class DTree extends EwtComponent implements Autoscroll
{
  /**
   * Drop highlight styles: the drop goes into the item, or after it in its parent.
   */
  public static final int DROP_STYLE_INTO  = 0;
  public static final int DROP_STYLE_AFTER = 1;

  public DTree()
  {
    this(null);
  }

  public DTree(DTreeRootItem root)
  {
    _selection = new DTreeSelection(this);
    _indentWidth = _DEFAULT_INDENT;
    setLayout(null);
    enableEvents(AWTEvent.MOUSE_EVENT_MASK);
    updateUI(DTree.class);
    setRoot(root);
  }

  public Object getUIClassID()
  {
    return "TreeUI";
  }

  /**
   * Sets the root item; it is expanded so that its children show.
   */
  public void setRoot(DTreeRootItem root)
  {
    if (root == _root)
      return;

    if (isEditing())
      cancelEdit();

    if (_root != null)
      _root.setTree(null);

    _root = root;
    _focusedItem = null;
    _dropItem = null;
    _selection.selectItem(null);

    if (root != null)
    {
      root.setTree(this);
      root.setExpanded(true);
    }

    _relayout();
  }

  public DTreeRootItem getRoot()
  {
    return _root;
  }

  public int getIndentWidth()
  {
    return _indentWidth;
  }

  public DTreeDecoration getDecoration()
  {
    return _decoration;
  }

  public void setDecoration(DTreeDecoration decoration)
  {
    if (decoration != _decoration)
    {
      _decoration = decoration;
      _relayout();
    }
  }

  public DTreeSelection getSelection()
  {
    return _selection;
  }

  public DTreeItem getFocusedItem()
  {
    return _focusedItem;
  }

  /**
   * Makes the item the focused item and scrolls it into view.
   */
  public void setFocusedItem(DTreeItem item)
  {
    if (item != _focusedItem)
    {
      _focusedItem = item;
      repaint();
    }

    if (item != null)
      _scrollToItem(item);
  }

  public DTreeItem getDropHighlightItem()
  {
    return _dropItem;
  }

  public void setDropHighlightItem(DTreeItem item)
  {
    if (item != _dropItem)
    {
      _dropItem = item;
      repaint();
    }
  }

  public int getDropHighlightStyle()
  {
    return _dropStyle;
  }

  public void setDropHighlightStyle(int style)
  {
    if (style != _dropStyle)
    {
      _dropStyle = style;
      repaint();
    }
  }

  //
  // Editing
  //

  public boolean isEditable()
  {
    return _editable;
  }

  public void setEditable(boolean editable)
  {
    if (!editable && isEditing())
      cancelEdit();

    _editable = editable;
  }

  public boolean isEditing()
  {
    return _editor != null;
  }

  /**
   * Starts editing the item in place with the editor the item gives; false if the tree is not
   * editable or the item gives none. Enter in the editor commits, Escape cancels.
   */
  public boolean startEdit(DTreeItem item)
  {
    if (!isEditable() || (item == null))
      return false;

    if (isEditing())
      commitEdit();

    Component editor = item.startEdit();

    if (editor == null)
      return false;

    Rectangle bounds = item.getEditBounds();
    int x = item.getX() + bounds.x;
    int width = Math.max(bounds.width, getCanvasSize().width - x);
    Point origin = convertCanvasToOuter(x, item.getY() + bounds.y);

    _editItem = item;
    _editor = editor;
    editor.setBounds(origin.x, origin.y, width, bounds.height);
    editor.addKeyListener(_getEditorKeyListener());
    add(editor);
    editor.requestFocus();
    repaint();
    return true;
  }

  /**
   * Gives the editor's value to the item and ends the edit.
   */
  public void commitEdit()
  {
    if (!isEditing())
      return;

    DTreeItem item = _editItem;
    Component editor = _editor;

    _endEdit();

    if (item.commitEdit(editor))
      _relayout();
  }

  public void cancelEdit()
  {
    if (isEditing())
      _endEdit();
  }

  //
  // Notifications from the items
  //

  /**
   * An item was activated (double click, Enter): it gets the focus and ActionListeners are told,
   * the item's string being the action command.
   */
  public void itemActivate(DTreeItem item)
  {
    setFocusedItem(item);

    ActionListener listener = _actionListener;

    if (listener != null)
      listener.actionPerformed(new ActionEvent(this, ActionEvent.ACTION_PERFORMED,
                                               String.valueOf(item)));
  }

  /**
   * Asked before an item expands or collapses; true vetoes the change. The tree itself never
   * vetoes: an edit in progress is committed, and the focus leaves the children of an item that
   * collapses.
   */
  public boolean itemExpansionChanging(DTreeItem item, boolean expanded)
  {
    if (isEditing())
      commitEdit();

    if (!expanded && (_focusedItem != null) && (_focusedItem != item) &&
        isItemDescendent(_focusedItem, item))
    {
      setFocusedItem(item);
    }

    return false;
  }

  public void itemExpansionChanged(DTreeItem item, boolean expanded)
  {
    _relayout();
  }

  /**
   * count children of parent from start changed how they look or their size.
   */
  public void itemsInvalidated(DTreeItem parent, int start, int count)
  {
    _relayout();
  }

  public void addActionListener(ActionListener listener)
  {
    _actionListener = AWTEventMulticaster.add(_actionListener, listener);
  }

  public void removeActionListener(ActionListener listener)
  {
    _actionListener = AWTEventMulticaster.remove(_actionListener, listener);
  }

  //
  // Geometry
  //

  /**
   * Returns the shown item at a point of the canvas, or null.
   */
  public DTreeItem getItemAt(int x, int y)
  {
    if ((_root == null) || (_decoration == null))
      return null;

    DTreeItem item = _root.getItemAt(x, y - _root.getY());

    return (item == _root) ? null : item;
  }

  /**
   * The canvas is as wide as the widest row or the viewport, and as high as the rows.
   */
  protected Dimension layoutCanvas()
  {
    Dimension viewport = getInnerSize();
    Dimension content = _getContentSize();

    return new Dimension(Math.max(viewport.width, content.width), content.height);
  }

  public Dimension getPreferredSize()
  {
    Dimension content = _getContentSize();
    ImmInsets insets = getBorderInsets();

    return new Dimension(content.width + insets.left + insets.right,
                         content.height + insets.top + insets.bottom);
  }

  private Dimension _getContentSize()
  {
    int width = 0;
    int height = 0;

    if ((_root != null) && (_decoration != null))
    {
      height = _root.getSubTreeHeight();

      for (DTreeItem item = getItemAt(0, 0); item != null; )
      {
        Dimension size = item.getSize();

        if (size.height <= 0)
          break;

        width = Math.max(width, _getLeftToRightX(item, getCanvasWidth()) + size.width);
        item = getItemAt(0, item.getY() + size.height);
      }
    }

    return new Dimension(width, height);
  }

  /**
   * Returns true if the item is ancestor or the item itself, or lies under it.
   */
  public static boolean isItemDescendent(DTreeItem item, DTreeItem ancestor)
  {
    for (DTreeItem i = item; i != null; i = i.getParent())
    {
      if (i == ancestor)
        return true;
    }

    return false;
  }

  /**
   * Returns true if the item is in a tree and all its ancestors are expanded.
   */
  public static boolean isItemVisible(DTreeItem item)
  {
    if ((item == null) || (item.getTree() == null))
      return false;

    for (DTreeItem p = item.getParent(); p != null; p = p.getParent())
    {
      if (!p.isExpanded())
        return false;
    }

    return true;
  }

  /**
   * Range sets (such as the items being dragged) that belong to the tree while they are in use.
   */
  public void __addRangeSet(DTreeRangeSet set)
  {
    _rangeSets.addElement(set);
  }

  public void __removeRangeSet(DTreeRangeSet set)
  {
    _rangeSets.removeElement(set);
  }

  /**
   * Called when the selection changed; repaints. Subclasses may follow the selection here.
   */
  protected void selectionChanged()
  {
    repaint();
  }

  //
  // Autoscroll
  //

  /**
   * A band of _AUTOSCROLL_MARGIN inside the border scrolls a drag held in it.
   */
  public Insets getAutoscrollInsets()
  {
    ImmInsets border = getBorderInsets();

    return new Insets(border.top + _AUTOSCROLL_MARGIN, border.left + _AUTOSCROLL_MARGIN,
                      border.bottom + _AUTOSCROLL_MARGIN, border.right + _AUTOSCROLL_MARGIN);
  }

  /**
   * Scrolls the canvas one step toward the edge the point is near.
   */
  public void autoscroll(Point cursorLocn)
  {
    Insets band = getAutoscrollInsets();
    Point origin = getCanvasOrigin();
    int x = origin.x;
    int y = origin.y;

    if (cursorLocn.y < band.top)
      y += _AUTOSCROLL_STEP;
    else if (cursorLocn.y >= getHeight() - band.bottom)
      y -= _AUTOSCROLL_STEP;

    if (cursorLocn.x < band.left)
      x += _AUTOSCROLL_STEP;
    else if (cursorLocn.x >= getWidth() - band.right)
      x -= _AUTOSCROLL_STEP;

    setCanvasOrigin(x, y);
  }

  //
  // Painting
  //

  /**
   * Paints the rows that meet the clip, in canvas coordinates: decoration first, then the item
   * at its place.
   */
  protected void paintCanvasInterior(Graphics g)
  {
    if ((_root == null) || (_decoration == null))
      return;

    Rectangle clip = g.getClipBounds();
    Dimension canvas = getCanvasSize();

    if (clip == null)
      clip = new Rectangle(0, 0, canvas.width, canvas.height);

    PaintContext context = getPaintContext();
    boolean focused = hasFocus();
    int y = clip.y;

    while (y < clip.y + clip.height)
    {
      DTreeItem item = getItemAt(0, y);

      if (item == null)
        break;

      int top = item.getY();
      Dimension size = item.getSize();

      if (size.height <= 0)
        break;

      Graphics row = g.create(0, top, canvas.width, size.height);
      try
      {
        row.setColor(getForeground());
        _decoration.paintDecoration(context, row, item, _getLeftToRightX(item, canvas.width),
                                    size.height);
      }
      finally
      {
        row.dispose();
      }

      Graphics ig = g.create(item.getX(), top, size.width, size.height);
      try
      {
        ig.setColor(getForeground());
        item.paint(ig, _selection.isSelected(item), focused && (item == _focusedItem),
                   size.width, size.height);
      }
      finally
      {
        ig.dispose();
      }

      y = top + size.height;
    }
  }

  //
  // Events
  //

  /**
   * A press focuses the tree; on an item it goes to the decoration, then to the item, then
   * selects: Ctrl toggles the item, Shift adds the siblings from the focused item, otherwise the
   * item alone is selected unless it already is.
   */
  protected void processMouseEvent(MouseEvent e)
  {
    if ((e.getID() == MouseEvent.MOUSE_PRESSED) && isEnabled())
    {
      if (isEditing())
        commitEdit();

      requestFocus();

      Point p = convertOuterToCanvas(e.getX(), e.getY());
      DTreeItem item = getItemAt(p.x, p.y);

      if (item != null)
      {
        MouseEvent canvasEvent = _translate(e, p.x, p.y);
        _decoration.processMouseEvent(canvasEvent, item);

        int itemX = p.x - item.getX();

        if (!canvasEvent.isConsumed() && (itemX >= 0) && (itemX < item.getSize().width))
        {
          if (e.getClickCount() == 1)
            _select(item, e);

          setFocusedItem(item);
          item.processMouseEvent(_translate(e, itemX, p.y - item.getY()));
        }
      }
    }

    super.processMouseEvent(e);
  }

  /**
   * Keys go to the focused item first (expand, collapse, activate); then Up and Down move the
   * focus and the selection, F2 starts an edit.
   */
  protected void processKeyEvent(KeyEvent e)
  {
    DTreeItem item = _focusedItem;

    if ((item != null) && !DTree.isItemVisible(item))
      item = null;

    if (item != null)
      item.processKeyEvent(e);

    if (!e.isConsumed() && (e.getID() == KeyEvent.KEY_PRESSED))
    {
      DTreeItem next = null;

      switch (e.getKeyCode())
      {
        case KeyEvent.VK_DOWN:
          next = (item == null) ? getItemAt(0, 0)
                                : getItemAt(0, item.getY() + item.getSize().height);
          break;
        case KeyEvent.VK_UP:
          next = (item == null) ? getItemAt(0, 0) : getItemAt(0, item.getY() - 1);
          break;
        case KeyEvent.VK_F2:
          if (item != null)
            startEdit(item);
          e.consume();
          break;
      }

      if (next != null)
      {
        if (!e.isControlDown())
          _selection.selectItem(next);

        setFocusedItem(next);
        e.consume();
      }
    }

    super.processKeyEvent(e);
  }

  /**
   * The tree takes the focus (a press asks for it), so its keys reach it.
   */
  public boolean isFocusTraversable()
  {
    return true;
  }

  protected void processFocusEvent(FocusEvent e)
  {
    repaint();
    super.processFocusEvent(e);
  }

  /**
   * The accessible children are the items that name the tree as their parent: the root item.
   */
  protected AccessibleContext createAccessibleContext()
  {
    return new Access(this)
    {
      public AccessibleRole getAccessibleRole()
      {
        return AccessibleRole.TREE;
      }

      public int getAccessibleChildrenCount()
      {
        return (_root instanceof Accessible) ? 1 : 0;
      }

      public Accessible getAccessibleChild(int i)
      {
        return ((i == 0) && (_root instanceof Accessible)) ? (Accessible)_root : null;
      }
    };
  }

  //
  // Private
  //

  private void _select(DTreeItem item, MouseEvent e)
  {
    DTreeItem anchor = _focusedItem;

    if (e.isControlDown())
      _selection.toggleItem(item);
    else if (e.isShiftDown() && (anchor != null) && (anchor.getParent() == item.getParent()))
    {
      int from = Math.min(anchor.getIndex(), item.getIndex());
      int to = Math.max(anchor.getIndex(), item.getIndex());

      _selection.addRange(new DTreeRange(item.getParent(), from, to - from + 1));
    }
    else if (!_selection.isSelected(item))
      _selection.selectItem(item);
  }

  /**
   * The item's distance from the left in left-to-right terms, which the decorations use.
   */
  private int _getLeftToRightX(DTreeItem item, int canvasWidth)
  {
    if (getActualReadingDirection() == 2)
      return canvasWidth - item.getX() - item.getSize().width;

    return item.getX();
  }

  private static MouseEvent _translate(MouseEvent e, int x, int y)
  {
    return new MouseEvent((Component)e.getSource(), e.getID(), e.getWhen(), e.getModifiers(),
                          x, y, e.getClickCount(), e.isPopupTrigger());
  }

  private void _relayout()
  {
    if ((_root != null) && (_decoration != null))
      _root.layout(0, 0);

    invalidateCanvas();
  }

  /**
   * Scrolls the canvas so that the item's row shows.
   */
  private void _scrollToItem(DTreeItem item)
  {
    // Items just expanded are laid out first, so that the canvas is as high as its rows.
    validate();

    Point origin = getCanvasOrigin();
    int viewHeight = getInnerSize().height;
    int top = item.getY();
    int bottom = top + item.getSize().height;

    if (top < -origin.y)
      setCanvasOrigin(origin.x, -top);
    else if (bottom > viewHeight - origin.y)
      setCanvasOrigin(origin.x, viewHeight - bottom);
  }

  private void _endEdit()
  {
    Component editor = _editor;

    _editor = null;
    _editItem = null;
    editor.removeKeyListener(_getEditorKeyListener());
    remove(editor);
    requestFocus();
    repaint();
  }

  private KeyListener _getEditorKeyListener()
  {
    if (_editorListener == null)
    {
      _editorListener = new KeyAdapter()
      {
        public void keyPressed(KeyEvent e)
        {
          if (e.getKeyCode() == KeyEvent.VK_ENTER)
          {
            commitEdit();
            e.consume();
          }
          else if (e.getKeyCode() == KeyEvent.VK_ESCAPE)
          {
            cancelEdit();
            e.consume();
          }
        }
      };
    }

    return _editorListener;
  }

  private static final int _DEFAULT_INDENT = 16;
  private static final int _AUTOSCROLL_MARGIN = 8;
  private static final int _AUTOSCROLL_STEP = 16;

  private DTreeRootItem   _root;
  private DTreeDecoration _decoration;
  private DTreeSelection  _selection;
  private DTreeItem       _focusedItem;
  private DTreeItem       _dropItem;
  private int             _dropStyle;
  private int             _indentWidth;
  private boolean         _editable;
  private DTreeItem       _editItem;
  private Component       _editor;
  private KeyListener     _editorListener;
  private ActionListener  _actionListener;
  private Vector          _rangeSets = new Vector();
}
