/*
 * Shows a row or column of items taken from a OneDDataSource as a scrollable strip, where a
 * GeometryManager holds each item's size, visibility, visible order and canvas position. Mouse
 * input is turned into a canvas offset and mapped to an item. A press near an item edge starts a
 * resize, a press that the Mover later turns into a move starts a drag, and everything else goes
 * to the item input handler with item-relative coordinates and updates the HeaderSelection.
 * Per-item overrides live in lazily created ArrayOneDDataSource arrays that DSListen keeps in step
 * with inserts and removals. Painting walks the items inside the clip, fills leftover space with
 * paintExtraCanvas, and the Access class exposes each item as an accessible child.
 */
package oracle.ewt.header;

import java.awt.AWTEvent;
import java.awt.Adjustable;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.PrintGraphics;
import java.awt.Rectangle;
import java.awt.Shape;
import java.awt.event.FocusListener;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.util.Dictionary;
import java.util.Enumeration;
import java.util.Locale;

import javax.accessibility.Accessible;
import javax.accessibility.AccessibleComponent;
import javax.accessibility.AccessibleContext;
import javax.accessibility.AccessibleRole;
import javax.accessibility.AccessibleSelection;
import javax.accessibility.AccessibleState;
import javax.accessibility.AccessibleStateSet;

import oracle.ewt.EwtComponent;
import oracle.ewt.access.AccessibleLWComponent;
import oracle.ewt.dataSource.ArrayOneDDataSource;
import oracle.ewt.dataSource.EmptyOneDDataSource;
import oracle.ewt.dataSource.OneDDataSource;
import oracle.ewt.dataSource.OneDDataSourceEvent;
import oracle.ewt.dataSource.OneDDataSourceListener;
import oracle.ewt.event.ListenerManager;
import oracle.ewt.graphics.Appearance;
import oracle.ewt.painter.AbstractPainter;
import oracle.ewt.painter.BorderPainter;
import oracle.ewt.painter.PaintContext;
import oracle.ewt.painter.PaintContextProxy;
import oracle.ewt.painter.Painter;
import oracle.ewt.plaf.ComponentUI;
import oracle.ewt.plaf.TableHeaderUI;
import oracle.ewt.scrolling.ScrollableException;
import oracle.ewt.util.ImmInsets;
import oracle.ewt.util.LocaleUtils;

public class Header extends EwtComponent {
  /**
   * Key for getPaintData: ItemPaintContext answers it with the item's Appearance, and
   * PainterAdapter paints nothing when that answer is null.
   */
  public static final Object KEY_APPEARANCE;
  /**
   * Key that both getPaintData overrides answer with the current getDrawRaised value as a Boolean.
   */
  public static final Object KEY_DRAW_RAISED;
  /**
   * Drag states kept in _state: idle, resizing an item edge, moving an item, or a resize start
   * that a listener cancelled. resetCursor leaves the cursor alone in the resize and move states,
   * and the drag handler only drag-selects in the idle state.
   */
  private static final char _NONE = '\000';
  private static final char _RESIZE = '\001';
  private static final char _MOVE = '\002';
  private static final char _CANCEL = '\003';
  /**
   * Width in pixels of the zone at each item edge where pointInResize reports a resize hit.
   */
  private static final int _TARGET = 5;
  private boolean _firstEdge;
  private boolean _lastEdge;
  /**
   * Default HeaderItemPainter. setDefaultItemPainter also wraps it in a PainterAdapter and
   * installs that as _defaultPainter, which is what painting uses.
   */
  private HeaderItemPainter _itemPainter;
  private Painter _defaultPainter;
  /**
   * Border painters are fetched from the TableHeaderUI on first use and cached. setUI clears them
   * so the next getter asks the new UI.
   */
  private BorderPainter _borderPainter;
  private BorderPainter _firstBorderPainter;
  private BorderPainter _lastBorderPainter;
  private HeaderItemInputHandler _inputHandler;
  /**
   * Sparse per-item override arrays. Each is created at the current item count on first use, stays
   * null until then, is dropped by setDataSource, and is shifted by internalItemsAdded and
   * internalItemsRemoved so entries stay with their items.
   */
  private ArrayOneDDataSource _itemGraphics;
  private ArrayOneDDataSource _itemPainters;
  private ArrayOneDDataSource _painters;
  /**
   * These store Boolean.TRUE for items that must not be moved or resized, so an unset (null) entry
   * means the item is allowed.
   */
  private ArrayOneDDataSource _notmovable;
  private ArrayOneDDataSource _notresizable;
  private OneDDataSource _ds;
  private DSListen _dsListener;
  private GeometryManager _gm;
  private Appearance _appearanceObject;
  /**
   * _mouseItem is the item under the last press (or the neighbour being resized), or -1. It drives
   * drag, resize, release and the outline. _moveItem is the item under the pointer during plain
   * motion and is used to synthesise enter and exit calls. _anchorItem is the shift-click anchor.
   */
  private int _mouseItem = -1;
  private int _moveItem = -1;
  private int _anchorItem = -1;
  /**
   * Package-visible because ItemPaintContext reads it to set the armed bit in the paint state. It
   * is -1 when nothing is armed.
   */
  int _armedItem = -1;
  private char _state = 0;
  private boolean _isHorizontal;
  private boolean _drawSelected;
  private boolean _drawRaised;
  private boolean _canMove;
  private boolean _canResize;
  /**
   * During a move, _redrawInfo is the canvas offset of the drop bar drawn by _drawFeedback and
   * _outlinePosition is the pointer offset. _outlineOffset is the distance from the dragged item's
   * start to the grab point. Each is -1 when unused.
   */
  private int _redrawInfo = -1;
  private int _outlinePosition = -1;
  private int _outlineOffset = -1;
  private HeaderSelection _headerSelection;
  private boolean _scrollByItem;
  private Adjustable _adjustable;
  private ListenerManager _selectListeners;
  private ListenerManager _resizeListeners;
  private ListenerManager _moveListeners;
  private ListenerManager _scrollListeners;
  /**
   * First item requested while the canvas had no extent along the axis. getFirstItemOnScreen
   * reports it, and _checkForFirstItem applies it once layout yields a nonzero extent. It is -1
   * when nothing is pending.
   */
  private int _firstItem = -1;
  
  /**
   * Cached Class object for Header, filled on first need by classForName. updateUI(Class) compares
   * against it.
   */
  static Class headerClass;
  
  public Header() {
    this(null);
  }
  
  public Header(OneDDataSource ds) {
    this(ds, true);
  }
  
  /**
   * A null source is replaced by the shared empty source, so _ds is never null afterwards. The
   * geometry manager is sized to the source's item count, and reading direction matters only along
   * a horizontal axis. Key, mouse and motion events are enabled so the process methods below
   * receive input even without registered listeners.
   */
  public Header(OneDDataSource ds, boolean isHorizontal) {
    if (ds == null) {
      ds = EmptyOneDDataSource.getOneDDataSource();
    }
    _isHorizontal = isHorizontal;
    _ds = ds;
    _dsListener = new DSListen();
    _ds.addDataSourceListener(_dsListener);
    _gm = new GeometryManager(_ds.getItemCount());
    if (isHorizontal) {
      _gm.setReadingDirection(this.getActualReadingDirection());
    }
    _canResize = true;
    _canMove = true;
    _drawSelected = true;
    _drawRaised = true;
    _scrollByItem = true;
    enableEvents(AWTEvent.KEY_EVENT_MASK |
                 AWTEvent.MOUSE_EVENT_MASK |
                 AWTEvent.MOUSE_MOTION_EVENT_MASK);
    Class thisClass = (headerClass != null) ? headerClass
                        : (headerClass = classForName("oracle.ewt.header.Header"));
    updateUI(thisClass);
  }
  
  public Object getUIClassID() {
    return "TableHeaderUI";
  }
  
  /**
   * Lazily asks the TableHeaderUI for the painter and caches it. A painter passed to the setter
   * survives until setUI clears the cache.
   */
  public BorderPainter getHeaderItemBorderPainter() {
    if (_borderPainter == null) {
      _borderPainter = ((TableHeaderUI)this.getUI()).getHeaderItemBorderPainter(this);
    }
    return _borderPainter;
  }
  
  /**
   * Invalidates and repaints only when a different painter is given. The same rule holds for the
   * first-item and last-item setters below.
   */
  public void setHeaderItemBorderPainter(BorderPainter borderPainter) {
    if (_borderPainter != borderPainter) {
      _borderPainter = borderPainter;
      invalidate();
      repaint();
    }
  }
  
  public BorderPainter getFirstItemBorderPainter() {
    if (_firstBorderPainter == null) {
      _firstBorderPainter = ((TableHeaderUI)this.getUI()).getFirstItemBorderPainter(this);
    }
    return _firstBorderPainter;
  }
  
  public void setFirstItemBorderPainter(BorderPainter borderPainter) {
    if (_firstBorderPainter != borderPainter) {
      _firstBorderPainter = borderPainter;
      invalidate();
      repaint();
    }
  }
  
  public BorderPainter getLastItemBorderPainter() {
    if (_lastBorderPainter == null) {
      _lastBorderPainter = ((TableHeaderUI)this.getUI()).getLastItemBorderPainter(this);
    }
    return _lastBorderPainter;
  }
  
  
  public void setLastItemBorderPainter(BorderPainter borderPainter) {
    if (_lastBorderPainter != borderPainter) {
      _lastBorderPainter = borderPainter;
      invalidate();
      repaint();
    }
  }
  
  /**
   * These flags are only stored here. A change invalidates and repaints so that painters reading
   * them can react.
   */
  public void setFirstEdge(boolean firstEdge) {
    if (firstEdge != _firstEdge) {
      _firstEdge = firstEdge;
      invalidate();
      repaint();
    }
  }
  
  public boolean isFirstEdge() {
    return _firstEdge;
  }
  
  public void setLastEdge(boolean lastEdge) {
    if (_lastEdge != lastEdge) {
      _lastEdge = lastEdge;
      invalidate();
      repaint();
    }
  }
  
  public boolean isLastEdge() {
    return _lastEdge;
  }
  
  /**
   * Each listener kind has its own ListenerManager, created on the first add. Removing from a kind
   * that was never added is a no-op. The process methods below read the manager field without
   * locking.
   */
  public synchronized void addSelectListener(HeaderSelectListener l) {
    if (_selectListeners == null) {
      _selectListeners = new ListenerManager();
    }
    _selectListeners.addListener(l);
  }
  
  public synchronized void removeSelectListener(HeaderSelectListener l) {
    if (_selectListeners != null) {
      _selectListeners.removeListener(l);
    }
  }
  
  public synchronized void addResizeListener(HeaderResizeListener l) {
    if (_resizeListeners == null) {
      _resizeListeners = new ListenerManager();
    }
    _resizeListeners.addListener(l);
  }
  
  public synchronized void removeResizeListener(HeaderResizeListener l) {
    if (_resizeListeners != null) {
      _resizeListeners.removeListener(l);
    }
  }
  
  public synchronized void addMoveListener(HeaderMoveListener l) {
    if (_moveListeners == null) {
      _moveListeners = new ListenerManager();
    }
    _moveListeners.addListener(l);
  }
  
  public synchronized void removeMoveListener(HeaderMoveListener l) {
    if (_moveListeners != null) {
      _moveListeners.removeListener(l);
    }
  }
  
  public synchronized void addScrollListener(HeaderScrollListener l) {
    if (_scrollListeners == null) {
      _scrollListeners = new ListenerManager();
    }
    _scrollListeners.addListener(l);
  }
  
  public synchronized void removeScrollListener(HeaderScrollListener l) {
    if (_scrollListeners != null) {
      _scrollListeners.removeListener(l);
    }
  }
  
  /**
   * Moves an item to a new visible index and repaints only what changed. The old position and
   * on-screen state are captured before the move, then the canvas is laid out again. If the item
   * is on screen both before and after, repainting starts at the smaller of its old and new
   * positions (for example 100 when it moves from 300 to 100), because everything before that is
   * unchanged. If it is on screen only before or only after, the whole canvas is repainted. If it
   * is on screen neither time, nothing is repainted.
   */
  public synchronized void setItemVisibleIndex(int item, int index) {
    if (this.getItemVisibleIndex(item) != index) {
      Dimension size;
      int origPos = _gm.getItemPosition(item);
      boolean initOnScrn = this.isItemOnScreen(item);
      _gm.setItemVisibleIndex(item, index);
      size = this.layoutCanvas();
      this.setCanvasSize(size.width, size.height);
      boolean resultOnScrn = this.isItemOnScreen(item);
      if (initOnScrn || resultOnScrn) {
        if (resultOnScrn && initOnScrn) { // easy case
          size = this.getInnerSize();
          int resultPos = _gm.getItemPosition(item);
          if (origPos < resultPos) {
            resultPos = origPos;
          }
          Point offset = this.getCanvasOrigin();
          if (this.isHorizontal()) {
            this.repaintCanvas(resultPos,
                               -offset.y,
                               size.width,
                               size.height);
          } else {
            this.repaintCanvas(-offset.x,
                               resultPos,
                               size.width,
                               size.height);
          }
        } else {
          this.repaintCanvas();
        }
      }
      _fireVisibleDataChanged();
    }
  }
  
  public int getItemVisibleIndex(int item) {
    return _gm.convertDSIndexToVIndex(item);
  }
  
  public int getItemCount() {
    return _ds.getItemCount();
  }
  
  public boolean isHorizontal() {
    return _isHorizontal;
  }
  
  public boolean getDrawSelected() {
    return _drawSelected;
  }
  
  public void setDrawSelected(boolean drawSelected) {
    if (this.getDrawSelected() != drawSelected) {
      _drawSelected = drawSelected;
      this.repaintCanvas();
    }
  }
  
  public boolean getDrawRaised() {
    return _drawRaised;
  }
  
  public void setDrawRaised(boolean drawRaised) {
    if (drawRaised != this.getDrawRaised()) {
      _drawRaised = drawRaised;
      this.repaintCanvas();
    }
  }
  
  /**
   * Detaches the previous selection model before attaching the new one. A null argument fails at
   * setParent, so callers must pass a model.
   */
  public void setHeaderSelection(HeaderSelection headerSelection) {
    if (_headerSelection != null) {
      _headerSelection.setParent(null);
    }
    _headerSelection = headerSelection;
    _headerSelection.setParent(this);
    this.repaintCanvas();
  }
  
  /**
   * A SingleItemSelection is created on first use, so this never returns null.
   */
  public HeaderSelection getHeaderSelection() {
    if (_headerSelection == null) {
      _headerSelection = new SingleItemSelection();
      _headerSelection.setParent(this);
    }
    return _headerSelection;
  }
  
  /**
   * Counts visible items, in visible order, from the first item on screen up to the first one
   * starting at or past the trailing edge. That edge is the viewport end clamped to the canvas
   * extent, and a partly shown last item is counted. Example: origin -50 and inner width 200 give
   * an edge at 250, so visible items starting at 0, 100 and 200 are counted and the one at 300
   * stops the loop. Hidden items are skipped but do not end the loop.
   */
  public int getOnScreenItemCount() {
    int firstOnScrn = this.getFirstItemOnScreen();
    int iCount = this.getItemCount();
    if (iCount == 0 || firstOnScrn == -1) {
      return 0;
    }
    Point p = this.getCanvasOrigin();
    Dimension canvasSize = this.getCanvasSize();
    Dimension size = this.getInnerSize();
    int total = 0;

    // invert points
    p.x = -p.x;
    p.y = -p.y;
    int lastXY;

    if (this.isHorizontal()) {
      lastXY = p.x + size.width;
      if (lastXY > canvasSize.width) {
        lastXY = canvasSize.width;
      }
    } else {
      lastXY = p.y + size.height;
      if (lastXY > canvasSize.height) {
        lastXY = canvasSize.height;
      }
    }
    int vIndex = _gm.convertDSIndexToVIndex(firstOnScrn);
    while (vIndex < iCount) {
      int i = _gm.convertVIndexToDSIndex(vIndex++);
      if (!_gm.isItemVisible(i)) {
        continue;
      }
      // offset greater
      if (_gm.getItemPosition(i) >= lastXY) {
        break;
      }
      total++;
    }
    return total;
  }
  
  /**
   * Item at the trailing edge of the viewport. The paint loops compare against it to pick the
   * last-item border painter.
   */
  private int _getLastItemOnScreen() {
    Point p = this.getCanvasOrigin();
    Dimension size = this.getInnerSize();
    int i;

    if (this.isHorizontal()) {
      i = _gm.getItemAt(-p.x + size.width);
    } else {
      i = _gm.getItemAt(-p.y + size.height);
    }
    return i;
  }

  /**
   * Rejects an out-of-range or hidden item with IllegalArgumentException. When the canvas has no
   * extent yet along the axis, the request is parked in _firstItem for _checkForFirstItem.
   * Otherwise the origin becomes the negated item position, for example -240 for an item starting
   * at 240, and setCanvasOrigin may still clamp it in right-to-left layout.
   */
  public void setFirstItemOnScreen(final int item) {
    if (item < 0 || item >= this.getItemCount() ||
        !_gm.isItemVisible(item)) {
      throw new IllegalArgumentException();
    }
    if (this.isHorizontal()) {
      if (this.getCanvasWidth() == 0) {
        _firstItem = item;
        return;
      }
    } else {
      if (this.getCanvasHeight() == 0) {
        _firstItem = item;
        return;
      }
    }
    _firstItem = -1; //reset
    Point p = this.getCanvasOrigin();
    // invert the offset
    int off = -_gm.getItemPosition(item);
    if (this.isHorizontal()) {
      this.setCanvasOrigin(off, p.y);
    } else {
      this.setCanvasOrigin(p.x, off);
    }
  }

  /**
   * A pending request from setFirstItemOnScreen takes priority. Otherwise the negated origin is
   * the canvas offset at the viewport's leading edge, and the item there is returned.
   */
  public int getFirstItemOnScreen() {
    if (_firstItem != -1) {
      return _firstItem;
    }
    Point p = this.getCanvasOrigin();
    if (this.isHorizontal()) {
      return _gm.getItemAt(-p.x);
    } else {
      return _gm.getItemAt(-p.y);
    }
  }
  
  public boolean getCanResizeItems() {
    return _canResize;
  }
  
  public void setCanResizeItems(boolean canResize) {
    _canResize = canResize;
  }
  
  public boolean getCanMoveItems() {
    return _canMove;
  }
  
  public void setCanMoveItems(boolean canMove) {
    _canMove = canMove;
  }
  
  /**
   * The header-wide flag overrides per-item entries. A per-item entry can only forbid a move,
   * never allow one that the flag forbids.
   */
  public boolean isItemMovable(int item) {
    if (!this.getCanMoveItems()) {
      return false;
    } else if (_notmovable == null) {
      return true;
    }
    Object val = _notmovable.getData(item);
    if (Boolean.TRUE.equals(val)) {
      return false;
    } else {
      return true;
    }
  }
  
  /**
   * Stores the inverse (TRUE means not movable) so that missing entries default to movable.
   */
  public void setItemMovable(int item, boolean isMovable) {
    if (_notmovable == null) {
      _notmovable = new ArrayOneDDataSource(this.getItemCount());
    }
    Boolean val = isMovable ? Boolean.FALSE : Boolean.TRUE;
    _notmovable.setData(item, val);
  }
  
  public boolean isItemResizable(int item) {
    if (!this.getCanResizeItems()) {
      return false;
    } else if (_notresizable == null) {
      return true;
    }
    Object val = _notresizable.getData(item);
    if (Boolean.TRUE.equals(val)) {
      return false;
    } else {
      return true;
    }
  }
  
  public void setItemResizable(int item, boolean isResizable) {
    if (_notresizable == null) {
      _notresizable = new ArrayOneDDataSource(this.getItemCount());
    }
    Boolean val = isResizable ? Boolean.FALSE : Boolean.TRUE;
    _notresizable.setData(item, val);
  }

  /**
   * In horizontal right-to-left layout this keeps the canvas anchored to the right edge. The old
   * width is read before the superclass call. From an old width of 0, the canvas end is aligned
   * with the viewport end: inner 300 and canvas 500 give origin -200. Later calls shift the origin
   * by the change in width, so growing from 500 to 600 moves it 100 further left. A zero inner
   * width skips the adjustment.
   */
  public void setCanvasSize(int width, int height) {
    int cWidth = this.getCanvasSize().width;
    super.setCanvasSize(width, height);
    // reading direction 2 is right to left
    if (this.isHorizontal() &&
        this.getActualReadingDirection() == 2) {
      int tWidth = this.getInnerSize().width;
      if (tWidth == 0) return;
      int origin = this.getCanvasSize().width;
      Point offset = this.getCanvasOrigin();
      // must adjust by a delta if running rtl
      if (cWidth == 0) {      // initialised startup case
        offset.x = tWidth - origin;
      } else {
        offset.x += cWidth - origin;
      }
      this.setCanvasOrigin(offset.x, offset.y);
    }
  }

  /**
   * In right-to-left layout the origin is clamped so the canvas never ends left of the viewport's
   * right edge. Example: width 300, canvas 500 and a request of -250 become -200. Every origin
   * change also notifies accessibility that the visible data changed.
   */
  public void setCanvasOrigin(int offsetX, int offsetY) {
    // must adjust by a delta if running rtl
    if (this.isHorizontal() &&
        this.getActualReadingDirection() == 2) {
      int canvasWidth = this.getCanvasSize().width;
      int width = this.getInnerSize().width;
      if (offsetX + canvasWidth < width) {
        offsetX = width - canvasWidth;
      }
    }
    super.setCanvasOrigin(offsetX, offsetY);
    _fireVisibleDataChanged();
  }

  /**
   * Only a horizontal header passes the direction to the geometry manager. The null check covers a
   * call that arrives before _gm is assigned.
   */
  protected void updateReadingDirection(int direction) {
    super.updateReadingDirection(direction);
    if (this.isHorizontal()) {
      GeometryManager gm = _gm;
      if (gm != null) {
        gm.setReadingDirection(direction);
      }
    }
  }

  /**
   * A header scrolls only along its own axis, so attaching an adjustable for the other axis throws
   * ScrollableException. Both attach methods share the single _adjustable slot.
   */
  public void attachVAdjustable(Adjustable a) throws ScrollableException {
     if (this.isHorizontal()) {
       throw new ScrollableException();
     }
     _adjustable = a;
  }
  
  public void attachHAdjustable(Adjustable a) throws ScrollableException {
     if (!this.isHorizontal()) {
       throw new ScrollableException();
     }
     _adjustable = a;
  }
  
  /**
   * Only the adjustable held here is cleared. Any other is handed to the superclass.
   */
  public void detachAdjustable(Adjustable a) throws ScrollableException {
    if (a == _adjustable) {
      _adjustable = null;
    } else {
      super.detachAdjustable(a);
    }
  }
  
  public Adjustable getHAdjustable() {
    return this.isHorizontal() ? _adjustable : null;
  }
  
  public Adjustable getVAdjustable() {
    return this.isHorizontal() ? null : _adjustable;
  }
  
  public boolean isHScrollable() {
    return this.isHorizontal() ? true : false;
  }
  
  public boolean isVScrollable() {
    return this.isHorizontal() ? false : true;
  }
  
  /**
   * Re-applies the unchanged canvas size so the new mode goes through setCanvasSize and the scroll
   * value overrides below.
   */
  public void setScrollByItem(boolean scrollByItem) {
    if (scrollByItem != this.getScrollByItem()) {
      _scrollByItem = scrollByItem;
      Dimension size = this.getCanvasSize();
      this.setCanvasSize(size.width, size.height);
    }
  }
  
  public boolean getScrollByItem() {
    return _scrollByItem;
  }
  
  public void setItemInputHandler(HeaderItemInputHandler iHandler) {
    _inputHandler = iHandler;
  }
  
  /**
   * Falls back to the shared null handler, so the mouse handlers can call it without null checks.
   */
  public HeaderItemInputHandler getItemInputHandler() {
    if (_inputHandler == null) {
      _inputHandler = NullInputHandler.getHeaderItemInputHandler();
    }
    return _inputHandler;
  }
  
  public final HeaderItemPainter getDefaultItemPainter() {
    return _itemPainter;
  }
  
  /**
   * Always installs a fresh PainterAdapter, even for the same painter, so setDefaultPainter sees a
   * new object and repaints. Calling setDefaultPainter directly leaves _itemPainter unchanged.
   */
  public final void setDefaultItemPainter(HeaderItemPainter itemPainter) {
    if (itemPainter != this.getDefaultItemPainter()) {
      _itemPainter = itemPainter;
    }
    this.setDefaultPainter(new PainterAdapter(itemPainter));
  }
  
  public void setDefaultPainter(Painter painter) {
    if (painter != _defaultPainter) {
      _defaultPainter = painter;
      this.repaintCanvas();
    }
  }
  
  /**
   * Lazily obtained from the UI. setUI clears it, which also drops a painter set by the caller.
   */
  public Painter getDefaultPainter() {
    if (_defaultPainter == null) {
      _defaultPainter = ((TableHeaderUI)this.getUI()).getDefaultPainter(this);
    }
    return _defaultPainter;
  }

  /**
   * Records the HeaderItemPainter for getItemPainter and a wrapped copy for getPainter, which is
   * what painting uses. No repaint is triggered here.
   */
  public final void setItemPainter(int item, HeaderItemPainter itemPainter) {
    if (_itemPainters == null) {
      _itemPainters = new ArrayOneDDataSource(this.getItemCount());
    }
    _itemPainters.setData(item, itemPainter);
    this.setPainter(item, new PainterAdapter(itemPainter));
  }
  
  public final HeaderItemPainter getItemPainter(int item) {
    if (_itemPainters != null) {
      Object val = _itemPainters.getData(item);
      if (val != null) {
        return (HeaderItemPainter)val;
      }
    }
    return this.getDefaultItemPainter();
  }

  /**
   * Per-item painter if one is set, otherwise the default. Both paint loops call this for each
   * item.
   */
  public Painter getPainter (int item) {
    if (_painters != null) {
      Object val = _painters.getData(item);
      if (val != null) {
        return (Painter)val;
      }
    }
    return this.getDefaultPainter();
  }

  public void setPainter(int item, Painter painter) {
    if (_painters == null) {
      _painters = new ArrayOneDDataSource(this.getItemCount());
    }
    _painters.setData(item, painter);
  }

  public void setAppearance(Appearance g) {
    _appearanceObject = g.copy();
    this.repaintCanvas();
  }
  
  /**
   * Returns g.copy() of the lazily created header appearance. Changing the result has no effect
   * until it is passed back through a setter.
   */
  public Appearance getAppearance() {
    return _getAppearance().copy();
  }
  
  public Appearance getItemAppearance(int item) {
    return _getItemAppearance(item).copy();
  }

  /**
   * Creates per-item storage on first use and triggers no repaint. A null Appearance fails at
   * copy().
   */
  public void setItemAppearance(int item, Appearance g) {
    if (_itemGraphics == null) {
      _itemGraphics = new ArrayOneDDataSource(this.getItemCount());
    }
    _itemGraphics.setData(item, g.copy());
  }
  
  /**
   * Repaints are frozen for the whole update and unfrozen in the finally block, including on the
   * early return for an unchanged size. After layout, an on-screen item is repainted from its
   * start, clamped to the viewport's leading edge, through the rest of the viewport because later
   * items shift. Example: origin -100 and an item starting at 60 give a repaint from 100.
   */
  public void setItemSize(int item, int size) {
    this.freezeRepaints();
    try {
      if (this.getItemSize(item) == size) {
        return;
      }
      _gm.setItemSize(item, size);
      Dimension canvasSize = this.layoutCanvas();
      this.setCanvasSize(canvasSize.width, canvasSize.height);
      if (this.isItemOnScreen(item)) {
        Dimension repaintRegion = this.getInnerSize();
        Point offset = this.getCanvasOrigin();
        int pos = _gm.getItemPosition(item);
        if (this.isHorizontal()) {
          if (pos < -offset.x) {
            pos = -offset.x;
          }
          this.repaintCanvas(pos, -offset.y, repaintRegion.width,
                             repaintRegion.height);
        } else {
          if (pos < -offset.y) {
            pos = -offset.y;
          }
          this.repaintCanvas(-offset.x, pos, repaintRegion.width,
                             repaintRegion.height);
        }
      }
      _fireVisibleDataChanged();
    } finally {
      this.unfreezeRepaints();
    }
  }
  
  public int getItemSize(int item) {
    return _gm.getItemSize(item);
  }
  
  /**
   * A hidden item is also deselected, so the selection never keeps items the user cannot see.
   * Layout is deferred through invalidateCanvas.
   */
  public void setItemVisible(int item, boolean visible) {
    if (this.isItemVisible(item) == visible) {
      return;
    }
    _gm.setItemVisible(item, visible);
    this.invalidateCanvas();
    if ( !visible ) {
      this.getHeaderSelection().setItemSelected(item, false);
    }
    _fireVisibleDataChanged();
  }
  
  public boolean isItemVisible(int item) {
    return _gm.isItemVisible(item);
  }
  
  /**
   * Overlap test along the axis, made on the negated origin. The comparison is inclusive at the
   * leading edge, so an item at 50 with size 50 counts as on screen when the viewport starts at
   * 100.
   */
  public boolean isItemOnScreen(int item) {
    Point offset = this.getCanvasOrigin();
    Dimension visibleRegion = this.getInnerSize();
    int pos = _gm.getItemPosition(item);
    int size = _gm.getItemSize(item);

    // invert points
    offset.x = -offset.x;
    offset.y = -offset.y;
    if (this.isHorizontal()) {
      if ((pos + size >= offset.x) &&
          (pos < (offset.x + visibleRegion.width))) {
        return true;
      } else {
        return false;
      }
    }
    if ((pos + size >= offset.y) &&
        (pos < (offset.y + visibleRegion.height))) {
      return true;
    } else {
      return false;
    }
  }
  
  /**
   * Takes outer component coordinates and converts them to a canvas offset before asking the
   * geometry manager.
   */
  public int getItemAt(int x, int y) {
    Point p = this.convertOuterToCanvas(x, y);
    int offset = this.isHorizontal() ? p.x : p.y;
    return _gm.getItemAt(offset);
  }
  
  public int getItemPosition(int item) {
    return _gm.getItemPosition(item);
  }
  
  public void setDefaultItemSize(int size) {
    _gm.setDefaultItemSize(size);
    this.invalidateCanvas();
    _fireVisibleDataChanged();
  }
  
  public int getDefaultItemSize() {
    return _gm.getDefaultItemSize();
  }
  
  /**
   * Font metrics are read once the peer exists. The default size is set only while it is still 0,
   * so a size set by the caller or carried over by setDataSource is kept. Horizontal headers use
   * the width of five 'e' characters, vertical ones the font height plus 4.
   */
  public void addNotify() {
    super.addNotify();

    Font font = this.getFont();
    FontMetrics fm = this.getFontMetrics(font);

    if (this.getDefaultItemSize() != 0) {
      return;
    }
    if (this.isHorizontal()) {
      this.setDefaultItemSize(fm.stringWidth("eeeee"));
    } else {
      this.setDefaultItemSize(fm.getHeight() + 4);
    }
  }

  /**
   * Stops both auto-scrollers for this header so no scheduled scrolling outlives the peer.
   */
  public void removeNotify() {
    AutoScroller.getAutoScroller().cancel(this);
    SelectionAutoScroller.getSelectionAutoScroller().cancel(this);
    super.removeNotify();
  }
  
  /**
   * Paints the item's strip at once. validate runs first so positions are current, and hidden
   * items are skipped.
   */
  public void paintItem(int item) {
    if (!this.isItemVisible(item)) {
      return;
    }
    this.validate();

    int repaintPos = _gm.getItemPosition(item);
    int repaintSize = _gm.getItemSize(item);
    Dimension repaintDims = this.getInnerSize();

    if (this.isHorizontal()) {
      this.paintImmediateCanvas(repaintPos, 0,
                          repaintSize, repaintDims.height);
    } else {
      this.paintImmediateCanvas(0, repaintPos,
                          repaintDims.width, repaintSize);
    }
  }
  
  public boolean isFocusTraversable() {
    return false;
  }
  
  /**
   * Along the axis, the size is the total of all item sizes, or the default item size when that
   * total is 0. Across the axis, it is the font height plus 4 (horizontal) or five 'e' widths
   * (vertical), and 0 without a font. The result is converted to outer size.
   */
  public Dimension getPreferredSize() {
    this.validate();
    int width = 0, height = 0;

    int count = _gm.getVisibleItemCount();
    int total = _gm.getTotalItemSize();
    int avg = total == 0 ?  // default must exist for header to be any use.
              this.getDefaultItemSize() : total;

    Font font = this.getFont();
    if (font != null) {
      FontMetrics fm = this.getFontMetrics(font);
      if (this.isHorizontal()) {
        height = fm.getHeight() + 4;
      } else {
        width = fm.stringWidth("eeeee");
      }
    }
    if (this.isHorizontal()) {
      width = avg;
    } else {
      height = avg;
    }
    return this.convertInnerToOuterSize(width, height);
  }
  
  /**
   * Along the axis, the size is the integer average of visible item sizes: a total of 350 over 3
   * items gives 116. With no visible items it is the default item size. The cross axis is computed
   * as in getPreferredSize.
   */
  public Dimension getMinimumSize() {
    this.validate();
    int width = 0, height = 0;
    int count = _gm.getVisibleItemCount();
    int total = _gm.getTotalItemSize();
    int avg = count == 0 ?  // default must exist for header to be any use.
              this.getDefaultItemSize() : total / count;

    Font font = this.getFont();
    if (font != null) {
      FontMetrics fm = this.getFontMetrics(font);
      if (this.isHorizontal()) {
        height = fm.getHeight() + 4;
      } else {
        width = fm.stringWidth("eeeee");
      }
    }
    if (this.isHorizontal()) {
      width = avg;
    } else {
      height = avg;
    }
    return this.convertInnerToOuterSize(width, height);
  }
  
  public int getRepaintFlags() {
    return super.getRepaintFlags() | 1 | 4 | 0x20 | 0x80 | 0x100 | 0x200 | 0x400;
  }
  
  public int getInvalidateFlags() {
    return super.getInvalidateFlags() | 0x4000;
  }
  
  public OneDDataSource getDataSource() {
    return _ds;
  }
  
  /**
   * When the source changes, the listener moves to it and a new geometry manager keeps only the
   * default item size, so per-item sizes, order and visibility are lost. All per-item override
   * arrays are dropped. The selection model is detached and reattached rather than replaced, and
   * the pointer-tracking indices are cleared because they refer to the old items. The canvas is
   * invalidated even when the source is unchanged.
   */
  public void setDataSource(OneDDataSource ds) {
    if (ds == null) {
      ds = EmptyOneDDataSource.getOneDDataSource();
    }
    OneDDataSource oldDS = this.getDataSource();
    if (ds != oldDS) {
      oldDS.removeDataSourceListener(_dsListener);
      ds.addDataSourceListener(_dsListener);
      _ds = ds;
      int defSize = this.getDefaultItemSize();
      _gm = new GeometryManager(_ds.getItemCount());
      _gm.setDefaultItemSize(defSize);
      _itemGraphics = null;
      _itemPainters = null;
      _painters = null;
      _notmovable = null;
      _notresizable = null;
      if (_headerSelection != null) {
        _headerSelection.setParent(null);
        _headerSelection.setParent(this);
      }
      _mouseItem     = -1;
      _moveItem      = -1;
      _anchorItem    = -1;
      _armedItem     = -1;
    }
    this.invalidateCanvas();
  }

  /**
   * A new context is created on each call, bound to the header's paint context and the given item.
   */
  public PaintContext getItemPaintContext(int item) {
    return new ItemPaintContext(this.getPaintContext(), item);
  }

  /**
   * Printing reuses the normal paint path. Inside it, PrintGraphics makes the border offset 0
   * instead of following the scroll origin.
   */
  public void printPage(PaintContext context, Dictionary properties, Graphics g) {
    this._paintHeader(g, context);
  }

  protected Object getPaintData(Object key) {
    if (KEY_DRAW_RAISED.equals(key)) {
      return this.getDrawRaised() ? Boolean.TRUE : Boolean.FALSE;
    } else {
      return super.getPaintData(key);
    }
  }
  
  /**
   * Hook for subclasses to adjust an item's paint state. It receives the state with the selected
   * and armed bits already merged in.
   */
  protected int getItemPaintState(int itemState, int item) {
    return itemState;
  }
   
  /**
   * Re-runs updateUI only when passed the cached Header class.
   */
  protected void updateUI(Class clazz) {
    Class thisClass = (headerClass != null) ? headerClass
                        : (headerClass = classForName("oracle.ewt.header.Header"));
    if (clazz == thisClass) {
      this.updateUI();
    }
  }

  /**
   * Clears every UI-derived cache, including painters and appearance set by the caller, so the
   * next getters ask the new UI.
   */
  protected void setUI(ComponentUI uiObject) {
    super.setUI(uiObject);
    _borderPainter = null;
    _firstBorderPainter = null;
    _lastBorderPainter = null;
    _defaultPainter = null;
    _appearanceObject = null;
  }
  
  /**
   * HeaderEvents are routed by ID: 2001 to 2004 to select listeners, 2005 and 2006 to resize
   * listeners, 2007 and 2008 to move listeners, and 2009 and 2010 to scroll listeners. A
   * HeaderEvent with any other ID is dropped and never reaches the superclass.
   */
  protected void processEventImpl(AWTEvent event) {
    if (event instanceof HeaderEvent) {
      switch (event.getID()) {
        case 2001:
        case 2002:
        case 2003:
        case 2004:
          this.processSelectEvent((HeaderEvent)event);
          break;
        case 2005:
        case 2006:
          this.processResizeEvent((HeaderEvent)event);
          break;
        case 2007:
        case 2008:
          this.processMoveEvent((HeaderEvent)event);
          break;
        case 2009:
        case 2010:
          this.processScrollEvent((HeaderEvent)event);
          break;
      }
    } else {
      super.processEventImpl(event);
    }
  }
  
  /**
   * Maps 2001 to itemSelecting, 2002 to itemSelected, 2003 to itemDeselecting and 2004 to
   * itemDeselected. The accessible selection-change notice follows each dispatch, but the early
   * returns skip it when no select listener was ever added.
   */
  protected void processSelectEvent(HeaderEvent e) {
    int id = e.getID();
    ListenerManager selectListeners = _selectListeners;
    if (selectListeners == null) {
      return;
    }
    Enumeration listeners = selectListeners.getListeners();
    if (listeners == null) {
      return;
    }
    switch (id) {
      case 2001:
        while (listeners.hasMoreElements()) {
          HeaderSelectListener l = (HeaderSelectListener)listeners.nextElement();
          l.itemSelecting(e);
        }
        break;
      case 2002:
        while (listeners.hasMoreElements()) {
          HeaderSelectListener l = (HeaderSelectListener)listeners.nextElement();
          l.itemSelected(e);
        }
        break;
      case 2003:
        while (listeners.hasMoreElements()) {
          HeaderSelectListener l = (HeaderSelectListener)listeners.nextElement();
          l.itemDeselecting(e);
        }
        break;
      case 2004:
        while (listeners.hasMoreElements()) {
          HeaderSelectListener l = (HeaderSelectListener)listeners.nextElement();
          l.itemDeselected(e);
        }
        break;
    }
    AccessibleContext context = this.accessAccessibleContext();
    if (context != null) {
      context.firePropertyChange(AccessibleContext.ACCESSIBLE_SELECTION_PROPERTY,
                               Boolean.FALSE,
                               Boolean.TRUE);
    }
  }

  /**
   * 2005 goes to itemResizing and 2006 to itemResized. The 2005 event arrives as a
   * HeaderValidateEvent through fireCancelableEvent, so a listener can veto the resize.
   */
  protected void processResizeEvent(HeaderEvent e) {
    ListenerManager resizeListeners = _resizeListeners;
    if (resizeListeners == null) {
      return;
    }
    Enumeration listeners = resizeListeners.getListeners();
    if (listeners == null) {
      return;
    }
    switch (e.getID()) {

      case 2005:
        while (listeners.hasMoreElements()) {
          HeaderResizeListener l =
            (HeaderResizeListener)listeners.nextElement();
          l.itemResizing(e);
        }
        break;
      case 2006:
        while (listeners.hasMoreElements()) {
          HeaderResizeListener l =
            (HeaderResizeListener)listeners.nextElement();
          l.itemResized(e);
        }
        break;
    }
  }

  /**
   * 2007 goes to itemMoving, which is sent cancellable from startMoving, and 2008 goes to
   * itemMoved.
   */
  protected void processMoveEvent(HeaderEvent e) {
    int id = e.getID();
    ListenerManager moveListeners = _moveListeners;
    if (moveListeners == null) {
      return;
    }
    Enumeration listeners = moveListeners.getListeners();
    if (listeners == null) {
      return;
    }
    switch (e.getID()) {

      case 2007:
        while (listeners.hasMoreElements()) {
          HeaderMoveListener l = (HeaderMoveListener)listeners.nextElement();
          l.itemMoving(e);
        }
        break;
      case 2008:
        while (listeners.hasMoreElements()) {
          HeaderMoveListener l = (HeaderMoveListener)listeners.nextElement();
          l.itemMoved(e);
        }
        break;
    }
  }

  /**
   * 2009 goes to itemScrolling, sent cancellable by scrollItemIntoView, and 2010 goes to
   * itemScrolled.
   */
  protected void processScrollEvent(HeaderEvent e) {
    ListenerManager scrollListeners = _scrollListeners;
    if (scrollListeners == null) {
      return;
    }
    Enumeration listeners = scrollListeners.getListeners();
    if (listeners == null) {
      return;
    }
    switch (e.getID()) {

      case 2009:
        while (listeners.hasMoreElements()) {
          HeaderScrollListener l = (HeaderScrollListener)listeners.nextElement();
          l.itemScrolling(e);
        }
        break;
      case 2010:
        while (listeners.hasMoreElements()) {
          HeaderScrollListener l = (HeaderScrollListener)listeners.nextElement();
          l.itemScrolled(e);
        }
        break;
    }
  }
  
  /**
   * The superclass runs first. If something consumed a release, drag state is still torn down:
   * scrollers and the Mover are cancelled, feedback is erased, the state returns to idle and the
   * item is disarmed, so no drag is left running. Other events are ignored while disabled or
   * empty, and an unconsumed release cancels the auto-scrollers before _handleMouseReleased runs.
   */
  protected void processMouseEvent(MouseEvent event) {
    super.processMouseEvent(event);
    if (event.isConsumed()) {
      if (event.getID() == MouseEvent.MOUSE_RELEASED) {
        AutoScroller.getAutoScroller().cancel();
        SelectionAutoScroller.getSelectionAutoScroller().cancel();
        Mover.getMover().cancel(this);
        this._resetFeedback();
        _state = _NONE;
        this.resetCursor();
        if (_armedItem != -1) {
          int oldArmed = _armedItem;
          _armedItem = -1; //reset to none
          _repaintIfNeeded(oldArmed);
        }
      }
      return;
    }

    // dont process event when disabled
    if (!this.isEnabled() || this.getItemCount() == 0) {
      return;
    }
    switch (event.getID()) {
      case MouseEvent.MOUSE_CLICKED:
        this._handleMouseClicked(event);
        break;
      case MouseEvent.MOUSE_PRESSED:
        this._handleMousePressed(event);
        break;
      case MouseEvent.MOUSE_RELEASED:
        AutoScroller.getAutoScroller().cancel();
        SelectionAutoScroller.getSelectionAutoScroller().cancel();
        this._handleMouseReleased(event);
        break;
      case MouseEvent.MOUSE_ENTERED:
        this._handleMouseEntered(event);
        break;
      case MouseEvent.MOUSE_EXITED:
        this._handleMouseExited(event);
    }
  }

  /**
   * Repaints only when a drop bar was drawn so it gets erased, then clears all move feedback
   * values.
   */
  private void _resetFeedback() {
    if (_redrawInfo != -1) {
      this.repaint();
    }
    _redrawInfo = -1;
    _outlineOffset = -1;
    _outlinePosition = -1;
  }

  /**
   * A consumed event, a disabled header or an empty header cancels any pending move before
   * returning, so the Mover cannot start a move from stale state.
   */
  protected void processMouseMotionEvent(MouseEvent event) {
    super.processMouseMotionEvent(event);
    if (event.isConsumed() ||
        !this.isEnabled() ||
        this.getItemCount() == 0) {
      Mover.getMover().cancel(this);
      return;
    }
    switch (event.getID()) {
      case MouseEvent.MOUSE_MOVED:
        _handleMouseMoved(event);
        break;
      case MouseEvent.MOUSE_DRAGGED:
        _handleMouseDragged(event);
        break;
    }
  }
  
  /**
   * The old inner width is captured before the superclass reshapes. Setting the canvas size again
   * and checking for a pending first item apply the new viewport. In right-to-left layout from an
   * old width of 0, the canvas right end is aligned with the viewport end. On a width change the
   * origin shifts by the change, and a resulting gap on the left is removed. Example: width 300 to
   * 400 with origin -50 gives 50. A canvas of 600 resets that to 0. A canvas of 200 keeps 50, and
   * setCanvasOrigin then moves it to 200 so the canvas ends at the right edge.
   */
  public void reshape(int x, int y, int width, int height) {
    int oWidth;
    oWidth = this.getInnerSize().width;
    super.reshape(x, y, width, height);
    Dimension orgNSize = this.getCanvasSize();
    this.setCanvasSize(orgNSize.width, orgNSize.height);
    this._checkForFirstItem(orgNSize);

    // must adjust by a delta if running rtl
    if (this.isHorizontal() &&
        this.getActualReadingDirection() == 2) {
      int cWidth = orgNSize.width;
      int newWidth = this.getInnerSize().width;
      Point offset = this.getCanvasOrigin();
      int originX = offset.x;
      if (oWidth <= 0) {  // initialised/smaller than canvas case
        originX = newWidth - cWidth;
      } else if (oWidth != newWidth) { // resize case
        originX = offset.x + newWidth - oWidth;
        if (originX > 0) {
          if (cWidth > newWidth) { // canvas must be smaller, remove scrunch
            originX = 0;
          } else {
            if (originX + cWidth > newWidth) { // remove scrunch same as above
              originX = newWidth - cWidth;
            }
          }
        }
      }
      this.setCanvasOrigin(originX, offset.y);
    }
  }

  /**
   * When scrolling by item, the horizontal range is measured in visible items rather than pixels.
   */
  protected int getHMaximum() {
    if (this.isHorizontal()) {
      return this.getScrollByItem() ? _gm.getVisibleItemCount() :
                                      super.getHMaximum();
    }
    return 0;
  }
  
  /**
   * Converts a canvas origin to a scroll value in visible items. An item exactly at the leading
   * edge gives its own index, and an item partly scrolled past gives the next one. With items 100
   * wide, origin -100 gives 1 and origin -150 gives 2.
   */
  protected int getHValueOfOffset(int offset) {
    if (this.isHorizontal()) {
      if (this.getScrollByItem()) {
        GeometryManager gm = _gm;
        int item = gm.getItemAt(-offset);
        int vIndex = gm.convertDSIndexToVIndex(item);
        if (item < 0 || gm.getItemPosition(item) >= -offset) {
          return vIndex;
        } else {
          return vIndex + 1;
        }
      } else {
        return super.getHValueOfOffset(offset);
      }
    }
    return 0;
  }
  
  /**
   * A scroll value counts visible items. It is turned into a visible-order index that includes
   * hidden items, then a data-source index, then a position. The offset is limited so the canvas
   * is not scrolled past its end. Example: canvas 1000 and inner 300 give a minimum of -699, so an
   * item at 800 yields -699.
   */
  protected int getHOffsetOfValue(int value) {
    if (this.isHorizontal()) {
      if (this.getScrollByItem()) {
        value = this._convertVisibleIndexToIndex(value);
        value = _gm.convertVIndexToDSIndex(value);
        value = _gm.getItemPosition(value);
        Dimension canvasSize = this.getCanvasSize();
        Dimension innerSize = this.getInnerSize();
        int min = 0;
        if (canvasSize.width > innerSize.width && canvasSize.width != 0 &&
            innerSize.width != 0) {
          min = innerSize.width - canvasSize.width + 1;
        }
        if (-value < min) {
          value = -min;
        }
        return -value;
      } else {
        return super.getHOffsetOfValue(value);
      }
    }
    return 0;
  }
  
  protected int getVMaximum() {
    if (!this.isHorizontal()) {
      return this.getScrollByItem() ? _gm.getVisibleItemCount() :
                                      super.getVMaximum();
    }
    return 0;
  }
  
  /**
   * Unlike the horizontal version, a partly scrolled item at the leading edge gives its own index,
   * without rounding up.
   */
  protected int getVValueOfOffset(int offset) {
    if (!this.isHorizontal()) {
      if (this.getScrollByItem()) {
        offset = _gm.getItemAt(-offset);
        return _gm.convertDSIndexToVIndex(offset);
      } else {
        return super.getVValueOfOffset(offset);
      }
    }
    return 0;
  }
  
  /**
   * Same conversion as horizontally, but with no clamp against the canvas end.
   */
  protected int getVOffsetOfValue(int value) {
    if (!this.isHorizontal()) {
      if (this.getScrollByItem()) {
        value = this._convertVisibleIndexToIndex(value);
        value = _gm.convertVIndexToDSIndex(value);
        return -_gm.getItemPosition(value);
      } else {
        return super.getVOffsetOfValue(value);
      }
    }
    return 0;
  }
  
  /**
   * Syncs the default size into the geometry manager, lays items out, and uses the total extent
   * along the axis and the viewport extent across it. The first-item check is skipped while
   * resizing, so dragging an edge never jumps the view.
   */
  protected Dimension layoutCanvas() {
    Dimension layoutSize = new Dimension();

    _gm.setDefaultItemSize(this.getDefaultItemSize());
    if (this.isHorizontal()) {
      layoutSize.width = _gm.doLayout();
      layoutSize.height = this.getInnerSize().height;
    } else {
      layoutSize.width = this.getInnerSize().width;
      layoutSize.height = _gm.doLayout();
    }
    if (_state != _RESIZE) {
      this._checkForFirstItem(layoutSize);
    }
    return layoutSize;
  }
  
  /**
   * Fills the leftover area with the header background, then lets the UI's extra-canvas painter
   * draw over it.
   */
  protected void paintExtraCanvas(Graphics g, PaintContext paintContext, int startX, int startY, int width, int height) {
    g.setColor(this.getAppearance().getBackground());
    g.fillRect(startX, startY, width, height);
    g.setColor(Color.black);
    ((TableHeaderUI)this.getUI()).getExtraCanvasPainter(this)
                                 .paint(paintContext, g, startX, startY,
                                        width, height);
  }
  
  protected void paintCanvasInterior(Graphics g) {
    this._paintHeader(g, this.getPaintContext());
  }
  
  /**
   * Only switches to the move cursor when moving is allowed and no resize is in progress.
   * setCursor is called only on an actual change.
   */
  protected void setMoveCursor() {
    if (this.getCanMoveItems() && _state != _RESIZE) {
      Cursor c = Cursor.getPredefinedCursor(Cursor.MOVE_CURSOR);
      if (this.getCursor() != c) {
        this.setCursor(c);
      }
    }
  }
  
  protected void setResizeCursor() {
    if (this.getCanResizeItems() && _state != _MOVE) {
      Cursor c;
      if (this.isHorizontal()) {
        c = Cursor.getPredefinedCursor(Cursor.W_RESIZE_CURSOR);
      } else {
        c = Cursor.getPredefinedCursor(Cursor.S_RESIZE_CURSOR);
      }
      if (this.getCursor() != c) {
        this.setCursor(c);
      }
    }
  }
  
  /**
   * Leaves the drag cursor in place while a resize or move is in progress.
   */
  protected void resetCursor() {
    if (_state == _RESIZE || _state == _MOVE) {
      return;
    }
    Cursor c = Cursor.getDefaultCursor();
    if (this.getCursor() != c) {
      this.setCursor(c);
    }
  }
  
  /**
   * Does nothing if the item is already fully visible. An item before the first on-screen item
   * becomes the new first. For one at or after the last, visible sizes are summed backwards from
   * it until they exceed the viewport, and the item after that point becomes first. Example:
   * viewport 300, items 100 each, target index 7: indices 7, 6 and 5 use up 300, index 4
   * overflows, so index 5 becomes first and 5 to 7 are shown. Scroll listeners may veto with 2009,
   * and 2010 follows the scroll.
   */
  protected void scrollItemIntoView(int item) {
    int scrollToNewItem = -1;
    if (_isItemCompletelyOnScreen(item)) {
      return;
    }
    int vIndex = _gm.convertDSIndexToVIndex(item);
    int firstItem = this.getFirstItemOnScreen();
    int firstVIndex = _gm.convertDSIndexToVIndex(firstItem);
    int lastVIndex = firstVIndex + this.getOnScreenItemCount() - 1;

    if (lastVIndex >= this.getItemCount()) {
      lastVIndex = this.getItemCount() - 1;
    }
    if (vIndex < firstVIndex) {
      scrollToNewItem = item;
    } else if (vIndex >= lastVIndex) {
      Dimension size = this.getInnerSize();
      int availSize = this.isHorizontal() ? size.width : size.height;
      int i = vIndex;
      while (i >= 0) {
        int j = _gm.convertVIndexToDSIndex(i);
        if (_gm.isItemVisible(j)) {
          availSize -= _gm.getItemSize(j);
          if (availSize < 0) {
            i++;
            break;
          }
        }
        i--;
      }
      if (i < 0) {
        i = 0;
      }
      scrollToNewItem = _gm.convertVIndexToDSIndex(i);
    }
    // nothing to scroll to
    if (scrollToNewItem == -1) {
      return;
    }

    if (this.fireCancelableEvent(2009, scrollToNewItem)) {
      return;
    }
    this.setFirstItemOnScreen(scrollToNewItem);
    this.fireEvent(2010, scrollToNewItem);
  }

  protected AccessibleContext createAccessibleContext() {
    return new Access(this);
  }
  
  /**
   * An item at or beyond the count is taken as a visible-order index one past the end, so passing
   * getItemCount() returns the last visible item. It returns -1 if there is none.
   */
  public int getPreviousVisibleItem(int item) {
    int vIndex = item < this.getItemCount() ?
                 _gm.convertDSIndexToVIndex(item) : item;

    if (--vIndex < 0) {
      return -1;
    }
    while (vIndex >= 0) {
      int i = _gm.convertVIndexToDSIndex(vIndex--);
      if (_gm.isItemVisible(i)) {
        return i;
      }
    }
    return -1;
  }
  
  /**
   * A negative item is used directly as a visible-order index, so -1 returns the first visible
   * item. It returns -1 if there is none.
   */
  public int getNextVisibleItem(int item) {
    int vIndex = item >= 0 ?
                   _gm.convertDSIndexToVIndex(item) : item;

    int iCount = this.getItemCount();
    while (++vIndex < iCount) {
      int i = _gm.convertVIndexToDSIndex(vIndex);
      if (_gm.isItemVisible(i)) {
        return i;
      }
    }
    return -1;
  }
  
  public final void fireEvent(int id, int item) {
    HeaderEvent e = new HeaderEvent(this, id, item);
    this.processEvent(e);
  }
  
  /**
   * Dispatches synchronously and returns true when any listener cancelled the event.
   */
  public final boolean fireCancelableEvent(int id, int item) {
    HeaderValidateEvent e = new HeaderValidateEvent(this, id, item);
    this.processEvent(e);
    return e.isCancelled();
  }

  /**
   * The selection and geometry are shifted first, then every existing per-item array, so overrides
   * stay with their items. After layout, pos is pulled back one when it equals the count so
   * isItemOnScreen gets an existing index. The whole canvas is repainted only when that position
   * is on screen.
   */
  void internalItemsAdded(OneDDataSourceEvent event) {
    int pos = event.getStartIndex();
    int size = event.getItemCount();
    this.getHeaderSelection().itemsAdded(pos, size);
    _gm.itemsAdded(pos, size);
    if (_itemGraphics != null) {
      _itemGraphics.addItems(pos, size);
    }
    if (_itemPainters != null) {
      _itemPainters.addItems(pos, size);
    }
    if (_painters != null) {
      _painters.addItems(pos, size);
    }
    if (_notmovable != null) {
      _notmovable.addItems(pos, size);
    }
    if (_notresizable != null) {
      _notresizable.addItems(pos, size);
    }

    Dimension orig = this.layoutCanvas();
    this.setCanvasSize(orig.width, orig.height);
    if (pos == this.getItemCount()) {
      pos--;
    }
    if (this.isItemOnScreen(pos)) {
      this.repaintCanvas();
    }
    this._fireVisibleDataChanged();
  }

  /**
   * The repaint decision is made before removal, from the old first item on screen. A removal
   * starting inside the on-screen range redraws, and so does one starting before it with a
   * positive size, since later items shift. All pointer-tracking indices are cleared because they
   * may name removed or shifted items.
   */
  void internalItemsRemoved(OneDDataSourceEvent event) {
    int pos = event.getStartIndex();
    int size = event.getItemCount();
    int firstVisible = this.getFirstItemOnScreen();
    int count = firstVisible + this.getOnScreenItemCount();
    boolean redraw = false;

    if (pos >= firstVisible && pos <= count) {
      redraw = true;
    } else if (pos < firstVisible) {
      if (pos + size > pos) {
        redraw = true;
      }
    }
    this.getHeaderSelection().itemsRemoved(pos, size);
    _gm.itemsRemoved(pos, size);
    _anchorItem = _armedItem = _moveItem = _mouseItem = -1;
    
    if (_itemGraphics != null) {
      _itemGraphics.removeItems(pos, size);
    }
    if (_itemPainters != null) {
      _itemPainters.removeItems(pos, size);
    }
    if (_painters != null) {
      _painters.removeItems(pos, size);
    }
    if (_notmovable != null) {
      _notmovable.removeItems(pos, size);
    }
    if (_notresizable != null) {
      _notresizable.removeItems(pos, size);
    }
    Dimension orig = this.layoutCanvas();
    this.setCanvasSize(orig.width, orig.height);
    if (redraw) {
      this.repaintCanvas();
    }
    _fireVisibleDataChanged();
  }
  
  /**
   * Assumes the invalidated items are contiguous in data-source order. The repaint starts at the
   * first item's position, and its along-axis extent is the last item's end coordinate, which
   * covers the whole range.
   */
  void internalInvalidateItems(OneDDataSourceEvent event) {
    int startItem = event.getStartIndex();
    int endItem = startItem + event.getItemCount() - 1;

    int startX, startY, width, height;
    Dimension size = this.getInnerSize();

    if (this.isHorizontal()) {
      startX = _gm.getItemPosition(startItem);
      startY = 0;
      width = _gm.getItemPosition(endItem)
                  + _gm.getItemSize(endItem);
      height = size.height;
    } else {
      startX = 0;
      startY = _gm.getItemPosition(startItem);
      width = size.width;
      height = _gm.getItemPosition(endItem)
                  + _gm.getItemSize(endItem);
    }
    this.repaintCanvas(startX, startY, width, height);
    _fireVisibleDataChanged();
  }
  
  /**
   * Extends the selection from the pressed item to the given one, with repaints batched. It does
   * nothing when no press is active.
   */
  final void growItemSelection(int item) {
    if (_mouseItem == -1) {
      return;
    }
    this.freezeRepaints();
    this.getHeaderSelection().selectItemRange(_mouseItem, item);
    this.unfreezeRepaints();
  }
  
  /**
   * Refused when the item is not movable or a 2007 listener cancels. The grab offset keeps the
   * outline under the pointer: pressing at 130 in an item starting at 100 stores 30.
   */
  void startMoving(int item, int pos) {
    if (!this.isItemMovable(item) ||
        this.fireCancelableEvent(2007, item)) {
      return;
    }
    _state = _MOVE;
    _outlineOffset = pos - _gm.getItemPosition(item);
    _outlinePosition = pos;
    this.paintImmediate();
    this.setMoveCursor();
  }
  
  /**
   * An empty header paints only the leftover fill across the whole viewport. Otherwise items are
   * painted first, then the drop bar and outline on top.
   */
  private void _paintHeader(Graphics g, PaintContext context) {
    if (this.getItemCount() == 0) {
      Dimension size;

      size = this.getInnerSize();
      this.paintExtraCanvas(g, context, 0, 0, size.width, size.height);
      return;
    }
    if (this.isHorizontal()) {
      this._paintHorizontalHeader(g, context);
    } else {
      this._paintVerticalHeader(g, context);
    }
    this._drawFeedback(g);
    this._drawOutline(g);
  }

  /**
   * Presses on the border are ignored. A left press in a resize zone targets the returned item,
   * which may be a neighbour. If 2005 is cancelled the state becomes cancelled, so the drag and
   * release do no resizing. The event is shifted to item-relative coordinates for the input
   * handler and shifted back afterwards, so later processing sees the original position. Example:
   * origin -100, item at 150 and x 70 give 20.
   */
  private void _handleMousePressed(MouseEvent event) {
    if (!this.getInnerBounds().contains(event.getX(), event.getY())) {
      return;
    }
    Point point = this.convertOuterToCanvas(event.getX(), event.getY());
    int offset = this.isHorizontal() ? point.x : point.y;
    _mouseItem = _gm.getItemAt(offset);
    if (_mouseItem == -1) {
      return;
    }
    boolean leftButton = (event.getModifiers() & InputEvent.BUTTON1_MASK) != 0;
    int resize = this.isResizing(_mouseItem, offset);
    if (leftButton && resize != -1) {
      _mouseItem = resize;
      if (this.fireCancelableEvent(2005, _mouseItem)) {
        _state = _CANCEL;
        this.resetCursor();
        return;
      } else {
        _state = _RESIZE;
        this.setResizeCursor();
        return;
      }
    }
    int itemOff;
    Point canvasOrigin = this.getCanvasOrigin();
    if (this.isHorizontal()) {
      itemOff = -canvasOrigin.x - this.getItemPosition(_mouseItem);
      event.translatePoint(itemOff, 0);
    } else {
      itemOff = -canvasOrigin.y - this.getItemPosition(_mouseItem);
      event.translatePoint(0, itemOff);
    }   
    this.getItemInputHandler().mousePressed(event, this, _mouseItem);
    if (this.isHorizontal()) {
      event.translatePoint(-itemOff, 0);
    } else {
      event.translatePoint(0, -itemOff);
    }
    // A handler that consumed the press, or a non-left button, stops here, so there is no arming,
    // no pending move and no selection change.
    if (event.isConsumed() || !leftButton) {
      this.resetCursor();
      return;
    }
    _armedItem = _mouseItem;
    this._repaintIfNeeded(_armedItem);
    // The press offset is handed to the Mover, and _handleMouseDragged compares later offsets
    // against it. Shift selects from the anchor, setting the anchor first if none exists. Control
    // toggles the item and moves the anchor. A plain press selects only this item.
    Mover.getMover().schedule(this, _mouseItem, offset);
    this.freezeRepaints();
    HeaderSelection hs = this.getHeaderSelection();
    if (event.isShiftDown()) {
      if (_anchorItem == -1) {
        _anchorItem = _mouseItem;
      }
      hs.selectItemRange(_mouseItem, _anchorItem);
    } else if (event.isControlDown()) {
      if (!hs.isItemSelected(_mouseItem)) {
        hs.addItemToSelection(_mouseItem);
      } else {
        hs.removeItemFromSelection(_mouseItem);
      }
      _anchorItem = _mouseItem;
    } else {
      hs.selectItemRange(_mouseItem, _mouseItem);
      _anchorItem = _mouseItem;
    }
    this.unfreezeRepaints();
   }
  
  /**
   * A resize takes its final size from the release point and reports 2006. A move drops on the
   * visible index of the item under the pointer, or on 0 or count-1 when released before or after
   * all items, and reports 2008. The release is then forwarded item-relative, the item is
   * disarmed, and the press and state are cleared.
   */
  private void _handleMouseReleased(MouseEvent event) {
    Mover.getMover().cancel(this);
    this._resetFeedback();
    Point p = this.convertOuterToCanvas(event.getX(), event.getY());
    int offset = this.isHorizontal() ? p.x : p.y;
    if (_state == _RESIZE) {
      this._resizeItemByMouse(event);
      this.fireEvent(2006, _mouseItem);
    } else if (_state == _MOVE) {
      int dropPoint = _gm.getItemAt(offset);
      if (dropPoint == -1) {
        dropPoint = (offset < 0) ? 0 : this.getItemCount() - 1;
      } else {
        dropPoint = _gm.convertDSIndexToVIndex(dropPoint);
      }
      this.setItemVisibleIndex(_mouseItem, dropPoint);
      this.fireEvent(2008, _mouseItem);
    }
    if (_mouseItem != -1) {
      int itemOff;
      Point canvasOrigin = this.getCanvasOrigin();
      if (this.isHorizontal()) {
        itemOff = -canvasOrigin.x - this.getItemPosition(_mouseItem);
        event.translatePoint(itemOff, 0);
      } else {
        itemOff = -canvasOrigin.y - this.getItemPosition(_mouseItem);
        event.translatePoint(0, itemOff);
      }   
      this.getItemInputHandler().mouseReleased(event, this, _mouseItem);
      if (this.isHorizontal()) {
        event.translatePoint(-itemOff, 0);
      } else {
        event.translatePoint(0, -itemOff);
      }
      if (_armedItem != -1) {
        _armedItem = -1; //make sure resets to none.
        this._repaintIfNeeded(_mouseItem);
      }
      _mouseItem = -1;
    }
    _state = _NONE;
    this.resetCursor();
  }
    
  /**
   * Clicks only reach the item input handler, in item-relative coordinates. Selection was already
   * handled on press.
   */
  private void _handleMouseClicked(MouseEvent event) {
    Point point = this.convertOuterToCanvas(event.getX(), event.getY());
    int offset = this.isHorizontal() ? point.x : point.y;
    int item = _gm.getItemAt(offset);
    if (item == -1) {
      return;
    }
    int itemOff;
    Point canvasOrigin = this.getCanvasOrigin();
    if (this.isHorizontal()) {
      itemOff = -canvasOrigin.x - this.getItemPosition(item);
      event.translatePoint(itemOff, 0);
    } else {
      itemOff = -canvasOrigin.y - this.getItemPosition(item);
      event.translatePoint(0, itemOff);
    }
    this.getItemInputHandler().mouseClicked(event, this, item);
    if (this.isHorizontal()) {
      event.translatePoint(-itemOff, 0);
    } else {
      event.translatePoint(0, -itemOff);
    }
  }

  /**
   * When the item under the pointer changes, the handler gets a synthesised exit for the old item
   * and an enter for the new one, each with item-relative coordinates. The move itself is then
   * forwarded to the current item, and the cursor shows resize over a resizable edge.
   */
  private void _handleMouseMoved(MouseEvent event) {
    Point point = this.convertOuterToCanvas(event.getX(), event.getY());
    int offset = this.isHorizontal() ? point.x : point.y;
    int item = _gm.getItemAt(offset);
    HeaderItemInputHandler inputHandler = this.getItemInputHandler();
    Point canvasOrigin = this.getCanvasOrigin();
    if (item != _moveItem) {

      if (_moveItem != -1) {
        Point rpoint;
        if (this.isHorizontal()) {
          rpoint = new Point(point.x - canvasOrigin.x - this.getItemPosition(_moveItem),
                             point.y);
        } else {
          rpoint = new Point(point.x, point.y - canvasOrigin.y - this.getItemPosition(_moveItem));
        }
        MouseEvent event1 = new MouseEvent(this,
                                       MouseEvent.MOUSE_EXITED,
                                       event.getWhen(),
                                       event.getModifiers(),
                                       rpoint.x, rpoint.y,
                                       event.getClickCount(),
                                       event.isPopupTrigger());
        inputHandler.mouseExited(event1, this, _moveItem);
      }
      if (item != -1) {
        Point rpoint;
        if (this.isHorizontal()) {
          rpoint = new Point(point.x - canvasOrigin.x - this.getItemPosition(item),
                             point.y);
        } else {
          rpoint = new Point(point.x, point.y - canvasOrigin.y - this.getItemPosition(item));
        }
        MouseEvent event2 = new MouseEvent(this,
                                       MouseEvent.MOUSE_ENTERED,
                                       event.getWhen(),
                                       event.getModifiers(),
                                       rpoint.x, rpoint.y,
                                       event.getClickCount(),
                                       event.isPopupTrigger());
        inputHandler.mouseEntered(event2, this, item);
      }
      _moveItem = item;
    }
    if (_moveItem != -1) {
      int itemOff;
      if (this.isHorizontal()) {
        itemOff = -canvasOrigin.x - this.getItemPosition(_moveItem);
        event.translatePoint(itemOff, 0);
      } else {
        itemOff = -canvasOrigin.y - this.getItemPosition(_moveItem);
        event.translatePoint(0, itemOff);
      }
      inputHandler.mouseMoved(event, this, _moveItem);
      if (this.isHorizontal()) {
        event.translatePoint(-itemOff, 0);
      } else {
        event.translatePoint(0, -itemOff);
      }
    }
    int resize = this.isResizing(_moveItem, offset);
    if (resize != -1) {
      this.setResizeCursor();
    } else {
      this.resetCursor();
    }
  }

  private void _handleMouseDragged(MouseEvent event) {
    if (_mouseItem == -1) {
      return;
    }

    Point point = this.convertOuterToCanvas(event.getX(), event.getY());
    int offset = this.isHorizontal() ? point.x : point.y;

    // cancel the pending move once the pointer leaves the tolerance
    int moverPoint = Mover.getMover().getPoint();
    if (offset < moverPoint - 3 ||
        offset > moverPoint + 3) {
      Mover.getMover().cancel(this);
    }

    // A resize updates the size live. A move puts the drop bar at the hovered item's start, or at
    // its end when that item follows the dragged one in visible order. Past all items it goes one
    // pixel beyond the last visible item's end. The outline follows the pointer, and the
    // auto-scroller runs near the edges. Otherwise the pressed item is armed while the pointer
    // stays over it inside the header and disarmed when it leaves.
    int anItem = this.getItemAt(event.getX(), event.getY());
    if (_state == _RESIZE) {
      this._resizeItemByMouse(event);
    } else if (_state == _MOVE) {
      int newOffset;
      if (anItem != -1) {
        newOffset = _gm.getItemPosition(anItem);
        if (_gm.convertDSIndexToVIndex(anItem) >
            _gm.convertDSIndexToVIndex(_mouseItem)) {
          newOffset += _gm.getItemSize(anItem);
        }
      } else {
        int lastItem = this.getPreviousVisibleItem(this.getItemCount());
        newOffset = _gm.getItemPosition(lastItem) +
                    _gm.getItemSize(lastItem) + 1;
      }
      if (_redrawInfo != newOffset) {
        _redrawInfo = newOffset;
      }
      _outlinePosition = offset;
      this.paintImmediate();
      this._checkScroller(AutoScroller.getAutoScroller(), event);
    } else if ((anItem == _mouseItem) &
               this.contains(event.getX(), event.getY()) ) {
      if (_armedItem == -1) {
        _armedItem = _mouseItem;
        this._repaintIfNeeded(_armedItem);
      }
    } else {
      _armedItem = -1; //make sure resets to none.
      this._repaintIfNeeded(_mouseItem);
    }

    int itemOff;
    Point canvasOrigin = this.getCanvasOrigin();
    if (this.isHorizontal()) {
      itemOff = -canvasOrigin.x - this.getItemPosition(_mouseItem);
      event.translatePoint(itemOff, 0);
    } else {
      itemOff = -canvasOrigin.y - this.getItemPosition(_mouseItem);
      event.translatePoint(0, itemOff);
    }
    this.getItemInputHandler().mouseDragged(event, this, _mouseItem);
    if (this.isHorizontal()) {
      event.translatePoint(-itemOff, 0);
    } else {
      event.translatePoint(0, -itemOff);
    }

    // Drag-selection happens only in the idle state, so a cancelled resize cannot start it. It is
    // also skipped when the event was consumed or any modifier is held, and auto-scroll starts
    // only once more than one item is selected.
    if (_state != _NONE) return;
    if (anItem != -1 && !event.isConsumed() && !event.isControlDown() &&
             !event.isShiftDown() && !event.isMetaDown()) {
      HeaderSelection hs = this.getHeaderSelection();
      hs.selectItemRange(_mouseItem, anItem);
      int[] selectedItems = hs.getSelectedItems();
      if (selectedItems != null && selectedItems.length > 1) {
        this._checkScroller(SelectionAutoScroller.getSelectionAutoScroller(),
                            event);
      }
    }
  }
  
  /**
   * Repaints the item immediately only when the border painter's repaint flags for it include the
   * value 2. Otherwise arming changes cause no repaint here.
   */
  private void _repaintIfNeeded(int item) {
    ItemPaintContext context = new ItemPaintContext(this.getPaintContext(), item);
    int repaintFlags = this.getHeaderItemBorderPainter()
                            .getRepaintFlags(context);
    if ((repaintFlags & 2) != 0) {
      this.paintItem(item);
    }
  }

  /**
   * The edge tolerance is half the average size over all items: a total of 600 across 6 items
   * gives 50. Within it of the leading edge the scroller is scheduled backward (true), within it
   * of the trailing edge forward (false), and otherwise it is cancelled. Callers only get here
   * with a nonzero item count, since the event methods return earlier on an empty header.
   */
  private void _checkScroller(AutoScroller scroller, MouseEvent e) {
    int pos, size;
    if (this.isHorizontal()) {
      pos = e.getX();
      size = this.getInnerSize().width;
    } else {
      pos = e.getY();
      size = this.getInnerSize().height;
    }
    // 1/2 average size
    int tol = _gm.getTotalItemSize() / this.getItemCount() / 2;
    if (pos < tol) {
      scroller.schedule(this, true);
      return;
    } else if (pos > size-tol) {
      scroller.schedule(this, false);
      return;
    }
    scroller.cancel();
  }

  /**
   * The new size is the distance from the item's fixed edge to the pointer. Example: item at 100
   * with size 80 and pointer at 150 gives 50 left-to-right, or 180 - 150 = 30 right-to-left.
   * Crossing past the fixed edge gives 2. When scrolling by item with more than one visible item,
   * an item that currently fits is not allowed to grow past the viewport extent.
   */
  private void _resizeItemByMouse(MouseEvent event) {
    int item = _mouseItem;
    Point point = this.convertOuterToCanvas(event.getX(), event.getY());
    int offset = this.isHorizontal() ? point.x : point.y;
    Dimension size = this.getInnerSize();
    int vScrHeight = this.isHorizontal() ? size.width : size.height;
    int ITEM_POS = _gm.getItemPosition(item);
    int ITEM_SIZE = _gm.getItemSize(item);
    int minWidth;

    // rtl stuff
    if (this.isHorizontal() &&
        this.getActualReadingDirection() == 2) {
      if (offset > ITEM_POS + ITEM_SIZE) {
        minWidth = 2;
      } else {
        minWidth = ITEM_POS + ITEM_SIZE - offset;
      }
    } else {
      if (offset < ITEM_POS) {
        minWidth = 2;
      } else {
        minWidth = offset - ITEM_POS;
      }
    }
    if (this.getScrollByItem() &&
        minWidth > vScrHeight &&
        ITEM_SIZE <= vScrHeight &&
        _gm.getVisibleItemCount() > 1) {
          minWidth = vScrHeight;
    }
    this.setItemSize(item, minWidth);
  }
  
  /**
   * Records the entered item and forwards the event in item-relative coordinates.
   */
  private void _handleMouseEntered(MouseEvent e) {
    int offset = 0;
    _moveItem = this.getItemAt(e.getX(), e.getY());
    if (_moveItem != -1) {
      Point canvasOrigin = this.getCanvasOrigin();
      if (this.isHorizontal()) {
        offset = -canvasOrigin.x - this.getItemPosition(_moveItem);
        e.translatePoint(offset, 0);
      } else {
        offset = -canvasOrigin.y - this.getItemPosition(_moveItem);
        e.translatePoint(0, offset);
      }
      this.getItemInputHandler().mouseEntered(e, this, _moveItem);
      if (this.isHorizontal()) {
        e.translatePoint(-offset, 0);
      } else {
        e.translatePoint(0, -offset);
      }
    }
  }
  
  /**
   * Resets the cursor unless dragging and forwards the exit to the last hovered item. _moveItem is
   * left as it was.
   */
  private void _handleMouseExited(MouseEvent e) {
    int offset = 0;
    this.resetCursor();
    if (_moveItem != -1) {
      Point canvasOrigin = this.getCanvasOrigin();
      if (this.isHorizontal()) {
        offset = -canvasOrigin.x - this.getItemPosition(_moveItem);
        e.translatePoint(offset, 0);
      } else {
        offset = -canvasOrigin.y - this.getItemPosition(_moveItem);
        e.translatePoint(0, offset);
      }
      this.getItemInputHandler().mouseExited(e, this, _moveItem);
      if (this.isHorizontal()) {
        e.translatePoint(-offset, 0);
      } else {
        e.translatePoint(0, -offset);
      }
    }
  }

  /**
   * Turns a count among visible items into a visible-order index that includes hidden items, with
   * a shortcut when none are hidden. Example: if the second item in visible order is hidden, value
   * 1 passes index 0 (visible), 1 (hidden) and 2 (visible), and returns 2.
   */
  private int _convertVisibleIndexToIndex(int vIndex) {
    if (_gm.getVisibleItemCount() == this.getItemCount()) {
      return vIndex;
    }

    int i = 0, vCount = -1;
    while (vCount < vIndex) {
      int item = _gm.convertVIndexToDSIndex(i);
      if (_gm.isItemVisible(item)) {
        vCount++;
      }
      i++;
    }
    return i - 1;
  }
  
  /**
   * Draws a rectangle the size of the dragged item at the pointer minus the grab offset, inset
   * from the cross-axis edges.
   */
  private void _drawOutline(Graphics g) {
    if (_outlinePosition == -1) {
      return;
    }
    int item = _mouseItem;
    if (item == -1) {
      return;
    }
    Dimension size = this.getInnerSize();
    int iSize = _gm.getItemSize(item);
    g.setColor(Color.black);
    if (this.isHorizontal()) {
      g.drawRect(_outlinePosition - _outlineOffset, 2, iSize, size.height - 5);
    } else {
      g.drawRect(2, _outlinePosition - _outlineOffset, size.width - 5, iSize);
    }
  }
  
  /**
   * The drop bar is 4 pixels thick and spans the whole cross extent.
   */
  private void _drawFeedback(Graphics g) {
    if (_redrawInfo == -1) {
      return;
    }
    Dimension size = this.getInnerSize();
    g.setColor(Color.black);
    if (this.isHorizontal()) {   // draw feedback column
      g.fillRect(_redrawInfo, 0, 4, size.height);
    } else { // draw feedback row
      g.fillRect(0, _redrawInfo, size.width, 4);
    }
  }

  /**
   * Only items from the one at the clip's top to the one at its bottom are painted, or to the last
   * visible item when the clip extends past the items. If no item lies at the clip's top, only the
   * leftover area is filled. One ItemPaintContext is reused through setItem.
   */
  private void _paintVerticalHeader(Graphics g, PaintContext context) {
    Rectangle clipBounds = g.getClipBounds();
    int index = _gm.getItemAt(clipBounds.y);
    if (index == -1) {  // safe bet
      this._finishVerticalHeader(g, context, this.getInnerSize());
      return;
    }
    int startVIndex = _gm.convertDSIndexToVIndex(index);
    index = _gm.getItemAt(clipBounds.y + clipBounds.height);
    if (index == -1) {
      index = this.getPreviousVisibleItem(this.getItemCount());
    }
    int endVIndex = _gm.convertDSIndexToVIndex(index);
    Dimension vEndSize = this.getInnerSize();
    int vXOffset = (g instanceof PrintGraphics) ? 0 : -this.getCanvasOrigin().y;
    Shape tmpClip = g.getClip();
      ItemPaintContext itemContext = new ItemPaintContext(context, 0);
      BorderPainter itemBorderPainter = this.getHeaderItemBorderPainter();
      Painter firstItemBorderPainter = this.getFirstItemBorderPainter();
      Painter lastItemBorderPainter = this.getLastItemBorderPainter();
      ImmInsets borderInsets = itemBorderPainter.getInsets(context);
      int firstItemOnScreen = this.getFirstItemOnScreen();
      int lastItemOnScreen = this._getLastItemOnScreen();
      for (int i=startVIndex; i<=endVIndex; i++) {
        int dsIndex = _gm.convertVIndexToDSIndex(i);
        if (_gm.isItemVisible(dsIndex)) {
          Painter borderPainter;
          if (dsIndex == firstItemOnScreen) {
            borderPainter = firstItemBorderPainter;
          } else if (dsIndex == lastItemOnScreen) {
            borderPainter = lastItemBorderPainter;
          } else {
            borderPainter = itemBorderPainter;
          }
          int pos = _gm.getItemPosition(dsIndex);
          int size = _gm.getItemSize(dsIndex);
          Object data = _ds.getData(dsIndex);

          // Paint border
          g.setClip(tmpClip);
          g.clipRect(0, pos, vEndSize.width, size);
          itemContext.setItem(dsIndex);
          Painter itemPainter = this.getPainter(dsIndex);
          g.setColor(itemContext.getPaintBackground());
          g.fillRect(0, pos, vEndSize.width, size);
          // vXOffset is the visible top edge in canvas coordinates, or 0 when printing. An item
          // starting above it gets its border drawn from that edge with reduced height, so the
          // border begins at the visible edge. Example: top 120, item at 100 with size 60 gives a
          // border at 120 with height 40.
          if (pos < vXOffset) {
            borderPainter.paint(itemContext, g, 0, vXOffset,
                                vEndSize.width, size - (vXOffset - pos));
          } else {
            borderPainter.paint(itemContext, g, 0, pos,
                                vEndSize.width, size);
          }
          // Paint data
          g.setColor(itemContext.getPaintForeground());
          g.setFont(itemContext.getPaintFont());
          itemPainter.paint(itemContext, g, 
            borderInsets.left, pos + borderInsets.top, 
            vEndSize.width - borderInsets.left - borderInsets.right, 
            size - borderInsets.top - borderInsets.bottom);
        }
      }
    g.setClip(tmpClip);
    this._finishVerticalHeader(g, context, vEndSize);
  }

  /**
   * When the canvas is shorter than the viewport, the space after its end is filled. Otherwise the
   * visible end of the canvas is checked for a gap. Example: canvas 500, origin -300 and viewport
   * 400 leave 200 blank, filled from canvas y 500.
   */
  private void _finishVerticalHeader(Graphics g, PaintContext context, Dimension vEndSize) {
    Shape tmpClip = g.getClip();
    Dimension size = this.getCanvasSize();
    int actualPos = size.height;
    if (actualPos < vEndSize.height) {
      g.setClip(tmpClip);
      g.clipRect(0, actualPos, vEndSize.width, vEndSize.height - actualPos);
      this.paintExtraCanvas(g, context, 0, actualPos, vEndSize.width, vEndSize.height - actualPos);
    } else {
      Point canvasOrigin = this.getCanvasOrigin();
      int endPos = size.height + canvasOrigin.y;
      int blankY = vEndSize.height - endPos;
      if (blankY > 0) {
        g.setClip(tmpClip);
        g.clipRect(0, actualPos, size.width, blankY);
        this.paintExtraCanvas(g, context, 0, actualPos, size.width, blankY);
      }
    }
    g.setClip(tmpClip);
  }
  
  /**
   * Same range selection and leading-edge border trimming as the vertical version. Here the data
   * area is also reduced by the item appearance's insets.
   */
  private void _paintHorizontalHeader(Graphics g, PaintContext context) {
    Rectangle clipBounds = g.getClipBounds();
    int index = _gm.getItemAt(clipBounds.x);
    if (index == -1) { // safe bet
      this._finishHorizontalHeader(g, context, this.getInnerSize());
      return;
    }
    int startVIndex = _gm.convertDSIndexToVIndex(index);
    index = _gm.getItemAt(clipBounds.x + clipBounds.width);
    if (index == -1) {
      index = this.getPreviousVisibleItem(this.getItemCount());
    }

    int endVIndex = _gm.convertDSIndexToVIndex(index);
    int vXOffset = (g instanceof PrintGraphics) ? 0 : -this.getCanvasOrigin().x;

    Dimension hEndSize = this.getInnerSize();

    Shape tmpClip = g.getClip();
    ItemPaintContext itemContext = new ItemPaintContext(context, 0);
    BorderPainter itemBorderPainter = this.getHeaderItemBorderPainter();
    Painter firstItemBorderPainter = this.getFirstItemBorderPainter();
    Painter lastItemBorderPainter = this.getLastItemBorderPainter();
    ImmInsets borderInsets = itemBorderPainter.getInsets(context);
    int firstItemOnScreen = this.getFirstItemOnScreen();
    int lastItemOnScreen = this._getLastItemOnScreen();
    for (int i=startVIndex; i<=endVIndex; i++) {
      int dsIndex = _gm.convertVIndexToDSIndex(i);
      if (_gm.isItemVisible(dsIndex)) {
        Painter borderPainter;
        if (dsIndex == firstItemOnScreen) {
          borderPainter = firstItemBorderPainter;
        } else if (dsIndex == lastItemOnScreen) {
          borderPainter = lastItemBorderPainter;
        } else {
          borderPainter = itemBorderPainter;
        }
        int pos = _gm.getItemPosition(dsIndex);
        int size = _gm.getItemSize(dsIndex);

        // Paint border
        g.setClip(tmpClip);
        g.clipRect(pos, 0, size, hEndSize.height);
        itemContext.setItem(dsIndex);
        Painter itemPainter = this.getPainter(dsIndex);
        g.setColor(itemContext.getPaintBackground());
        g.fillRect(pos, 0, size, hEndSize.height);
        if (pos < vXOffset) {
          borderPainter.paint(itemContext, g, vXOffset, 0,
                              size - (vXOffset - pos), hEndSize.height);
        } else {
          borderPainter.paint(itemContext, g, pos, 0, size, 
                              hEndSize.height);
        }
        // Paint data
        g.setColor(itemContext.getPaintForeground());
        g.setFont(itemContext.getPaintFont());
        ImmInsets appInsets = itemContext.getAppearance().getInsets();
        itemPainter.paint(itemContext, g,
          pos + borderInsets.left + appInsets.left, 
          borderInsets.top + appInsets.top, 
          size - (borderInsets.left + borderInsets.right) - 
                        (appInsets.left + appInsets.right),
          hEndSize.height - (borderInsets.top + borderInsets.bottom) -
                        (appInsets.top + appInsets.bottom));
      }
    }
    g.setClip(tmpClip);
    this._finishHorizontalHeader(g, context, hEndSize);
  }
  
  /**
   * Any direction other than 1 is treated as right-to-left. There the canvas sits at the right, so
   * leftover fill starts before the canvas origin: canvas 200 and viewport 300 give a fill at x
   * -100 with width 100. In the gap case, right-to-left fills from x 0.
   */
  private void _finishHorizontalHeader(Graphics g, PaintContext context, Dimension hEndSize) {
    Shape tmpClip = g.getClip();
    Dimension size = this.getCanvasSize();
    int actualPos = size.width;
    int height = hEndSize.height;
    // reading direction 1 is left to right
    boolean isLTR = (this.getActualReadingDirection() == 1);

    if (actualPos < hEndSize.width) {
      int startX;
      g.setClip(tmpClip);
      if (isLTR) {
        startX = actualPos;
      } else {
        startX = actualPos - hEndSize.width;
      }
      g.clipRect(startX, 0, hEndSize.width - actualPos, height);
      this.paintExtraCanvas(g, context, startX, 0, hEndSize.width - actualPos,
                            height);
    } else {
      Point canvasOrigin = this.getCanvasOrigin();
      int endPos = size.width + canvasOrigin.x;
      int blankX = hEndSize.width - endPos;
      if (blankX > 0) {
        int startX;
        g.setClip(tmpClip);
        if (isLTR) {
          startX = actualPos;
        } else {
          startX = 0;
        }
        g.clipRect(startX, 0, blankX, height);
        this.paintExtraCanvas(g, context, startX, 0, blankX, height);
      }
    }
    g.setClip(tmpClip);
  }
  
  private Appearance _createAppearance() {
    return ((TableHeaderUI)this.getUI()).getDefaultAppearance(this);
  }
  
  /**
   * Created from the UI on first use and cleared by setUI.
   */
  private Appearance _getAppearance() {
    if (_appearanceObject == null) {
      _appearanceObject = this._createAppearance();
    }
    return _appearanceObject;
  }
  
  /**
   * Returns the stored object itself rather than a copy. Package access lets Access.Item read it.
   */
  Appearance _getItemAppearance(int item) {
    if (_itemGraphics != null) {
      Object val = _itemGraphics.getData(item);
      if (val != null) {
        return (Appearance)val;
      }
    }
    return this._getAppearance();
  }
  
  /**
   * The resizable check is applied to the item that would actually be resized, which may be the
   * neighbour returned by pointInResize.
   */
  private int isResizing(int item, int offset) {
    int result = pointInResize(item, offset);
    if (result == -1) {
      return -1;
    }
    if (!this.isItemResizable(result)) {
      return -1;
    }
    return result;
  }
  
  /**
   * The end zone covers positions from the item end minus 5 upward. The start zone runs from the
   * item start to start plus 5. In left-to-right or vertical layout, the end zone resizes this
   * item and the start zone resizes the previous item in visible order, because that edge is its
   * end. In right-to-left layout the roles swap. Example: item at 100 with size 80 gives itself
   * for 177 and its predecessor for 103. An item narrower than 10 falls in both zones, and the end
   * zone is checked first.
   */
  private int pointInResize(int item, int pos) {
    if (item == -1) {
      return -1;
    }
    int sPos = _gm.getItemPosition(item);
    int ePos = sPos + _gm.getItemSize(item);
    boolean isNearEnd = pos < ePos - _TARGET ? false : true;
    boolean isNearStart = pos < sPos || pos > sPos + _TARGET ? false : true;
    if (!isNearEnd && !isNearStart) {
      return -1;
    }

    // reading direction 1 is left to right
    boolean lra = (!this.isHorizontal() ||
                  this.getActualReadingDirection() == 1);

    if (isNearEnd) {
      if (lra) {
        return item;
      }
      int vAfterStart = _gm.convertDSIndexToVIndex(item) + 1;
      if (vAfterStart <= _gm.getVisibleItemCount() - 1) {
        return _gm.convertVIndexToDSIndex(vAfterStart);
      }
    }
    if (isNearStart) {
      if (!lra) {
        return item;
      }
      int vBeforeStart = _gm.convertDSIndexToVIndex(item) - 1;
      if (vBeforeStart >= 0) {
        return _gm.convertVIndexToDSIndex(vBeforeStart);
      }
    }
    return -1;
  }
  
  /**
   * Requires the item to start at or after the leading edge and end strictly before the trailing
   * edge. An item larger than the viewport counts once its start is visible. Example: viewport 0
   * to 300, item at 250 with size 60 ends at 310, so the result is false.
   */
  private boolean _isItemCompletelyOnScreen(int item) {
    Point offset = this.getCanvasOrigin();
    Dimension visibleRegion = this.getInnerSize();
    int pos = _gm.getItemPosition(item);
    int size = _gm.getItemSize(item);

    // invert points
    offset.x = -offset.x;
    offset.y = -offset.y;
    if (this.isHorizontal()) {
      if ((pos >= offset.x) && ((pos + size < offset.x + visibleRegion.width) ||
          size > visibleRegion.width)) {
        return true;
      } else {
        return false;
      }
    }
    if ((pos >= offset.y) && ((pos + size < offset.y + visibleRegion.height) ||
        size > visibleRegion.height)) {
      return true;
    } else {
      return false;
    }
  }

  /**
   * A pending first item is applied once the canvas has extent along the axis. Without one,
   * whenever the whole canvas fits in the viewport the first visible item is scrolled to the
   * leading edge, so nothing is left scrolled off.
   */
  private void _checkForFirstItem(Dimension dims) {
    Dimension size = this.getInnerSize();

    if (_firstItem != -1) {  // something explicitly set
      if ((this.isHorizontal() && dims.width != 0) ||
          (!this.isHorizontal() && dims.height != 0)) {
        this.setFirstItemOnScreen(_firstItem);
      }
    } else if ((this.isHorizontal() && size.width >= dims.width &&
                dims.width != 0) ||
               (!this.isHorizontal() && size.height >= dims.height &&
                dims.height != 0)) {
      // first visible item, not necessarily the first item
      int newFirst = this.getNextVisibleItem(-1);
      if (newFirst != -1) {
        this.setFirstItemOnScreen(newFirst);
      }
    }
  }
  
  /**
   * Fires only when accessAccessibleContext returns a context. Old and new values differ so the
   * property change is delivered.
   */
  private void _fireVisibleDataChanged() {
    AccessibleContext context = this.accessAccessibleContext();

    if (context != null) {
      context.firePropertyChange(AccessibleContext.ACCESSIBLE_VISIBLE_DATA_PROPERTY,
                                 Boolean.FALSE,
                                 Boolean.TRUE);
    }
  }
  
  /**
   * Adapts a HeaderItemPainter to the Painter interface. It reads the appearance through
   * KEY_APPEARANCE, the item's data through the null key (which ItemPaintContext answers from the
   * data source), and the selected bit 0x80 from the paint state. The minimum size is 0 by 0 and
   * the repaint flags are 0.
   */
  private class PainterAdapter
    extends AbstractPainter {
    private HeaderItemPainter _toAdapt;
    private final Dimension _minSize = new Dimension(0, 0);

    public PainterAdapter(HeaderItemPainter painter) {
      _toAdapt = painter;
    }
    
    public void paint(PaintContext paintContext, Graphics g, int startX, int startY, int width, int height) {
      Appearance graphics = (Appearance)
                            paintContext.getPaintData(Header.KEY_APPEARANCE);
      if (graphics == null) {
        return;
      }
      Object data = paintContext.getPaintData(null);
      boolean selected =
          (paintContext.getPaintState() & 0x80) != 0;
      boolean focused =
          (paintContext.getPaintState() & 2) != 0 ?
          false : true;
      _toAdapt.paint(g, startX, startY, width, height, data, graphics,
                     selected, false);
    }
    
    public Dimension getMinimumSize(PaintContext context) {
      return _minSize;
    }
    
    public int getRepaintFlags(PaintContext context) {
      return 0;
    }
  }

  /**
   * Registered by the constructor and moved by setDataSource. Each callback forwards to the
   * matching package method, which relays out and repaints.
   */
  private class DSListen implements OneDDataSourceListener {

    public void itemsAdded(OneDDataSourceEvent e) {
      internalItemsAdded(e);
    }
    public void itemsRemoved(OneDDataSourceEvent e) {
      internalItemsRemoved(e);
    }
    public void invalidateItems(OneDDataSourceEvent e) {
      internalInvalidateItems(e);
    }
  }

  /**
   * Proxies the header's paint context but answers per item: paint state, colors, font, alignment
   * and data. setItem lets the paint loops reuse one instance across items.
   */
  private class ItemPaintContext
    extends    PaintContextProxy {
    
    private int _item;
    private PaintContext _context;

    public ItemPaintContext(PaintContext context, int item) {
      _context = context;
      this.setItem(item);
    }
    
    public void setItem(int item) {
      _item = item;
    }
    
    protected PaintContext getPaintContext() {
      return this._context;  
    }
    
    /**
     * The selected bit is added only while getDrawSelected is on. The armed bit comes from
     * _armedItem, and the subclass hook sees the merged state last.
     */
    public int getPaintState() {
      int returnValue = super.getPaintState();
      int item = _item;
      // 0x80 marks selected, 2 marks armed
      if (getHeaderSelection().isItemSelected(item) & getDrawSelected()) {
        returnValue |= 0x80;
      }
      if (_armedItem == item) {
        returnValue |= 2;
      }
      return getItemPaintState(returnValue, item);
    }
    
    public Color getPaintForeground() {
      if ((this.getPaintState() & 0x80) == 0) {
        return this.getAppearance().getForeground();
      } else {
        return this.getAppearance().getSelectForeground();
      }
    }  
    
    public Color getPaintBackground() {
      if ((this.getPaintState() & 0x80) == 0) {
        return this.getAppearance().getBackground();
      } else {
        return this.getAppearance().getSelectBackground();
      }
    }

    /**
     * Falls back to the wrapped context's font when the item appearance has none.
     */
    public Font getPaintFont() {
      Font fnt = 
        ((this.getPaintState() & 0x80) == 0) ?
          this.getAppearance().getFont() :
          this.getAppearance().getSelectFont();
      if (fnt == null) {
        fnt = super.getPaintFont();
      }
      return fnt;
    }
    
    /**
     * A horizontal justify of 0 is derived from the appearance's reading direction. A direction of
     * 0 defers to the wrapped context, and any other direction goes through LocaleUtils. Justify 2
     * maps to 1.0, 3 to 0.5, and anything else to 0.0.
     */
    public float getInteriorAlignmentX() {
      Appearance appearance = this.getAppearance();
      int horizontalJustify = appearance.getHorizontalJustify();
      if (horizontalJustify == 0) {
        int readingDir = appearance.getReadingDirection();
        switch (readingDir) {
          case 0:
            return super.getInteriorAlignmentX();
          default:
            horizontalJustify = LocaleUtils.getAlignmentForReadingDirection(readingDir);
        }
      }
      switch (horizontalJustify) {
        case 2:
          return 1.0F;
        case 3:
          return 0.5F;
        default:
          return 0.0F;
      }
    }

    /**
     * Vertical justify 0 maps to 0.0, 1 to 0.5 and 2 to 1.0. Unknown values also give 0.0.
     */
    public float getInteriorAlignmentY() {
      switch (this.getAppearance().getVerticalJustify()) {
        case 0:
          return 0.0F;
        case 1:
          return 0.5F;
        case 2:
          return 1.0F;
        default:
          return 0.0F;
      }
    }

    /**
     * An appearance direction of 0 defers to the wrapped context.
     */
    public int getReadingDirection() {
      int dir = this.getAppearance().getReadingDirection();
      if (dir == 0) {
        dir = super.getReadingDirection();
      }
      return dir;
    }

    /**
     * The mnemonic key always yields null. Any other unrecognised key, including null, returns the
     * item's data-source value, which PainterAdapter relies on.
     */
    public Object getPaintData(Object name) {
      if (name == ComponentUI.MNEMONIC_INDEX_KEY) {
        return null;
      }
      if (KEY_APPEARANCE.equals(name)) {
        return this.getAppearance();
      }
      if (KEY_DRAW_RAISED.equals(name)) {
        return new Boolean(getDrawRaised());
      }
      return getDataSource().getData(_item);
    }
    
    public Appearance getAppearance() {
      return _getItemAppearance(_item);
    }  
  }

  /**
   * Accessible panel whose children are the header's items, indexed by data-source index. Its
   * selection methods map directly onto the HeaderSelection.
   */
  private static class Access extends AccessibleLWComponent
                              implements AccessibleSelection {
    private Header _header;

    /**
     * Lightweight accessible view of one item, built on demand. Its bounds, visibility and colors
     * are read from the header each time, and most of its setters are no-ops.
     */
    static class Item
      extends AccessibleContext
      implements Accessible, AccessibleComponent {

      private Access _access;
      private int _position;

      public Item(Access access, int position) {
        super();
        _access = access;
        _access = access;
        _position = position;
        this.setAccessibleParent(access._header);
      }

      public AccessibleContext getAccessibleContext() {
        return this;
      }

      /**
       * An explicitly set name wins. Otherwise the data value's toString is used, or null when the
       * item has no data.
       */
      public String getAccessibleName() {
        if (accessibleName != null && accessibleName != "") {
          return accessibleName;
        }
        Object val = _access._header.getDataSource().getData(_position);
        return val == null ? null : val.toString();
      }

      public AccessibleStateSet getAccessibleStateSet() {
        AccessibleStateSet set = new AccessibleStateSet();
        if (this.isVisible()) {
          set.add(AccessibleState.VISIBLE);
          if (this.isShowing()) {
            set.add(AccessibleState.SHOWING);
          }
        }
        set.add(AccessibleState.TRANSIENT);
        if (this.isEnabled()) {
          set.add(AccessibleState.ENABLED);
        }
        if (_access._header.isItemResizable(_position)) {
          set.add(AccessibleState.RESIZABLE);
        }
        set.add(AccessibleState.SELECTABLE);
        if (_access._header.getHeaderSelection().isItemSelected(_position)) {
          set.add(AccessibleState.SELECTED);
        }
        return set;
      }

      public Accessible getAccessibleAt(Point point) {
        return null;
      }
      public int getAccessibleIndexInParent() {
        return _position;
      }

      public Accessible getAccessibleChild(int i) {
        return null;
      }
      public Locale getLocale() {
        return _access._header.getLocale();
      }
      public AccessibleComponent getAccessibleComponent() {
        return this;
      }
      public Color getBackground() {
        Color val =
          _access._header._getItemAppearance(_position).getBackground();
        return val == null ? _access._header.getBackground() : val;
      }
      /**
       * getItemAppearance returns a copy, which is changed and stored back through
       * setItemAppearance. This creates per-item storage but triggers no repaint. setFont and
       * setForeground follow the same pattern.
       */
      public void setBackground(Color color) {
        Appearance g = _access._header.getItemAppearance(_position);
        g.setBackground(color);
        _access._header.setItemAppearance(_position, g);
      }
      public Font getFont() {
        Font val = _access._header._getItemAppearance(_position).getFont();
        return val == null ? _access._header.getFont() : val;
      }
      public void setFont(Font font) {
        Appearance g = _access._header.getItemAppearance(_position); 
        g.setFont(font);
        _access._header.setItemAppearance(_position, g);
      } 
      public FontMetrics getFontMetrics(Font font) {
        return _access._header.getFontMetrics(font);
      }
      /**
       * Items always report enabled, and setEnabled ignores its argument.
       */
      public boolean isEnabled() {
        return true;
      }
      public void setEnabled(boolean val) {
      }
      public Color getForeground() { 
        Color val =
          _access._header._getItemAppearance(_position).getForeground();
        return val == null ? _access._header.getForeground() : val;
      }
      public void setForeground(Color color) {
        Appearance g = _access._header.getItemAppearance(_position);
        g.setForeground(color);
        _access._header.setItemAppearance(_position, g);
      }
      public Cursor getCursor() {
        Cursor val = _access._header.getCursor();
        return val == null ? Cursor.getDefaultCursor() : val;
      }
      public void setCursor(Cursor cur) {
      }
      public boolean isVisible() {
        return _access._header.isItemVisible(_position);
      }
      public void setVisible(boolean visible) {
        _access._header.setItemVisible(_position, visible);
      }
      public boolean isShowing() {
        if (this.isVisible() && _access._header.isShowing()) {
          return true;
        } 
        return false; 
      }
      public boolean contains(Point point) {
        Rectangle bounds = this.getBounds();
        return bounds == null ? false : bounds.contains(point);
      }
      /**
       * Returns null when not showing. Otherwise the item's location inside the header is
       * translated by the header's screen location.
       */
      public Point getLocationOnScreen() {
        if (!this.isShowing()) {
          return null;
        }
        Point val = _access._header.getLocationOnScreen();
        Point loc = this.getLocation();
        loc.translate(val.x, val.y);
        return loc;
      }
      public Point getLocation() {
        Rectangle bounds = this.getBounds();
        return bounds == null ? null : new Point(bounds.x, bounds.y);
      }
      public void setLocation(Point point) {
      }
      /**
       * Returns null unless the item is visible and the header is showing. The rectangle is in
       * header coordinates and spans the full cross extent: origin -100 and an item at 250 give x
       * 150.
       */
      public Rectangle getBounds() {
        if (!this.isShowing()) {
          return null;
        }
        Dimension vSize = _access._header.getInnerSize();
        int i = _position;
        Point offset = _access._header.getCanvasOrigin();
        if (_access._header.isHorizontal()) {
          return new Rectangle(_access._header.getItemPosition(i) + offset.x, 0,
                               _access._header.getItemSize(i), vSize.height);
        } else {
          return new Rectangle(0, _access._header.getItemPosition(i) + offset.y,
                               vSize.width, _access._header.getItemSize(i));
        }
      }
      public void setBounds(Rectangle rect) {
      }
      public Dimension getSize() {
        Rectangle bounds = this.getBounds();
        return bounds == null ? null : new Dimension(bounds.width, bounds.height);
      }
      public void setSize(Dimension dim) {
      }
      public int getAccessibleChildrenCount() {
        return 0;
      }
      public AccessibleRole getAccessibleRole() {
        return _access._header.isHorizontal() ?
               AccessibleRole.COLUMN_HEADER :
               AccessibleRole.ROW_HEADER;
      }
      public boolean isFocusTraversable() {
        return false;
      }
      public void requestFocus() {
      }
      public void addFocusListener(FocusListener fListener) {
      }
      public void removeFocusListener(FocusListener fListener) {
      }
    }

    public Access(Header header) {
      super(header);
      _header = header;
      _header = header;
    }

    public AccessibleRole getAccessibleRole() {
      return AccessibleRole.PANEL;
    }    

    /**
     * The point goes through the header's getItemAt. A miss of -1 fails the range check in
     * getAccessibleChild and yields null.
     */
    public Accessible getAccessibleAt(Point point) {
      return this.getAccessibleChild(_header.getItemAt(point.x, point.y));     
    }
    
    public int getAccessibleChildrenCount() {
      return _header.getItemCount();
    }
    
    /**
     * A new Item is built on every call, so two calls for the same index return different objects.
     */
    public Accessible getAccessibleChild(int i) {
      if (i >= 0 && i < this.getAccessibleChildrenCount()) {
        return new Item(this, i);
      }
      return null;
    }
    
    public AccessibleSelection getAccessibleSelection() {
      return this;
    }

    /**
     * A null selection array counts as 0 selected.
     */
    public int getAccessibleSelectionCount() {
      int[] val = _header.getHeaderSelection().getSelectedItems();
      return val == null ? 0 : val.length;
    }
    
    /**
     * Returns the child at the given place in the order getSelectedItems reports, or null when out
     * of range.
     */
    public Accessible getAccessibleSelection(int position) {
      if (position < 0) {
        return null;
      }
      int[] val = _header.getHeaderSelection().getSelectedItems();
      if (val != null && position < val.length) {
        return this.getAccessibleChild(val[position]);
      }
      return null;
    }
    
    public boolean isAccessibleChildSelected(int position) {
      return _header.getHeaderSelection().isItemSelected(position); 

    }
    
    public void addAccessibleSelection(int position) {
      _header.getHeaderSelection().addItemToSelection(position);
    }
    
    public void removeAccessibleSelection(int position) {
      _header.getHeaderSelection().removeItemFromSelection(position);
    }
    
    public void clearAccessibleSelection() {
      _header.getHeaderSelection().deselectAll();
    }
    
    /**
     * Selects the data-source range 0 to count-1. With no items that range is 0 to -1.
     */
    public void selectAllAccessibleSelection() {
      _header.getHeaderSelection().selectItemRange(0, _header.getItemCount() - 1);
    }
  }
  
  static {
    KEY_APPEARANCE = "header.Appearance";
    KEY_DRAW_RAISED = "header.drawRaised";
  }

  /**
   * Rethrows ClassNotFoundException as NoClassDefFoundError, an Error, so callers in field
   * initialisers and constructors need no try block.
   */
  static Class classForName(String name) {
    try {
      return Class.forName(name);
    } catch (ClassNotFoundException e) {
      throw new NoClassDefFoundError(e.getMessage());
    }
  }
}
