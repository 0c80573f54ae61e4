/*
 * A lightweight container whose sizing and layout depend on a usage code set by setUsage. Toolbar
 * alleys stretch each child to the inner area and collapse to 0x0 when hidden, restoring the size
 * stored in mRealSize when shown. The status alley ignores setSize and keeps its layout-based
 * preferred size, while content panels grow to cover their visible children. The origin recorded
 * by setLocation or setOrigin is applied to the parent ScrollBox as a negated scroll position on
 * addNotify, on setOrigin and during content layout.
 */
package oracle.forms.ui;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.Point;

import oracle.ewt.lwAWT.LWContainer;
import oracle.ewt.scrolling.scrollBox.ScrollBox;
import oracle.forms.handler.Painter;

public class DrawnPanel extends LWContainer {

  /**
   * Starts hidden with the bold 10-point Dialog font; usage is still USAGE_OTHER here, so
   * setVisible only hides.
   */
  public DrawnPanel() {
    setFont(mDefaultFont);
    setVisible(false);
  }

  /**
   * For toolbar and status alleys the child is placed at index 0 in the Center of their
   * BorderLayout, ignoring constraints. mAddRecurse sends any nested call made during that add
   * straight to the superclass.
   */
  public Component add(Component comp, int constraints) {
    byte usage = getUsage();
    if(mAddRecurse)
      return super.add(comp, constraints);
    mAddRecurse = true;
    Component c = null;
    if(usage == (byte)2 || usage == (byte)3 || usage == (byte)4) {
      add(comp, "Center", 0);
      c = comp;
    } else
      c = super.add(comp, constraints);
    mAddRecurse = false;
    return c;
  }

  public void addNotify() {
    super.addNotify();
    scrollToOrigin();
  }

  public void destroy() {
    mPainter = null;
    mParent = null;
    mScrollee = null;
    mCanvasOrigin = null;
    mRealSize = null;
  }

  public void doLayout() {
    byte usage = getUsage();
    if(usage == USAGE_VTOOLBARALLEY || usage == USAGE_HTOOLBARALLEY)
    {
      Dimension d = getSize();
      Insets ins = getInsets();
      d.width = d.width - ins.left - ins.right;
      d.height = d.height - ins.top - ins.bottom;
      for(int i = 0; i < getComponentCount(); i++) {
        Component c = getComponent(i);
        c.setSize(d);
      }

    } else
    if(usage == USAGE_CONTENT) {
      // Example: visible children of size 100x50 at (10,20) and 30x30 at (0,0) give 110x70, so at
      // a current size of 80x200 the panel becomes 110x200. With no visible child, or a zero far
      // edge in either direction, the size is left unchanged.
      int maxx = 0;
      int maxy = 0;
      int prefw = 0;
      int prefh = 0;
      for(int i = 0; i < getComponentCount(); i++) {
        Component c = getComponent(i);
        if(!c.isVisible())
          continue;
        Dimension d = c.getSize();
        Point p = c.getLocation();
        if(d.width + p.x > maxx)
          maxx = d.width + p.x;
        if(d.height + p.y > maxy)
          maxy = d.height + p.y;
      }

      if(maxx > 0)
        prefw = Math.max(maxx, getSize().width);
      if(maxy > 0)
        prefh = Math.max(maxy, getSize().height);
      if(prefw != 0 && prefh != 0)
        setSize(prefw, prefh);
      // Relies on mCanvasOrigin being set whenever mParent is, as setOrigin(ScrollBox, Point)
      // does.
      if(mParent != null)
        mParent.setScrollPosition(-mCanvasOrigin.x, -mCanvasOrigin.y);
    }
    // Applies when getReadingDirection returns 2 and the canvas type is UI_SCROLLSTACKED_CANVAS,
    // for any usage.
    if(getReadingDirection() == 2 && mCanvasType == 2 && mParent != null)
      mParent.setScrollPosition(-mCanvasOrigin.x, -mCanvasOrigin.y);
    super.doLayout();
  }

  public byte getCanvasType() {
    return mCanvasType;
  }

  public boolean getMDIFlag() {
    return mMDIFlag;
  }

  public Point getOrigin() {
    if(mCanvasOrigin == null)
      return new Point(0, 0);
    else
      return mCanvasOrigin;
  }

  public Painter getPainter() {
    return mPainter;
  }

  /**
   * Reports the stored real size rather than the current size, so a hidden toolbar alley still
   * asks for its full size.
   */
  public Dimension getPreferredSize() {
    if(getUsage() == USAGE_STATUSALLEY)
      return super.getPreferredSize();
    Point p = getRealSize();
    return new Dimension(p.x, p.y);
  }

  public Point getRealSize() {
    return mRealSize;
  }

  public DrawnPanel getRecentScrollee() {
    return mScrollee;
  }

  public byte getUsage() {
    return mUsage;
  }

  public final String getUsageString() {
    return null;
  }

  public void paintInterior(Graphics g) {
    Painter paint = getPainter();
    if(paint != null)
      paint.paint(g, getSize(), getBounds());
    super.paintInterior(g);
  }

  public void scrollToOrigin() {
    if(mCanvasOrigin != null && mParent != null)
      mParent.setScrollPosition(-mCanvasOrigin.x, -mCanvasOrigin.y);
  }

  public void setCanvasType(byte canvasType) {
    mCanvasType = canvasType;
  }

  /**
   * Each move also becomes the canvas origin, which is later used as the negated scroll position.
   */
  public void setLocation(int x, int y) {
    super.setLocation(x, y);
    mCanvasOrigin = new Point(x, y);
  }

  public void setLocation(Point p) {
    super.setLocation(p);
    mCanvasOrigin = new Point(p.x, p.y);
  }

  public void setMDIFlag(boolean flag) {
    mMDIFlag = flag;
  }

  public void setOrigin(Point o) {
    mCanvasOrigin = new Point(o.x, o.y);
  }

  public void setOrigin(ScrollBox p, Point o) {
    mCanvasOrigin = new Point(o.x, o.y);
    mParent = p;
    scrollToOrigin();
  }

  public void setPainter(Painter paint) {
    mPainter = paint;
  }

  public void setRealSize(Point pt) {
    mRealSize = new Point(pt.x, pt.y);
  }

  public void setRecentScrollee(DrawnPanel dp) {
    if(getUsage() == USAGE_CONTENT)
      mScrollee = dp;
  }

  /**
   * Ignored for the status alley; otherwise the requested size is also kept as the real size that
   * setVisible(true) restores.
   */
  public void setSize(int width, int height) {
    if(getUsage() != USAGE_STATUSALLEY) {
      super.setSize(width, height);
      setRealSize(new Point(width, height));
    }
  }

  public void setSize(Dimension size) {
    if(getUsage() != USAGE_STATUSALLEY) {
      super.setSize(size);
      setRealSize(new Point(size.width, size.height));
    }
  }

  /**
   * The BorderLayout is set only when changing to an alley usage; switching back to another usage
   * keeps it.
   */
  public void setUsage(byte usage) {
    mUsage = usage;
    if(mUsage == USAGE_VTOOLBARALLEY || mUsage == USAGE_HTOOLBARALLEY || mUsage == USAGE_STATUSALLEY)
      setLayout(new BorderLayout());
  }

  public void setVisible(boolean bFlag) {
    byte usage = getUsage();
    if(usage == USAGE_VTOOLBARALLEY || usage == USAGE_HTOOLBARALLEY || usage == USAGE_STATUSALLEY) {
      if(bFlag) {
        if(usage != USAGE_STATUSALLEY) {
          Point p = getRealSize();
          setSize(p.x, p.y);
        }
      } else {
        // Calls the superclass directly so the stored real size survives the collapse to 0x0.
        if(usage != USAGE_STATUSALLEY)
          super.setSize(0, 0);
      }
    }
    super.setVisible(bFlag);
  }

  public static final byte USAGE_CONTENT = 1;
  public static final byte USAGE_VTOOLBARALLEY = 2;
  public static final byte USAGE_HTOOLBARALLEY = 3;
  public static final byte USAGE_STATUSALLEY = 4;
  public static final byte USAGE_OTHER = 5;
  public static final byte UI_CONTENT_CANVAS = 0;
  public static final byte UI_STACKED_CANVAS = 1;
  public static final byte UI_SCROLLSTACKED_CANVAS = 2;
  public static final Font mDefaultFont;
  private Painter mPainter;
  private Point mRealSize = new Point(0, 0);
  private byte mUsage = USAGE_OTHER;
  private boolean mMDIFlag = false;
  private boolean mAddRecurse = false;
  private Point mCanvasOrigin = null;
  private ScrollBox mParent = null;
  private byte mCanvasType;
  private DrawnPanel mScrollee = null;

  static {
    mDefaultFont = new Font("Dialog", Font.BOLD, 10);
  }

}
