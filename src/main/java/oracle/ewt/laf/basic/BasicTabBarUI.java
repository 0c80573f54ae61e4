/*
 * Provides the behaviour shared by tab bar look-and-feels: a scroll button whose images come from
 * UIDefaults, a drop-down menu listing the tabs, and abstract hooks for tab painters, tab overlap
 * and selected-tab outsets. The Scroller button builds a new popup menu whenever it is armed while
 * no menu is showing. The menu has one item per visible tab, and each item's action command is
 * that tab's index. Choosing an item selects the tab and, if the tab lay outside the shown strip,
 * scrolls the bar to centre it. The nested Menu class changes how grabbed mouse presses and
 * releases that land on the scroll button are handled.
 */
package oracle.ewt.laf.basic;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Image;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;

import oracle.ewt.UIDefaults;
import oracle.ewt.button.PushButton;
import oracle.ewt.graphics.ImageSet;
import oracle.ewt.graphics.SynthesizingImageSet;
import oracle.ewt.lwAWT.LWComponent;
import oracle.ewt.lwAWT.lwMenu.LWMenuItem;
import oracle.ewt.lwAWT.lwMenu.LWPopupMenu;
import oracle.ewt.lwAWT.lwMenu.LWPopupMenuAdapter;
import oracle.ewt.lwAWT.lwMenu.LWPopupMenuEvent;
import oracle.ewt.painter.Painter;
import oracle.ewt.plaf.TabBarUI;
import oracle.ewt.tabBar.TabBar;
import oracle.ewt.tabBar.TabBarItem;
import oracle.ewt.util.ComponentUtils;
import oracle.ewt.util.ImmInsets;

/**
 * Abstract base class for TabBarUI implementations.
 *
 */
public abstract class BasicTabBarUI
  extends BasicComponentUI
  implements TabBarUI
{
  protected BasicTabBarUI(
    LWComponent component)
  {
    super(component);
  }

  public PushButton getScrollButton(LWComponent tabBar)
  {
    // The button starts with the left-scroll image set, which is null when the defaults have no
    // image for it.
    PushButton scroller = new Scroller((TabBar) tabBar);

    ImageSet scrollSet = getScrollImageSet(tabBar, true, false);
    scroller.setImageSet(scrollSet);

    return scroller;
  }

  public void showDropDownMenu(
    LWComponent tabBar,
    LWComponent scroller)
  {
    // Components other than a Scroller are ignored.
    if (scroller instanceof Scroller)
    {
      Scroller aScroller = (Scroller) scroller;
      aScroller.showPopup();
    }
  }



  // Returns an empirical image set for the scroll button, based
  // on the direction.
  public ImageSet getScrollImageSet(
    LWComponent tabBar,
    boolean      scrollLeft,
    boolean      scrollRight
    )
  {
    // Empirical image
    UIDefaults defaults = getUIDefaults(tabBar);

    Image image;

    // scrollLeft wins when both flags are set; when neither is set, the combined image is used.
    if ( scrollLeft )
    {
      image = defaults.getImage("TabBar.scrollLeft");
    }
    else if ( scrollRight )
    {
      image = defaults.getImage("TabBar.scrollRight");
    }
    else
    {
      image = defaults.getImage("TabBar.scrollBoth");
    }


    return ( image != null )
      ? new SynthesizingImageSet(image)
      : null;
  }


  /**
   * Factory method for creating the painter to be used for the tabs.
   * @param tabBar The tab bar for which this painter is being created.
   * @param selected True if this tab is the selected tab.
   * @param focused True if this tab has focus.
   */
  public abstract Painter getTabPainter(
    LWComponent tabBar,
    boolean selected,
    boolean focused);

  /**
   * Get the number of pixels that one tab overlaps another tab
   * @param tabBar The tab bar to get the overlap for.
   */
  public abstract int getTabOverlap(LWComponent tabBar);

  /**
   * Get the number of pixels that the selected TabBarItem overlaps each
   * direction.
   * @param tabBar The tab bar which we need to know the selected item outset.
   */
  public abstract ImmInsets getSelectedItemOutsets(LWComponent tabBar);

  /**
   * Popup used by Scroller: presses on the scroll button are still handled and then consumed, and
   * releases over it are not passed on at all.
   */
  private static class Menu extends LWPopupMenu
  {
    protected void processGrabbedMouseEvent(
      MouseEvent e)
    {
      Component invoker = getMenuInvoker().getInvokerComponent();
      Component component = e.getComponent();

      switch ( e.getID() )
      {
        case MouseEvent.MOUSE_PRESSED:
          // The press is handled by the superclass first, and is consumed afterwards only if it
          // landed on the scroll button.
          super.processGrabbedMouseEvent(e);

          if ( component == invoker )
          {
            e.consume();
            return;
          }

          break;

        case MouseEvent.MOUSE_RELEASED:
          Point point = new Point(e.getX(),e.getY());
          // A release over the scroll button falls through to the break and is dropped; every
          // other release goes to the superclass.
          if ( ComponentUtils.getTargetComponentOutside(component, point) != invoker )
          {
            super.processGrabbedMouseEvent(e);
            return;
          }

          break;

        default:
          super.processGrabbedMouseEvent(e);
          break;
      }
    }
  }


  public static class Scroller
    extends PushButton
    implements ActionListener
  {
    public Scroller(
      TabBar tabBar)
    {
      // The button never takes focus; postProcessKey handles Up/Down on its behalf.
      setFocusable(false);
      _bar = tabBar;
    }

    public void showPopup()
    {
      LWPopupMenu popupMenu = _menu;
      // A menu that is already showing is left as it is, not rebuilt.
      if ((popupMenu != null) && popupMenu.isPoppedUp())
        return;

      popupMenu = new Menu();
      popupMenu.setReadingDirection(getActualReadingDirection());
      Container children = popupMenu.getContent();

      Font normalFont = _bar.getFont();
      // Bold variant of the bar's font, used for tabs that currently lie in the shown strip.
      Font visibleFont = new Font(normalFont.getName(),
                                  normalFont.getStyle() | Font.BOLD,
                                  normalFont.getSize());

      UIDefaults defaults = getUIDefaults();

      int c = _bar.getItemCount();
      for (int i = 0; i < c; i++)
      {
        TabBarItem item = _bar.getItem(i);

        // Hidden tabs are skipped, but i still counts them, so the command is the tab's index in
        // the bar. If tab 1 is hidden, the menu holds items with the commands "0" and "2".
        if (!item.isVisible()) continue;

        LWMenuItem menuItem = new LWMenuItem();
        menuItem.setLabel(item.getLabel());
        menuItem.setActionCommand(new Integer(i).toString());
        menuItem.addActionListener(this);
        boolean itemVisible = _isItemVisible(item);

        // Tabs in the shown strip get the bold font and the "TabBar.visible" image set.
        if (_isItemVisible(item))
        {
          menuItem.setFont(visibleFont);
          menuItem.setImageSet(defaults.getImageSet("TabBar.visible"));
        }
        else
          menuItem.setFont(normalFont);

        menuItem.setEnabled(item.isEnabled());
        children.add(menuItem);

        if (item.isSelected())
          menuItem.setSelected(true);
      }

      // Stored so isArmed, setArmed and actionPerformed can reach the current menu.
      _menu = popupMenu;

      // Repaints on popdown because isArmed depends on whether the menu is up.
      popupMenu.addPopupMenuListener(new LWPopupMenuAdapter()
      {
        public void menuPoppedDown(LWPopupMenuEvent e)
        {
          repaint();
        }
      });

      // Orientation 0 uses the top justification array; every other orientation uses the bottom
      // one.
      popupMenu.popup(this,
                      (_bar.getOrientation() == 0)
                        ? BasicTabBarUI._sTopJustifications
                        : BasicTabBarUI._sBottomJustifications,
                      null);
      repaint();
    }

    protected boolean isArmed()
    {
      LWPopupMenu popupMenu = _menu;
      // The button looks armed while it is pressed or while its menu is showing.
      if (!super.isArmed() &&
          ((popupMenu == null) || !popupMenu.isPoppedUp()))
        return false;
      else
        return true;
    }

    protected void setArmed(boolean armed)
    {
      super.setArmed(armed);

      // Each arming shows the menu and adds a listener that disarms the button when the menu pops
      // down.
      if (armed == true)
      {
        showPopup();
        final LWPopupMenu popupMenu = _menu;
        if (popupMenu != null)
        {
          popupMenu.addPopupMenuListener(new LWPopupMenuAdapter()
          {
            public void menuPoppedDown(LWPopupMenuEvent e)
            {
              setArmed(false);
            }
          });
        }
      }
    }

    public void postProcessKey(KeyEvent event)
    {
      super.postProcessKey(event);

      if (!event.isConsumed())
        if (event.getID() == KeyEvent.KEY_PRESSED)
        {
          // Up or Down opens the menu when the key came from the bar itself, or from any component
          // under the bar's parent with Alt held; the key is then consumed.
          if ((event.getKeyCode() == KeyEvent.VK_DOWN ||
               event.getKeyCode() == KeyEvent.VK_UP)
              )
          {
            Component opposite = event.getComponent();
            if (opposite == _bar ||
                (_isParentOf(_bar.getParent(), opposite) &&
                 (event.getModifiers() & KeyEvent.ALT_MASK) != 0))
            {
              event.consume();
              setArmed(true);
            }
          }
        }
    }

    public void actionPerformed(ActionEvent evt)
    {
      TabBar bar = _bar;
      // Repaints of the bar are frozen during selection and scrolling, and the finally block
      // always unfreezes them.
      _menu = null;
      bar.freezeRepaints();

      try
      {
        // A command that is not a number skips the selection entirely through the catch below.
        int tabIndex = Integer.parseInt(evt.getActionCommand());
        TabBarItem tab = bar.getItem(tabIndex);
        boolean visible = _isItemVisible(tab);

        tab.setSelected(true);

        // For a hidden tab, the origin is set so the tab's centre sits in the middle of the inner
        // width. With bounds.x 300, width 80 and inner width 200, the offset is -(300 + 40) + 100
        // = -240, passed through the bar's value/offset round trip. If the tab is still hidden,
        // scrollIntoView is used.
        if (visible == false)
        {
          Rectangle bounds = tab.getBounds();
          Dimension insets = bar.getInnerSize();

          bar.setCanvasOrigin(
                       bar.getHOffsetOfValue(
                         bar.getHValueOfOffset(
                           -(bounds.x + (bounds.width / 2)) + insets.width/2)), 0);
          if (_isItemVisible(tab) == false)
            bar.scrollIntoView(tab);
        }
      }
      catch (NumberFormatException e)
      {
      }
      finally
      {
        bar.unfreezeRepaints();
      }
    }

    private boolean _isParentOf(Component container, Component child)
    {
      Component parent;
      // The walk starts at child itself, so a component counts as its own descendant.
      for (parent = child; parent != null; parent = parent.getParent())
        if (parent == container)
          return true;

      return false;
    }

    private boolean _isItemVisible(TabBarItem item)
    {
      // While the scroll button is hidden, every tab counts as visible.
      if (!isVisible())
        return true;

      Rectangle bounds = item.getOuterBounds();
      TabBarUI plaf = (TabBarUI) _bar.getUI();

      // Visible means the left edge is at or beyond 0 and the right edge, less the overlap, lies
      // left of the button. With overlap 3 and the button at x 400, a tab at x 320 and 80 wide
      // gives 397 and is visible; at 90 wide it gives 407 and is not.
      if (bounds.x >= 0 &&
          bounds.x + bounds.width - plaf.getTabOverlap(_bar) < getLocation().x)
        return true;
      else
        return false;
    }

    private LWPopupMenu _menu;

    private TabBar _bar;
  }

  /**
   * Single-entry justification arrays handed to popup for the two orientations.
   */
  static final int[] _sTopJustifications =
    { 22 };
  static final int[] _sBottomJustifications =
    { 21 };
}
